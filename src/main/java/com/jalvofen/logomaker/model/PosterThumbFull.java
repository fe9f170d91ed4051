/*
 * A mutable poster record; until its setters run, the id is 0 and the thumbnail is null.
 */
package com.jalvofen.logomaker.model;

/** One poster of a category row: its id and the URL of its thumbnail. */
public class PosterThumbFull {
    private int post_id;
    private String post_thumb;

    public int getPost_id() {
        return post_id;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }

    public String getPost_thumb() {
        return post_thumb;
    }

    public void setPost_thumb(String post_thumb) {
        this.post_thumb = post_thumb;
    }
}
