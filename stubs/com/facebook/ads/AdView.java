// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which no registry here serves: a banner view.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Loads a plain coloured placeholder when told to fill, else reports no fill.
 */
public class AdView extends FrameLayout implements Ad {

    // Test switch: true makes every later Facebook banner load fill (default off: no fill).
    public static boolean fill;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final AdSize adSize;
    private AdListener listener;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the Audience Network SDK, no request leaves the device: the load fills only when the
     * static switch is on and the placement id is non-empty.
     */
    public void loadAd() {
        final boolean filled = fill && placementId != null && !placementId.isEmpty();
        handler.post(() -> {
            if (destroyed || listener == null) return;
            if (filled) {
                final View placeholder = new View(getContext());
                placeholder.setBackgroundColor(Color.rgb(66, 103, 178));
                final float density = getResources().getDisplayMetrics().density;
                addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (adSize.height * density)));
                listener.onAdLoaded(this);
                listener.onLoggingImpression(this);
            } else {
                listener.onError(this, AdError.NO_FILL);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        removeAllViews();
    }
}
