/*
 * Lays a RecyclerView out at 1080 by 1920, exactly, so that its item view holders exist before one
 * is looked up.
 */
package com.jalvofen.logomaker.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Test helper: lays a list out and returns one of its item views. */
public final class Rows {
    private Rows() {
    }

    /**
     * Only positions laid out within that 1080 by 1920 area have a holder; any other position
     * gives null, and reading `itemView` from it throws.
     */
    public static View item(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }
}
