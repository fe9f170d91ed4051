/*
 * Robolectric tests that drive HomeActivity, activitySettings and LogoAdapter against the stub
 * server, with PresageOptinVideo.fill choosing whether the ad helpers get an ad. Before each test
 * the preferences and the RewardHelper and IntersHelper singletons are reset, and after it fill
 * goes back to false, so one test's loaded ad or saved time never leaks into the next. The helpers
 * run the paused main looper, pop stale started intents and click dialog buttons by their text.
 */
package com.jalvofen.logomaker.Helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalvofen.logomaker.Helpers.AdsBuilder.IntersHelper;
import com.jalvofen.logomaker.Helpers.AdsBuilder.RewardHelper;
import com.jalvofen.logomaker.R;
import com.jalvofen.logomaker.TestUtil;
import com.jalvofen.logomaker.activitys.HomeActivity;
import com.jalvofen.logomaker.activitys.activitySettings;
import com.jalvofen.logomaker.adapter.LogoAdapter;
import com.rahman.dialog.Activity.SmartDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.presage.interstitial.optinvideo.PresageOptinVideo;

/** The remove-ads reward, the interstitial gate and the locked library item, filled and not filled. */
@RunWith(RobolectricTestRunner.class)
public class AdsFlowTest {
    /**
     * The server must be up and its address set before the app reads it, so this runs once before
     * any test.
     */
    @BeforeClass
    public static void startServer() {
        TestUtil.server();
    }

    @Before
    public void freshState() throws Exception {
        new PreferenceApp();
        PreferenceApp.getInstance().saveRating(); // no rating dialog over the home screen
        // The ad helpers are app-wide singletons: each test starts with new ones (and new ads).
        for (Class<?> c : new Class<?>[]{RewardHelper.class, IntersHelper.class}) {
            // Reflection clears the private static _instance field on both classes, so their
            // getInstance() builds a new helper with no ad loaded.
            java.lang.reflect.Field f = c.getDeclaredField("_instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    @After
    public void noFill() {
        // fill is static and outlives the test, so it is set back to no ad for the next test.
        PresageOptinVideo.fill = false;
    }

    private static void idle() {
        // Runs every task now due on the paused main looper, which is where ad callbacks and
        // dialog clicks land.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void drainStarted(Activity activity) {
        // getNextStartedActivity pops one intent per call, and the loop ends once the list is
        // empty.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // drop what the screen started before the step under test
        }
    }

    /**
     * Walks the view tree depth-first and clicks every TextView whose text equals text exactly, so
     * buttons are found by their label without an id.
     */
    private static void clickText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            v.performClick();
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                clickText(((ViewGroup) v).getChildAt(i), text);
            }
        }
    }

    /**
     * Opens home with the given fill and takes the remove-ads offer through its confirm dialog. It
     * returns whether the banner ended up GONE, and the remove-ads button must always match the
     * banner's state.
     */
    private static boolean removeAdsRewardHidesAds(boolean fill) {
        PresageOptinVideo.fill = fill;
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        HomeActivity home = controller.get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.btnRemoveAds).getVisibility());
        home.findViewById(R.id.btnRemoveAds).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        idle();
        // Pauses and resumes the screen, so visibility is checked after it comes back to the
        // front, as it does after a watched ad.
        controller.pause().resume();
        boolean bannerGone = home.findViewById(R.id.rootbanner).getVisibility() == View.GONE;
        assertEquals(bannerGone, home.findViewById(R.id.btnRemoveAds).getVisibility() == View.GONE);
        return bannerGone;
    }

    @Test
    public void removeAdsRewardWatchedHidesBannerAndButton() {
        // With an ad, the reward is granted: the ads hide, and the reward window stops further
        // reward ads.
        assertTrue(removeAdsRewardHidesAds(true));
        assertFalse(Common.getInstance().isShowRewardAds());
    }

    @Test
    public void removeAdsWithoutAnAdChangesNothing() {
        // With no ad, nothing is hidden and no reward time is saved, so the time stays 0.
        assertFalse(removeAdsRewardHidesAds(false));
        assertEquals(0, PreferenceApp.getInstance().getTimeShowRewardAds());
    }

    @Test
    public void interstitialGateStartsSettingsAfterTheAdOrAtOnce() {
        // First pass: no interstitial is loaded, so the settings button starts activitySettings
        // straight away.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        drainStarted(home);
        home.findViewById(R.id.btnSettings).performClick();
        idle();
        assertEquals(activitySettings.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        PresageOptinVideo.fill = true;
        // Second pass: with fill on, the loaded interstitial makes the same click show a countdown
        // dialog and start nothing yet.
        IntersHelper.getInstance().load(home);
        idle();
        home.findViewById(R.id.btnSettings).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the countdown
        assertNull(shadowOf(home).getNextStartedActivity());
        // idleFor moves the looper clock four seconds on, past the countdown; then settings starts
        // and the interstitial time is saved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(activitySettings.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(PreferenceApp.getInstance().getTimeShowInterAds() > 0);
    }

    @Test
    public void lockedLogoOpensOnlyAfterAWatchedReward() {
        Activity activity = Robolectric.buildActivity(activitySettings.class).setup().get();
        List<String> paths = new ArrayList<>();
        // Twelve paths; in this adapter, position 0 binds unlocked and position 10 binds locked.
        for (int i = 0; i < 12; i++) {
            paths.add("logos/a" + i + ".png");
        }
        LogoAdapter adapter = new LogoAdapter(activity, paths, "test", 0);
        List<String> opened = new ArrayList<>();
        adapter.setItemClickCallback((x, pos, path, act) -> opened.add(String.valueOf(path)));
        FrameLayout parent = new FrameLayout(activity);
        LogoAdapter.ViewHolder free = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(free, 0);
        LogoAdapter.ViewHolder locked = adapter.onCreateViewHolder(parent, 10);
        adapter.onBindViewHolder(locked, 10);
        View lock = locked.itemView.findViewById(R.id.iv_lock);
        assertEquals(View.GONE, free.itemView.findViewById(R.id.iv_lock).getVisibility());
        assertEquals(View.VISIBLE, lock.getVisibility());

        free.itemView.findViewById(R.id.lay).performClick();
        assertTrue(opened.get(0).endsWith("/a0.png"));

        // Tapping the locked item shows a SmartDialog; Get Premium closes it and starts
        // ActivitySubcription instead of opening the logo.
        locked.itemView.findViewById(R.id.lay).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SmartDialog);
        clickText(dialog.getWindow().getDecorView(), "Get Premium");
        assertFalse(dialog.isShowing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivitySubcription.class.getName(), next.getComponent().getClassName());

        // No ad to watch: the item stays locked.
        locked.itemView.findViewById(R.id.lay).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK! Get Reward");
        idle();
        assertEquals(View.VISIBLE, lock.getVisibility());
        assertEquals(1, opened.size());

        // A watched reward unlocks it and opens it.
        PresageOptinVideo.fill = true;
        RewardHelper.getInstance().load(activity);
        idle();
        locked.itemView.findViewById(R.id.lay).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK! Get Reward");
        idle();
        assertEquals(View.GONE, lock.getVisibility());
        // Compares only the part from the last slash, so the test does not depend on the folder
        // prefix carried by the callback's path.
        assertEquals(Arrays.asList("/a0.png", "/a10.png"),
                Arrays.asList(opened.get(0).substring(opened.get(0).lastIndexOf('/')),
                        opened.get(1).substring(opened.get(1).lastIndexOf('/'))));
    }
}
