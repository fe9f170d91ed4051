// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads), which no registry here serves: banner events.
package com.yandex.mobile.ads;

public interface AdEventListener {
    void onAdLoaded();

    void onAdFailedToLoad(AdRequestError error);

    /** Empty bodies, to override only what is needed. */
    class SimpleAdEventListener implements AdEventListener {
        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdFailedToLoad(AdRequestError error) {
        }
    }
}
