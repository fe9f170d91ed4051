/*
 * A read-only poster category: with only getters, an unfilled instance returns null for all three
 * values.
 */
package com.jalvofen.logomaker.model;

/** A poster category: id, name and the URL of its picture. */
public class PosterData {
    private String cat_id;
    private String cat_name;
    private String thumb_img;

    public String getCat_id() {
        return cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getThumb_img() {
        return thumb_img;
    }
}
