/*
 * A mutable size record: all four fields are public and are set only through the constructor or
 * direct writes.
 */
package com.jalvofen.logomaker.model;

/** A named canvas size with its preview drawable. */
public class LogoSize {
    public int res;
    public String name;
    public int width;
    public int height;

    public LogoSize(int res, String name, int width, int height) {
        this.res = res;
        this.name = name;
        this.width = width;
        this.height = height;
    }
}
