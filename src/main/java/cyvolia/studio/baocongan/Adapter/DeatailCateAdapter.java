/*
 * Binds a list of feed entries into a scrolling list with four row kinds: a banner row at the top,
 * news rows, native ad rows for entries whose title is null, and a load-more footer after the last
 * entry. The constructor installs a scroll listener that asks the registered OnLoadMoreListener
 * for the next page. It then blocks further requests until setLoaded is called, and
 * setnotifyDataSetChanged later tells the footer whether paging has ended. Ad rows take Facebook
 * native ads from the shared manager and fall back to AdMob banners. The ad objects kept here are
 * released through setDestroyNativeFacebook.
 */
package cyvolia.studio.baocongan.Adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

import cyvolia.studio.baocongan.Activity.DeatailUrl;
import cyvolia.studio.baocongan.Model.RssFeedItem;
import cyvolia.studio.baocongan.R;
import cyvolia.studio.baocongan.Utilities.Utilities;
import cyvolia.studio.baocongan.VideoHolder.AdsListHolder;
import cyvolia.studio.baocongan.VideoHolder.AdsMobBannerHolder;
import cyvolia.studio.baocongan.VideoHolder.DeatailCateHolder;
import cyvolia.studio.baocongan.VideoHolder.LoadMoreHolder;

import java.util.ArrayList;
import java.util.List;

