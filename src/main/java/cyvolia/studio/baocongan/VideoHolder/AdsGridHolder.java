/*
 * Caches the views of one grid ad cell, which holds the Facebook native ad views inside a card and
 * a separate image, imgAdsAppMain. The constructor looks every view up once, so the adapter
 * binding the cell does no lookups. It also sizes both image areas from the heght_item_ads_main
 * dimension: the native media gets half the cell height and imgAdsAppMain the full height.
 */
package cyvolia.studio.baocongan.VideoHolder;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;

import cyvolia.studio.baocongan.R;

public class AdsGridHolder extends RecyclerView.ViewHolder {
    public MediaView media;
    public TextView title;
    public Button btnInstall;
    public LinearLayout container;
    public LinearLayout ad_choices_container;
    public ImageView imgAds;
    public TextView txtSocialContext;
    public TextView txtAdbody;
    public CardView cvNativeRoot;
    public ImageView imgAdsAppMain;

    public AdsGridHolder(View itemView) {
        super(itemView);
        media = itemView.findViewById(R.id.native_ad_media);
        title = itemView.findViewById(R.id.native_ad_title);
        btnInstall = itemView.findViewById(R.id.native_ad_call_to_action);
        container = itemView.findViewById(R.id.native_ad_unit);
        ad_choices_container = itemView.findViewById(R.id.ad_choices_container);
        imgAds = itemView.findViewById(R.id.native_ad_icon);
        txtSocialContext = itemView.findViewById(R.id.native_ad_social_context);
        txtAdbody = itemView.findViewById(R.id.native_ad_body);
        cvNativeRoot = itemView.findViewById(R.id.cvAdsNativeFacebook);

        imgAdsAppMain = itemView.findViewById(R.id.imgAds);

        // The cast applies before the division, so the pixel size is truncated and then halved in
        // integer arithmetic: 301.5 px becomes 301 and then 150. RelativeLayout params assume both
        // views sit directly in a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                (int) itemView.getContext().getResources().getDimension(R.dimen.heght_item_ads_main) / 2);
        media.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParamsAdsAppMain = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                (int) itemView.getContext().getResources().getDimension(R.dimen.heght_item_ads_main));
        imgAdsAppMain.setLayoutParams(layoutParamsAdsAppMain);
    }
}
