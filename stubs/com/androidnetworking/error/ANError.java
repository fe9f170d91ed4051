// Stand-in for the Fast Android Networking library's error (the library is not served here): why a
// download failed.
package com.androidnetworking.error;

public class ANError extends Exception {
    /**
     * This stub keeps only a message and a cause; the library's ANError also gives an error code,
     * a body and a detail.
     */
    public ANError(String message, Throwable cause) {
        super(message, cause);
    }
}
