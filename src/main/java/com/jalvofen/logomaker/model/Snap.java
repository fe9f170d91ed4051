/*
 * An immutable row record that keeps the caller's list itself, so changes to that list show
 * through getList.
 */
package com.jalvofen.logomaker.model;

import java.util.ArrayList;

/** A row of background thumbnails: title and its backgrounds (the gravity callers pass is not kept). */
public class Snap {
    private String mText;
    private ArrayList<BackgroundImage> mList;

    /**
     * The gravity argument is discarded.
     */
    public Snap(int gravity, String text, ArrayList<BackgroundImage> list) {
        this.mText = text;
        this.mList = list;
    }

    public String getText() {
        return mText;
    }

    public ArrayList<BackgroundImage> getList() {
        return mList;
    }
}
