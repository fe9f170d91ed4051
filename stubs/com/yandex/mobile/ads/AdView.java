// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads), which no registry here serves: a banner view.
package com.yandex.mobile.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Loads a plain coloured placeholder when told to fill, else reports no fill.
 */
public class AdView extends FrameLayout {

    // Test switch: true makes every later Yandex banner load fill (default off: no fill).
    public static boolean fill;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String blockId;
    private AdSize adSize;
    private AdEventListener listener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdEventListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // The request is ignored: fill depends only on the static switch and a non-empty block id,
        // not on any network call.
        final boolean filled = fill && blockId != null && !blockId.isEmpty();
        handler.post(() -> {
            if (destroyed || listener == null) return;
            if (filled) {
                final View placeholder = new View(getContext());
                placeholder.setBackgroundColor(Color.rgb(252, 63, 29));
                final float density = getResources().getDisplayMetrics().density;
                addView(placeholder, new LayoutParams((int) (adSize.width * density), (int) (adSize.height * density)));
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(new AdRequestError(AdRequestError.NO_FILL));
            }
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
