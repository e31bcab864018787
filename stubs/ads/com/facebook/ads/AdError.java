/*
 * Stand-in for the Facebook Audience Network SDK (not served by any registry): only the members the
 * app calls. No ad ever fills: a load reports its failure later on the main thread.
 */
package com.facebook.ads;

public class AdError {
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    static final AdError NO_FILL = new AdError(1001, "No fill");

    /** Runs the failure report on the main thread after the current work. */
    static void later(Runnable report) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(report);
    }
}
