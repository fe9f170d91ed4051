/*
 * Shows interstitial ads from a strategy object that creator() configures once, optionally around
 * opening another activity. Every public entry posts to a main-thread Handler and checks ready().
 * When an ad is ready, it resolves a controller, shows a three-second countdown dialog and then
 * the ad. When not, it calls load() and carries on without an ad. Each controller's closed
 * callback records the show time in PreferenceApp, destroys the controller and calls load() again
 * for the next ad. When Common turns interstitials off, the navigation methods open the activity
 * directly.
 */
package com.jalvofen.logomaker.Helpers.AdsBuilder;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.jalvofen.logomaker.Helpers.Common;
import com.jalvofen.logomaker.Helpers.Executor;
import com.jalvofen.logomaker.Helpers.PreferenceApp;
import com.saiba.Saiba;
import com.saiba.obarei.IObareiController;
import com.saiba.obarei.IObareiStrategy;

public class IntersHelper {

    private static IntersHelper _instance;
    /**
     * Bound to the main looper, so posted work runs on the UI thread, where dialogs, timers and
     * startActivity are used.
     */
    private final Handler _handler = new Handler(Looper.getMainLooper());

    private IntersHelper() {
    }

    /**
     * Field initializers run during construction, so creator() is called once for the single
     * instance handed out by getInstance(). The values for ogury and startapp carry two ids joined
     * by "|".
     */
    private final IObareiStrategy _strategy = Saiba.MISERU().configure(creator());

    private Saiba.SaibaCreator creator() {
        return new Saiba.SaibaCreator()
                .dl(0)
                .ds(0)
                .add("miseru_facebook", "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID")
                .add("miseru_admob", "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID")
                .add("miseru_yandex", "YOUR_YANDEX_INTERSTITIAL_BLOCK_ID")
                .add("miseru_startapp", "YOUR_STARTAPP_APP_ID|YOUR_STARTAPP_DEV_ID")
                .add("miseru_unity", "YOUR_UNITY_GAME_ID")
                .add("miseru_ogury", "YOUR_OGURY_ASSET_KEY|YOUR_OGURY_INTERSTITIAL_AD_UNIT_ID");
    }

    public static IntersHelper getInstance() {
        if (null == _instance)
            _instance = new IntersHelper();
        return _instance;
    }

    /**
     * Posting keeps strategy.load on the main thread whatever thread calls this. No completion
     * callback is passed.
     */
    public void load(final Activity activity) {
        _handler.post(() ->
                _strategy.load(activity, null));
    }


    public boolean ready(final Activity activity) {
        return _strategy.ready(activity);
    }

