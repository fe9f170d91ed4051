package com.jalvofen.logomaker.utility;

import unnamed.cw;

/**
 * Maps a 0-100 control value onto a filter's own setting.
 */
public class GPUImageFilterTools {

    public static class FilterAdjuster {
        private final cw filter;

        public FilterAdjuster(cw filter) {
            this.filter = filter;
        }

        /** 0-100 becomes a blur radius of 0-10 pixels. */
        public void adjust(int percentage) {
            filter.a(percentage * 10.0f / 100);
        }
    }
}
