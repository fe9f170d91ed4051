// Stand-in for the IronSource mediation SDK (com.ironsource.mediationsdk), which no registry here serves: the static SDK API.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * The SDK loads rewarded videos by itself from init() on: when told to fill, a placeholder video
 * becomes available (and again after each close), else availability is reported false. A show
 * reports opened, started, ended, rewarded and closed, each as a later main-thread event.
 */
public class IronSource {

    // Test switch: true makes IronSource's rewarded-video loads (at init, after each close) fill
    // (default off: no fill).
    public static boolean fill;

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static String appKey;
    private static RewardedVideoListener rewardedVideoListener;
    private static boolean rewardedVideoAvailable;

    private IronSource() {
    }

    /**
     * The activity is ignored here; the SDK uses it when it starts its ad units.
     */
    public static void init(Activity activity, String appKey) {
        IronSource.appKey = appKey;
        loadRewardedVideo();
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    /** Interstitials have no listener here and none is shown, so a load changes nothing. */
    public static void loadInterstitial() {
    }

    /**
     * No screen opens here. The SDK plays the video full screen and reports these events as the
     * user watches.
     */
    public static void showRewardedVideo() {
        final RewardedVideoListener listener = rewardedVideoListener;
        if (!rewardedVideoAvailable) {
            handler.post(() -> {
                if (listener != null) listener.onRewardedVideoAdShowFailed(new IronSourceError(509, "No ads to show"));
            });
            return;
        }
        rewardedVideoAvailable = false;
        final Placement placement = new Placement();
        handler.post(() -> {
            if (listener == null) return;
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoAdStarted();
        });
        handler.post(() -> {
            if (listener == null) return;
            listener.onRewardedVideoAdEnded();
            listener.onRewardedVideoAdRewarded(placement);
        });
        handler.post(() -> {
            if (listener != null) listener.onRewardedVideoAdClosed();
            loadRewardedVideo();
        });
    }

    private static void loadRewardedVideo() {
        final boolean filled = fill && appKey != null && !appKey.isEmpty();
        handler.post(() -> {
            rewardedVideoAvailable = filled;
            if (rewardedVideoListener != null) rewardedVideoListener.onRewardedVideoAvailabilityChanged(filled);
        });
    }
}
