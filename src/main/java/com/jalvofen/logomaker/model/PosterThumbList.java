/*
 * A read-only poster record that keeps all three values, ids included, as strings, each null until
 * filled.
 */
package com.jalvofen.logomaker.model;

/** One poster of a category list: category id, poster id and the URL of its thumbnail. */
public class PosterThumbList {
    private String cat_id;
    private String post_id;
    private String post_thumb;

    public String getCat_id() {
        return cat_id;
    }

    public String getPost_id() {
        return post_id;
    }

    public String getPost_thumb() {
        return post_thumb;
    }
}
