/*
 * Runs the IronSource rewarded video SDK through the AdBaseController flow, as a singleton created
 * on first use. No ad object is held here. load initializes the SDK with the configured key
 * through SdkInitializer, sets the listener on the static IronSource API and arms a 30-second
 * timeout. Readiness comes from IronSource.isRewardedVideoAvailable, and listener events are
 * turned into notify calls.
 */
package unnamed;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public final class IronSourceRewardedAd extends AdBaseController {

    public static IronSourceRewardedAd instance;

    public static IronSourceRewardedAd getInstance() {
        if (instance == null) {
            instance = new IronSourceRewardedAd();
        }
        return instance;
    }

    /**
     * The model's placement id is used as the app key; any exception gives AdConstants.EMPTY,
     * which stops load.
     */
    public String getAppKey() {
        try {
            return model.getPlacementId();
        } catch (Exception e) {
            return AdConstants.EMPTY;
        }
    }

    @Override
    public void load(final Activity activity) {
        // These are the same three guards as in the other wrappers, and each ends in
        // invokeFailedCallbacksAndReset.
        if (loading()) {
            invokeFailedCallbacksAndReset();
            return;
        }
        if (!canShow()) {
            invokeFailedCallbacksAndReset();
            return;
        }
        if (getAppKey().isEmpty()) {
            invokeFailedCallbacksAndReset();
            return;
        }
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (ready(activity)) {
                    notifyReady();
                    return;
                }
                notifyLoading();
                // This runs on every load that finds no ready video; whether a repeat
                // initialization is skipped is left to SdkInitializer.
                SdkInitializer.INSTANCE.initialize(activity, getAppKey());

                // The listener is set on the static IronSource API, so its events reach this
                // singleton whichever activity started the load.
                IronSource.setRewardedVideoListener(rewardedVideoListener);
                IronSource.loadInterstitial();

                timeoutTask = new TimeoutCallback() {
                    @Override
                    public void onTimeout() {
                        IronSourceRewardedAd.this.onLoadTimeout();
                    }
                };
                getHandler().postDelayed(timeoutTask, 30000L);
            }
        });
    }

    @Override
    public void show(Activity activity) {
        if (ready(activity)) {
            // recordExpiry runs before the SDK is asked to show the video.
            recordExpiry();
            IronSource.showRewardedVideo();
        }
    }

    /**
     * Does nothing, because no ad object is held here, so the destroy calls inside the listener
     * have no effect.
     */
    @Override
    public void destroy() {
    }

    @Override
    public boolean checkReady(Activity activity) {
        return IronSource.isRewardedVideoAvailable();
    }

    @Override
    public String getNetwork() {
        return AdConstants.IRONSOURCE_NETWORK;
    }

    public final RewardedVideoListener rewardedVideoListener = new RewardedVideoListener() {
        @Override
        public void onRewardedVideoAdOpened() {
            notifyImpression();
        }

        @Override
        public void onRewardedVideoAdClosed() {
            notifyClosed();
            IronSourceRewardedAd.this.destroy();
        }

        @Override
        public void onRewardedVideoAvailabilityChanged(boolean available) {
            // A change to available counts as loaded; a change to unavailable is reported as error
            // code 0.
            if (available) {
                notifyLoaded();
            } else {
                notifyError(0);
                IronSourceRewardedAd.this.destroy();
            }
        }

        @Override
        public void onRewardedVideoAdStarted() {
        }

        @Override
        public void onRewardedVideoAdEnded() {
        }

        @Override
        public void onRewardedVideoAdRewarded(Placement placement) {
            notifyRewarded();
        }

        @Override
        public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
            // Show failures pass on the SDK's own code and message, while the availability path
            // reports only code 0.
            notifyError(ironSourceError.getErrorCode(), ironSourceError.getErrorMessage());
            IronSourceRewardedAd.this.destroy();
        }

        @Override
        public void onRewardedVideoAdClicked(Placement placement) {
        }
    };

}
