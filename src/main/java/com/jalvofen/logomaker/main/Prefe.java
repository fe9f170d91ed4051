/*
 * Writes string preferences into the private "Prefe" file.
 */
package com.jalvofen.logomaker.main;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small string store over the "Prefe" preference file (HomeActivity keeps the stickers folder path
 * here).
 */
public class Prefe {
    private final SharedPreferences pref;

    public Prefe(Context context) {
        pref = context.getSharedPreferences("Prefe", Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        // apply() writes to disk in the background, but later reads through SharedPreferences
        // already see the value.
        pref.edit().putString(key, value).apply();
    }
}
