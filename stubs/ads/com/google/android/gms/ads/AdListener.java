/*
 * Stand-in for Google Mobile Ads (play-services-ads, not served by any registry): only the members
 * the app calls. No ad ever fills: a load reports its failure later on the main thread.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
