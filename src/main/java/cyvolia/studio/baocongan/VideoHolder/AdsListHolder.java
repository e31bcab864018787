/*
 * Same view cache as AdsHolder minus the outer card: the Facebook native ad views plus an AdMob
 * banner, with the native media height fixed to height_item_root so ad rows match article rows.
 */
package cyvolia.studio.baocongan.VideoHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.google.android.gms.ads.AdView;

import cyvolia.studio.baocongan.R;
import cyvolia.studio.baocongan.Widget.TextViewCustom;

public class AdsListHolder extends RecyclerView.ViewHolder {
    public MediaView media;
    public TextView title;
    public TextViewCustom btnInstall;
    public LinearLayout container;
    public LinearLayout ad_choices_container;
    public ImageView imgAds;
    public TextView txtSocialContext;
    public TextView txtAdbody;

    public AdView adViewBannerAdmob;
    public AdsListHolder(View itemView) {
        super(itemView);
        media = itemView.findViewById(R.id.native_ad_media);

        title = itemView.findViewById(R.id.native_ad_title);
        btnInstall = itemView.findViewById(R.id.native_ad_call_to_action);
        container = itemView.findViewById(R.id.native_ad_unit);
        ad_choices_container = itemView.findViewById(R.id.ad_choices_container);

        imgAds = itemView.findViewById(R.id.native_ad_icon);
        txtSocialContext = itemView.findViewById(R.id.native_ad_social_context);
        txtAdbody = itemView.findViewById(R.id.native_ad_body);

        adViewBannerAdmob = itemView.findViewById(R.id.adView1);
        // Truncates the pixel dimension to an int and uses LinearLayout params, so media must sit
        // in a LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) itemView.getContext().getResources().getDimension(R.dimen.height_item_root));
        media.setLayoutParams(layoutParams);
    }
}