    // Shows a three second countdown dialog before the ad
    public void show(final Activity activity) {
        // With interstitials turned off, show() does nothing, not even a load.
        if (Common.getInstance().isShowInterAds())
            _handler.post(() -> {
                if (ready(activity)) {
                    IObareiController controller = _strategy.resolve(activity);
                    // Registered before controller.show, which runs only when the countdown ends,
                    // so the close is always handled.
                    controller.closed(() -> {
                        PreferenceApp.getInstance().saveTimeShowInterAds();
                        controller.destroy();
                        load(activity);
                    });
                    AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                    // Back presses and outside taps cannot close the dialog, so it stays up until
                    // onFinish dismisses it.
                    alertDialog.setCancelable(false);
                    alertDialog.setTitle("Wait Ads is loading!");
                    alertDialog.setMessage("");
                    alertDialog.show();
                    // Runs 3000 ms with a tick every 1000 ms. The remaining time is cut by integer
                    // division, so a tick with 2400 ms left reads "2 second". onFinish then
                    // dismisses the dialog and shows the ad.
                    new CountDownTimer(3000, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            alertDialog.setMessage("Ads show in: " + String.valueOf(millisUntilFinished / 1000) + " second");
                        }

                        @Override
                        public void onFinish() {
                            alertDialog.dismiss();
                            controller.show(activity);
                        }
                    }.start();
                } else {
                    // No ad is shown on this call; loading starts so a later call may find one
                    // ready.
                    load(activity);
                }
            });
    }


    /**
     * When an ad is ready, the intent is started in the closed callback, so the new screen opens
     * only after the ad is dismissed. When no ad is ready, it opens at once after load() is
     * triggered.
     */
    public void startActivityLib(Activity activity, Intent intent) {
        if (Common.getInstance().isShowInterAds()) {
            _handler.post(() -> {
                if (ready(activity)) {
                    IObareiController controller = _strategy.resolve(activity);
                    controller.closed(() -> {
                        PreferenceApp.getInstance().saveTimeShowInterAds();
                        controller.destroy();
                        load(activity);
                        activity.startActivity(intent);
                    });
                    AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                    alertDialog.setCancelable(false);
                    alertDialog.setTitle("Wait Ads is loading!");
                    alertDialog.setMessage("");
                    alertDialog.show();
                    new CountDownTimer(3000, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            alertDialog.setMessage("Ads show in: " + String.valueOf(millisUntilFinished / 1000) + " second");
                        }

                        @Override
                        public void onFinish() {
                            alertDialog.dismiss();
                            controller.show(activity);
                        }
                    }.start();
                } else {
                    load(activity);
                    activity.startActivity(intent);
                }
            });
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * The executor runs right after controller.show in onFinish, which is before the ad closes and
     * before the intent starts. On the no-ad paths it runs after startActivity instead.
     */
    public void startActivityLibCallBack(Activity activity, Intent intent, Executor executor) {
        if (Common.getInstance().isShowInterAds()) {
            _handler.post(() -> {
                if (ready(activity)) {
                    IObareiController controller = _strategy.resolve(activity);
                    controller.closed(() -> {
                        PreferenceApp.getInstance().saveTimeShowInterAds();
                        controller.destroy();
                        load(activity);
                        activity.startActivity(intent);
                    });
                    AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                    alertDialog.setCancelable(false);
                    alertDialog.setTitle("Wait Ads is loading!");
                    alertDialog.setMessage("");
                    alertDialog.show();
                    new CountDownTimer(3000, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            alertDialog.setMessage("Ads show in: " + String.valueOf(millisUntilFinished / 1000) + " second");
                        }

                        @Override
                        public void onFinish() {
                            alertDialog.dismiss();
                            controller.show(activity);
                            executor.execute();
                        }
                    }.start();
                } else {
                    load(activity);
                    activity.startActivity(intent);
                    executor.execute();
                }
            });
        } else {
            activity.startActivity(intent);
            executor.execute();
        }
    }

    /**
     * Unlike the other methods, the dialog is shown before resolve, and a failed callback is
     * registered that destroys the controller and still launches the activity. Navigation
     * therefore happens whether the ad closes or fails, and requestCode reaches onActivityResult
     * unchanged.
     */
    public void startActivityForResultLib(Activity activity, Intent intent, int requestCode) {
        if (Common.getInstance().isShowInterAds()) {
            _handler.post(() -> {
                        if (ready(activity)) {
                            AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                            alertDialog.setCancelable(false);
                            alertDialog.setTitle("Wait Ads is loading!");
                            alertDialog.setMessage("");
                            alertDialog.show();
                            IObareiController controller = _strategy.resolve(activity);
                            controller.closed(() -> {
                                PreferenceApp.getInstance().saveTimeShowInterAds();
                                controller.destroy();
                                load(activity);
                                activity.startActivityForResult(intent, requestCode);
                            });
                            controller.failed(() -> {
                                controller.destroy();
                                activity.startActivityForResult(intent, requestCode);
                            });
                            new CountDownTimer(3000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    alertDialog.setMessage("Ads show in: " + String.valueOf(millisUntilFinished / 1000) + " second");
                                }

                                @Override
                                public void onFinish() {
                                    alertDialog.dismiss();
                                    controller.show(activity);
                                }
                            }.start();
                        } else {
                            load(activity);
                            activity.startActivityForResult(intent, requestCode);
                        }
                    }
            );
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
