/*
 * Loads and shows rewarded ads from a strategy configured by creator(), with all work posted to a
 * main-thread Handler. load() asks the strategy for an ad and, when none is ready in its callback,
 * schedules itself again through _reload. show() and showCallBack() show an ad only when ready()
 * is true and otherwise call load(). Closing an ad destroys its controller and starts the next
 * load.
 */
package com.jalvofen.logomaker.Helpers.AdsBuilder;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jalvofen.logomaker.Helpers.Executor;
import com.jalvofen.logomaker.Helpers.PreferenceApp;
import com.saiba.Saiba;
import com.saiba.obarei.IObareiController;
import com.saiba.obarei.IObareiStrategy;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Rewarded ads. Loading keeps retrying every 30 seconds until an ad is ready or the activity is
 * destroyed.
 */
public class RewardHelper {
    private static RewardHelper _instance;
    private final Handler _handler = new Handler(Looper.getMainLooper());

    private RewardHelper() {
    }

    private final IObareiStrategy _strategy = Saiba.SHOHIN().configure(creator());

    private Saiba.SaibaCreator creator() {
        return new Saiba.SaibaCreator()
                .dl(0)
                .ds(0)
                .add("shohin_admob", "YOUR_ADMOB_REWARDED_AD_UNIT_ID")
                .add("miseru_yandex", "YOUR_YANDEX_REWARDED_BLOCK_ID")
                .add("shohin_ogury", "YOUR_OGURY_ASSET_KEY|YOUR_OGURY_REWARDED_AD_UNIT_ID")
                .add("shohin_unity", "YOUR_UNITY_GAME_ID");
    }

    public static RewardHelper getInstance() {
        if (_instance == null) {
            _instance = new RewardHelper();
        }
        return _instance;
    }

    public void load(final Activity activity) {
        _handler.post(() -> {
            try {
                // Dropping the earlier retry means a fresh load() is not followed by a second,
                // leftover one firing later.
                if (_reload != null) _handler.removeCallbacks(_reload);
            } catch (Exception ignored) {
            } finally {
                _reload = null;
            }
            _strategy.load(activity, () -> {
                // Readiness is checked inside the load callback. rewarded_ready only writes a log
                // line.
                if (_strategy.ready(activity)) {
                    rewarded_ready(activity);
                } else {
                    // Retry loading after 30 seconds
                    _reload = new Runnable() {
                        @Override
                        public void run() {
                            // A destroyed activity is not loaded for again, so it is not kept.
                            if (!activity.isDestroyed()) load(activity);
                        }
                    };
                    // 30000 ms is 30 s. Retries continue for as long as no ad becomes ready and the
                    // activity lives.
                    _handler.postDelayed(_reload, 30000);
                }
            });
        });
    }

    /**
     * Holds the pending retry so the next load() can remove it from the handler before scheduling
     * anew.
     */
    Runnable _reload;

    public boolean ready(final Activity activity) {
        return _strategy.ready(activity);
    }

    public void show(final Activity activity) {
        _handler.post(() -> {
            if (ready(activity)) {
                IObareiController controller = _strategy.resolve(activity);
                controller.closed(() -> {
                    controller.destroy();
                    load(activity);
                    rewarded_closed(activity);
                });
                // The reward time is saved only when the strategy reports a reward, not when the
                // ad merely closes.
                controller.rewarded(() -> {
                    show_rewarded(activity);
                });
                controller.show(activity);
            } else {
                load(activity);
            }
        });
    }

    public void showCallBack(Activity activity, Executor onRewarded, Executor onNotRewarded) {
        // A mutable holder is needed because lambdas capture only effectively final locals; the
        // rewarded lambda sets it and the closed lambda reads it. For example, watching to the
        // reward sets it true, so closing runs onRewarded, while closing early leaves it false and
        // runs onNotRewarded.
        AtomicBoolean rewarded = new AtomicBoolean(false);

        _handler.post(() -> {
            if (ready(activity)) {
                IObareiController controller = _strategy.resolve(activity);
                controller.closed(() -> {
                    controller.destroy();
                    load(activity);
                    if (rewarded.get()) {
                        onRewarded.execute();
                    } else {
                        onNotRewarded.execute();
                    }
                });
                controller.rewarded(() -> {
                    rewarded.set(true);
                });
                controller.show(activity);

            } else {
                load(activity);
                // With no ad ready, the caller is told right away that there was no reward while a
                // load starts for next time.
                onNotRewarded.execute();
            }
        });
    }


    private void rewarded_ready(Context context) {
        Log.e("reward", "rewarded_ready: ");

    }

    private void rewarded_closed(Context context) {
        Log.e("reward", "rewarded_closed: ");
    }

    private void show_rewarded(Context context) {
        // Stores the reward time in PreferenceApp. It is called from the rewarded callback in
        // show().
        PreferenceApp.getInstance().saveTimeShowRewardAds();
    }
}
