/*
 * Stand-in for the Facebook Audience Network SDK (not served by any registry): only the members the
 * app calls. No ad ever fills: a load reports its failure later on the main thread.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
