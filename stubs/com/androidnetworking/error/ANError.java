// Stand-in for the Fast Android Networking library's error (the library is not served here): why a
// download failed, with the HTTP status when the server answered.
package com.androidnetworking.error;

public class ANError extends Exception {
    private final int errorCode;

    public ANError(String message, int errorCode, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    /** The HTTP status the server answered, or 0 when no answer came. */
    public int getErrorCode() {
        return errorCode;
    }
}
