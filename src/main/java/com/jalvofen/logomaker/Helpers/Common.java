/*
 * Answers the show and lock questions for ads, rating and premium templates from the values
 * PreferenceApp stores. It holds no state of its own, so every answer reflects the latest saved
 * flags and times.
 */
package com.jalvofen.logomaker.Helpers;

/**
 * Decides what to show from the stored state in PreferenceApp: the premium flag, the rating flag and
 * the times of the last reward and the last interstitial.
 */
public class Common {
    /** A watched remove-ads reward keeps ads away for this long (one hour). */
    public static final long REWARD_FREE_TIME = 60 * 60 * 1000L;
    /** At least this long (one minute) between two interstitials. */
    public static final long INTER_GAP_TIME = 60 * 1000L;

    private static Common _instance;

    /**
     * The instance is created lazily and without a lock. It has no fields, so a second instance
     * would answer the same.
     */
    public static Common getInstance() {
        if (_instance == null) {
            _instance = new Common();
        }
        return _instance;
    }

    /** The rating dialog shows until the user has once closed it with OK. */
    public boolean isShowRating() {
        return !PreferenceApp.getInstance().getRating();
    }

    /**
     * Ads (banners, the remove-ads button, the subscription offer) show unless the user is premium
     * or a reward was earned less than REWARD_FREE_TIME ago.
     */
    public boolean isShowRewardAds() {
        PreferenceApp pref = PreferenceApp.getInstance();
        return !pref.getpremium()
                && System.currentTimeMillis() - pref.getTimeShowRewardAds() >= REWARD_FREE_TIME;
    }

    /** Interstitials follow the same rule, and also wait INTER_GAP_TIME after the last one. */
    public boolean isShowInterAds() {
        return isShowRewardAds()
                && System.currentTimeMillis() - PreferenceApp.getInstance().getTimeShowInterAds() >= INTER_GAP_TIME;
    }

    /**
     * True when the item at position is locked for a user who is not premium: the first freeCount
     * items are free, and from there every step-th item is premium (step 1: all of them).
     */
    public boolean handleCheckPremiumTempale(int freeCount, int position, int step) {
        if (PreferenceApp.getInstance().getpremium()) {
            return false;
        }
        // step is a modulus, so it must be at least 1. Example with freeCount 3 and step 2:
        // positions 0 to 2 are free, 3 is locked, 4 is free and 5 is locked.
        return position >= freeCount && (position - freeCount) % step == 0;
    }
}
