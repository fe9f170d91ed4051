/*
 * Wraps the private "ApplicationPreference" SharedPreferences file to keep app-wide state: a
 * launch count, the last ad display times, a rated flag, a premium flag and two language indices.
 * getInstance() returns a shared object that holds the file. Each getter reads one key with a
 * fixed default, and each setter goes through putValue, which picks the typed put from the value's
 * runtime class and commits at once.
 */
package com.jalvofen.logomaker.Helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvofen.logomaker.applicationMyapp;

public class PreferenceApp {

    private static PreferenceApp instance;
    private Context context;

    /**
     * Static, and reassigned by every constructor call, so all objects read the file opened last.
     */
    private static SharedPreferences pref;

    private SharedPreferences.Editor edit() {
        return pref.edit();
    }

    /**
     * Registers itself as the shared instance and opens the file through the application object,
     * so applicationMyapp.getInstance() must already return a context before first use.
     */
    public PreferenceApp() {
        instance = this;
        context = applicationMyapp.getInstance();
        pref = context.getSharedPreferences("ApplicationPreference", Context.MODE_PRIVATE);
    }

    public static PreferenceApp getInstance() {
        if (instance == null) {
            instance = new PreferenceApp();
        }
        return instance;
    }

    public class preferenKey {
        public static final String OPENAPP = "openapp";
        public static final String RATING = "rating";
        public static final String PREMIUM = "premium";
        private static final String TIME_SHOW_INTER = "timeShowInter";
        private static final String TIME_SHOW_REWARD = "timeShowREWARD";
        private static final String FROM_LANGUAGE = "FROM_LANGUAGE";
        private static final String TO_LANGUAGE = "TO_LANGUAGE";

    }

    public int getOpenApp() {
        return pref.getInt(preferenKey.OPENAPP, 0);
    }

    /**
     * Read, add one, write back: a stored 2 becomes 3, and the first call on empty preferences
     * stores 1 because getOpenApp defaults to 0.
     */
    public void saveOpenApp() {
        putValue(preferenKey.OPENAPP, getOpenApp() + 1);
    }

    public long getTimeShowInterAds() {
        return pref.getLong(preferenKey.TIME_SHOW_INTER, 0);
    }

    public long getTimeShowRewardAds() {
        return pref.getLong(preferenKey.TIME_SHOW_REWARD, 0);
    }

    /**
     * Stores epoch milliseconds; the getters return 0 while nothing has been saved.
     */
    public void saveTimeShowInterAds() {
        putValue(preferenKey.TIME_SHOW_INTER, System.currentTimeMillis());
    }

    public void saveTimeShowRewardAds() {
        putValue(preferenKey.TIME_SHOW_REWARD, System.currentTimeMillis());
    }



    public boolean getRating() {
        return pref.getBoolean(preferenKey.RATING, false);
    }

    public void saveRating() {
        putValue(preferenKey.RATING, true);
    }

    public boolean getpremium() {
        return pref.getBoolean(preferenKey.PREMIUM, false);
    }

    public void savepremium(boolean isPremium) {
        putValue(preferenKey.PREMIUM, isPremium);
    }

    public int getFromLang() {
        return pref.getInt(preferenKey.FROM_LANGUAGE, 96);
    }

    public int getToLang() {
        return pref.getInt(preferenKey.TO_LANGUAGE, 1);
    }

    public void saveFromLange(int lang) {
        putValue(preferenKey.FROM_LANGUAGE, lang);
    }

    public void saveToLange(int lang) {
        putValue(preferenKey.TO_LANGUAGE, lang);
    }

    /**
     * A null value removes the key. Boolean, String, Float, Integer and Long go to the matching
     * put, so a long from currentTimeMillis is boxed to Long and stored for getLong. Any other
     * type, such as Double, writes nothing, though commit still runs.
     */
    public void putValue(String preferenceName, Object value) {

        SharedPreferences.Editor edit = edit();
        if (value == null) {
            edit.remove(preferenceName);
        } else if (value instanceof Boolean) {
            edit.putBoolean(preferenceName, (Boolean) value);
        } else if (value instanceof String) {
            edit.putString(preferenceName, String.valueOf(value));
        } else if (value instanceof Float) {
            edit.putFloat(preferenceName, (Float) value);
        } else if (value instanceof Integer) {
            edit.putInt(preferenceName, (Integer) value);
        } else if (value instanceof Long) {
            edit.putLong(preferenceName, (Long) value);
        }

        // commit writes synchronously, and its boolean result is not checked.
        edit.commit();
    }
}