public class DeatailCateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ArrayList<RssFeedItem> arrRssFeedItem;
    private Utilities utilities;
    /**
     * Source of native ads. It may be null, and then ad rows always fall back to their AdMob
     * banner because nativeAd is never set.
     */
    private NativeAdsManager manager;
    /**
     * Holds only the ad taken at the latest ad-row bind. When the manager has nothing loaded, the
     * field keeps its old value, so a later ad row can show the same ad again.
     */
    private NativeAd nativeAd;
    /**
     * Each Facebook banner created by loadFacebookBanner is kept here so setDestroyNativeFacebook
     * can destroy it. Entries are only ever added.
     */
    private ArrayList<AdView> adViews = new ArrayList<>();
    /**
     * Returned by getItemViewType and switched on in onCreateViewHolder and onBindViewHolder, so
     * the four values must stay distinct.
     */
    private final int TYPE_ADSMOB_BANNER = 3, TYPE_ADS = 1, TYPE_ITEM = 0, TYPE_LOAD_MORE = 2;
    /**
     * isLoading stays true from the moment a page is requested until setLoaded. pageFinal hides
     * the footer spinner once no more pages are expected.
     */
    private boolean isLoading, pageFinal =false;
    /**
     * Refreshed from the layout manager on each scroll event and read only by the trigger test.
     */
    private int lastVisibleItem, totalItemCount;
    private LinearLayoutManager linearLayoutManager;

    private OnLoadMoreListener mOnLoadMoreListener;
    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    /**
     * Must be called once the requested page has arrived, or the scroll listener never asks for
     * another one.
     */
    public void setLoaded() {
        isLoading = false;
    }

    /**
     * Blocks the scroll trigger without requesting a page.
     */
    public void setDisLoaded() {
        isLoading = true;
    }

    /**
     * The RecyclerView must already have a LinearLayoutManager set, because the cast below depends
     * on it and the listener reads positions from that manager.
     */
    public DeatailCateAdapter(Context mContext, ArrayList<RssFeedItem> arrRssFeedItem, RecyclerView recyclerView, NativeAdsManager manager) {
        this.mContext = mContext;
        this.arrRssFeedItem = arrRssFeedItem;
        this.manager = manager;
        utilities = new Utilities(mContext);
        linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With no network nothing is requested and isLoading is left unchanged.
                if (Utilities.checkNetworkConnection(mContext)) {
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Fires when the last visible row is within two rows of the end. With 21 rows
                    // (20 entries plus the footer), showing row 19 gives 21 <= 21 and a request,
                    // while row 18 gives 21 <= 20 and none.
                    if (!isLoading && (totalItemCount <= (lastVisibleItem + 2))) {
                        if (mOnLoadMoreListener != null) {
                            mOnLoadMoreListener.onLoadMore();
                        }
                        // Set even when no listener is registered, so without a later setLoaded
                        // every further scroll is ignored.
                        isLoading = true;
                    }
                }

            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type code gets its own layout and holder class, and an unknown code falls back to a
        // news row.
        switch (viewType) {
            case TYPE_ITEM:
                return new DeatailCateHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_deatail_cate, parent, false));
            case TYPE_ADS:
                return new AdsListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_layout_list, parent, false));
            case TYPE_LOAD_MORE:
                return new LoadMoreHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_load_more, parent, false));
            case TYPE_ADSMOB_BANNER:
                return new AdsMobBannerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_admob_layout, parent, false));
            default:
                return new DeatailCateHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_deatail_cate, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_ITEM:
                // Adapter positions equal list indexes, so row 3 binds arrRssFeedItem.get(3).
                final RssFeedItem rssFeedItem = arrRssFeedItem.get(position);
                final DeatailCateHolder deatailCateHolder = (DeatailCateHolder) holder;
                // Both branches set all three colours because holders are recycled. Dropping one
                // would leave the other mode's colour on a reused row.
                if (utilities.getRegimeRead()) {
                    deatailCateHolder.relaItem.setBackgroundColor(mContext.getResources().getColor(R.color.Grey_900));
                    deatailCateHolder.txtTileRssItem.setTextColor(mContext.getResources().getColor(R.color.White));
                    deatailCateHolder.txtDescription.setTextColor(mContext.getResources().getColor(R.color.White));
                } else {
                    deatailCateHolder.relaItem.setBackgroundColor(mContext.getResources().getColor(R.color.White));
                    deatailCateHolder.txtTileRssItem.setTextColor(mContext.getResources().getColor(R.color.Black));
                    deatailCateHolder.txtDescription.setTextColor(mContext.getResources().getColor(R.color.Black));
                }
                deatailCateHolder.txtTileRssItem.setText(rssFeedItem.getTitle());
                // The description view is hidden rather than left with stale text when the entry
                // has none.
                if (!TextUtils.isEmpty(rssFeedItem.getDescription())) {
                    deatailCateHolder.txtDescription.setVisibility(View.VISIBLE);
                    deatailCateHolder.txtDescription.setText(rssFeedItem.getDescription());
                } else {
                    deatailCateHolder.txtDescription.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(rssFeedItem.getImageWebRSS()))
                    Glide.with(mContext).load(rssFeedItem.getImageWebRSS())
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .skipMemoryCache(false)
                            .error(R.drawable.ic_img_error)
                            .placeholder(R.color.toolbar_apha)
                            .into(deatailCateHolder.imageLogoWeb);
                else
                    // No site image: the previous row's logo and its pending load are cleared.
                    Glide.clear(deatailCateHolder.imageLogoWeb);
                // With no article image the error drawable is loaded, which also replaces any
                // picture left by a recycled row.
                if (TextUtils.isEmpty(rssFeedItem.getImageNews())) {
                    Glide.with(mContext).load(R.drawable.ic_img_error)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .skipMemoryCache(false)
                            .error(R.drawable.ic_img_error)
                            .placeholder(R.color.toolbar_apha)
                            .into(deatailCateHolder.imageRssItem);
                } else {
                    Glide.with(mContext).load(rssFeedItem.getImageNews())
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .skipMemoryCache(false)
                            .error(R.drawable.ic_img_error)
                            .centerCrop()
                            .crossFade()
                            .placeholder(R.color.toolbar_apha)
                            .into(deatailCateHolder.imageRssItem);
                }
                // The listener captures this row's entry, so a click acts on the item bound here.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Categories 15 and 16 open in Chrome instead of the in-app reader
                        if (rssFeedItem.getCate() != 15 && rssFeedItem.getCate() != 16) {
                            Intent intent = new Intent(mContext, DeatailUrl.class);
                            intent.putExtra("rssFeedItem", rssFeedItem);
                            mContext.startActivity(intent);
                        } else {
                            final String url = rssFeedItem.getLink();
                            try {
                                // The link is passed to Chrome through its URL scheme. If Chrome
                                // is missing, the link opens in any browser.
                                Uri uri = Uri.parse("googlechrome://navigate?url=" + url);
                                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(i);
                            } catch (ActivityNotFoundException e) {
                                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            }
                        }
                        // Incremented after either branch, for every click on a news row, and
                        // stored through Utilities.
                        int clickCount = utilities.getClickItemMain();
                        clickCount++;
                        utilities.setClickItemMain(clickCount);
                    }
                });
                break;
            case TYPE_ADS:
                final AdsListHolder adsHolder = (AdsListHolder) holder;
                // Offline, the whole ad row collapses and no ad is taken from the manager.
                if (Utilities.checkNetworkConnection(mContext)) {
                    adsHolder.container.setVisibility(View.VISIBLE);
                    // A new ad is taken only from a loaded manager.
                    if (manager != null && manager.isLoaded()) {
                        nativeAd = manager.nextNativeAd();
                    }
                    showAdsNativeFacebook(adsHolder);
                    // The AdMob banner in the same row is requested on every bind, whether or not
                    // a native ad was shown.
                    loadAdmobBanner(mContext, adsHolder);
                } else {
                    adsHolder.container.setVisibility(View.GONE);
                }

                break;
            case TYPE_LOAD_MORE:
                final LoadMoreHolder loadMoreHolder = (LoadMoreHolder) holder;
                // The spinner shows only when the device is online and more pages remain.
                if (Utilities.checkNetworkConnection(mContext)) {
                    if (pageFinal) {
                        loadMoreHolder.progressWheel.setVisibility(View.GONE);
                    } else {
                        loadMoreHolder.progressWheel.setVisibility(View.VISIBLE);
                    }
                } else {
                    loadMoreHolder.progressWheel.setVisibility(View.GONE);
                }
                break;
            case TYPE_ADSMOB_BANNER:
                final AdsMobBannerHolder ads = (AdsMobBannerHolder) holder;
                if (Utilities.checkNetworkConnection(mContext)) {
                    ads.cvAdMobBanner.setVisibility(View.VISIBLE);
                    // A banner is created only for an empty container, so rebinding a recycled
                    // banner row does not stack another ad.
                    if (ads.linAdView.getChildCount() == 0)
                        loadFacebookBanner(ads);
                } else
                    ads.cvAdMobBanner.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One extra row holds the footer. An empty or null list shows no rows at all, not even the
        // banner.
        return (null != arrRssFeedItem && arrRssFeedItem.size() > 0) ? arrRssFeedItem.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // First row is the banner, items without a title are ad slots, the extra last row is the load-more footer
        if (position == 0) {
            return TYPE_ADSMOB_BANNER;
        } else if (position < arrRssFeedItem.size() && arrRssFeedItem.get(position).getTitle() == null) {
            return TYPE_ADS;
        } else if (position == arrRssFeedItem.size()) {
            return TYPE_LOAD_MORE;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Call after a page arrives. Passing true hides the footer spinner, and the full rebind also
     * makes ad rows take fresh native ads.
     */
    public void setnotifyDataSetChanged(boolean _pageFinal) {
        pageFinal = _pageFinal;
        notifyDataSetChanged();
    }

    private void loadFacebookBanner(final AdsMobBannerHolder ads) {
        // A new banner is made for each empty banner row and recorded in adViews before loading.
        final AdView adViewBannerFacebook = new AdView(mContext, "YOUR_FACEBOOK_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        adViews.add(adViewBannerFacebook);
        if (ads.linAdView.getChildCount() == 0)
            ads.linAdView.addView(adViewBannerFacebook);
        adViewBannerFacebook.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // When the Facebook banner fails, the row switches to the AdMob banner in the same
                // holder.
                ads.linAdView.setVisibility(View.GONE);
                loadAdmobBanner(mContext, ads);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                ads.linAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        adViewBannerFacebook.loadAd();
    }

    private void showAdsNativeFacebook(AdsListHolder holder) {
        // Without a native ad, the native container is hidden and the row's AdMob banner is shown
        // instead.
        if (nativeAd != null) {
            holder.container.setVisibility(View.VISIBLE);
            holder.adViewBannerAdmob.setVisibility(View.GONE);
            // Cleared first so a recycled row does not keep the previous ad's choices icon.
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
            // Only the media, title and button respond to clicks; registerViewForInteraction ties
            // them to this ad.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(holder.media);
            clickableViews.add(holder.title);
            clickableViews.add(holder.btnInstall);
            nativeAd.registerViewForInteraction(holder.container, clickableViews);
        } else {
            holder.container.setVisibility(View.GONE);
            holder.adViewBannerAdmob.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The ad taken most recently and every banner made here are destroyed. Call this when the
     * screen is torn down.
     */
    public void setDestroyNativeFacebook() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        for (AdView adView : adViews) {
            adView.destroy();
        }
    }

    private void loadAdmobBanner(Context context, AdsListHolder holder) {
        AdRequest adRequestBanner = new AdRequest.Builder()
                .build();
        // Sends a default request with no extra settings, and the result shows in the row's AdMob
        // view.
        holder.adViewBannerAdmob.loadAd(adRequestBanner);
    }

    private void loadAdmobBanner(Context context, final AdsMobBannerHolder ads) {
        ads.adViewBannerAdmob.setVisibility(View.VISIBLE);
        final AdRequest adRequestBanner = new AdRequest.Builder()
                .build();
        ads.adViewBannerAdmob.loadAd(adRequestBanner);
        // On failure the AdMob banner is hidden too, so neither banner is visible in the row.
        ads.adViewBannerAdmob.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("onAdLoaded main", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.e("onAdFailedToLoad main", "onAdFailedToLoad 3");
                ads.adViewBannerAdmob.setVisibility(View.GONE);
            }
        });
    }
}
