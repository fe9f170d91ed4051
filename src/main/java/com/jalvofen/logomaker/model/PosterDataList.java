/*
 * A mutable poster category; its id is a String, and its poster list starts empty.
 */
package com.jalvofen.logomaker.model;

import java.util.ArrayList;

/** A poster category with its posters. */
public class PosterDataList {
    private String cat_id;
    private String cat_name;
    private ArrayList<PosterThumbFull> poster_list = new ArrayList<>();

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<PosterThumbFull> getPoster_list() {
        return poster_list;
    }

    /**
     * Replaces the list reference without copying, so a null argument makes getPoster_list return
     * null.
     */
    public void setPoster_list(ArrayList<PosterThumbFull> poster_list) {
        this.poster_list = poster_list;
    }
}
