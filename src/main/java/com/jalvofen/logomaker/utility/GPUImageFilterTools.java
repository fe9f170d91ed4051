/*
 * Turns a 0-100 slider value into a Gaussian blur size on a wrapped filter.
 */
package com.jalvofen.logomaker.utility;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;

/**
 * Maps a 0-100 control value onto a filter's own setting.
 */
public class GPUImageFilterTools {

    public static class FilterAdjuster {
        private final GPUImageGaussianBlurFilter filter;

        public FilterAdjuster(GPUImageGaussianBlurFilter filter) {
            this.filter = filter;
        }

        /** 0-100 becomes a blur radius of 0-10 pixels. */
        public void adjust(int percentage) {
            // Float math keeps fractions: 15 gives 1.5 and 50 gives 5.0; values outside 0-100 are
            // not clamped, so 200 gives 20.
            filter.setBlurSize(percentage * 10.0f / 100);
        }
    }
}
