/*
 * Wraps the per-category poster lists; getData returns the live list, which starts empty.
 */
package com.jalvofen.logomaker.model;

import java.util.ArrayList;

/** Answer of poster/swiperCat: one entry per category with its posters. */
public class PosterWithList {
    private ArrayList<PosterDataList> data = new ArrayList<>();

    public ArrayList<PosterDataList> getData() {
        return data;
    }
}
