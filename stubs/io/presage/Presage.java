// Stand-in for the Presage (Ogury) SDK (io.presage), which no registry here serves: SDK start.
package io.presage;

import android.content.Context;

public class Presage {

    private static final Presage instance = new Presage();
    private String assetKey;

    private Presage() {
    }

    public static Presage getInstance() {
        return instance;
    }

    /**
     * Only records the key, while Presage's own start also sets up its SDK.
     */
    public void start(String assetKey, Context context) {
        this.assetKey = assetKey;
    }

    /** Ads load only after start() with an asset key. */
    public boolean isStarted() {
        return assetKey != null && !assetKey.isEmpty();
    }
}
