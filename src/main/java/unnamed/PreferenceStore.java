/*
 * A lazily created singleton that saves and reads long values in a private SharedPreferences file
 * named by AdConstants.PREFERENCE_FILE. The file is fetched from the application instance on every
 * call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvofen.logomaker.applicationMyapp;

/**
 * Small key/value store for the ad config (the time of the last saved fetch).
 */
public class PreferenceStore {

    private static PreferenceStore instance;

    public static PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore();
        }
        return instance;
    }

    // Looked up on each call, so it follows the running Application.
    private SharedPreferences prefs() {
        return applicationMyapp.getInstance()
                .getSharedPreferences(AdConstants.PREFERENCE_FILE, Context.MODE_PRIVATE);
    }

    public void putLong(String key, long value) {
        // commit() writes synchronously before returning, so a getLong called right after sees the
        // value.
        prefs().edit().putLong(key, value).commit();
    }

    public long getLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }
}
