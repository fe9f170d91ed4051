/*
 * Wraps a list of category posters; getData returns the live list, which starts empty.
 */
package com.jalvofen.logomaker.model;

import java.util.ArrayList;

/** Answer of the poster list call of one category. */
public class PosterThumb {
    private ArrayList<PosterThumbList> data = new ArrayList<>();

    public ArrayList<PosterThumbList> getData() {
        return data;
    }
}
