/*
 * Holds poster categories; getData returns the live list, which starts empty.
 */
package com.jalvofen.logomaker.model;

import java.util.ArrayList;

/** Answer of poster/category: the poster categories. */
public class PosterCategoryList {
    private ArrayList<PosterData> data = new ArrayList<>();

    public ArrayList<PosterData> getData() {
        return data;
    }
}
