/*
 * An enum singleton that calls IronSource.init only when the app key differs from the key it last
 * initialized with.
 */
package unnamed;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;

/**
 * Starts the IronSource SDK once per app key.
 */
public enum SdkInitializer {
    INSTANCE;

    private String initializedKey;

    public void initialize(Activity activity, String appKey) {
        // A repeated key returns at once; a new key initializes again and replaces the remembered
        // key.
        if (appKey.equals(initializedKey)) {
            return;
        }
        IronSource.init(activity, appKey);
        initializedKey = appKey;
    }
}
