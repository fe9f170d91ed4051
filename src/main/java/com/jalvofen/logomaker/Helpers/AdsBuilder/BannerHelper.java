/*
 * Fills a caller's RelativeLayout with one banner by walking a chain of ad-network methods. show()
 * starts the chain on the UI thread, and each network method reads its own id from map. If the id
 * is empty, the method hands off to the next method without building a view. Otherwise it requests
 * an ad, and on failure it destroys that view and calls the next method. A successful load
 * replaces whatever the layout held, and each load, failure and start is reported to App Center
 * through log().
 */
package com.jalvofen.logomaker.Helpers.AdsBuilder;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.jalvofen.logomaker.Helpers.Common;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.analytics.EventProperties;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.yandex.mobile.ads.AdEventListener;
import com.yandex.mobile.ads.AdRequestError;

import java.util.HashMap;
import java.util.regex.Pattern;

public class BannerHelper {

    /**
     * Maps a network name to its id. The startapp value holds two ids joined by "|", which
     * startapp_banner splits apart.
     */
    private HashMap<String, String> map = new HashMap<>();

    private static BannerHelper _instance;

    /**
     * Created lazily on first call, so map is filled once and later calls reuse the same object.
     */
    public static BannerHelper instance() {
        if (_instance == null)
            _instance = new BannerHelper();
        return _instance;
    }

    /**
     * All five keys the network methods read are put here, so map.get(...).isEmpty() in those
     * methods never runs on null.
     */
    public BannerHelper() {
        map.put("facebook", "YOUR_FACEBOOK_BANNER_PLACEMENT_ID");
        map.put("google", "YOUR_ADMOB_BANNER_AD_UNIT_ID");
        map.put("dfp", "");
        map.put("yandex", "YOUR_YANDEX_BANNER_BLOCK_ID");
        map.put("startapp", "YOUR_STARTAPP_APP_ID|YOUR_STARTAPP_DEV_ID");
    }

