// Stand-in for the com.saiba ad-mediation library, which no registry here serves: entry point,
// creator and strategy. The strategy hands each entry whose key names a network the project has a
// controller for (unnamed.*RewardedAd) to a controller of that network and answers from them.
package com.saiba;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.saiba.obarei.IObareiController;
import com.saiba.obarei.IObareiStrategy;
import com.saiba.obarei.ObareiModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.AdBaseController;
import unnamed.FacebookRewardedAd;
import unnamed.IronSourceRewardedAd;
import unnamed.PresageRewardedAd;

public final class Saiba {

    private Saiba() {
    }

    /** Interstitial placements. */
    public static Saiba MISERU() {
        return new Saiba();
    }

    /** Rewarded placements. */
    public static Saiba SHOHIN() {
        return new Saiba();
    }

    public IObareiStrategy configure(SaibaCreator creator) {
        return new Strategy(creator);
    }

    /** The entries of one strategy, in priority order, and its delays in seconds. */
    public static class SaibaCreator {
        public final List<ObareiModel> entries = new ArrayList<>();
        /** Seconds before each load starts. */
        public int loadDelay;
        /** Seconds after a show before the same controller loads again. */
        public int showDelay;

        public SaibaCreator dl(int seconds) {
            loadDelay = seconds;
            return this;
        }

        public SaibaCreator ds(int seconds) {
            showDelay = seconds;
            return this;
        }

        public SaibaCreator add(String key, String id) {
            entries.add(new ObareiModel(key, id, entries.size(), 0, null, true));
            return this;
        }

        public SaibaCreator add(int priority, int weight, List<String> tags, String adUnitId,
                                boolean enabled) {
            entries.add(new ObareiModel(null, adUnitId, priority, weight, tags, enabled));
            return this;
        }
    }

    private static final class Strategy implements IObareiStrategy {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final List<AdBaseController> controllers = new ArrayList<>();
        private final long loadDelay;

        Strategy(SaibaCreator creator) {
            loadDelay = TimeUnit.SECONDS.toMillis(creator.loadDelay);
            for (ObareiModel model : creator.entries) {
                final AdBaseController controller = model.isEnabled() ? controllerFor(model.getNetwork()) : null;
                if (controller != null) {
                    controller.model = model;
                    controller.showDelay = TimeUnit.SECONDS.toMillis(creator.showDelay);
                    controllers.add(controller);
                }
            }
        }

        // Each entry gets its own controller, so two strategies never share load state.
        private static AdBaseController controllerFor(String network) {
            if (network == null) return null;
            final AdBaseController[] known = {
                    new FacebookRewardedAd(), new PresageRewardedAd(), new IronSourceRewardedAd()};
            for (AdBaseController controller : known) {
                if (network.equals(controller.getNetwork())) return controller;
            }
            return null;
        }

        @Override
        public void load(final Activity activity, final Runnable callback) {
            final AtomicBoolean done = new AtomicBoolean(false);
            final AtomicInteger pending = new AtomicInteger(controllers.size());
            final Runnable finish = () -> {
                if (done.compareAndSet(false, true) && callback != null) callback.run();
            };
            if (controllers.isEmpty()) {
                handler.post(finish);
                return;
            }
            for (final AdBaseController controller : controllers) {
                handler.postDelayed(() -> {
                    controller.settled(() -> {
                        if (controller.ready(activity) || pending.decrementAndGet() == 0) finish.run();
                    });
                    controller.load(activity);
                }, loadDelay);
            }
        }

        @Override
        public boolean ready(Activity activity) {
            return resolve(activity) != null;
        }

        @Override
        public IObareiController resolve(Activity activity) {
            for (AdBaseController controller : controllers) {
                if (controller.ready(activity)) return controller;
            }
            return null;
        }
    }
}
