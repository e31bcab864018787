/*
 * Caches the views of a list ad row that can show a Facebook native ad inside a card or an AdMob
 * banner (adView1), so binding does no lookups. The constructor also fixes the native media height
 * to the height_item_root dimension, the same height DeatailCateHolder gives its article image.
 */
package cyvolia.studio.baocongan.VideoHolder;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.google.android.gms.ads.AdView;

import cyvolia.studio.baocongan.R;
import cyvolia.studio.baocongan.Widget.TextViewCustom;

public class AdsHolder extends RecyclerView.ViewHolder {
    public MediaView media;
    public TextView title;
    public TextViewCustom btnInstall;
    public LinearLayout container;
    public LinearLayout ad_choices_container;
    public ImageView imgAds;
    public TextView txtSocialContext;
    public TextView txtAdbody;
    public CardView cvNativeRoot;

    public AdView adViewBannerAdmob;
    public AdsHolder(View itemView) {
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

        adViewBannerAdmob = itemView.findViewById(R.id.adView1);
        // LinearLayout params, so media's parent must be a LinearLayout; the float pixel dimension
        // is truncated to an int.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) itemView.getContext().getResources().getDimension(R.dimen.height_item_root));
        media.setLayoutParams(layoutParams);
    }
}
