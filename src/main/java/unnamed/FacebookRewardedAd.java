/*
 * Runs a Facebook Audience Network rewarded video through the shared AdBaseController flow, as a
 * singleton created on first use. load turns the request down through
 * invokeFailedCallbacksAndReset when a load is already running, when canShow is false, or when no
 * placement id is set. Otherwise a task posted to getHandler either reports ready for an ad that
 * is already loaded, or builds a new RewardedVideoAd and arms a 30-second timeout. The listener
 * turns SDK events into notify calls and destroys the ad on close and on error.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

public final class FacebookRewardedAd extends AdBaseController {

    public static FacebookRewardedAd instance;
    public RewardedVideoAd rewardedVideoAd;

    public static FacebookRewardedAd getInstance() {
        if (instance == null) {
            instance = new FacebookRewardedAd();
        }
        return instance;
    }

    /**
     * Any exception while reading the model, including a null model, gives AdConstants.EMPTY, and
     * load treats that as missing.
     */
    public String getAdPlacementId() {
        try {
            return model.getPlacementId();
        } catch (Exception e) {
            return AdConstants.EMPTY;
        }
    }

    @Override
    public void destroy() {
        // The listener is cleared before destroy so the released ad sends no more events. The
        // finally clears the field even when destroy throws.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (rewardedVideoAd != null) {
                        rewardedVideoAd.setAdListener(null);
                        rewardedVideoAd.destroy();
                        rewardedVideoAd = null;
                    }
                } catch (Exception ignored) {
                } finally {
                    rewardedVideoAd = null;
                }
            }
        });
    }

    @Override
    @SuppressWarnings("deprecation")
    public void load(final Activity activity) {
        // Each of these early exits calls invokeFailedCallbacksAndReset instead of returning
        // silently.
        if (loading()) {
            invokeFailedCallbacksAndReset();
            return;
        }
        if (!canShow()) {
            invokeFailedCallbacksAndReset();
            return;
        }
        if (getAdPlacementId().isEmpty()) {
            invokeFailedCallbacksAndReset();
            return;
        }

        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // An ad that is still loaded and valid is reused instead of loading a new one.
                if (ready(activity)) {
                    notifyReady();
                    return;
                }

                notifyLoading();
                // A previous ad that is not ready is let go first, so it sends no more callbacks.
                if (rewardedVideoAd != null) {
                    rewardedVideoAd.setAdListener(null);
                    rewardedVideoAd.destroy();
                }
                // The application context is used, so the ad keeps no reference to the activity.
                Context appContext = activity.getApplicationContext();
                rewardedVideoAd = new RewardedVideoAd(appContext, getAdPlacementId());
                rewardedVideoAd.setAdListener(adListener);
                rewardedVideoAd.loadAd();

                // The task is stored in the inherited timeoutTask field and posted to run after
                // 30000 ms, when it calls onLoadTimeout.
                timeoutTask = new TimeoutCallback() {
                    @Override
                    public void onTimeout() {
                        FacebookRewardedAd.this.onLoadTimeout();
                    }
                };
                getHandler().postDelayed(timeoutTask, 30000L);
            }
        });
    }

    @Override
    public void show(Activity activity) {
        if (ready(activity)) {
            // recordExpiry runs before show, so it is recorded even if the SDK then fails to
            // display the ad.
            recordExpiry();
            rewardedVideoAd.show();
        }
    }

    @Override
    public boolean checkReady(Activity activity) {
        // The isAdInvalidated check leaves out an ad that is loaded but that the SDK has marked
        // invalid.
        return rewardedVideoAd != null
                && rewardedVideoAd.isAdLoaded()
                && !rewardedVideoAd.isAdInvalidated();
    }

    @Override
    public String getNetwork() {
        return AdConstants.FACEBOOK_NETWORK;
    }

    public final RewardedVideoAdListener adListener = new RewardedVideoAdListener() {
        @Override
        public void onAdLoaded(Ad ad) {
            notifyLoaded();
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            notifyImpression();
        }

        @Override
        public void onRewardedVideoCompleted() {
            notifyRewarded();
        }

        @Override
        public void onRewardedVideoClosed() {
            // Closing and errors both destroy the ad, so the next load builds a fresh
            // RewardedVideoAd.
            notifyClosed();
            FacebookRewardedAd.this.destroy();
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            notifyError(adError.getErrorCode(), adError.getErrorMessage());
            FacebookRewardedAd.this.destroy();
        }
    };

}
