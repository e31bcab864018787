/*
 * Builds the home news feed for a RecyclerView, where each adapter position lines up with one list
 * of RssFeedItem in arrTotal. getItemViewType reserves fixed positions for Facebook/AdMob banners,
 * native ads, one randomly chosen story and a video link; every other position shows a card of one
 * main story plus three child stories. onCreateViewHolder inflates the holder that matches the
 * type, and onBindViewHolder fills it, colouring it dark or light from utilities.getRegimeRead()
 * and wiring clicks that open detail screens and bump click counters kept by Utilities. Native ads
 * come from the shared NativeAdsManager, and Facebook banners are collected in adViews so that
 * setDestroyNativeFacebook can release them when the host is finished.
 */
package cyvolia.studio.baocongan.Adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdRequest;

import cyvolia.studio.baocongan.Activity.DeatailCate;
import cyvolia.studio.baocongan.Activity.DeatailUrl;
import cyvolia.studio.baocongan.Activity.DeatailVideo;
import cyvolia.studio.baocongan.Model.RssFeedItem;
import cyvolia.studio.baocongan.R;
import cyvolia.studio.baocongan.Utilities.Utilities;
import cyvolia.studio.baocongan.VideoHolder.AdsHolder;
import cyvolia.studio.baocongan.VideoHolder.AdsMobBannerHolder;
import cyvolia.studio.baocongan.VideoHolder.HomeItemHolder;
import cyvolia.studio.baocongan.VideoHolder.SingleItemHolder;
import cyvolia.studio.baocongan.VideoHolder.VideoItemHolder;
import cyvolia.studio.baocongan.Widget.TextViewCustom;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder; each code must map to exactly one holder class, or the casts in
     * onBindViewHolder fail.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_ADS = 1;
    private static final int TYPE_VIDEO = 2;
    private static final int TYPE_ADS_BANNER = 3;
    private static final int TYPE_SINGLE_ITEM = 4;

    private Context mContext;
    /**
     * One inner list per adapter position. At ad, banner and video positions the list at that
     * index is never read, so those stories are not shown.
     */
    private ArrayList<ArrayList<RssFeedItem>> arrTotal;
    private NativeAdsManager manager;
    /**
     * Holds the native ad most recently pulled from manager. Each bind of a native-ad row may
     * replace it, and setDestroyNativeFacebook destroys only the ad held at that moment.
     */
    private NativeAd nativeAd;
    /**
     * Every Facebook banner created by loadFacebookBanner, kept so setDestroyNativeFacebook can
     * destroy each one.
     */
    private ArrayList<AdView> adViews = new ArrayList<>();
    private Utilities utilities;
    /**
     * manager may be null; native-ad rows then reuse whatever nativeAd already holds, or fall back
     * to the AdMob banner when that is null.
     */
    public MainAdapter(Context mContext, ArrayList<ArrayList<RssFeedItem>> arrTotal, NativeAdsManager manager) {
        this.mContext = mContext;
        this.arrTotal = arrTotal;
        utilities = new Utilities(mContext);
        this.manager = manager;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // default shares the TYPE_ITEM branch, so an unexpected type code still gets a news-card
        // holder instead of null.
        switch (viewType) {
            default:
            case TYPE_ITEM:
                viewHolder = new HomeItemHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_item_main, parent, false));
                break;
            case TYPE_ADS:
                viewHolder = new AdsHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.native_ad_layout, parent, false));
                break;
            case TYPE_VIDEO:
                viewHolder = new VideoItemHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_item_video, parent, false));
                break;
            case TYPE_ADS_BANNER:
                viewHolder = new AdsMobBannerHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.banner_admob_layout, parent, false));
                break;
            case TYPE_SINGLE_ITEM:
                viewHolder = new SingleItemHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_single_item, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every branch reads only its own holder type. A branch that hides its card or skips it
        // leaves the rest of the recycled holder as it was.
        switch (getItemViewType(position)) {
            case TYPE_ITEM:
                // Positions outside arrTotal bind nothing.
                if (position < arrTotal.size()) {
                    final ArrayList<RssFeedItem> arr = arrTotal.get(position);
                    final HomeItemHolder homeItemHolder = (HomeItemHolder) holder;
                    // the card needs a main item plus three child items
                    if (arr.size() > 3) {
                        homeItemHolder.cvItemMainRoot.setVisibility(View.VISIBLE);
                    }else {
                        homeItemHolder.cvItemMainRoot.setVisibility(View.GONE);
                        // Leaves the switch before any colour, text or click is set. A list of 3
                        // items, for example, gives a hidden card with the previous content still
                        // in its views.
                        break;
                    }
                    // Both branches set every colour and the button background, so a recycled
                    // holder cannot keep the other theme.
                    if (utilities.getRegimeRead()){
                        homeItemHolder.cvItemMainRoot.setBackgroundColor(mContext.getResources().getColor(R.color.Grey_900));
                        homeItemHolder.cvItemChild1.setBackgroundColor(mContext.getResources().getColor(R.color.Grey_800));
                        homeItemHolder.cvItemChild2.setBackgroundColor(mContext.getResources().getColor(R.color.Grey_800));
                        homeItemHolder.cvItemChild3.setBackgroundColor(mContext.getResources().getColor(R.color.Grey_800));
                        homeItemHolder.txtTitleHomeRoot.setTextColor(mContext.getResources().getColor(R.color.White));
                        homeItemHolder.txtTitleHomeChild1.setTextColor(mContext.getResources().getColor(R.color.White));
                        homeItemHolder.txtTitleHomeChild2.setTextColor(mContext.getResources().getColor(R.color.White));
                        homeItemHolder.txtTitleHomeChild3.setTextColor(mContext.getResources().getColor(R.color.White));
                        homeItemHolder.txtDescriptionHomeRoot.setTextColor(mContext.getResources().getColor(R.color.White));
                        homeItemHolder.txtXemThem.setBackgroundResource(R.drawable.bg_btn_xem_them_2);
                        homeItemHolder.relaHeaderItemMain.setBackgroundColor(mContext.getResources().getColor(R.color.Green_900));
                    }else{
                        homeItemHolder.cvItemMainRoot.setBackgroundColor(mContext.getResources().getColor(R.color.White));
                        homeItemHolder.cvItemChild1.setBackgroundColor(mContext.getResources().getColor(R.color.White));
                        homeItemHolder.cvItemChild2.setBackgroundColor(mContext.getResources().getColor(R.color.White));
                        homeItemHolder.cvItemChild3.setBackgroundColor(mContext.getResources().getColor(R.color.White));
                        homeItemHolder.txtTitleHomeRoot.setTextColor(mContext.getResources().getColor(R.color.Black));
                        homeItemHolder.txtTitleHomeChild1.setTextColor(mContext.getResources().getColor(R.color.Black));
                        homeItemHolder.txtTitleHomeChild2.setTextColor(mContext.getResources().getColor(R.color.Black));
                        homeItemHolder.txtTitleHomeChild3.setTextColor(mContext.getResources().getColor(R.color.Black));
                        homeItemHolder.txtDescriptionHomeRoot.setTextColor(mContext.getResources().getColor(R.color.Black));
                        homeItemHolder.txtXemThem.setBackgroundResource(R.drawable.bg_btn_xem_them);
                        homeItemHolder.relaHeaderItemMain.setBackgroundColor(mContext.getResources().getColor(R.color.Green_900));
                    }
                    // The site logo comes from the first item and uses fitCenter, while story
                    // images go through loadImage with centerCrop.
                    Glide.with(mContext).load(arr.get(0).getImageWebRSS()).diskCacheStrategy(DiskCacheStrategy.SOURCE).fitCenter().placeholder(R.color.toolbar_apha).into(homeItemHolder.imgLogoWeb);
                    // The source label follows the first item's category. Categories not listed
                    // here clear it, so a reused holder does not keep another site's name.
                    if (arr.get(0).getCate() == 1 || arr.get(0).getCate() == 10 || arr.get(0).getCate() == 11) {
                        homeItemHolder.txtSourceWeb.setText("congan.com.vn");
                    } else if (arr.get(0).getCate() == 2 || arr.get(0).getCate() == 3
                            || arr.get(0).getCate() == 4 || arr.get(0).getCate() == 5
                            || arr.get(0).getCate() == 8 || arr.get(0).getCate() == 9) {
                        homeItemHolder.txtSourceWeb.setText("cand.com.vn");

                    } else if (arr.get(0).getCate() == 12 || arr.get(0).getCate() == 13 || arr.get(0).getCate() == 14 || arr.get(0).getCate() == 15) {
                        homeItemHolder.txtSourceWeb.setText("tintuc.vn");
                    } else if (arr.get(0).getCate() == 6) {
                        homeItemHolder.txtSourceWeb.setText("bnews.vn");

                    } else if (arr.get(0).getCate() == 7) {
                        homeItemHolder.txtSourceWeb.setText("nguoiduatin.vn");
                    } else {
                        homeItemHolder.txtSourceWeb.setText("");
                    }

                    loadImage(mContext, arr.get(0).getImageNews(), homeItemHolder.imgHomeRoot);
                    setClickItem(homeItemHolder.imgHomeRoot, arr.get(0));
                    // An empty title leaves the old text in place, so a recycled card can show a
                    // title from an earlier list.
                    if (!TextUtils.isEmpty(arr.get(0).getTitle())) {
                        homeItemHolder.txtTitleHomeRoot.setText(arr.get(0).getTitle());
                    }
                    setClickItem(homeItemHolder.txtTitleHomeRoot, arr.get(0));
                    homeItemHolder.txtDescriptionHomeRoot.setText(arr.get(0).getDescription());
                    loadTitle(arr.get(0).getHeadcate(),homeItemHolder.txtHeadCate);
                    setClickItem(homeItemHolder.txtDescriptionHomeRoot, arr.get(0));

                    // Items 1 to 3 fill the three child slots in order, which is why the list must
                    // hold more than three entries.
                    if (homeItemHolder.imgHomeChild1 != null)
                        loadImage(mContext, arr.get(1).getImageNews(), homeItemHolder.imgHomeChild1);
                    setClickItem(homeItemHolder.imgHomeChild1, arr.get(1));
                    if (homeItemHolder.imgHomeChild2 != null)
                        loadImage(mContext, arr.get(2).getImageNews(), homeItemHolder.imgHomeChild2);
                    setClickItem(homeItemHolder.imgHomeChild2, arr.get(2));
                    if (homeItemHolder.imgHomeChild3 != null)
                        loadImage(mContext, arr.get(3).getImageNews(), homeItemHolder.imgHomeChild3);
                    setClickItem(homeItemHolder.imgHomeChild3, arr.get(3));

                    loadTitle(arr.get(1).getTitle(),homeItemHolder.txtTitleHomeChild1);
                    setClickItem(homeItemHolder.txtTitleHomeChild1, arr.get(1));
                    loadTitle(arr.get(2).getTitle(),homeItemHolder.txtTitleHomeChild2);
                    setClickItem(homeItemHolder.txtTitleHomeChild2, arr.get(2));
                    loadTitle(arr.get(3).getTitle(),homeItemHolder.txtTitleHomeChild3);
                    setClickItem(homeItemHolder.txtTitleHomeChild3, arr.get(3));

                    // "See more" passes the whole list to DeatailCate. Because ArrayList is
                    // Serializable, putExtra takes the Serializable overload, so each RssFeedItem
                    // must serialize too.
                    homeItemHolder.txtXemThem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent in = new Intent(mContext, DeatailCate.class);
                            in.putExtra("arrRssFeedItem", arr);
                            mContext.startActivity(in);
                            // The shared click counter in Utilities is incremented only after
                            // startActivity returns without throwing.
                            int clickCount = utilities.getClickItemMain() + 1;
                            utilities.setClickItemMain(clickCount);
                        }
                    });
                }
                break;
            case TYPE_SINGLE_ITEM:
                if (position < arrTotal.size()) {
                    final ArrayList<RssFeedItem> arr = arrTotal.get(position);
                    final SingleItemHolder singleItemHolder = (SingleItemHolder) holder;
                    // Unlike the news card, the theme is applied before the empty check, so even a
                    // hidden single card is recoloured.
                    if (utilities.getRegimeRead()) {
                        singleItemHolder.cvItemMainRoot.setBackgroundColor(mContext.getResources().getColor(R.color.Grey_900));
                        singleItemHolder.txtTitleHomeRoot.setTextColor(mContext.getResources().getColor(R.color.White));
                    } else {
                        singleItemHolder.cvItemMainRoot.setBackgroundColor(mContext.getResources().getColor(R.color.White));
                        singleItemHolder.txtTitleHomeRoot.setTextColor(mContext.getResources().getColor(R.color.Black));
                    }
                    if (arr.size() > 0) {
                        singleItemHolder.cvItemMainRoot.setVisibility(View.VISIBLE);
                        // Picks a random story on every bind. With 5 items, nextInt(5) gives an
                        // index from 0 to 4, so scrolling away and back may show a different
                        // story.
                        int i = new Random().nextInt(arr.size());
                        loadImage(mContext, arr.get(i).getImageNews(), singleItemHolder.imgHomeRoot);
                        singleItemHolder.txtTitleHomeRoot.setText(arr.get(i).getTitle());
                        singleItemHolder.txtDescriptionAdLocal.setText(arr.get(i).getDescription());
                        // Only the image is clickable here, while the title and description are
                        // not.
                        setClickItem(singleItemHolder.imgHomeRoot, arr.get(i));
                    } else {
                        singleItemHolder.cvItemMainRoot.setVisibility(View.GONE);
                    }
                }
                break;
            case TYPE_ADS:
                // Each bind advances the manager to its next ad, so scrolling back over the same
                // row can show a different ad. If the manager is not loaded, the previous nativeAd
                // is shown again.
                if (manager != null && manager.isLoaded()) {
                    nativeAd = manager.nextNativeAd();
                }
                AdsHolder adsHolder = (AdsHolder) holder;
                // Online, the native ad and an AdMob request are both started in the same holder;
                // showAdsNativeFacebook decides which of the two views is visible.
                if (Utilities.checkNetworkConnection(mContext)) {
                    showAdsNativeFacebook(adsHolder);
                    loadAdmobBanner(mContext, adsHolder);
                } else {
                    // Offline, only the native container is hidden, and adViewBannerAdmob keeps
                    // whatever visibility it had.
                    adsHolder.container.setVisibility(View.GONE);
                }
                break;
            case TYPE_VIDEO:
                VideoItemHolder videoItemHolder = (VideoItemHolder) holder;
                if (utilities.getRegimeRead()) {
                    videoItemHolder.cardView.setBackgroundColor(mContext.getResources().getColor(R.color.Grey_900));
                    videoItemHolder.txtXemVideo.setTextColor(mContext.getResources().getColor(R.color.White));
                    videoItemHolder.imgIconNext.setImageResource(R.drawable.ic_next_while);
                } else {
                    videoItemHolder.cardView.setBackgroundColor(mContext.getResources().getColor(R.color.White));
                    videoItemHolder.txtXemVideo.setTextColor(mContext.getResources().getColor(R.color.Black));
                    videoItemHolder.imgIconNext.setImageResource(R.drawable.ic_next);
                }
                videoItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The intent uses the item view's context rather than mContext, and it
                        // carries no extras.
                        Intent in = new Intent(videoItemHolder.itemView.getContext(), DeatailVideo.class);
                        videoItemHolder.itemView.getContext().startActivity(in);
                        int clickCount = utilities.getClickItemDeatailVideo() + 1;
                        utilities.setClickItemDeatailVideo(clickCount);
                    }
                });
                break;
            case TYPE_ADS_BANNER:
                AdsMobBannerHolder adsHolderBanner = (AdsMobBannerHolder) holder;
                if (Utilities.checkNetworkConnection(mContext)) {
                    adsHolderBanner.cvAdMobBanner.setVisibility(View.VISIBLE);
                    // A recycled holder that already contains a Facebook banner keeps it and no
                    // new AdView is created. Without this check each rebind would add another
                    // banner to adViews.
                    if (adsHolderBanner.linAdView.getChildCount() == 0) {
                        loadFacebookBanner(adsHolderBanner);
                    }
                } else {
                    adsHolderBanner.cvAdMobBanner.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty arrTotal yields no rows at all, not even the fixed ad positions.
        if (arrTotal == null || arrTotal.size() <= 0) {
            return 0;
        }
        return arrTotal.size();
    }

    private void loadImage(Context context, String url, ImageView view) {
        // DiskCacheStrategy.SOURCE caches the downloaded original rather than the resized result.
        // The placeholder colour shows while loading and stays if the load fails.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().placeholder(R.color.toolbar_apha).into(view);
    }

    private void loadTitle(String str, TextViewCustom txt) {
        // A null or empty string leaves the existing text untouched, which keeps any earlier text
        // in recycled views.
        if (!TextUtils.isEmpty(str)) {
            txt.setText(str);
        }
    }

    private void setClickItem(View v, final RssFeedItem rssFeedItem) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Categories 123, 15 and 16 open the story's link outside the app, while all
                // others open DeatailUrl inside it. Category 15 therefore skips DeatailUrl even
                // though it is labelled tintuc.vn on the card.
                if (rssFeedItem.getCate() == 123 || rssFeedItem.getCate() == 15 || rssFeedItem.getCate() == 16) {
                    String url = rssFeedItem.getLink();
                    try {
                        Uri parsedUri = Uri.parse("googlechrome://navigate?url=" + url);
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                parsedUri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        v.getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // Without Chrome the link opens in any browser.
                        v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                } else {
                    Intent in = new Intent(v.getContext(), DeatailUrl.class);
                    in.putExtra("rssFeedItem", rssFeedItem);
                    v.getContext().startActivity(in);
                }
                // Shared with the "See more" button, so this counter counts both kinds of click.
                int clickCount = utilities.getClickItemMain() + 1;
                utilities.setClickItemMain(clickCount);
            }
        });
    }

    /***************************************************
     * BEGIN FACEBOOK ADS**********************************
     **************************************************/
    private void showAdsNativeFacebook(final AdsHolder holder) {
        // A present ad hides the AdMob view and shows the native layout. A null ad does the
        // reverse, so exactly one of the two is visible after this call.
        if (nativeAd != null) {
            holder.adViewBannerAdmob.setVisibility(View.GONE);
            holder.container.setVisibility(View.VISIBLE);
            // Clears the AdChoices view left by an earlier bind, so a recycled holder ends up with
            // only one.
            holder.ad_choices_container.removeAllViews();
            AdChoicesView adChoicesView = new AdChoicesView(mContext, nativeAd, true);
            holder.ad_choices_container.addView(adChoicesView);
            if (!TextUtils.isEmpty(nativeAd.getAdTitle())) {
                holder.title.setText(nativeAd.getAdTitle());
            } else {
                holder.title.setText("");
            }
            holder.media.setNativeAd(nativeAd);
            holder.btnInstall.setText(nativeAd.getAdCallToAction());
            Glide.with(mContext).load(nativeAd.getAdIcon().getUrl()).into(holder.imgAds);
            holder.txtSocialContext.setText(nativeAd.getAdSocialContext());
            holder.txtAdbody.setText(nativeAd.getAdBody());
            //Register all view
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(holder.media);
            clickableViews.add(holder.title);
            clickableViews.add(holder.btnInstall);

            nativeAd.registerViewForInteraction(
                    holder.container,
                    clickableViews);
        } else {
            holder.container.setVisibility(View.GONE);
            holder.adViewBannerAdmob.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Destroys the ad currently held in nativeAd and every banner made here. Ads pulled earlier
     * and then replaced are not reached from here.
     */
    public void setDestroyNativeFacebook() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        for (AdView adView : adViews) {
            adView.destroy();
        }
    }

    /**
     * banner facebook
     */
    private void loadFacebookBanner(final AdsMobBannerHolder holder) {

        // Created on every call, even when the holder already has a child. The AdView is then kept
        // in adViews but not attached.
        final AdView adView = new AdView(mContext, "YOUR_FACEBOOK_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        // Registered before loadAd so that setDestroyNativeFacebook reaches it whether or not the
        // load succeeds.
        adViews.add(adView);
        if (holder.linAdView.getChildCount() == 0) {
            holder.linAdView.addView(adView);
        }
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // On a Facebook failure the same holder falls back to its AdMob banner, which the
                // AdMob listener then shows or hides.
                holder.linAdView.setVisibility(View.GONE);
                loadAdmobBanner(mContext,holder);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                holder.linAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        // Request an ad
        adView.loadAd();
    }

    /***************************************************
     * END FACEBOOK ADS**********************************
     **************************************************/

    /***************************************************
     * BEGIN ADMOB ADS**********************************
     **************************************************/
    private void loadAdmobBanner(Context context, final AdsHolder holder) {
        // No listener is set here; the visibility of this view is left to showAdsNativeFacebook.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Start loading the ad in the background.
        holder.adViewBannerAdmob.loadAd(adRequest);
    }

    private void loadAdmobBanner(Context context, final AdsMobBannerHolder holder) {
        // Shown before the result arrives, and the listener below hides it again if the request
        // fails.
        holder.adViewBannerAdmob.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Start loading the ad in the background.
        holder.adViewBannerAdmob.loadAd(adRequest);
        holder.adViewBannerAdmob.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Logged at error level even on success, so these lines appear in error-filtered
                // logs.
                Log.e("onAdLoaded main", "onAdLoaded");
                holder.adViewBannerAdmob.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.e("onAdFailedToLoad main", "onAdFailedToLoad 3");
                holder.adViewBannerAdmob.setVisibility(View.GONE);
            }
        });

    }



    @Override
    public int getItemViewType(int position) {
        // Fixed slots, for example: 0, 4 and 23 give banners, 7, 12 and 17 native ads, 3 the
        // single random story and 22 the video link, while 5 or 30 fall through to a news card.
        // Slots at or beyond getItemCount are never asked for, so a feed of 10 lists uses only 0,
        // 3, 4 and 7 as special rows.
        if (position == 0 || position == 4 || position == 23) {
            return TYPE_ADS_BANNER;
        } else if (position == 7 || position == 12 || position == 17) {
            return TYPE_ADS;
        } else if (position == 3) {
            return TYPE_SINGLE_ITEM;
        } else if (position == 22) {
            return TYPE_VIDEO;
        }
        return TYPE_ITEM;
    }
}
