// Stand-in for the GPUImage library (jp.co.cyberagent.android:gpuimage), whose GPUImage needs
// OpenGL ES 2.0 and its own native library, which this host lacks: GPUImage runs the filter over
// a bitmap in software.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;

public class GPUImage {
    private GPUImageGaussianBlurFilter filter;

    public GPUImage(Context context) {
    }

    public void setFilter(GPUImageGaussianBlurFilter filter) {
        this.filter = filter;
    }

    /** Asks for a render; in software the filter runs in getBitmapWithFilterApplied, so nothing is pending here. */
    public void requestRender() {
    }

    /** Returns a new bitmap: bitmap with the filter applied. */
    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        // With no filter set this throws, while GPUImage falls back to its pass-through filter.
        return filter.apply(bitmap);
    }
}
