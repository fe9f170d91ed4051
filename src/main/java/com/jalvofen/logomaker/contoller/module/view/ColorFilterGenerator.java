/*
 * Converts a hue angle into a ColorMatrixColorFilter that shifts colours round the hue circle, one
 * new filter per call.
 */
package com.jalvofen.logomaker.contoller.module.view;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * Builds a colour filter that rotates hues by an angle in degrees, clamped to -180..180.
 */
public class ColorFilterGenerator {

    public static ColorFilter adjustHue(float value) {
        // Clamps, then converts degrees to radians: 90 gives π/2, and 250 is cut to 180, giving π.
        float angle = Math.max(-180f, Math.min(180f, value)) / 180f * (float) Math.PI;
        // A zero angle returns an identity matrix, leaving colours unchanged.
        if (angle == 0) {
            return new ColorMatrixColorFilter(new ColorMatrix());
        }
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        // Luminance weights keep the brightness of each colour while its hue turns.
        float lr = 0.213f, lg = 0.715f, lb = 0.072f;
        // Rows give the new red, green, blue and alpha as weighted sums of the old channels; the
        // fifth column adds no offset and the alpha row passes alpha through.
        float[] m = new float[]{
                lr + cos * (1 - lr) + sin * (-lr), lg + cos * (-lg) + sin * (-lg), lb + cos * (-lb) + sin * (1 - lb), 0, 0,
                lr + cos * (-lr) + sin * (0.143f), lg + cos * (1 - lg) + sin * (0.140f), lb + cos * (-lb) + sin * (-0.283f), 0, 0,
                lr + cos * (-lr) + sin * (-(1 - lr)), lg + cos * (-lg) + sin * (lg), lb + cos * (1 - lb) + sin * (lb), 0, 0,
                0, 0, 0, 1, 0};
        return new ColorMatrixColorFilter(new ColorMatrix(m));
    }
}
