/*
 * Bitmap helpers: one picks power-of-two sample sizes, and others build tiled or solid bitmaps,
 * decode resources in two passes, fit a bitmap in a box, and convert dp to pixels. Each returns a
 * new bitmap and leaves the caller's inputs unchanged.
 */
package com.jalvofen.logomaker.utility;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Bitmap helpers for decoding, tiling, filling and scaling.
 */
public class ImageUtils {

    /**
     * The largest power-of-two sample size that keeps the longer side at least maxDim.
     */
    public static int getClosestResampleSize(int cx, int cy, int maxDim) {
        int max = Math.max(cx, cy);
        int resample = 1;
        // Halves while the halved longer side still reaches maxDim: for 4000 x 3000 and a maxDim
        // of 1000, 4000/2 and 4000/4 pass and 4000/8 does not, so the result is 4.
        while (max / (resample * 2) >= maxDim) {
            resample *= 2;
        }
        return resample;
    }

    /**
     * A gWidth×gHeight bitmap filled with the drawable resId repeated at its own size.
     */
    public static Bitmap getTiledBitmap(Context context, int resId, int gWidth, int gHeight) {
        Bitmap tile = BitmapFactory.decodeResource(context.getResources(), resId);
        // The tile is drawn at its decoded size, repeated from the top-left corner across the
        // whole new bitmap.
        Bitmap bitmap = Bitmap.createBitmap(gWidth, gHeight, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        new Canvas(bitmap).drawRect(0, 0, gWidth, gHeight, paint);
        return bitmap;
    }

    /**
     * Decodes resId sampled down by a power of two while both sides stay at least reqWidth and
     * reqHeight.
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size into options without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        int sampleSize = 1;
        // Both sides must stay at or above the request: for 2000 x 1000 and a request of 500 x
        // 300, 2 passes, then 4 fails on height (250), so the result is 2.
        while (options.outWidth / (sampleSize * 2) >= reqWidth
                && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        // The bounds flag must be reset, or the second decode would return no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    public static Bitmap getColoredBitmap(int color, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Fills every pixel with the given ARGB color, including its alpha.
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * Scales the bitmap to fit inside width×height, keeping its aspect ratio.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        // The smaller ratio makes the image fit both limits: 400 x 200 into 100 x 100 gives a
        // scale of 0.25 and a 100 x 50 result; smaller images are scaled up.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // Each side is rounded and kept at least 1 px, because createScaledBitmap rejects a zero
        // size.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    public static float dpToPx(Context context, int dp) {
        // Multiplies by the screen density without rounding: 10 dp at a density of 2.0 gives 20.0
        // px.
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
