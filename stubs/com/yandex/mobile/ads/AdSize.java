// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads), which no registry here serves: banner sizes.
package com.yandex.mobile.ads;

public class AdSize {

    public static final AdSize BANNER_320x50 = new AdSize(320, 50);

    /** Size in dp. */
    public final int width;
    public final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
