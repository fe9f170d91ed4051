// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry here serves: banner events.
package com.google.android.gms.ads;

/**
 * Only two callbacks exist here; the SDK's listener also has onAdOpened, onAdClicked and
 * onAdClosed.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    /** The code is the SDK's error code (3: no fill). */
    public void onAdFailedToLoad(int errorCode) {
    }
}
