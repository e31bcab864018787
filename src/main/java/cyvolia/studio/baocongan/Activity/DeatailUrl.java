/*
 * Shows one news article in a screen: it reads an RSS item from the launching intent, fetches the
 * article page with Jsoup on a background task, cuts the body out with selectors chosen by the
 * item's category number, and renders it in a WebView. The task builds its result in the shared
 * html field and hands it to onPostExecute, which stores it in dataRequest so the reading-mode
 * switch can redraw without fetching again. The utilities helper must exist before init, which
 * reads the reading mode, and init must run before the fetch because it binds the views the task
 * later touches. A Facebook native ad and an AdMob banner load only when the network is up and are
 * released in onDestroy, and a popup menu shares the article link.
 */
package cyvolia.studio.baocongan.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.menu.MenuPopupHelper;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import cyvolia.studio.baocongan.Model.RssFeedItem;
import cyvolia.studio.baocongan.R;
import cyvolia.studio.baocongan.Utilities.Utilities;
import cyvolia.studio.baocongan.Widget.ProgressBar.ProgressWheel;
import cyvolia.studio.baocongan.Widget.TextViewCustom;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

public class DeatailUrl  extends AppCompatActivity{
    TextViewCustom txtTitleToolbar;
    WebView webView;
    RssFeedItem rssFeedItem;
    ProgressWheel pwDeatailUrl;
    /**
     * Filled on the background thread by doInBackground and returned from it. Only the returned
     * copy reaches the main thread through onPostExecute.
     */
    String html="";
    ImageView imgShare,imgBottomSheet;
    ShareDialog shareDialog;
    /**
     * Rebuilt from the feed item on every share-menu click, so it stays empty until the first
     * click.
     */
    String strLinkShare="";
    public AdView adViewBannerAdmob;
    com.facebook.ads.AdView adsFacebookBanner;
    LinearLayout linearLayout,lineError;
    TextViewCustom txtThuLai;
    private NativeAd nativeAd;
    public LinearLayout container,ad_choices_container;
    public Button btnInstall;
    private NativeAdsManager manager;
    public MediaView media;
    public ImageView imgAds;
    public TextView title;
    public TextView txtSocialContext,txtAdbody;
    Utilities utilities;
    /**
     * The last fetched article HTML, kept so a reading-mode change can re-render it through
     * loadWebView without another network request.
     */
    String dataRequest="";
    /**
     * The current fetch task. A new one is started only when this is null or its status is
     * FINISHED, so a pending or running fetch is never doubled.
     */
    private requestHTML requestHTML;
    /**
     * The address handed to the fetch task: the feed item's link, or a fixed fallback address when
     * no item was passed.
     */
    String url ="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_url);
        // Null when the extra is absent. Every later use checks for that.
        rssFeedItem = getIntent().getParcelableExtra("rssFeedItem");
        utilities = new Utilities(this);
        // The Facebook SDK is initialised before the ShareDialog below is built, because the
        // dialog relies on it.
        FacebookSdk.sdkInitialize(getApplicationContext());
        shareDialog = new ShareDialog(DeatailUrl.this);
        // Must come after utilities is built, since init reads the reading mode and the text zoom
        // through it.
        init();
        if (rssFeedItem !=null ){
            setTitleToolbar(txtTitleToolbar,rssFeedItem.getCate());
            url = rssFeedItem.getLink();
        }else {
            // With no feed item this address is still fetched, but doInBackground parses nothing
            // when rssFeedItem is null, so it returns an empty string and loadWebView shows the
            // error panel.
            url = "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID/videos";
        }
        // Offline at start: the content area is swapped for the error panel and the progress wheel
        // is hidden. The retry text in that panel runs the same loading steps again.
        if(Utilities.checkNetworkConnection(this)){
            if(!TextUtils.isEmpty(url) ){
                if(requestHTML == null){
                    requestHTML = new requestHTML();
                    requestHTML.execute(url);
                }else {
                    if(requestHTML.getStatus() == AsyncTask.Status.FINISHED){
                        requestHTML=new  requestHTML();
                        requestHTML.execute(url);
                    }
                }
            }else {
                // A null or empty link from the feed item also ends on the error panel, without
                // any request.
                linearLayout.setVisibility(View.GONE);
                lineError.setVisibility(View.VISIBLE);
            }
        }else {
            linearLayout.setVisibility(View.GONE);
            lineError.setVisibility(View.VISIBLE);
            pwDeatailUrl.setVisibility(View.GONE);
        }


    }
    @Override
    protected void onResume() {
        super.onResume();
        // Only asks the VM for a garbage collection each time the screen returns to the
        // foreground.
        System.gc();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each ad object is released only if it was created, because ads load only when the
        // network was up.
        if (adsFacebookBanner != null) {
            adsFacebookBanner.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (manager != null) {
            manager.disableAutoRefresh();
        }
        if (adViewBannerAdmob != null) {
            adViewBannerAdmob.destroy();
        }
        // A pending or running fetch is cancelled so that onPostExecute, which touches the views,
        // does not run on a destroyed screen. A finished task is left in place.
        if(requestHTML != null && (requestHTML.getStatus()== AsyncTask.Status.RUNNING || requestHTML.getStatus()== AsyncTask.Status.PENDING )){
            requestHTML.cancel(true);
            requestHTML = null;
        }
    }
    private void init(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar was called just above, so the action bar exists here and the up
        // arrow can be turned on.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        txtTitleToolbar = findViewById(R.id.txtTitleToolbar);
        txtTitleToolbar.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_size_title_toolbar));
        webView =  findViewById(R.id.wvDetailUrl);
        pwDeatailUrl = findViewById(R.id.pwDeatailUrl);
        imgShare = findViewById(R.id.imgShare);
        imgBottomSheet = findViewById(R.id.imgBottomSheet);
        NestedScrollView nestedScrollView = findViewById(R.id.nestScrollView);
        CoordinatorLayout coordinator = findViewById(R.id.root);
        RelativeLayout relaRoot = findViewById(R.id.relaRoot);
        linearLayout = findViewById(R.id.lineData);
        lineError = findViewById(R.id.lineError);
        txtThuLai = findViewById(R.id.txtThuLai);
        ad_choices_container = findViewById(R.id.ad_choices_container);
        media = findViewById(R.id.native_ad_media);
        title = findViewById(R.id.native_ad_title);
        btnInstall = findViewById(R.id.native_ad_call_to_action);
        container = findViewById(R.id.native_ad_unit);
        imgAds = findViewById(R.id.native_ad_icon);
        txtSocialContext = findViewById(R.id.native_ad_social_context);
        txtAdbody = findViewById(R.id.native_ad_body);
        // The native ad block stays hidden until the ads manager delivers a loaded ad.
        container.setVisibility(View.GONE);
        adViewBannerAdmob = findViewById(R.id.adView1);
        // True means dark reading mode. The five containers get the same dark or white background
        // that loadWebView's CSS gives the page body, so no light band shows around the article.
        if(utilities.getRegimeRead()){
            nestedScrollView.setBackgroundColor(getResources().getColor(R.color.Grey_900));
            coordinator.setBackgroundColor(getResources().getColor(R.color.Grey_900));
            relaRoot.setBackgroundColor(getResources().getColor(R.color.Grey_900));
            linearLayout.setBackgroundColor(getResources().getColor(R.color.Grey_900));
            webView.setBackgroundColor(getResources().getColor(R.color.Grey_900));
        }else {
            nestedScrollView.setBackgroundColor(getResources().getColor(R.color.White));
            coordinator.setBackgroundColor(getResources().getColor(R.color.White));
            relaRoot.setBackgroundColor(getResources().getColor(R.color.White));
            linearLayout.setBackgroundColor(getResources().getColor(R.color.White));
            webView.setBackgroundColor(getResources().getColor(R.color.White));
        }
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupShare(shareDialog);
            }
        });
        imgBottomSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               CustomBottomSheetDialogFragment customBottomSheetDialogFragment  = new CustomBottomSheetDialogFragment();
               customBottomSheetDialogFragment.show(getSupportFragmentManager(),"Dialog");
               // A seek-bar value is saved through utilities and applied to the WebView at once.
               // loadWebView reads the saved value, so later renders keep the chosen zoom.
               customBottomSheetDialogFragment.setProgressChangedSeekBar(new OnSeekBar() {
                   @Override
                   public void OnClickSeeBar(int current) {
                       utilities.setSizeTextZoom(current);
                       webView.getSettings().setTextZoom(current);
                   }
               });
               // Switching the reading mode re-renders the stored dataRequest. loadWebView picks
               // its CSS from the current mode, so no new fetch is needed.
               customBottomSheetDialogFragment.setOnSwitchRegimeRead(new OnSwitchRegimeRead() {
                   @Override
                   public void OnClick() {
                       loadWebView(dataRequest);
                   }
               });
            }
        });
        // Ads are requested only when a connection exists. The retry handler below asks for them
        // again.
        if(Utilities.checkNetworkConnection(this))initAds();
        // Retry runs the same steps as onCreate. When online it first shows the progress wheel and
        // the content area, then reloads the ads and starts a fetch unless one is still pending or
        // running.
        txtThuLai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!Utilities.checkNetworkConnection(DeatailUrl.this)){
                    linearLayout.setVisibility(View.GONE);
                    lineError.setVisibility(View.VISIBLE);
                    pwDeatailUrl.setVisibility(View.GONE);
                }else {
                    pwDeatailUrl.setVisibility(View.VISIBLE);
                    linearLayout.setVisibility(View.VISIBLE);
                    lineError.setVisibility(View.GONE);
                    initAds();
                    if(!TextUtils.isEmpty(url)){
                        if(requestHTML == null){
                            requestHTML = new requestHTML();
                            requestHTML.execute(url);
                        }else {
                            if(requestHTML.getStatus() == AsyncTask.Status.FINISHED){
                                requestHTML=new  requestHTML();
                                requestHTML.execute(url);
                            }
                        }
                    }else {
                        linearLayout.setVisibility(View.GONE);
                        lineError.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }
    private void initAds(){
        initNativeAdsFacebook();
        loadAdmobBanner(this);
    }
    @SuppressLint("RestrictedApi")
    private void showPopupShare(final ShareDialog shareDialog) {
        PopupMenu popupMenu = new PopupMenu(DeatailUrl.this, imgShare);
        popupMenu.getMenuInflater().inflate(R.menu.menu_chia_se, popupMenu.getMenu());
        // Force the popup menu to show its item icons
        try {
            Field mPopup;
            // PopupMenu hides item icons by default, so its private mPopup helper is read by
            // reflection to force them on. If the field is missing or not accessible, the
            // exception is printed and the menu opens without icons.
            mPopup = popupMenu.getClass().getDeclaredField("mPopup");
            mPopup.setAccessible(true);
            MenuPopupHelper mPopupHelper = (MenuPopupHelper) mPopup.get(popupMenu);
            mPopupHelper.setForceShowIcon(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The share link is recomputed on every menu click. A relative feed link is prefixed
                // with a fixed host, so "/a.html" becomes host + "/a.html". Absolute links are used
                // as they are.
                if (rssFeedItem != null) {
                    if (!rssFeedItem.getLink().startsWith("http")) {
                        strLinkShare = "http://congan.com.vn"+ rssFeedItem.getLink();
                    }else {
                        strLinkShare = rssFeedItem.getLink();
                    }
                }
                // The Facebook share runs only when a feed item exists and ShareDialog.canShow
                // reports that link content can be shown. Otherwise the click does nothing.
                if (item.getItemId() == R.id.action_Chia_se_facebook) {
                    if(rssFeedItem != null){
                        if (ShareDialog.canShow(ShareLinkContent.class)) {
                            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                                    .setContentTitle(rssFeedItem.getTitle())
                                    .setContentDescription(rssFeedItem.getDescription())
                                    .setContentUrl(Uri.parse(strLinkShare))
                                    .build();
                            ShareDialog.show(DeatailUrl.this, linkContent);
                        }
                    }

                } else if (item.getItemId() == R.id.action_email && rssFeedItem != null) {
                    // Email and the other share target go through utilities.openShareApp, which
                    // gets the title, the link and two target strings as they stand.
                    utilities.openShareApp(DeatailUrl.this,rssFeedItem.getTitle(),strLinkShare, ".gm", "gmail");
                } else if(item.getItemId() == R.id.action_chia_se_zalo && rssFeedItem != null){
                    utilities.openShareApp(DeatailUrl.this, rssFeedItem.getTitle(), strLinkShare, ".zalo", "zalo");
                }
                // The click is always reported as handled, even when no branch acted.
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Maps category numbers 1 to 15 to fixed section titles. Any other number leaves the toolbar
     * title as the layout set it.
     */
    private void setTitleToolbar(TextViewCustom txtTitleToolbar, int cate) {
        if (cate == 1) {
            txtTitleToolbar.setText("Tin Chính");
        } else if (cate == 2) {
            txtTitleToolbar.setText("Thời Sự - Chính Trị");
        } else if (cate == 3) {
            txtTitleToolbar.setText("Pháp Luật");
        } else if (cate == 4) {
            txtTitleToolbar.setText("Xã Hội");
        } else if (cate == 5) {
            txtTitleToolbar.setText("Kinh Tế");
        } else if (cate == 6) {
            txtTitleToolbar.setText("Thị Trường");
        } else if (cate == 7) {
            txtTitleToolbar.setText("Kinh Doanh");
        } else if (cate == 8) {
            txtTitleToolbar.setText("Quốc Tế");
        } else if (cate == 9) {
            txtTitleToolbar.setText("Văn Hóa - Giải Trí");
        } else if (cate == 10) {
            txtTitleToolbar.setText("Vụ Án");
        } else if (cate == 11) {
            txtTitleToolbar.setText("Giao Thông 24h");
        }else if (cate == 12) {
            txtTitleToolbar.setText("Quân Sự");
        }else if (cate == 13) {
            txtTitleToolbar.setText("Thể Thao");
        }else if (cate == 14) {
            txtTitleToolbar.setText("Cuộc Sống Muôn Màu");
        }else if (cate == 15) {
            txtTitleToolbar.setText("Sống Khỏe");
        }
    }

    /**
     * Builds the article HTML off the main thread in the html field, emptied first: the title
     * block, then the body, then a source credit line.
     */
    private class requestHTML extends AsyncTask<String, Void, String>{
        @Override
        protected String doInBackground(String... strings) {
            // The html field outlives each task, so it is cleared first. Otherwise a retry would
            // append to the previous run's text.
            html = "";
            if(rssFeedItem != null){
                html = html+ LoadTitle_Description(rssFeedItem);
            }
            try {
                // The timeout is in milliseconds, so 100000 means 100 seconds. A failed or
                // timed-out fetch is caught below and returns nothing, so the error panel shows.
                Document document = Jsoup.connect(strings[0])
                        .userAgent("Mozilla/5.0")
                        .timeout(100000).get();
                // Parsing needs the feed item's category to pick selectors. With no item, only the
                // empty string is returned.
                if(document != null && rssFeedItem != null) {
                    // Categories 1, 10 and 11 share one page layout: a lead paragraph in the
                    // article head, then the article_content block.
                    if(rssFeedItem.getCate() == 1 || rssFeedItem.getCate() == 10
                            || rssFeedItem.getCate() == 11){
                        Elements element = document.select("div[class=article_head ads-overlay] p");
                        if (element.size() > 0) {
                            // The lead text becomes an h4 above the body, under the h3 title from
                            // LoadTitle_Description.
                            html = html + ("<h4>" + element.text() + "</h4>");
                        }
                        Elements elementContent = document.select("div[id=article_content]");
                        if(elementContent.size() > 0){
                            // Inner-article boxes, bold italic paragraphs and centred video blocks
                            // are removed before the body is copied.
                            elementContent.select("div[class=inner-article]").remove();
                            elementContent.select("p em strong").remove();
                            elementContent.select("div[class=video-center]").remove();
                            // Dropping the text "href=" leaves only the quoted address, so links
                            // in the body no longer carry a target. Images 480 pixels wide are
                            // narrowed to 340.
                            html = html + elementContent.html().replace("href=","").replace("width=\"480\"","width=\"340\"");
                            html = html +"<p style=\"font-size:11px;\"><i>Theo congan.com.vn</i></p>";
                        }
                    }else if(rssFeedItem.getCate() == 2 || rssFeedItem.getCate() == 3
                            || rssFeedItem.getCate() == 4|| rssFeedItem.getCate() == 5
                            || rssFeedItem.getCate() == 8 || rssFeedItem.getCate() == 9
                            || rssFeedItem.getCate() == 12 || rssFeedItem.getCate() == 13
                            || rssFeedItem.getCate() == 14){
                        Elements elementsLinksContents = document.select("div[class=box-widget] div[id=links]");
                        if(elementsLinksContents.size()>0){
                            elementsLinksContents.select("ul[class=contref horizontal]").remove();
                            elementsLinksContents.select("ul[class=contref vertical]").remove();
                            elementsLinksContents.select("div[align=\"center\"]").remove();
                            // Fixed widths are stripped so that the max-width image rule in
                            // loadWebView can fit the content to the screen.
                            String strLinksContents = elementsLinksContents.html().replace("width: 450px;","")
                                    .replace("width=\"400\"","")
                                    .replace("width=\"470\"","");

                            // The links block existed but was empty after the related-link lists
                            // were removed, so the detail-content layout is tried instead. Its
                            // body is kept only when the detail-desc heading is also found.
                            if(TextUtils.isEmpty(strLinksContents)){
                                Elements elementsLinksDES = document.select("div[class=detail-col] div[class=detail-content]");
                                if(elementsLinksDES.size() > 0) {
                                    elementsLinksDES.select("ul[class=contref horizontal]").remove();
                                    elementsLinksDES.select("ul[class=contref vertical] li").remove();
                                    // Every nested div inside the detail content is removed, so
                                    // only its direct text, paragraphs and other non-div children
                                    // remain.
                                    elementsLinksDES.select("div").remove();
                                    Elements elementsTittleLinksDES = document.select("div[class=detail-head] h2[class=detail-desc]");
                                    if(elementsTittleLinksDES.size() > 0){
                                        html += ("<h4>" + elementsTittleLinksDES.text() + "</h4>");
                                        html += elementsLinksDES.html();
                                        html +="<p style=\"font-size:11px;\"><i>Theo cand.com.vn</i></p>";
                                    }
                                }
                            }else {
                                // The non-empty links body is added only when the header summary
                                // block exists. If it is missing, nothing beyond the title block
                                // is added.
                                Elements elementsTittleLinksContents = document.select("div[class=header] div[class=box-widget desnews]");
                                if(elementsTittleLinksContents.size() > 0){
                                    html += ("<h4>" + elementsTittleLinksContents.text() + "</h4>");
                                    html += strLinksContents;
                                    html +="<p style=\"font-size:11px;\"><i>Theo cand.com.vn</i></p>";
                                }
                            }
                        }else {
                            // No links block at all: the heading and the body are looked up
                            // separately, so either one can appear without the other.
                            Elements elementsTittleDES = document.select("div[class=detail-head] h2[class=detail-desc]");
                            if(elementsTittleDES.size() > 0){
                                html += ("<h4>" + elementsTittleDES.text() + "</h4>");
                            }
                            Elements elementsLinksDES = document.select("div[class=detail-content]");
                            if(elementsLinksDES.size() > 0) {
                                elementsLinksDES.select("ul[class=contref horizontal]").remove();
                                elementsLinksDES.select("ul[class=contref vertical]").remove();
                                html += elementsLinksDES.html();
                                html +="<p style=\"font-size:11px;\"><i>Theo cand.com.vn</i></p>";
                            }
                        }
                    }else if(rssFeedItem.getCate() == 6){
                        Elements elementContent = document.select("p[class=detail-summary]");
                        if(elementContent.size()>0){
                            String summary = "<h4>"+elementContent.text()+"</h4>";
                            // A source tag and a run of four non-breaking spaces are stripped from
                            // the summary.
                            html += summary.replace("BNEWS.VN","").replace("&nbsp;&nbsp;&nbsp;&nbsp;","");
                        }
                        Elements elementDetail = document.select("div[class=detail-content]");
                        if(elementDetail.size()>0){
                            elementDetail.select("p a").remove();
                            // These are plain text replacements over the whole HTML: every "width"
                            // and "height=" is dropped, "h2" becomes "h4", and "Xem thêm:" and
                            // runs of "&gt;" are removed.
                            html += elementDetail.html().replace("width","").replace("height=","").replace("h2","h4").replace("Xem thêm:","").replace("&gt;&gt;&gt;","").replace("&gt;&gt;","").replace("href=","");
                            html +="<p style=\"font-size:11px;\"><i>Theo bnews.vn</i></p>";
                        }
                    }else if(rssFeedItem.getCate() == 7){
                        Elements elementContent = document.select("section[class=article-content clearfix]");
                        if(elementContent.size()>0) {
                            elementContent.select("section[class=box-category article-event pull-left pt-0]").remove();
                            // "h2" becomes "h4" and "h3" becomes "h5", so the article's headings
                            // stay below the h3 title. "figure" becomes "p", which keeps captioned
                            // images inside the sanitised paragraph tags.
                            html += elementContent.html().replace("width", "").replace("height","").replace("h2", "h4")
                                    .replace("h3", "h5")
                                    .replace("href=", "").replace("figure", "p");
                            html += "<p style=\"font-size:11px;\"><i>Theo nguoiduatin.vn</i></p>";
                        }else {
                            Elements elementTittle = document.select("div[class=content clearfix margin-title] div[class=title]");
                            if(elementTittle.size() > 0){
                                html += elementTittle.html();
                            }
                            Elements elementContents = document.select("div[class=box-center]");
                            if(elementContents.size() > 0) {
                                elementContents.select("div[class=comment-widget clearfix box-margin-bottom show-on-ready hide]").remove();
                                elementContents.select("div[class=comment-list]").remove();
                                elementContents.select("div[id=commentFormHtml]").remove();
                                html += elementContents.html().replace("width", "").replace("height","").replace("h2", "h4")
                                        .replace("href=", "")
                                        .replace("h3", "h5").replace("figure", "p");
                                html += "<p style=\"font-size:11px;\"><i>Theo nguoiduatin.vn</i></p>";
                            }
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                html = "";
            }
            // Categories outside the branches above, such as 15, return only the title block. A
            // non-empty title is enough for loadWebView to render the page.
            return html;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            requestHTML.cancel(true);
            webView.setVisibility(View.VISIBLE);
            pwDeatailUrl.setVisibility(View.GONE);
            dataRequest = s;
            loadWebView(s);
        }
    }

    /**
     * Wraps the feed title in an h3 and keeps only the text before the first "</a>". For example,
     * "Tin A</a>xyz" becomes "<p><h3>Tin A</h3></p>", and a title without "</a>" is used whole. A
     * null or empty title gives "".
     */
    private String LoadTitle_Description(RssFeedItem rssFeedItem){
        String strTile ="";
            if(!TextUtils.isEmpty(rssFeedItem.getTitle())){
                strTile ="<p><h3>"
                        + rssFeedItem.getTitle()
                        .split("</a>")[0]
                        + "</h3></p>";
            }
        return strTile;
    }
    /**
     * Builds a small grey credit paragraph: a 30 by 14 image from linkImage, four non-breaking
     * spaces, then the source name in italics.
     */
    private String funNguonUrl(String linkImage, String mNguon) {
        String strNguon = "<p style=\"color:#607D8B; text-align:left;" + "font-size:9px; \"><img alt=\"Smiley face\" height=\"14\" " + "width=\"30\"src=\"" + linkImage + " \">&nbsp;&nbsp;&nbsp;"
                + "&nbsp;<i>" + mNguon + "</i>" + "</p>";
        return strNguon;
    }
    @SuppressLint("SetJavaScriptEnabled")
    private void loadWebView(String data) {
        // All settings are applied again on each render, and the cache, history and form data are
        // cleared, so a re-render after a mode change starts from a clean view.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        // The saved zoom is read each time, so a value chosen on the seek bar survives the
        // mode-switch redraw.
        webView.getSettings().setTextZoom(utilities.getSizeTextZoom());
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.stopLoading();
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearSslPreferences();
        webView.clearDisappearingChildren();
        webView.clearFocus();
        webView.clearFormData();
        webView.clearMatches();
        webView.clearDisappearingChildren();
        webView.requestLayout();

        // Empty data means no article was found or the fetch failed. The WebView and the progress
        // wheel are hidden and the error panel is shown.
        if (!TextUtils.isEmpty(data)) {
            String css = "";
            // The relaxed jsoup whitelist is widened to keep style attributes on every tag and
            // iframes with an http or https src, so inline sizing and embedded players survive
            // Jsoup.clean.
            Whitelist whitelist = Whitelist.relaxed()
                    .addAttributes(":all", "style")
                    .addTags("iframe")
                    .addAttributes("iframe", "src", "width", "height", "frameborder", "allowfullscreen")
                    .addProtocols("iframe", "src", "http", "https");
            // No base URI is passed, so relative image or link URLs fail the whitelist's protocol
            // check and are removed. Only absolute addresses remain.
            String content = Jsoup.clean(data, whitelist);

            // Page styles for dark or light reading mode
            if(utilities.getRegimeRead()){
                css = "<html><head><style type=\"text/css\">body{line-height: 140%; color: #ffffff; "+"background-color: #212121;}" +
                        " img{margin: auto; height: auto; max-width: 100%;" +
                        "}</style></head><body>"

                        + content + "</body></html>";
            }
            else {
                css = "<html><head><style>body{line-height: 140%; color: #000000; "+ " background-color: #ffffff;}"
                        + "img{height: auto; max-width: 100%;}"+"</style></head><body>"
                        + content + "</body></html>";
            }
            // With a null base URL, the page resolves nothing against the article site. It relies
            // only on the absolute URLs left after cleaning.
            webView.loadDataWithBaseURL(null, css, "text/html; charset=UTF-8", null, null);
        } else {
            webView.setVisibility(View.GONE);
            pwDeatailUrl.setVisibility(View.GONE);
            lineError.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Requests one native ad. Each call releases the previous manager and ad before building new
     * ones, so a retry does not leak or stack ads.
     */
    private void initNativeAdsFacebook() {
        // Asks for at most one native ad. Each call builds a new manager and replaces the field,
        // after the previous manager and its ad are let go.
        if (manager != null) {
            manager.disableAutoRefresh();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        manager = new NativeAdsManager(this, "YOUR_FACEBOOK_PLACEMENT_ID", 1);
        manager.loadAds();
        // The listener is attached right after loadAds. If loading fails, the error is only logged
        // and the ad block stays hidden, as init left it.
        manager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                // The ad block is shown only for an ad that reports itself loaded. It is filled
                // only if the network is still up at that moment.
                nativeAd = manager.nextNativeAd();
                if (nativeAd != null) {
                    if (nativeAd.isAdLoaded()) {
                        container.setVisibility(View.VISIBLE);
                        if(Utilities.checkNetworkConnection(DeatailUrl.this)){
                            showAdsNativeFacebook();
                        }
                    } else {
                        container.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            public void onAdError(AdError adError) {
                Log.e("error face", adError.getErrorMessage() + " error code: " + adError.getErrorCode());
            }
        });

    }
    /**
     * Fills the native ad views from the current ad. Old AdChoices views are removed first, so
     * repeated loads after a retry show only one.
     */
    private void showAdsNativeFacebook() {
        if (nativeAd != null) {
            ad_choices_container.removeAllViews();
            AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
            ad_choices_container.addView(adChoicesView);
            if (!TextUtils.isEmpty(nativeAd.getAdTitle())) {
                title.setText(nativeAd.getAdTitle());
            }
            media.setNativeAd(nativeAd);
            btnInstall.setText(nativeAd.getAdCallToAction());
            // Glide is skipped once the activity is finishing, because a load tied to a closing
            // activity would fail.
            if (!isFinishing()) {
                Glide.with(this).load(nativeAd.getAdIcon().getUrl()).into(imgAds);
            }
            txtSocialContext.setText(nativeAd.getAdSocialContext());
            txtAdbody.setText(nativeAd.getAdBody());
            // Register the media, title and call to action as clickable views.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(media);
            clickableViews.add(title);
            clickableViews.add(btnInstall);
            // Registers the whole ad container with the ad. Only the media, title and
            // call-to-action views are listed as clickable.
            nativeAd.registerViewForInteraction(container, clickableViews);
        }
    }
    /**
     * Requests one banner. The banner becomes visible only when it loads and is hidden when
     * loading fails, so a failed banner leaves no empty gap.
     */
    private void loadAdmobBanner(final Context context) {
        AdRequest adRequest = new AdRequest.Builder().build();
        adViewBannerAdmob.loadAd(adRequest);
        adViewBannerAdmob.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("onAdLoaded main", "onAdLoaded");
                adViewBannerAdmob.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.e("onAdFailedToLoad main", "onAdFailedToLoad 3");
                adViewBannerAdmob.setVisibility(View.GONE);
            }
        });
    }

}
