// Stand-in for the Presage (Ogury) SDK (io.presage), which no registry here serves: an opt-in (rewarded) video.
package io.presage.interstitial.optinvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.presage.Presage;
import io.presage.common.AdConfig;
import io.presage.common.network.models.RewardItem;

/**
 * When told to fill (and after Presage.start), a load gives a placeholder video: available, then
 * loaded; else the ad is not available. show() reports displayed, rewarded and closed, each as a
 * later main-thread event.
 */
public class PresageOptinVideo {

    // Test switch: true makes every later Presage/Ogury opt-in video load fill (default off: no fill).
    public static boolean fill;

    /** Error code of a show without a loaded ad. */
    public static final int ERROR_NOT_LOADED = 4;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AdConfig adConfig;
    private PresageOptinVideoCallback callback;
    private boolean loaded;

    public PresageOptinVideo(Context context, AdConfig adConfig) {
        this.adConfig = adConfig;
    }

    public void setOptinVideoCallback(PresageOptinVideoCallback callback) {
        this.callback = callback;
    }

    public void load() {
        final boolean filled = fill && Presage.getInstance().isStarted()
                && adConfig.getAdUnitId() != null && !adConfig.getAdUnitId().isEmpty();
        handler.post(() -> {
            if (filled) {
                loaded = true;
                if (callback != null) {
                    callback.onAdAvailable();
                    callback.onAdLoaded();
                }
            } else if (callback != null) {
                callback.onAdNotAvailable();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        final PresageOptinVideoCallback target = callback;
        if (!loaded) {
            handler.post(() -> {
                if (target != null) target.onAdError(ERROR_NOT_LOADED);
            });
            return;
        }
        loaded = false;
        final RewardItem reward = new RewardItem();
        // The reward is always given with no video played, while the real ad grants it only after
        // the user watches it.
        handler.post(() -> {
            if (target != null) target.onAdDisplayed();
        });
        handler.post(() -> {
            if (target != null) target.onAdRewarded(reward);
        });
        handler.post(() -> {
            if (target != null) target.onAdClosed();
        });
    }
}
