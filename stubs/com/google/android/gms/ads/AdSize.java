// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry here serves: banner sizes.
package com.google.android.gms.ads;

public class AdSize {

    /** Full width, 50 dp high. */
    public static final AdSize SMART_BANNER = new AdSize(50);

    /** Height in dp. */
    public final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
