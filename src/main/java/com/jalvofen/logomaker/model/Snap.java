package com.jalvofen.logomaker.model;

import java.util.ArrayList;

/** A row of background thumbnails: gravity, title and its backgrounds. */
public class Snap {
    private int mGravity;
    private String mText;
    private ArrayList<BackgroundImage> mList;

    public Snap(int gravity, String text, ArrayList<BackgroundImage> list) {
        this.mGravity = gravity;
        this.mText = text;
        this.mList = list;
    }

    public int getGravity() {
        return mGravity;
    }

    public String getText() {
        return mText;
    }

    public ArrayList<BackgroundImage> getList() {
        return mList;
    }
}
