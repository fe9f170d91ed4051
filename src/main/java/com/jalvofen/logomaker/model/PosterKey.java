/*
 * Holds one key string; getKey returns null on an unfilled instance.
 */
package com.jalvofen.logomaker.model;

/** The app key that the server's apps_key call returns. */
public class PosterKey {
    private String key;

    public String getKey() {
        return key;
    }
}
