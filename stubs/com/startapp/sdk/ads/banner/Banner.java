// Stand-in for the StartApp SDK (com.startapp.sdk), which no registry here serves: a banner view that starts loading when created.
package com.startapp.sdk.ads.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.startapp.sdk.adsbase.StartAppSDK;

/**
 * The load runs on the next main-thread turn and reports to the listener set by then: a plain
 * coloured placeholder when told to fill and the SDK was started, else a failure.
 */
public class Banner extends FrameLayout {

    // Test switch: true makes every later StartApp banner fill (default off: no fill).
    public static boolean fill;

    private BannerListener listener;

    public Banner(Activity activity) {
        super(activity);
        final boolean filled = fill && StartAppSDK.isInitialized();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (filled) {
                final View placeholder = new View(getContext());
                placeholder.setBackgroundColor(Color.rgb(0, 150, 136));
                final float density = getResources().getDisplayMetrics().density;
                addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (50 * density)));
                listener.onReceiveAd(this);
                listener.onImpression(this);
            } else {
                listener.onFailedToReceiveAd(this);
            }
        });
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }
}
