// Stand-in for the StartApp SDK (com.startapp.sdk), which no registry here serves: full-screen ads (only the splash switch is called).
package com.startapp.sdk.adsbase;

public class StartAppAd {

    /** No splash ad is shown at start once this is set (this stand-in shows none anyway). */
    static boolean splashDisabled;

    private StartAppAd() {
    }

    public static void disableSplash() {
        splashDisabled = true;
    }
}
