/*
 * Computes where a bitmap lands when it is scaled to fit wholly inside a view, keeping its aspect
 * ratio, and centred along the axis with space left over. The public method hands off to a private
 * helper, which picks the tighter scale, derives the scaled size and then offsets it by half the
 * leftover space.
 */
package com.jalvofen.logomaker.dynamic.utils;

import android.graphics.Rect;

import androidx.annotation.NonNull;

public class ImageViewUtil {
    @NonNull
    public static Rect getBitmapRectCenterInside(int bitmapWidth, int bitmapHeight, int viewWidth, int viewHeight) {
        return getBitmapRectCenterInsideHelper(bitmapWidth, bitmapHeight, viewWidth, viewHeight);
    }

    @NonNull
    private static Rect getBitmapRectCenterInsideHelper(int bitmapWidth, int bitmapHeight, int viewWidth, int viewHeight) {
        double widthScale = (double) viewWidth / bitmapWidth;
        double heightScale = (double) viewHeight / bitmapHeight;

        double finalWidth;
        double finalHeight;
        // Both ratios are infinite only when both bitmap sides are 0 and both view sides are
        // positive; in that case the bitmap size is kept unscaled.
        if (widthScale == Double.POSITIVE_INFINITY && heightScale == Double.POSITIVE_INFINITY) {
            finalWidth = bitmapWidth;
            finalHeight = bitmapHeight;
        } else {
            // The smaller ratio limits the fit. For example, a 200x100 bitmap in a 100x100 view
            // gives ratios 0.5 and 1.0, so the width fills to 100 and the height becomes
            // 100*100/200 = 50.
            if (widthScale <= heightScale) {
                finalHeight = (double) bitmapHeight * viewWidth / bitmapWidth;
                finalWidth = viewWidth;
            } else {
                finalWidth = (double) bitmapWidth * viewHeight / bitmapHeight;
                finalHeight = viewHeight;
            }
        }

        int left;
        int top;
        // Continuing the example, the width matches, so left is 0 and top is round((100-50)/2) =
        // 25, giving Rect(0, 25, 100, 75).
        if (finalWidth == viewWidth) {
            left = 0;
            top = (int) Math.round((viewHeight - finalHeight) / 2.0D);
        } else if (finalHeight == viewHeight) {
            left = (int) Math.round((viewWidth - finalWidth) / 2.0D);
            top = 0;
        } else {
            left = (int) Math.round((viewWidth - finalWidth) / 2.0D);
            top = (int) Math.round((viewHeight - finalHeight) / 2.0D);
        }

        // Ceil rounds a fractional scaled size up, so the rect covers the whole drawn image.
        return new Rect(left, top,
                                left + (int) Math.ceil(finalWidth),
                                        top +  (int) Math.ceil(finalHeight));
    }
}
