/*
 * Stand-in for Google Mobile Ads (play-services-ads, not served by any registry): only the members
 * the app calls. No ad ever fills: a load reports its failure later on the main thread.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

    /** Tells the listener set at that moment, later on the main thread, that nothing filled. */
    static void failLater(final Object owner) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = owner instanceof AdView ? ((AdView) owner).listener : ((InterstitialAd) owner).listener;
                if (listener != null) listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }
}
