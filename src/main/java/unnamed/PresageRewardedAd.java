/*
 * Runs the Presage opt-in video SDK through the AdBaseController flow, as a singleton created on
 * first use. The configured placement id holds an asset key, used to start the SDK, and an ad unit
 * id for the video, split on PLACEMENT_SEPARATOR. load checks the usual guards plus both parts,
 * then in a task posted to getHandler starts Presage, creates and loads a PresageOptinVideo with
 * optinCallback, and arms a 30-second timeout. The callbacks turn SDK events into notify calls and
 * drop the video on error and on close.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import io.presage.Presage;
import io.presage.common.AdConfig;
import io.presage.common.network.models.RewardItem;
import io.presage.interstitial.optinvideo.PresageOptinVideo;
import io.presage.interstitial.optinvideo.PresageOptinVideoCallback;

import java.util.regex.Pattern;

public final class PresageRewardedAd extends AdBaseController {

    public static PresageRewardedAd instance;
    public PresageOptinVideo presageVideo;

    public static PresageRewardedAd getInstance() {
        if (instance == null) {
            instance = new PresageRewardedAd();
        }
        return instance;
    }

    // The configured id holds two parts joined by a separator
    private String getAssetKey() {
        // Gives the part before the first separator; for an id with no separator this is the whole
        // id. For example, "A<sep>B" gives A here and B from getAdUnitId.
        try {
            return model.getPlacementId()
                    .split(Pattern.quote(AdConstants.PLACEMENT_SEPARATOR))[0];
        } catch (Exception e) {
            return AdConstants.EMPTY;
        }
    }

    private String getAdUnitId() {
        // Index 1 throws when there is no separator, or when nothing follows it, because split
        // drops trailing empty strings. The catch turns that into AdConstants.EMPTY, so load fails
        // early.
        try {
            return model.getPlacementId()
                    .split(Pattern.quote(AdConstants.PLACEMENT_SEPARATOR))[1];
        } catch (Exception e) {
            return AdConstants.EMPTY;
        }
    }

    @Override
    public void destroy() {
        // Only the reference is dropped; nothing is called on the PresageOptinVideo itself.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (presageVideo != null) {
                        presageVideo = null;
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    @Override
    public void load(final Activity activity) {
        if (loading()) {
            invokeFailedCallbacksAndReset();
            return;
        }
        if (!canShow()) {
            invokeFailedCallbacksAndReset();
            return;
        }
        // Both halves must be non-empty; one bad half fails the whole load.
        if (getAssetKey().isEmpty() || getAdUnitId().isEmpty()) {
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
                final Context appContext = activity.getApplicationContext();

                // Presage is started with the asset key on every load that has no ready video,
                // before the video is created.
                Presage.getInstance().start(getAssetKey(), appContext);
                // The ad unit id goes into an AdConfig, and the application context keeps the
                // video from holding the activity.
                presageVideo = new PresageOptinVideo(
                        appContext,
                        new AdConfig(getAdUnitId())
                );

                presageVideo.setOptinVideoCallback(optinCallback);
                presageVideo.load();

                timeoutTask = new TimeoutCallback() {
                    @Override
                    public void onTimeout() {
                        PresageRewardedAd.this.onLoadTimeout();
                    }
                };
                getHandler().postDelayed(timeoutTask, 30000L);
            }
        });
    }

    @Override
    public void show(Activity activity) {
        if (ready(activity)) {
            recordExpiry();
            // recordExpiry runs before the video is shown.
            presageVideo.show();
        }
    }

    @Override
    public boolean checkReady(Activity activity) {
        // presageVideo is null after destroy, so a video that was closed or failed is never
        // reported as ready.
        return presageVideo != null && presageVideo.isLoaded();
    }

    @Override
    public String getNetwork() {
        return AdConstants.PRESAGE_NETWORK;
    }

    public final PresageOptinVideoCallback optinCallback = new PresageOptinVideoCallback() {
        @Override
        public void onAdLoaded() {
            notifyLoaded();
        }

        // onAdNotLoaded and onAdAvailable are ignored. Only onAdNotAvailable reports a failure,
        // with code 0, and unlike onAdError it keeps the video.
        @Override
        public void onAdNotLoaded() {
        }

        @Override
        public void onAdAvailable() {
        }

        @Override
        public void onAdNotAvailable() {
            notifyError(0);
        }

        @Override
        public void onAdDisplayed() {
            notifyImpression();
        }

        @Override
        public void onAdRewarded(RewardItem item) {
            notifyRewarded();
        }

        @Override
        public void onAdError(int code) {
            // The SDK's code is passed on, then the reference is dropped so the next load creates
            // a new video.
            notifyError(code);
            PresageRewardedAd.this.destroy();
        }

        @Override
        public void onAdClosed() {
            notifyClosed();
            PresageRewardedAd.this.destroy();
        }
    };

}
