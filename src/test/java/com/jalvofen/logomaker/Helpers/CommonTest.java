/*
 * Tests of Common's ad gates, which read from PreferenceApp. Reward and interstitial ads stop for
 * premium users and inside the reward window, and interstitials also stop inside the gap after the
 * last one; the tests also check which template positions are locked. A new PreferenceApp before
 * each test starts from no saved times and no premium.
 */
package com.jalvofen.logomaker.Helpers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalvofen.logomaker.TestUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Common's rules over the stored premium flag and ad times. */
@RunWith(RobolectricTestRunner.class)
public class CommonTest {
    @BeforeClass
    public static void startServer() {
        TestUtil.server();
    }

    private PreferenceApp pref;

    @Before
    public void freshPreferences() {
        pref = new PreferenceApp();
    }

    @Test
    public void adsStopForPremiumAndDuringTheRewardWindow() {
        Common common = Common.getInstance();
        assertTrue(common.isShowRewardAds());
        assertTrue(common.isShowInterAds());

        pref.saveTimeShowRewardAds();
        // A reward that was just saved stops both kinds of ad.
        assertFalse(common.isShowRewardAds());
        assertFalse(common.isShowInterAds());
        // The window ends REWARD_FREE_TIME after the reward.
        pref.putValue("timeShowREWARD", System.currentTimeMillis() - Common.REWARD_FREE_TIME - 1);
        assertTrue(common.isShowRewardAds());

        // A saved interstitial time blocks only interstitials, until INTER_GAP_TIME plus one
        // millisecond has passed.
        pref.saveTimeShowInterAds();
        assertTrue(common.isShowRewardAds());
        assertFalse(common.isShowInterAds());
        pref.putValue("timeShowInter", System.currentTimeMillis() - Common.INTER_GAP_TIME - 1);
        assertTrue(common.isShowInterAds());

        // Premium overrides both times, even though both are past their windows here.
        pref.savepremium(true);
        assertFalse(common.isShowRewardAds());
        assertFalse(common.isShowInterAds());
    }

    @Test
    public void templatesPastTheFreeOnesAreLockedUnlessPremium() {
        Common common = Common.getInstance();
        // With 10 and a third argument of 1, position 9 is free while 10 and 25 are locked; with
        // 2, position 12 is locked and 13 is not, so the third argument changes which positions
        // lock.
        assertFalse(common.handleCheckPremiumTempale(10, 9, 1));
        assertTrue(common.handleCheckPremiumTempale(10, 10, 1));
        assertTrue(common.handleCheckPremiumTempale(10, 25, 1));
        assertTrue(common.handleCheckPremiumTempale(10, 12, 2));
        assertFalse(common.handleCheckPremiumTempale(10, 13, 2));

        pref.savepremium(true);
        assertFalse(common.handleCheckPremiumTempale(10, 10, 1));
    }
}
