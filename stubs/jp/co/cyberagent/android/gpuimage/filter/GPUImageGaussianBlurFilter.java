// Stand-in for the GPUImage library's Gaussian blur filter (see GPUImage): done in software as a box
// blur.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;

public class GPUImageGaussianBlurFilter {
    /** Blur radius in pixels. */
    private float blurSize = 1.0f;

    /** Sets the blur radius in pixels. */
    public void setBlurSize(float blurSize) {
        this.blurSize = blurSize;
    }

    /** Returns a blurred copy of src: a horizontal then a vertical box pass of the radius. */
    public Bitmap apply(Bitmap src) {
        int w = src.getWidth();
        int h = src.getHeight();
        // Here blurSize is rounded to a pixel radius, and 0 leaves the image unchanged, while in
        // GPUImage it scales the spacing of a fixed-size Gaussian kernel.
        int r = Math.max(0, Math.round(blurSize));
        int[] pixels = new int[w * h];
        src.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        pass(pixels, tmp, w, h, r, 1, w);
        pass(tmp, pixels, h, w, r, w, 1);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * Averages each pixel with its neighbours up to r away along one axis: len pixels per line,
     * lines lines, step between neighbours, stride between lines.
     */
    private static void pass(int[] in, int[] out, int len, int lines, int r, int step, int stride) {
        for (int line = 0; line < lines; line++) {
            int base = line * stride;
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int c = in[base + k * step];
                    a += c >>> 24;
                    red += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    n++;
                }
                out[base + i * step] = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
