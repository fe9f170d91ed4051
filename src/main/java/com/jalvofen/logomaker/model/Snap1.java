package com.jalvofen.logomaker.model;

import java.util.ArrayList;

/** A row of poster thumbnails: gravity, title, its posters, category id and ratio. */
public class Snap1 {
    private int mGravity;
    private String mText;
    private ArrayList<PosterThumbFull> mList;
    private int cat_id;
    private String ratio;

    public Snap1(int gravity, String text, ArrayList<PosterThumbFull> list, int cat_id, String ratio) {
        this.mGravity = gravity;
        this.mText = text;
        this.mList = list;
        this.cat_id = cat_id;
        this.ratio = ratio;
    }

    public int getGravity() {
        return mGravity;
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