    // Networks are tried in turn: facebook, google, dfp, yandex, startapp
    public void show(final Activity activity, RelativeLayout relativeLayout) {
        // The banner chain runs only when Common reports isShowRewardAds as true. Otherwise the
        // layout is emptied and set GONE so it takes no space on screen.
        if (Common.getInstance().isShowRewardAds()) {
            // runOnUiThread runs the chain at once when already on the UI thread and posts it
            // otherwise, so every ad view below is built there.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    log("defaults", "start_load_banner");
                    facebook_banner(activity, relativeLayout);
                }
            });
        } else {
            relativeLayout.removeAllViews();
            relativeLayout.setVisibility(View.GONE);
        }
    }

    private void google_banner(Activity activity, RelativeLayout relativeLayout) {
        // An empty id skips this network with no request. The next method in line then decides for
        // itself in the same way.
        if (map.get("google").isEmpty()) {
            dfp_banner(activity, relativeLayout);
            return;
        }
        AdView adView = new AdView(activity);
        // SMART_BANNER lets the ad size follow the screen width, unlike the fixed sizes used for
        // Facebook and Yandex.
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(map.get("google"));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                log("loaded", "google_banner_loaded");
                // Clearing first means the layout holds just this banner, even if an earlier
                // show() had already added one.
                relativeLayout.removeAllViews();
                relativeLayout.addView(adView);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                log("failed", "google_banner_failed_code_" + errorCode);
                if (adView != null) {
                    // The view is destroyed because it was never attached; only onAdLoaded adds it
                    // to the layout.
                    adView.destroy();
                }
                dfp_banner(activity, relativeLayout);
            }
        });
        adView.loadAd(adRequest);
    }

    private void dfp_banner(Activity activity, RelativeLayout relativeLayout) {
        // Works like google_banner with the dfp id and the same AdView class, but its fallback is
        // yandex_banner.
        if (map.get("dfp").isEmpty()) {
            yandex_banner(activity, relativeLayout);
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(map.get("dfp"));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                log("loaded", "dfp_banner_loaded");
                relativeLayout.removeAllViews();
                relativeLayout.addView(adView);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                log("failed", "dfp_banner_failed_code_" + errorCode);
                if (adView != null) {
                    adView.destroy();
                }
                yandex_banner(activity, relativeLayout);
            }
        });
        adView.loadAd(adRequest);
    }

    private void facebook_banner(Activity activity, RelativeLayout relativeLayout) {
        if (map.get("facebook").isEmpty()) {
            google_banner(activity, relativeLayout);
            return;
        }
        // The Facebook view takes its placement id in the constructor and has a fixed 50 dp
        // height.
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity, map.get("facebook"), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                log("failed", "facebook_banner_failed_code_" + adError.getErrorCode());
                if (adView != null) {
                    adView.destroy();
                }
                google_banner(activity, relativeLayout);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                log("loaded", "facebook_banner_loaded");
                relativeLayout.removeAllViews();
                relativeLayout.addView(adView);
            }

            // Clicks and impressions are not handled; only onAdLoaded and onError move the chain.
            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        adView.loadAd();
    }

    private void yandex_banner(Activity activity, RelativeLayout relativeLayout) {
        if (map.get("yandex").isEmpty()) {
            startapp_banner(activity, relativeLayout);
            return;
        }
        final com.yandex.mobile.ads.AdView adView = new com.yandex.mobile.ads.AdView(activity);
        adView.setBlockId(map.get("yandex"));
        // A fixed 320x50 size is used here rather than one that tracks screen width.
        adView.setAdSize(com.yandex.mobile.ads.AdSize.BANNER_320x50);
        adView.setAdEventListener(new AdEventListener.SimpleAdEventListener() {
            @Override
            public void onAdLoaded() {
                log("loaded", "yandex_banner_loaded");
                relativeLayout.removeAllViews();
                relativeLayout.addView(adView);
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError error) {
                // The error object is appended via its string form, since no numeric code is read
                // from it.
                log("failed", "yandex_banner_failed_code_" + error);
                if (adView != null) {
                    adView.destroy();
                }
                startapp_banner(activity, relativeLayout);
            }
        });

        final com.yandex.mobile.ads.AdRequest adRequest = com.yandex.mobile.ads.AdRequest.builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Last link of the chain: no method follows it, so a failure is only logged and the layout
     * keeps what it had.
     */
    private void startapp_banner(Activity activity, RelativeLayout relativeLayout) {
        String devId, appId;
        try {
            // split takes a regex, so "|" is quoted to match the literal bar. For example, "A|B"
            // gives appId A and devId B. A value with no bar yields one element, and split[1] then
            // throws, is caught, and the method returns with no banner and no log.
            String[] split = map.get("startapp").split(Pattern.quote("|"));
            appId = split[0];
            devId = split[1];
        } catch (Exception e) {
            return;
        }
        StartAppSDK.init(activity, appId, devId, false);
        StartAppAd.disableSplash(); //NOT Ads Splash
        Banner startAppBanner = new Banner(activity);
        // On success the view handed to the callback is attached, not the startAppBanner object
        // itself.
        startAppBanner.setBannerListener(new BannerListener() {
            @Override
            public void onReceiveAd(View view) {
                log("loaded", "startapp_banner_loaded");
                relativeLayout.removeAllViews();
                relativeLayout.addView(view);
            }

            @Override
            public void onFailedToReceiveAd(View view) {
                log("failed", "startapp_banner_failed");
            }

            @Override
            public void onClick(View view) {

            }

            @Override
            public void onImpression(View view) {

            }
        });

    }

    /**
     * Sends one "log_banner_in_app" event whose single property uses key as its name ("defaults",
     * "loaded" or "failed") and message as its value.
     */
    private void log(@NonNull String key, @NonNull String message) {
        EventProperties properties = new EventProperties().set(key, message);
        Analytics.trackEvent("log_banner_in_app", properties);
    }
}
