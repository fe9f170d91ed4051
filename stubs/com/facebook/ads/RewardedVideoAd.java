// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which no registry here serves: a rewarded video.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * When told to fill, a load gives a placeholder video; show() then reports the impression, the
 * completed video (the reward) and the close, in that order, each as a later main-thread event.
 */
public class RewardedVideoAd implements Ad {

    // Test switch: true makes every later Facebook rewarded video load fill (default off: no fill).
    public static boolean fill;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private RewardedVideoAdListener listener;
    private boolean loaded;
    private boolean invalidated;
    private boolean destroyed;

    /**
     * The context is ignored here; the SDK needs it to load the video and to show it.
     */
    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final boolean filled = fill && placementId != null && !placementId.isEmpty();
        handler.post(() -> {
            if (destroyed) return;
            if (filled) {
                loaded = true;
                invalidated = false;
                if (listener != null) listener.onAdLoaded(this);
            } else if (listener != null) {
                listener.onError(this, AdError.NO_FILL);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** A shown ad is used up. */
    public boolean isAdInvalidated() {
        return invalidated;
    }

    /**
     * No screen opens here. The SDK plays the video full screen, so its events follow the viewer
     * instead of arriving as three queued posts.
     */
    public boolean show() {
        if (!loaded || invalidated || destroyed) return false;
        invalidated = true;
        handler.post(() -> {
            if (listener != null) listener.onLoggingImpression(this);
        });
        handler.post(() -> {
            if (listener != null) listener.onRewardedVideoCompleted();
        });
        handler.post(() -> {
            if (listener != null) listener.onRewardedVideoClosed();
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
        listener = null;
    }
}
