// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads), which no registry here serves: a failed request.
package com.yandex.mobile.ads;

public class AdRequestError {

    public static final int NO_FILL = 4;

    private final int code;

    public AdRequestError(int code) {
        this.code = code;
    }

    /** The code, as callers log it. */
    @Override
    public String toString() {
        return String.valueOf(code);
    }
}
