/*
 * An immutable background record: there are no setters, so its four values are fixed at
 * construction.
 */
package com.jalvofen.logomaker.model;

/** A background: its code, thumbnail and image paths (relative to the server) and category name. */
public class BackgroundImage {
    /**
     * The id and the category name are stored but have no getters in this class.
     */
    private int id;
    private String thumb_url;
    private String image_url;
    private String category_name;

    public BackgroundImage(int id, String thumb_url, String image_url, String category_name) {
        this.id = id;
        this.thumb_url = thumb_url;
        this.image_url = image_url;
        this.category_name = category_name;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public String getImage_url() {
        return image_url;
    }
}
