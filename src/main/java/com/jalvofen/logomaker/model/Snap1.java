/*
 * An immutable poster row record; the category id is an int here, and the ratio is kept as a
 * string.
 */
package com.jalvofen.logomaker.model;

import java.util.ArrayList;

/** A row of poster thumbnails: title, its posters, category id and ratio (the gravity callers pass is not kept). */
public class Snap1 {
    private String mText;
    private ArrayList<PosterThumbFull> mList;
    private int cat_id;
    private String ratio;

    /**
     * The gravity is dropped, and list is stored by reference, so getList returns the caller's own
     * list.
     */
    public Snap1(int gravity, String text, ArrayList<PosterThumbFull> list, int cat_id, String ratio) {
        this.mText = text;
        this.mList = list;
        this.cat_id = cat_id;
        this.ratio = ratio;
    }

    public String getText() {
        return mText;
    }

    public ArrayList<PosterThumbFull> getList() {
        return mList;
    }

    public int getCat_id() {
        return cat_id;
    }

    public String getRatio() {
        return ratio;
    }
}
