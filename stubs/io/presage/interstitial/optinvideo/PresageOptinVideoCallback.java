// Stand-in for the Presage (Ogury) SDK (io.presage), which no registry here serves: opt-in video events.
package io.presage.interstitial.optinvideo;

import io.presage.common.network.models.RewardItem;

public interface PresageOptinVideoCallback {
    void onAdLoaded();

    void onAdNotLoaded();

    void onAdAvailable();

    void onAdNotAvailable();

    void onAdDisplayed();

    void onAdRewarded(RewardItem item);

    void onAdError(int code);

    void onAdClosed();
}
