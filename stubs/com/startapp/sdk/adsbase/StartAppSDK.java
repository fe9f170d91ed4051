// Stand-in for the StartApp SDK (com.startapp.sdk), which no registry here serves: SDK start.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {

    private static String appId;

    private StartAppSDK() {
    }

    /**
     * Only stores the app id, while the StartApp SDK's own init also starts its ad services.
     */
    public static void init(Context context, String appId, String devId, boolean returnAds) {
        StartAppSDK.appId = appId;
    }

    /** Banners load only after init with an app id. */
    public static boolean isInitialized() {
        return appId != null && !appId.isEmpty();
    }
}
