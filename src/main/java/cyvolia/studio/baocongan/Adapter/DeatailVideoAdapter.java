/*
 * Shows a grid in which each entry with a null or empty title becomes a Facebook native ad cell
 * and every other entry becomes a thumbnail cell that opens its link on YouTube. Each bind of an
 * ad cell moves the manager's next ad into the shared nativeAd field. When no ad is available, it
 * asks the manager to load more so a later bind can fill the cell. destroyNativeFacebook releases
 * only the ad currently held in that field.
 */
package cyvolia.studio.baocongan.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

import cyvolia.studio.baocongan.Model.RssFeedItem;
import cyvolia.studio.baocongan.R;
import cyvolia.studio.baocongan.Utilities.Utilities;
import cyvolia.studio.baocongan.VideoHolder.AdsGridHolder;
import cyvolia.studio.baocongan.VideoHolder.VideoGridHolder;

import java.util.ArrayList;
import java.util.List;

public class DeatailVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ArrayList<RssFeedItem> arrRssFeedItem;
    private Utilities utilities;
    /**
     * Replaced on every ad-cell bind when a manager is set. showAdsNativeFacebook treats null as
     * meaning there is no ad to show.
     */
    private NativeAd nativeAd;
    private NativeAdsManager manager;

    /**
     * Returned by getItemViewType and switched on when creating and binding holders.
     */
    private final int VIEW_TYPE_ITEM = 0, VIEW_TYPE_ADS_FACE = 1;

    /**
     * manager may be null; ad cells then stay hidden and no ads are requested.
     */
    public DeatailVideoAdapter(Context mContext, ArrayList<RssFeedItem> arrRssFeedItem, NativeAdsManager manager) {
        this.mContext = mContext;
        this.arrRssFeedItem = arrRssFeedItem;
        utilities = new Utilities(mContext);
        this.manager=manager;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                return new VideoGridHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_video_grid, parent, false));
            case VIEW_TYPE_ADS_FACE:
                return new AdsGridHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_layout_grid, parent, false));
            default:
                return new VideoGridHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_video_grid, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Items without a title are native ad slots
        if (TextUtils.isEmpty(arrRssFeedItem.get(position).getTitle())) {
            // Every position maps to exactly one list entry, and both null and empty titles make
            // an ad slot.
            return VIEW_TYPE_ADS_FACE;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            VideoGridHolder videoHolder = (VideoGridHolder) holder;
            // Both branches set both colours because cells are recycled; dropping one would leave
            // the other mode's colour on a reused cell.
            if (utilities.getRegimeRead()) {
                videoHolder.lineItemVideo.setBackgroundColor(mContext.getResources().getColor(R.color.Grey_900));
                videoHolder.txtTileRssItem.setTextColor(mContext.getResources().getColor(R.color.White));
            } else {
                videoHolder.lineItemVideo.setBackgroundColor(mContext.getResources().getColor(R.color.White));
                videoHolder.txtTileRssItem.setTextColor(mContext.getResources().getColor(R.color.Black));
            }
            // With no image URL, the error drawable is loaded so a recycled cell does not keep the
            // previous video's picture.
            if (!TextUtils.isEmpty(arrRssFeedItem.get(position).getImageNews()))
                Glide.with(mContext).load(arrRssFeedItem.get(position).getImageNews())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .error(R.drawable.ic_img_error)
                        .placeholder(R.color.toolbar_apha)
                        .centerCrop()
                        .into(videoHolder.imageRssItem);
            else
                Glide.with(mContext).load(R.drawable.ic_img_error).into(videoHolder.imageRssItem);
            // This is always true here, because entries with an empty title are routed to ad
            // cells.
            if (!TextUtils.isEmpty(arrRssFeedItem.get(position).getTitle())) {
                videoHolder.txtTileRssItem.setText(arrRssFeedItem.get(position).getTitle());
            }
            // position is captured at bind time, so the click reads whatever entry sits at that
            // index in the list when it happens.
            videoHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(arrRssFeedItem.get(position).getLink())) {
                        // Clicks are counted only for entries that have a link.
                        int clickCount = utilities.getClickItemMain();
                        clickCount++;
                        utilities.setClickItemMain(clickCount);
                        // If the YouTube app is installed, the intent is pinned to it; otherwise
                        // any handler for the web address opens it.
                        if (mContext.getPackageManager().getLaunchIntentForPackage("com.google.android.youtube") != null) {
                            Intent intentApp = new Intent(Intent.ACTION_VIEW);
                            // The stored link is appended directly to the host, so it has to begin
                            // with a path.
                            intentApp.setData(Uri.parse("http://www.youtube.com" + arrRssFeedItem.get(position).getLink()));
                            intentApp.putExtra("force_fullscreen", true);
                            intentApp.setPackage("com.google.android.youtube");
                            mContext.startActivity(intentApp);
                        } else {
                            holder.itemView.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://www.youtube.com" + arrRssFeedItem.get(position).getLink())));
                        }
                    }
                }
            });
        } else if (getItemViewType(position) == VIEW_TYPE_ADS_FACE) {
            // A new ad is taken on every bind, even when the same cell is rebound, and even
            // offline where it is then not shown.
            if(manager!=null)
            nativeAd = manager.nextNativeAd();
            AdsGridHolder adsHolder = (AdsGridHolder) holder;
            if (Utilities.checkNetworkConnection(mContext)) {
                showAdsNativeFacebook(adsHolder);
            } else {
                adsHolder.container.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // There is no header or footer, only one cell per entry.
        return (null != arrRssFeedItem) ? arrRssFeedItem.size() : 0;
    }

    private void showAdsNativeFacebook(AdsGridHolder holder) {
        if (nativeAd != null) {
            holder.container.setVisibility(View.VISIBLE);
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
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(holder.media);
            clickableViews.add(holder.title);
            clickableViews.add(holder.btnInstall);
            nativeAd.registerViewForInteraction(holder.container, clickableViews);
        } else {
            holder.container.setVisibility(View.GONE);
            // Requests ads only while none are loaded, so a later ad-cell bind can find one.
            if (manager != null && !manager.isLoaded())
                manager.loadAds();
        }
    }

    /**
     * Releases only the ad currently held in nativeAd.
     */
    public void destroyNativeFacebook() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }
}
