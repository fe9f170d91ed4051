// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry here serves: a banner view.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Loads a plain coloured placeholder when told to fill, else reports no fill (code 3).
 */
public class AdView extends FrameLayout {

    // Test switch: true makes every later Google banner load fill (default off: no fill).
    public static boolean fill;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdSize adSize;
    private String adUnitId;
    private AdListener listener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * There is no check here, while the SDK throws if the unit id is set a second time.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The SDK throws IllegalStateException when the size or the unit id is unset; this stub
     * reports no fill for a missing id instead.
     */
    public void loadAd(AdRequest request) {
        final boolean filled = fill && adUnitId != null && !adUnitId.isEmpty();
        handler.post(() -> {
            if (destroyed || listener == null) return;
            if (filled) {
                final View placeholder = new View(getContext());
                placeholder.setBackgroundColor(Color.rgb(52, 168, 83));
                final float density = getResources().getDisplayMetrics().density;
                addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (adSize.height * density)));
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
