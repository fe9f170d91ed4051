/*
 * A mutable background category whose image list starts empty rather than null.
 */
package com.jalvofen.logomaker.model;

import java.util.ArrayList;

/** A background category with its images. */
public class MainBG {
    private int category_id;
    private String category_name;
    /**
     * The setter stores the caller's list itself, not a copy, so later changes the caller makes to
     * that list show here.
     */
    private ArrayList<BackgroundImage> category_list = new ArrayList<>();

    /**
     * There is no getter for the id.
     */
    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public ArrayList<BackgroundImage> getCategory_list() {
        return category_list;
    }

    public void setCategory_list(ArrayList<BackgroundImage> category_list) {
        this.category_list = category_list;
    }
}
