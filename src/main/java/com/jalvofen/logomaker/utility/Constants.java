/*
 * Shared fragment argument keys, a mutable static size value, and a typeface loaded from an asset.
 */
package com.jalvofen.logomaker.utility;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Keys and shared values of the editor's fragments, and the typeface of the tab titles.
 */
public class Constants {
    public static final String FRAG_POSITION = "position";
    public static final String TITLE = "title";
    /** Set by the shapes tab before it hands a shape to the editor. */
    public static int LogoSize = 1;

    public static Typeface semiSquareTypeface(Context context) {
        // Builds a new Typeface from the asset on every call, so a missing asset fails at each
        // call.
        return Typeface.createFromAsset(context.getAssets(), "anita_semi_square.ttf");
    }
}
