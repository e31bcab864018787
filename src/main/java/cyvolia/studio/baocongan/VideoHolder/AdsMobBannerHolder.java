/*
 * Caches the container, card and AdMob banner view of one banner row, looked up once when the
 * holder is created.
 */
package cyvolia.studio.baocongan.VideoHolder;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import cyvolia.studio.baocongan.R;

public class AdsMobBannerHolder extends RecyclerView.ViewHolder {

    public LinearLayout linAdView;
    public CardView cvAdMobBanner;
    public AdView adViewBannerAdmob;

    public AdsMobBannerHolder(View itemView) {
        super(itemView);
        linAdView = itemView.findViewById(R.id.banner_container);
        cvAdMobBanner = itemView.findViewById(R.id.cvAdsMobBanner);
        adViewBannerAdmob = itemView.findViewById(R.id.adView1);
    }
}
