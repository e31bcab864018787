/*
 * Stand-in for the Facebook Audience Network SDK (not served by any registry): only the members the
 * app calls. No ad ever fills: a load reports its failure later on the main thread.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
