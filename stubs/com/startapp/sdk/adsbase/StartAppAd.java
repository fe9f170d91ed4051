// Stand-in for the StartApp SDK (com.startapp.sdk), which no registry here serves: full-screen ads (only the splash switch is called).
package com.startapp.sdk.adsbase;

public class StartAppAd {

    private StartAppAd() {
    }

    /** This stand-in shows no splash ad, so there is nothing to disable. */
    public static void disableSplash() {
    }
}
