/*
 * Shows a vertical list of news sections and fills it by scraping a fixed chain of web pages one
 * after another, with interstitial and native ads mixed in. arrTotal holds one list of RssFeedItem
 * per section and is the list handed to MainAdapter; each AsyncTask parses a page with Jsoup off
 * the main thread, then on the main thread appends its list, refreshes the adapter, raises
 * iRunCate and starts the task for the next step. iRunCate is both the step number and the
 * category stamped on parsed items, so the tasks must run strictly one after another. Data passed
 * in by the launching Intent starts the chain at step 3, while the retry button clears the list
 * and restarts at step 1.
 */
package cyvolia.studio.baocongan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.menu.MenuPopupHelper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import cyvolia.studio.baocongan.Adapter.MainAdapter;
import cyvolia.studio.baocongan.Model.RssFeedItem;
import cyvolia.studio.baocongan.Utilities.Utilities;
import cyvolia.studio.baocongan.Widget.ProgressBar.ProgressWheel;
import cyvolia.studio.baocongan.Widget.TextViewCustom;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Random;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class MainActivity extends AppCompatActivity {

    MainAdapter mainAdapter;
    /**
     * Sections in display order, one entry per section. The same list object is given to
     * MainAdapter, so tasks append to it and call notifyDataSetChanged rather than build a new
     * adapter. Empty lists are added on purpose as entries of their own at fixed points, for
     * example at the head and tail of the data taken from the Intent and after some sections.
     */
    ArrayList<ArrayList<RssFeedItem>> arrTotal;
    /**
     * Items for the local ad slot. They come from the Intent at start or from requestAdsLoacal
     * after a retry, and the list goes into arrTotal in onCreate (only when non-empty) or right
     * after the current-affairs section at step 2 (even when empty).
     */
    ArrayList<RssFeedItem> arrAdLoacal;
    /**
     * Shown when there is data; relaError takes its place when there is none, and the two are
     * always switched together.
     */
    RecyclerView recyclerView;
    RelativeLayout relaError;
    CoordinatorLayout root;
    ImageView imgSetting, imgShare;
    /**
     * pwMain covers the screen while a retry loads the first content; pwMainLoadmore shows while
     * later sections are still being fetched.
     */
    ProgressWheel pwMain, pwMainLoadmore;
    TextViewCustom txtThuLai, txtView1, txtView2;

    Utilities utilities;
    /**
     * Built once in init and reused by every offline check; it is shown when there is no
     * connection and dismissed when a retry finds one.
     */
    public Snackbar snackbarMain;
    /**
     * Passed to MainAdapter when the adapter is built, so the adapter gets whichever manager
     * exists at that moment.
     */
    private NativeAdsManager manager;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private InterstitialAd fInterstitialAd;

    /**
     * Step counter of the loading chain and the category number for items parsed at the current
     * step. It starts at 3, the step loadLayout launches, and retry sets it to 1. Each successful
     * onPostExecute raises it by one, and the chain ends once it passes 16.
     */
    int iRunCate = 3;
    boolean isSplash = false;

    /**
     * Each field holds the latest instance of its task, so the launch guards can tell whether one
     * is still running and onDestroy can cancel it.
     */
    private requestHTMLThiTruong requestHTMLThiTruong;
    private requestHTMLCongAn requestHTMLCongAn;
    private requestHTMLDataCAND requestHTMLDataCAND;
    private requestHTMLNguoiDuaTin requestHTMLNguoiDuaTin;
    private requestHTMLSongKhoe requestHTMLSongKhoe;
    private requestAdsLoacal requestAdsLoacal;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        arrTotal = new ArrayList<>();
        arrAdLoacal = new ArrayList<>();
        utilities = new Utilities(this);

        // The ad objects are created only when a connection exists at start; otherwise they stay
        // null until the retry handler recreates the Facebook ones.
        if (Utilities.checkNetworkConnection(this)) {
            // setup Ads Admob
            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
            mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_ID");
            // setup Ads Facebook
            initNativeAdsFacebook("YOUR_FACEBOOK_NATIVE_PLACEMENT_ID");
            loadInterstitialAdFacebook();
        }

        // init has to run before the Intent data is handled, because loadLayout and the error
        // branch below use recyclerView, relaError and snackbarMain.
        init();

        ArrayList<RssFeedItem> arrFirst = getIntent().getParcelableArrayListExtra("arrRssFeedTinChinh");
        ArrayList<RssFeedItem> arrSecond = getIntent().getParcelableArrayListExtra("arrRssFeedThoiSu_ChinhTri");
        arrAdLoacal = getIntent().getParcelableArrayListExtra("arrAdLoacal");
        // A missing extra becomes an empty list, so later code can add to it and place it in
        // arrTotal without null checks.
        if (arrAdLoacal == null) arrAdLoacal = new ArrayList<>();
        isSplash = getIntent().getBooleanExtra("isSplash", false);

        // Both lists must be present and non-empty, otherwise nothing is added and the error view
        // is shown. Example: arrFirst with 5 items, arrSecond with 6 and arrAdLoacal with 3 give
        // arrTotal = [empty, 5 items, 6 items, 3 items, empty], five entries; with an empty
        // arrAdLoacal it would be four.
        if (arrFirst != null && arrSecond != null && arrFirst.size() > 0 && arrSecond.size() > 0) {
            this.arrTotal.add(new ArrayList<RssFeedItem>());
            if (arrFirst.size() > 0) {
                this.arrTotal.add(arrFirst);
            }
            if (arrSecond.size() > 0) {
                this.arrTotal.add(arrSecond);
            }
            if (arrAdLoacal != null && arrAdLoacal.size() > 0) {
                this.arrTotal.add(arrAdLoacal);
            }
            this.arrTotal.add(new ArrayList<RssFeedItem>());
        }


        // arrTotal is non-empty only when the branch above ran; then the adapter is built and
        // loading continues from step 3 with the spinner for more content.
        if (arrTotal.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            relaError.setVisibility(View.GONE);
            loadLayout();
            isSplash = false;
        } else {
            // With no data and no connection the snackbar tells the user why the error view is up;
            // the retry button is the way out of it.
            if (!Utilities.checkNetworkConnection(MainActivity.this) && snackbarMain != null) {
                snackbarMain.show();
            }
            recyclerView.setVisibility(View.GONE);
            relaError.setVisibility(View.VISIBLE);
        }

        if (Utilities.checkNetworkConnection(MainActivity.this)) {
            utilities.web_update(MainActivity.this);
        }

        if (txtThuLai != null) {
            txtThuLai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Offline: stay on, or go back to, the error view and show the snackbar;
                    // nothing is fetched.
                    if (!Utilities.checkNetworkConnection(MainActivity.this)) {
                        if (pwMain != null) {
                            pwMain.setVisibility(View.GONE);
                        }
                        if (snackbarMain != null) {
                            snackbarMain.show();
                        }
                        recyclerView.setVisibility(View.GONE);
                        relaError.setVisibility(View.VISIBLE);
                    } else {
                        // Online: show the full-screen spinner, hide the one for more content and
                        // rebuild everything from scratch.
                        if (pwMain != null) {
                            pwMain.setVisibility(View.VISIBLE);
                        }
                        if (pwMainLoadmore != null) {
                            pwMainLoadmore.setVisibility(View.GONE);
                        }
                        if (snackbarMain != null) {
                            snackbarMain.dismiss();
                        }
                        if (recyclerView != null) {
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                        if (relaError != null) {
                            relaError.setVisibility(View.GONE);
                        }

                        if (Utilities.checkNetworkConnection(MainActivity.this)) {
                            // Fresh Facebook native and interstitial ads replace any made before;
                            // the AdMob interstitial is not recreated here and may still be null.
                            initNativeAdsFacebook("YOUR_FACEBOOK_NATIVE_PLACEMENT_ID");
                            loadInterstitialAdFacebook();
                        }

                        // Cleared in place, so the field keeps the same list object that was given
                        // to MainAdapter, if one was built.
                        if (arrTotal != null && arrTotal.size() > 0) arrTotal.clear();
                        // Step 1 makes requestHTMLCongAn label its items as the main news and put
                        // the leading empty entry in front of them.
                        iRunCate = 1;
                        // A new local-ad task starts only when none exists or the last one is not
                        // running and is marked cancelled. Each run calls cancel on itself in
                        // onPostExecute, so a finished run passes this check while a running one
                        // does not, which keeps two retries from overlapping.
                        if (requestAdsLoacal == null) {
                            requestAdsLoacal = new requestAdsLoacal();
                            // A retry runs local ads first, then the main news at step 1, then the
                            // news sections from step 2 on.
                            requestAdsLoacal.execute("http://healthblog.example/can-biet");
                        } else if (requestAdsLoacal.getStatus() != AsyncTask.Status.RUNNING
                                && requestAdsLoacal.isCancelled()) {
                            requestAdsLoacal = new requestAdsLoacal();
                            requestAdsLoacal.execute("http://healthblog.example/can-biet");
                        }
                    }

                }
            });
        }

        if (imgSetting != null) {
            imgSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPopupSP();
                }
            });
        }

        if (imgShare != null) {
            imgShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    actionShareApp();
                }
            });
        }

    }

    /**
     * Looks up every view once; the list gets a vertical LinearLayoutManager and fixed size, and
     * the snackbar is attached to the root layout.
     */
    private void init() {
        relaError = findViewById(R.id.relaError);
        root = findViewById(R.id.root);
        txtThuLai = findViewById(R.id.txtThuLai);
        txtView1 = findViewById(R.id.txtView1);
        txtView2 = findViewById(R.id.txtView2);
        pwMain = findViewById(R.id.pwMain);
        pwMainLoadmore = findViewById(R.id.pwMainLoadmore);
        imgSetting = findViewById(R.id.imgSetting);
        imgShare = findViewById(R.id.imgShare);
        recyclerView = findViewById(R.id.recyRoot);
        recyclerView.setHasFixedSize(true);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        snackbarMain = Utilities.notiSnackbar(root, MainActivity.this);
    }


    /**
     * Shares the Play Store page of this app, built from its own package name, as plain text
     * through the system chooser.
     */
    private void actionShareApp() {
        Intent install = new Intent(Intent.ACTION_SEND);
        install.setType("text/plain");
        install.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName());
        startActivity(Intent.createChooser(install, "Chọn ứng dụng"));
    }

    /**
     * Builds the settings popup anchored on imgSetting, with entries for rating, feedback mail and
     * more apps.
     */
    @SuppressLint("RestrictedApi")
    private void showPopupSP() {
        PopupMenu popup = new PopupMenu(MainActivity.this, imgSetting);
        popup.getMenuInflater().inflate(R.menu.menu_san_pham, popup.getMenu());
        try {
            // Force the popup menu to show item icons
            Field field = popup.getClass().getDeclaredField("mPopup");
            field.setAccessible(true);
            MenuPopupHelper menuHelper = (MenuPopupHelper) field.get(popup);
            menuHelper.setForceShowIcon(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {

                // Each entry hands off to a Utilities helper; every click returns true, so the
                // event counts as handled even for an id not listed.
                if (item.getItemId() == R.id.action_Rating) {
                    utilities.ratingGooglePlay(MainActivity.this, MainActivity.this.getPackageName());
                } else if (item.getItemId() == R.id.action_SendMail) {
                    Utilities.sendEmailFeedback(MainActivity.this, ".gm", "gmail");
                } else if (item.getItemId() == R.id.action_MoreApp) {
                    Utilities.moreAppDev(MainActivity.this);
                }
                return true;
            }
        });
        popup.show();
    }

    private void initNativeAdsFacebook(String native_ad_placement_id) {
        // Requests 3 native ads. The manager is handed to MainAdapter when the adapter is built.
        // A manager made before, on an earlier retry, stops refreshing.
        if (manager != null) {
            manager.disableAutoRefresh();
        }
        manager = new NativeAdsManager(this, native_ad_placement_id, 3);
        manager.loadAds();
    }

    /**
     * Builds the adapter over arrTotal with whatever native ads manager exists, then, when online,
     * starts the chain at the Phap-luat page with the spinner for more content visible.
     */
    private void loadLayout() {
        mainAdapter = new MainAdapter(MainActivity.this, arrTotal, manager);
        if (recyclerView != null) {
            recyclerView.setAdapter(mainAdapter);
        }
        // Offline, the list still shows the data from the Intent and only the snackbar appears.
        if (!Utilities.checkNetworkConnection(MainActivity.this)) {
            if (snackbarMain != null) {
                snackbarMain.show();
            }
        } else {
            if (pwMainLoadmore != null) {
                pwMainLoadmore.setVisibility(View.VISIBLE);
            }
            // A new task starts only when none exists or the last one has finished, so a second
            // call while one is running starts nothing.
            if (requestHTMLDataCAND == null) {
                requestHTMLDataCAND = new requestHTMLDataCAND();
                requestHTMLDataCAND.execute("http://cand.com.vn/Phap-luat/");
            } else if (requestHTMLDataCAND.getStatus() == AsyncTask.Status.FINISHED) {
                requestHTMLDataCAND = new requestHTMLDataCAND();
                requestHTMLDataCAND.execute("http://cand.com.vn/Phap-luat/");
            }
        }
    }

    /**
     * Runs on every return to this screen: clears the saved video object, applies reading-mode
     * colours, refreshes the list and may show an interstitial, depending on a click counter kept
     * by Utilities.
     */
    @Override
    protected void onResume() {
        super.onResume();
        utilities.saveObjectVideo(null, Utilities.OBJECT_VIDEO);
        // When getRegimeRead is true the list and error view turn dark grey with white text;
        // otherwise they are light grey with black text.
        if (utilities.getRegimeRead()) {
            recyclerView.setBackgroundColor(getResources().getColor(R.color.Grey_700));
            relaError.setBackgroundColor(getResources().getColor(R.color.Grey_700));
            txtView1.setTextColor(getResources().getColor(R.color.White));
            txtView2.setTextColor(getResources().getColor(R.color.White));
            txtThuLai.setTextColor(getResources().getColor(R.color.White));
        } else {
            recyclerView.setBackgroundColor(getResources().getColor(R.color.Grey_200));
            relaError.setBackgroundColor(getResources().getColor(R.color.Grey_200));
            txtView1.setTextColor(getResources().getColor(R.color.Black));
            txtView2.setTextColor(getResources().getColor(R.color.Black));
            txtThuLai.setTextColor(getResources().getColor(R.color.Black));
        }
        // Redraws the rows so they pick up the new colours; skipped while the list is empty or
        // before any adapter exists.
        if (arrTotal != null && arrTotal.size() > 0 && mainAdapter != null && mainAdapter.getItemCount() > 0) {
            mainAdapter.notifyDataSetChanged();
        }

        if (Utilities.checkNetworkConnection(this)) {
            if (!Utilities.checkNetworkConnection(this)) {
                return;
            }

            // nextInt(5) gives 0 to 4, so iRanDom is 2 to 6. For example, a click counter of 4
            // shows an ad only when iRanDom draws 4, a one-in-five chance per resume.
            int iRanDom = new Random().nextInt(5) + 2;

            if (utilities.getClickItemMain() == iRanDom) {
                // For iRanDom 2 or 4 the Facebook interstitial is tried first and AdMob second. For
                // other values AdMob goes first. The counter returns to 0 only when an ad is
                // actually shown.
                if (iRanDom == 2 || iRanDom == 4) {
                    // When a Facebook ad is waiting it wins; if not, a loaded AdMob ad is the
                    // fallback, and when neither is ready nothing shows and the counter keeps its
                    // value.
                    if (fInterstitialAd != null) {
                        if (fInterstitialAd.isAdLoaded()) {
                            fInterstitialAd.show();
                            utilities.setClickItemMain(0);
                        } else if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                            utilities.setClickItemMain(0);
                        }
                    } else if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        utilities.setClickItemMain(0);
                    }
                } else if (mInterstitialAd != null) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        utilities.setClickItemMain(0);
                    } else {
                        // AdMob was not ready, so a new AdMob load starts for a later resume while
                        // a loaded Facebook ad, if any, is shown now.
                        setFullAdmob(this);
                        if (fInterstitialAd.isAdLoaded()) {
                            fInterstitialAd.show();
                            utilities.setClickItemMain(0);
                        }
                    }
                }
            } else {
                // No match on this draw: an AdMob interstitial that is not yet loaded is requested
                // now, so one may be ready at a later resume.
                if (mInterstitialAd != null && !mInterstitialAd.isLoaded()) {
                    setFullAdmob(this);
                }
            }

            // iRanDom never exceeds 6, so a count of 6 or more is reset here whether or not an ad
            // was shown. Example: count 6 with a draw of 3 shows nothing and the count goes back
            // to 0.
            if (utilities.getClickItemMain() >= 6) {
                utilities.setClickItemMain(0);
            }

        }
    }

    /**
     * Frees the ad objects and cancels each loading task still pending or running, so none hands
     * results to a destroyed screen. cancel(true) lets the worker thread be interrupted, and a
     * cancelled task gets onCancelled instead of onPostExecute; tasks that have finished stay in
     * their fields.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mainAdapter != null) {
            mainAdapter.setDestroyNativeFacebook();
        }
        if (manager != null) {
            manager.disableAutoRefresh();
        }
        if (fInterstitialAd != null) {
            fInterstitialAd.destroy();
        }
        if (requestHTMLDataCAND != null
                && (requestHTMLDataCAND.getStatus() == AsyncTask.Status.RUNNING
                || requestHTMLDataCAND.getStatus() == AsyncTask.Status.PENDING)) {
            requestHTMLDataCAND.cancel(true);
            requestHTMLDataCAND = null;
        }
        if (requestHTMLCongAn != null
                && (requestHTMLCongAn.getStatus() == AsyncTask.Status.RUNNING
                || requestHTMLCongAn.getStatus() == AsyncTask.Status.PENDING)) {
            requestHTMLCongAn.cancel(true);
            requestHTMLCongAn = null;
        }
        if (requestHTMLNguoiDuaTin != null
                && (requestHTMLNguoiDuaTin.getStatus() == AsyncTask.Status.RUNNING
                || requestHTMLNguoiDuaTin.getStatus() == AsyncTask.Status.PENDING)) {
            requestHTMLNguoiDuaTin.cancel(true);
            requestHTMLNguoiDuaTin = null;
        }
        if (requestHTMLSongKhoe != null
                && (requestHTMLSongKhoe.getStatus() == AsyncTask.Status.RUNNING
                || requestHTMLSongKhoe.getStatus() == AsyncTask.Status.PENDING)) {
            requestHTMLSongKhoe.cancel(true);
            requestHTMLSongKhoe = null;
        }
        if (requestHTMLThiTruong != null
                && (requestHTMLThiTruong.getStatus() == AsyncTask.Status.RUNNING
                || requestHTMLThiTruong.getStatus() == AsyncTask.Status.PENDING)) {
            requestHTMLThiTruong.cancel(true);
            requestHTMLThiTruong = null;
        }
        if (requestAdsLoacal != null
                && (requestAdsLoacal.getStatus() == AsyncTask.Status.RUNNING
                || requestAdsLoacal.getStatus() == AsyncTask.Status.PENDING)) {
            requestAdsLoacal.cancel(true);
            requestAdsLoacal = null;
        }
    }

    /**
     * Starts a new AdMob interstitial load and attaches a listener whose only effect is on
     * failure: the click counter goes back to 0, so counting toward the next ad starts over.
     */
    private void setFullAdmob(Context context) {
        final AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                utilities.setClickItemMain(0);
            }
        });
    }

    private void loadInterstitialAdFacebook() {
        // Each call replaces the field with a new instance, after the one held before is
        // destroyed. onDestroy destroys the one held last.
        if (this.fInterstitialAd != null) {
            this.fInterstitialAd.destroy();
        }
        this.fInterstitialAd = new InterstitialAd(MainActivity.this, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");
        this.fInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // After a dismissal the same object loads another ad, so one may be ready at the
                // next match in onResume.
                MainActivity.this.fInterstitialAd.loadAd();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // The first load starts at once; onResume learns it is done through isAdLoaded.
        this.fInterstitialAd.loadAd();
    }

    /**
     * Scrapes a blog page of article cards inside the main-content div. It runs at step 15 for the
     * suc-khoe page and again at step 16 for the an-ngon page.
     */
    @SuppressLint("StaticFieldLeak")
    private class requestHTMLSongKhoe extends AsyncTask<String, Void, ArrayList<RssFeedItem>> {

        @Override
        protected ArrayList<RssFeedItem> doInBackground(String... strings) {
            ArrayList<RssFeedItem> arrRssFeedData = new ArrayList<>();
            try {
                // The timeout is 90000 ms, so a slow page can hold this step for up to 90 seconds
                // before an IOException.
                Document doc = Jsoup.connect(strings[0])
                        .userAgent("Mozilla/5.0")
                        .timeout(90000).get();
                if (doc != null) {
                    RssFeedItem rssFeedItem;
                    Elements elAuNgon = doc.select("div[id=main-content]");
                    if (elAuNgon.size() > 0) {
                        Elements elDataAuNgon = elAuNgon.select("article");
                        for (Element element : elDataAuNgon) {
                            rssFeedItem = new RssFeedItem();
                            rssFeedItem.setTitle(element.select("div[class=mh-loop-content mh-clearfix] header[class=mh-loop-header] h3 a").text());
                            rssFeedItem.setLink(element.select("div[class=mh-loop-content mh-clearfix] header[class=mh-loop-header] h3 a").attr("href"));
                            rssFeedItem.setImageNews(element.select("figure[class=mh-loop-thumb] a img[src]").attr("src"));
                            rssFeedItem.setDescription(element.select("div[class=mh-loop-content mh-clearfix] div[class=mh-loop-excerpt] div[class=mh-excerpt] p").text());
                            rssFeedItem.setPublicationDate("");
                            rssFeedItem.setImageWebRSS("");
                            // iRunCate is read on the background thread; it holds 15 or 16 here
                            // because this task is started only at those steps, and any other
                            // value would be labelled as 16.
                            if (iRunCate == 15) {
                                rssFeedItem.setCate(15);
                                rssFeedItem.setHeadcate("Sống Khỏe");
                            } else {
                                rssFeedItem.setCate(16);
                                rssFeedItem.setHeadcate("Ăn Ngon");
                            }

                            // Cards the selectors miss produce an empty title, because jsoup gives
                            // empty strings, not null, when nothing matches; such cards are
                            // dropped.
                            if (!TextUtils.isEmpty(rssFeedItem.getTitle())) {
                                arrRssFeedData.add(rssFeedItem);
                            }
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A cancelled task gets onCancelled instead of onPostExecute, so nothing is added
                // and the chain stops at this step.
                cancel(true);
            }
            return arrRssFeedData;
        }


        @Override
        protected void onPostExecute(ArrayList<RssFeedItem> rssFeedItems) {
            super.onPostExecute(rssFeedItems);
            // Marks this finished task cancelled, the state the launch guards elsewhere look for
            // before creating a new instance.
            cancel(true);
            // Hidden even on success, so the an-ngon page at step 16 loads without the spinner.
            pwMainLoadmore.setVisibility(View.GONE);
            if (rssFeedItems != null && rssFeedItems.size() > 0) {
                arrTotal.add(rssFeedItems);

                // At the last step, two empty entries close the list after the an-ngon section.
                if (iRunCate == 16) {
                    arrTotal.add(new ArrayList<RssFeedItem>());
                    arrTotal.add(new ArrayList<RssFeedItem>());
                }

                if (mainAdapter != null) {
                    mainAdapter.notifyDataSetChanged();
                }

                // 15 becomes 16 and the an-ngon page follows; 16 becomes 17 and the chain ends. An
                // empty result at either step ends it too, without raising the counter.
                iRunCate++;

                if (iRunCate == 16) {
                    if (Utilities.checkNetworkConnection(MainActivity.this)) {
                        requestHTMLSongKhoe = new requestHTMLSongKhoe();
                        requestHTMLSongKhoe.execute("http://healthblog.example/an-ngon");
                    } // end if
                } // end if
            }
        }
    }

    /**
     * Scrapes the kinh-doanh page at step 7: one lead article, then a side list, then a main
     * column of articles. The side list is read only when the lead box is found, and the main
     * column only when the side list is found.
     */
    private class requestHTMLNguoiDuaTin extends AsyncTask<String, Void, ArrayList<RssFeedItem>> {

        @Override
        protected ArrayList<RssFeedItem> doInBackground(String... strings) {

            ArrayList<RssFeedItem> arrRssFeedData = new ArrayList<>();


            try {
                Document doc = Jsoup.connect(strings[0])
                        .userAgent("Mozilla/5.0")
                        .timeout(80000).get();
                if (doc != null) {

                    RssFeedItem rssFeedItem;
                    Elements elThiTruong = doc.select("article[class=box-main col pr-0]");
                    if (elThiTruong.size() > 0) {
                        rssFeedItem = new RssFeedItem();
                        rssFeedItem.setTitle(elThiTruong.select("div[class=content] h3[class=title pt-3] a").text());
                        // The href is joined onto the site root to form the link; every item is
                        // stamped as category 7 with the Kinh Doanh heading.
                        rssFeedItem.setLink("https://www.nguoiduatin.vn/" + elThiTruong.select("a").attr("href"));
                        rssFeedItem.setPublicationDate("");
                        rssFeedItem.setDescription(elThiTruong.select("div[class=content] span[class=snippet]").text());
                        rssFeedItem.setImageNews(elThiTruong.select("a div img[src]").attr("src"));
                        rssFeedItem.setImageWebRSS("http://assets.example/files/assets/baonguoiduatin.png");
                        rssFeedItem.setHeadcate("Kinh Doanh");
                        rssFeedItem.setCate(7);

                        if (!TextUtils.isEmpty(rssFeedItem.getTitle())) {
                            arrRssFeedData.add(rssFeedItem);
                        }

                        // Each li of the side list gives a title, link and image but no
                        // description.
                        Elements elThiTruongBottom = doc.select("div[class=box-side pr-half-gutter pl-3] ul[class=list-group]");
                        if (elThiTruongBottom.size() > 0) {
                            Elements elDataThiTruongBottom = elThiTruongBottom.select("li");
                            for (Element element : elDataThiTruongBottom) {
                                rssFeedItem = new RssFeedItem();
                                rssFeedItem.setTitle(element.select("article[class=box-news] div[class=content] h3  a").text());
                                rssFeedItem.setLink("https://www.nguoiduatin.vn" + element.select("article[class=box-news] a").attr("href"));
                                rssFeedItem.setPublicationDate("");
                                rssFeedItem.setDescription("");
                                rssFeedItem.setImageNews(element.select("article[class=box-news] a div img[src]").attr("src"));
                                rssFeedItem.setImageWebRSS("http://assets.example/files/assets/baonguoiduatin.png");
                                rssFeedItem.setHeadcate("Kinh Doanh");
                                rssFeedItem.setCate(7);
                                if (!TextUtils.isEmpty(rssFeedItem.getTitle())) {
                                    arrRssFeedData.add(rssFeedItem);
                                }
                            } // End vòng lặp

                            Elements elThiTruongBottomEnd = doc.select("section[class=col]");
                            if (elThiTruongBottomEnd.size() > 0) {
                                Elements elDataThiTruongBottomEnd = elThiTruongBottomEnd.select("article");
                                for (Element element : elDataThiTruongBottomEnd) {
                                    rssFeedItem = new RssFeedItem();
                                    rssFeedItem.setTitle(element.select("div[class=col-6 content] h3 a").text());
                                    rssFeedItem.setLink("https://www.nguoiduatin.vn" + element.select("a").attr("href"));
                                    rssFeedItem.setPublicationDate("");
                                    rssFeedItem.setDescription(element.select("div[class=col-6 content] span[class=snippet]").text());
                                    rssFeedItem.setImageNews(element.select("a div img[src]").attr("src"));
                                    rssFeedItem.setImageWebRSS("http://assets.example/files/assets/baonguoiduatin.png");
                                    rssFeedItem.setHeadcate("Kinh Doanh");
                                    rssFeedItem.setCate(7);
                                    if (!TextUtils.isEmpty(rssFeedItem.getTitle())) {
                                        arrRssFeedData.add(rssFeedItem);
                                    }
                                }  // End vòng lặp
                            } // End if
                        } // End if
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                // The field holds this same instance in the normal chain, so this cancels the
                // running task and its onPostExecute is skipped.
                if (requestHTMLNguoiDuaTin != null) {
                    requestHTMLNguoiDuaTin.cancel(true);
                }
            }

            return arrRssFeedData;
        }

        @Override
        protected void onPostExecute(ArrayList<RssFeedItem> rssFeedItems) {
            super.onPostExecute(rssFeedItems);
            // Marks the task cancelled so the reuse guard in requestHTMLThiTruong can start a new
            // instance after a later run.
            cancel(true);
            if (rssFeedItems != null) {
                // Fewer than 4 items counts as a failed page: nothing is added, the spinner is
                // hidden and the chain stops at step 7. Example: a lead plus 2 side items, 3 in
                // all, ends loading here.
                if (rssFeedItems.size() >= 4) {
                    if (arrTotal != null) {
                        arrTotal.add(rssFeedItems);
                    }
                    if (mainAdapter != null && mainAdapter.getItemCount() > 0) {
                        mainAdapter.notifyDataSetChanged();
                    }

                    // 7 becomes 8, so the next requestHTMLDataCAND run labels its items as Quốc Tế
                    // and adds an empty entry after them.
                    iRunCate++;

                    if (Utilities.checkNetworkConnection(MainActivity.this)) {
                        // Starts the Quoc-te page only when no task exists, or the last one is not
                        // running and is marked cancelled; otherwise nothing more loads.
                        if (requestHTMLDataCAND == null) {
                            requestHTMLDataCAND = new requestHTMLDataCAND();
                            requestHTMLDataCAND.execute("http://cand.com.vn/Quoc-te/");
                        } else if (requestHTMLDataCAND.getStatus() != AsyncTask.Status.RUNNING
                                && requestHTMLDataCAND.isCancelled()) {
                            requestHTMLDataCAND = new requestHTMLDataCAND();
                            requestHTMLDataCAND.execute("http://cand.com.vn/Quoc-te/");
                        }
                    }

                } else {
                    pwMainLoadmore.setVisibility(View.GONE);
                }
            } else {
                pwMainLoadmore.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Scrapes the thi-truong page at step 6: the lead article on the top left, then a row of
     * bottom items, then a list of items. The bottom row is read only when the lead block is
     * found, and the list only when the bottom row is found.
     */
    private class requestHTMLThiTruong extends AsyncTask<String, Void, ArrayList<RssFeedItem>> {

        @Override
        protected ArrayList<RssFeedItem> doInBackground(String... strings) {

            ArrayList<RssFeedItem> arrRssFeedData = new ArrayList<>();


            try {
                Document doc = Jsoup.connect(strings[0])
                        .userAgent("Mozilla/5.0")
                        .timeout(80000).get();
                if (doc != null) {
                    // Created before the lead block is checked and kept in scope, so the list loop
                    // below can compare its titles with the lead title.
                    RssFeedItem rssFeedItem = new RssFeedItem();
                    Elements elThiTruong = doc.select("div[class=col-xs-6 main-top-left] div[class=row main-cate-left]");
                    if (elThiTruong.size() > 0) {
                        // Left
                        rssFeedItem.setTitle(elThiTruong.select("div[class=col-xs-5 cate-left-summary] h2 a").text());
                        rssFeedItem.setLink(elThiTruong.select("div[class=col-xs-5 cate-left-summary] h2 a").attr("href"));
                        rssFeedItem.setImageNews(elThiTruong.select("div[class=col-xs-7 cate-left-img] a img").attr("src"));
                        rssFeedItem.setDescription(elThiTruong.select("div[class=col-xs-5 cate-left-summary] p").text());
                        rssFeedItem.setImageWebRSS("http://bnews.vn/images/logo/logoBnews.png");
                        rssFeedItem.setCate(6);
                        rssFeedItem.setHeadcate("Thị Trường");
                        if (!TextUtils.isEmpty(rssFeedItem.getTitle())) {
                            arrRssFeedData.add(rssFeedItem);
                        }

                        Elements elThiTruongBottom = doc.select("div[class=row main-cate-bottom]");
                        if (elThiTruongBottom.size() > 0) {
                            Elements elDataThiTruongBottom = elThiTruongBottom.select("div[class=cate-bottom-item]");
                            for (Element element : elDataThiTruongBottom) {
                                RssFeedItem itemBottom = new RssFeedItem();
                                itemBottom.setTitle(element.select("h3 a").text());
                                itemBottom.setLink(element.select("h3 a").attr("href"));
                                itemBottom.setImageNews(element.select("a img[src]").attr("src"));
                                itemBottom.setDescription("");
                                itemBottom.setPublicationDate("");
                                itemBottom.setImageWebRSS("http://bnews.vn/images/logo/logoBnews.png");
                                itemBottom.setCate(6);
                                itemBottom.setHeadcate("Thị Trường");
                                if (!TextUtils.isEmpty(itemBottom.getTitle())) {
                                    arrRssFeedData.add(itemBottom);
                                }
                            } // End vòng lặp

                            Elements elThiTruongBottomEnd = doc.select("div[class=row main-cate-list]");
                            if (elThiTruongBottomEnd.size() > 0) {
                                Elements elDataThiTruongBottomEnd = elThiTruongBottomEnd.select("div[class=cate-list-item]");
                                for (Element element : elDataThiTruongBottomEnd) {
                                    RssFeedItem itemList = new RssFeedItem();
                                    itemList.setTitle(element.select("h3 a").text());
                                    itemList.setLink(element.select("h3 a").attr("href"));
                                    // The thumbnail URL has its Thumb folder changed to Medium
                                    // before it is stored.
                                    itemList.setImageNews(element.select("a img[src]").attr("src").replace("/Thumb/", "/Medium/"));
                                    itemList.setDescription(element.select("div[class=cate-list-summary] p").text());
                                    itemList.setPublicationDate("");
                                    itemList.setImageWebRSS("http://bnews.vn/images/logo/logoBnews.png");
                                    itemList.setCate(6);
                                    itemList.setHeadcate("Thị Trường");
                                    // Skip an entry without a title and the one that repeats the top article
                                    if (!TextUtils.isEmpty(itemList.getTitle()) && !rssFeedItem.getTitle().contentEquals(itemList.getTitle())) {
                                        arrRssFeedData.add(itemList);
                                    }
                                }  // End vòng lặp
                            } // End if
                        } // End if
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Cancels through the field, which holds this same instance, so onPostExecute is
                // skipped and the chain stops at step 6.
                if (requestHTMLThiTruong != null) {
                    requestHTMLThiTruong.cancel(true);
                }
            }

            return arrRssFeedData;
        }

        @Override
        protected void onPostExecute(ArrayList<RssFeedItem> rssFeedItems) {
            super.onPostExecute(rssFeedItems);
            // Marks this task cancelled through the field, the state the step-6 guard in
            // requestHTMLDataCAND needs before it will create a new instance.
            if (requestHTMLThiTruong != null) {
                requestHTMLThiTruong.cancel(true);
            }
            if (rssFeedItems != null) {
                // Same rule as requestHTMLNguoiDuaTin: under 4 items hides the spinner and ends
                // the chain, adding nothing.
                if (rssFeedItems.size() >= 4) {
                    if (arrTotal != null) {
                        arrTotal.add(rssFeedItems);
                    }
                    if (mainAdapter != null && mainAdapter.getItemCount() > 0) {
                        mainAdapter.notifyDataSetChanged();
                    }

                    // 6 becomes 7, and the kinh-doanh page follows.
                    iRunCate++;

                    if (Utilities.checkNetworkConnection(MainActivity.this)) {
                        if (requestHTMLNguoiDuaTin == null) {
                            requestHTMLNguoiDuaTin = new requestHTMLNguoiDuaTin();
                            requestHTMLNguoiDuaTin.execute("http://www.nguoiduatin.vn/c/kinh-doanh");
                        } else if (requestHTMLNguoiDuaTin.getStatus() != AsyncTask.Status.RUNNING
                                && requestHTMLNguoiDuaTin.isCancelled()) {
                            requestHTMLNguoiDuaTin = new requestHTMLNguoiDuaTin();
                            requestHTMLNguoiDuaTin.execute("http://www.nguoiduatin.vn/c/kinh-doanh");
                        }
                    }

                } else {
                    pwMainLoadmore.setVisibility(View.GONE);
                }
            } else {
                pwMainLoadmore.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Scrapes a section page of another news site at step 1 (tin-chinh), step 10 (vu-an) and step
     * 11 (giao-thong-24h). The lead item comes from block_news_big and the rest from each
     * list-news list; items at any other step get no heading or category.
     */
    private class requestHTMLCongAn extends AsyncTask<String, Void, ArrayList<RssFeedItem>> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<RssFeedItem> doInBackground(String... strings) {

            ArrayList<RssFeedItem> arrRssFeedData = new ArrayList<>();


            // Logs the URL at error level, so it appears in logcat on every run.
            Log.e("url main", "" + strings[0]);

            try {
                // Timeout of 100000 ms, 100 seconds, before the IOException path below.
                Document doc = Jsoup.connect(strings[0])
                        .userAgent("Mozilla/5.0")
                        .timeout(100000).get();
                if (doc != null) {
                    RssFeedItem rssFeedItem = new RssFeedItem();

                    // Nothing here checks that the blocks exist: a missing block gives empty
                    // strings everywhere, and the title check then drops the item.
                    Elements element = doc.select("div[class=block_home_new]");
                    Elements elHeader = element.select("div[class=block_news_big]");
                    rssFeedItem.setTitle(elHeader.select("a").attr("title"));
                    rssFeedItem.setLink("http://congan.com.vn" + elHeader.select("a").attr("href"));
                    // The date comes from the italic text of one paragraph, and that paragraph is
                    // then removed from the parsed document so the description selector no longer
                    // picks it up. Reading the date after the removal would give an empty string.
                    rssFeedItem.setPublicationDate(elHeader.select("div[class=news_lead] p[class=hidden-xs f11 padT5 clorA] i").text());
                    elHeader.select("div[class=news_lead] p[class=hidden-xs f11 padT5 clorA]").remove();
                    rssFeedItem.setDescription(elHeader.select("div[class=news_lead] p").text());
                    rssFeedItem.setImageNews(elHeader.select("a").select("img[src]").attr("src"));
                    rssFeedItem.setImageWebRSS("http://congan.com.vn/Sites/CATP/css/images/footer-logo.png");
                    // Step 1 gives Tin Chính, step 10 Vụ Án and step 11 Giao Thông 24h, each with
                    // the step number as category.
                    if (iRunCate == 1) {
                        rssFeedItem.setHeadcate("Tin Chính");
                        rssFeedItem.setCate(1);
                    } else if (iRunCate == 10) {
                        rssFeedItem.setHeadcate("Vụ Án");
                        rssFeedItem.setCate(10);
                    } else if (iRunCate == 11) {
                        rssFeedItem.setHeadcate("Giao Thông 24h");
                        rssFeedItem.setCate(11);
                    }

                    if (!TextUtils.isEmpty(rssFeedItem.getTitle())) {
                        arrRssFeedData.add(rssFeedItem);
                    }

                    Elements elBody = element.select("ul[class=list-news]");
                    for (Element mElement : elBody) {
                        Elements el = mElement.select("li");
                        for (Element linkRss : el) {
                            rssFeedItem = new RssFeedItem();
                            rssFeedItem.setTitle(linkRss.select("div[class=content_news] div[class=title_news] h3 a").attr("title"));
                            // The href is joined onto the site root to form the link; the date
                            // paragraph is removed after it is read, as for the lead item.
                            rssFeedItem.setLink("http://congan.com.vn" + linkRss.select("div[class=content_news] div[class=title_news] h3 a").attr("href"));
                            rssFeedItem.setPublicationDate(linkRss.select("div[class=news_lead] p[class=hidden-xs f11 padT5 clorA] i").text());
                            linkRss.select("div[class=news_lead] p[class=hidden-xs f11 padT5 clorA]").remove();
                            rssFeedItem.setDescription(linkRss.select("div[class=hidden-xs news_lead] p").text());
                            // The image path has one CATP segment swapped for another before it is
                            // stored.
                            rssFeedItem.setImageNews(linkRss.select("div[class=images_news] a").select("img[src]").attr("src").replace("CATP-197", "CATP-480"));
                            rssFeedItem.setImageWebRSS("http://congan.com.vn/Sites/CATP/css/images/footer-logo.png");

                            if (iRunCate == 1) {
                                rssFeedItem.setHeadcate("Tin Chính");
                                rssFeedItem.setCate(1);
                            } else if (iRunCate == 10) {
                                rssFeedItem.setHeadcate("Vụ án");
                                rssFeedItem.setCate(10);
                            } else if (iRunCate == 11) {
                                rssFeedItem.setHeadcate("Giao Thông 24h");
                                rssFeedItem.setCate(11);
                            }

                            if (!TextUtils.isEmpty(rssFeedItem.getTitle())) {
                                arrRssFeedData.add(rssFeedItem);
                            }


                        }
                    }

                }
            } catch (IOException e1) {
                e1.printStackTrace();
                // The field holds this instance in the normal chain, so onPostExecute is skipped
                // and loading stops at this step.
                if (requestHTMLCongAn != null) {
                    requestHTMLCongAn.cancel(true);
                }
            }

            return arrRssFeedData;
        }

        @Override
        protected void onPostExecute(ArrayList<RssFeedItem> rssFeedItems) {
            super.onPostExecute(rssFeedItems);
            // Marks the task cancelled, the state the step-10 guard in requestHTMLDataCAND checks
            // before it creates a new instance.
            cancel(true);

            // An empty result leaves everything as it is, so the chain stops here with the
            // spinners as they were.
            if (rssFeedItems != null && rssFeedItems.size() > 0) {

                // Hides the full-screen spinner a retry shows, once the first content is in.
                if (pwMain != null) {
                    pwMain.setVisibility(View.GONE);
                }

                // Step 1 starts a fresh list after a retry, so the leading empty entry goes in
                // first, matching the layout onCreate builds from Intent data.
                if (iRunCate == 1) {
                    arrTotal.add(new ArrayList<RssFeedItem>());
                }

                arrTotal.add(rssFeedItems);

                if (mainAdapter != null) {
                    if (mainAdapter.getItemCount() > 0) {
                        mainAdapter.notifyDataSetChanged();
                    }
                } else {
                    // After a retry from the error view no adapter exists yet, so one is built
                    // here over arrTotal with the current native ads manager.
                    mainAdapter = new MainAdapter(MainActivity.this, arrTotal, manager);
                    if (recyclerView != null) {
                        recyclerView.setAdapter(mainAdapter);
                    }
                }

                // 1 becomes 2 and the thoi-su page follows, 10 becomes 11 and giao-thong-24h runs
                // on this same task type, 11 becomes 12 and the khoa-hoc-quan-su page follows.
                iRunCate++;

                if (iRunCate == 2) {
                    if (Utilities.checkNetworkConnection(MainActivity.this)) {
                        requestHTMLDataCAND = new requestHTMLDataCAND();
                        requestHTMLDataCAND.execute("http://cand.com.vn/thoi-su/");
                    }
                } else if (iRunCate == 11) { // Request Giao Thông 24H
                    if (Utilities.checkNetworkConnection(MainActivity.this)) {
                        requestHTMLCongAn = new requestHTMLCongAn();
                        requestHTMLCongAn.execute("http://congan.com.vn/giao-thong-24h");
                    } // end if
                } else if (iRunCate == 12) {
                    if (Utilities.checkNetworkConnection(MainActivity.this)) {
                        // The military page starts only when no task exists or the last one is not
                        // running and is marked cancelled; each run marks itself so in
                        // onPostExecute.
                        if (requestHTMLDataCAND == null) {
                            requestHTMLDataCAND = new requestHTMLDataCAND();
                            requestHTMLDataCAND.execute("http://cand.com.vn/khoa-hoc-quan-su/");
                        } else if (requestHTMLDataCAND.getStatus() != AsyncTask.Status.RUNNING
                                && requestHTMLDataCAND.isCancelled()) {
                            requestHTMLDataCAND = new requestHTMLDataCAND();
                            requestHTMLDataCAND.execute("http://cand.com.vn/khoa-hoc-quan-su/");
                        }
                    }
                }
            }
        }
    }

    /**
     * Scrapes a section page of the CAND site and serves most steps: 2 to 5, 8, 9 and 12 to 14. It
     * reads the feature article, then the feature3 list, then the listnews list, each part only
     * when the one before it was found.
     */
    private class requestHTMLDataCAND extends AsyncTask<String, Void, ArrayList<RssFeedItem>> {

        /**
         * A new list for each instance, filled on the background thread and returned as the
         * result.
         */
        ArrayList<RssFeedItem> arrRssFeedData;

        public requestHTMLDataCAND() {
            this.arrRssFeedData = new ArrayList<>();
        }

        @Override
        protected ArrayList<RssFeedItem> doInBackground(String... strings) {

            Log.e("url_web", "" + strings[0]);

            try {
                Document doc = Jsoup.connect(strings[0])
                        .userAgent("Mozilla/5.0")
                        .timeout(100000).get();
                if (doc != null) {
                    RssFeedItem rssFeedItem = new RssFeedItem();

                    Elements elFirstItems = doc.select("div[class=feature clearfix]");
                    if (elFirstItems.size() > 0) {
                        // The title comes from the title attribute of the link, not its text; a
                        // missing attribute empties the title and the item is dropped below.
                        rssFeedItem.setTitle(elFirstItems.select("div[class=feature clearfix] h1[class=news-tit] a").attr("title"));
                        rssFeedItem.setLink(elFirstItems.select("div[class=feature clearfix] h1[class=news-tit] a").attr("href"));
                        rssFeedItem.setDescription(elFirstItems.select("div[class=summary]").text());
                        rssFeedItem.setImageNews(elFirstItems.select("div[class=imgnews fl-box] a").select("img[src]").attr("src").replace("thumb_260_", ""));
                        rssFeedItem.setPublicationDate("");
                        rssFeedItem.setImageWebRSS("http://static.cand.com.vn/Files/Image/hientk/adv/logo-candonline.png");

                        // The heading and category follow iRunCate at parse time; the chain runs
                        // one step at a time, so the value matches the page fetched. Example: at
                        // step 8, reached from requestHTMLNguoiDuaTin with the Quoc-te page, items
                        // get category 8 and Quốc Tế.
                        if (iRunCate == 2) {
                            rssFeedItem.setHeadcate("Thời Sự - Chính Trị");
                            rssFeedItem.setCate(2);
                        } else if (iRunCate == 3) {
                            rssFeedItem.setHeadcate("Pháp Luật");
                            rssFeedItem.setCate(3);
                        } else if (iRunCate == 4) {
                            rssFeedItem.setHeadcate("Xã Hội");
                            rssFeedItem.setCate(4);
                        } else if (iRunCate == 5) {
                            rssFeedItem.setHeadcate("Kinh Tế");
                            rssFeedItem.setCate(5);
                        } else if (iRunCate == 8) {
                            rssFeedItem.setHeadcate("Quốc Tế");
                            rssFeedItem.setCate(8);
                        } else if (iRunCate == 9) {
                            rssFeedItem.setHeadcate("Văn Hóa - Giải Trí");
                            rssFeedItem.setCate(9);
                        } else if (iRunCate == 12) {
                            rssFeedItem.setHeadcate("Quân Sự");
                            rssFeedItem.setCate(12);
                        } else if (iRunCate == 13) {
                            rssFeedItem.setHeadcate("Thể Thao");
                            rssFeedItem.setCate(13);
                        } else if (iRunCate == 14) {
                            rssFeedItem.setHeadcate("Cuộc Sống Muôn Màu");
                            rssFeedItem.setCate(14);
                        }

                        if (!TextUtils.isEmpty(rssFeedItem.getTitle())) {
                            arrRssFeedData.add(rssFeedItem);
                        }

                        Elements elSecondItems = doc.select("div[class=feature3 clearfix ajaxchecklast]");
                        if (elSecondItems.size() > 0) {
                            Elements elLoop = elSecondItems.select("div[class=article]");
                            for (Element element : elLoop) {
                                rssFeedItem = new RssFeedItem();

                                // List items carry no description; only the image path is taken in
                                // shortened form, with one thumb prefix removed.
                                rssFeedItem.setTitle(element.select("h1 a").attr("title"));
                                rssFeedItem.setLink(element.select("h1 a").attr("href"));
                                rssFeedItem.setDescription("");
                                rssFeedItem.setImageNews(element.select("div[class=imgnews] a").select("img[src]").attr("src").replace("thumb_150_", ""));
                                rssFeedItem.setPublicationDate("");
                                rssFeedItem.setImageWebRSS("http://static.cand.com.vn/Files/Image/hientk/adv/logo-candonline.png");

                                if (iRunCate == 2) {
                                    rssFeedItem.setHeadcate("Thời Sự - Chính Trị");
                                    rssFeedItem.setCate(2);
                                } else if (iRunCate == 3) {
                                    rssFeedItem.setHeadcate("Pháp Luật");
                                    rssFeedItem.setCate(3);
                                } else if (iRunCate == 4) {
                                    rssFeedItem.setHeadcate("Xã Hội");
                                    rssFeedItem.setCate(4);
                                } else if (iRunCate == 5) {
                                    rssFeedItem.setHeadcate("Kinh Tế");
                                    rssFeedItem.setCate(5);
                                } else if (iRunCate == 8) {
                                    rssFeedItem.setHeadcate("Quốc Tế");
                                    rssFeedItem.setCate(8);
                                } else if (iRunCate == 9) {
                                    rssFeedItem.setHeadcate("Văn Hóa - Giải Trí");
                                    rssFeedItem.setCate(9);
                                } else if (iRunCate == 12) {
                                    rssFeedItem.setHeadcate("Quân Sự");
                                    rssFeedItem.setCate(12);
                                } else if (iRunCate == 13) {
                                    rssFeedItem.setHeadcate("Thể Thao");
                                    rssFeedItem.setCate(13);
                                } else if (iRunCate == 14) {
                                    rssFeedItem.setHeadcate("Cuộc Sống Muôn Màu");
                                    rssFeedItem.setCate(14);
                                }

                                if (!TextUtils.isEmpty(rssFeedItem.getTitle())) {
                                    arrRssFeedData.add(rssFeedItem);
                                }
                            }

                            Elements elThirdItems = doc.select("div[class=listnews ajaxcheckfirst]");
                            if (elThirdItems.size() > 0) {

                                Elements elLoop2 = elThirdItems.select("div[class=article]");
                                for (Element element : elLoop2) {
                                    rssFeedItem = new RssFeedItem();

                                    rssFeedItem.setTitle(element.select("h1 a").attr("title"));
                                    rssFeedItem.setLink(element.select("h1 a").attr("href"));
                                    // Unlike the feature3 list, items in listnews do carry a
                                    // summary text.
                                    rssFeedItem.setDescription(element.select("div[class=summary]").text());
                                    rssFeedItem.setImageNews(element.select("div[class=imgnews fl-box] a img[src]").attr("src").replace("thumb_130_", ""));
                                    rssFeedItem.setPublicationDate("");
                                    rssFeedItem.setImageWebRSS("http://static.cand.com.vn/Files/Image/hientk/adv/logo-candonline.png");

                                    if (iRunCate == 2) {
                                        rssFeedItem.setHeadcate("Thời Sự - Chính Trị");
                                        rssFeedItem.setCate(2);
                                    } else if (iRunCate == 3) {
                                        rssFeedItem.setHeadcate("Pháp Luật");
                                        rssFeedItem.setCate(3);
                                    } else if (iRunCate == 4) {
                                        rssFeedItem.setHeadcate("Xã Hội");
                                        rssFeedItem.setCate(4);
                                    } else if (iRunCate == 5) {
                                        rssFeedItem.setHeadcate("Kinh Tế");
                                        rssFeedItem.setCate(5);
                                    } else if (iRunCate == 8) {
                                        rssFeedItem.setHeadcate("Quốc Tế");
                                        rssFeedItem.setCate(8);
                                    } else if (iRunCate == 9) {
                                        rssFeedItem.setHeadcate("Văn Hóa - Giải Trí");
                                        rssFeedItem.setCate(9);
                                    } else if (iRunCate == 12) {
                                        rssFeedItem.setHeadcate("Quân Sự");
                                        rssFeedItem.setCate(12);
                                    } else if (iRunCate == 13) {
                                        rssFeedItem.setHeadcate("Thể Thao");
                                        rssFeedItem.setCate(13);
                                    } else if (iRunCate == 14) {
                                        rssFeedItem.setHeadcate("Cuộc Sống Muôn Màu");
                                        rssFeedItem.setCate(14);
                                    }

                                    if (!TextUtils.isEmpty(rssFeedItem.getTitle())) {
                                        arrRssFeedData.add(rssFeedItem);
                                    }

                                }

                            }
                        }
                    }
                }
            } catch (IOException e1) {
                // The task is not cancelled here, so onPostExecute still runs with whatever was
                // parsed so far, possibly none; an empty result hides the spinner and ends the
                // chain.
                e1.printStackTrace();
            }
            return arrRssFeedData;
        }

        @Override
        protected void onPostExecute(ArrayList<RssFeedItem> rssFeedItems) {
            super.onPostExecute(rssFeedItems);
            cancel(true);

            // Example from Intent data: at step 3 the Phap-luat page gives 12 items; they are
            // appended with no extra entry, iRunCate becomes 4 and the Xa-hoi page is requested.
            if (rssFeedItems != null && rssFeedItems.size() > 0) {
                Log.e("cate", "" + iRunCate);
                arrTotal.add(rssFeedItems);
                // Step 2 adds the local-ad list right after current affairs even when it is empty;
                // steps 4, 8 and 12 each add one empty entry after their section.
                if (iRunCate == 2) {
                    arrTotal.add(arrAdLoacal);
                    arrTotal.add(new ArrayList<RssFeedItem>());
                } else if (iRunCate == 4 || iRunCate == 8 || iRunCate == 12) {
                    arrTotal.add(new ArrayList<RssFeedItem>());
                }

                if (mainAdapter != null) {
                    mainAdapter.notifyDataSetChanged();
                }

                // In the normal order the new value is one of the branches below, since this task
                // runs only at steps 2 to 5, 8, 9 and 12 to 14.
                iRunCate++;

                // Reaching 3 means a retry has caught up with the path from Intent data, so the
                // spinner for more content appears from here on.
                if (iRunCate == 3) {
                    if (pwMainLoadmore != null) {
                        pwMainLoadmore.setVisibility(View.VISIBLE);
                    }
                    requestHTMLDataCAND = new requestHTMLDataCAND();
                    requestHTMLDataCAND.execute("http://cand.com.vn/Phap-luat/");
                } else if (iRunCate == 4) { // Request Xã Hội
                    if (Utilities.checkNetworkConnection(MainActivity.this)) {
                        requestHTMLDataCAND = new requestHTMLDataCAND();
                        requestHTMLDataCAND.execute("http://cand.com.vn/Xa-hoi/");
                    } // end if
                } else if (iRunCate == 5) { // Request Kinh Tế
                    if (Utilities.checkNetworkConnection(MainActivity.this)) {
                        requestHTMLDataCAND = new requestHTMLDataCAND();
                        requestHTMLDataCAND.execute("http://cand.com.vn/Kinh-te/");
                    } // end if
                } else if (iRunCate == 6) { // Request Thị Trường
                    if (Utilities.checkNetworkConnection(MainActivity.this)) {
                        // Step 6 hands off to requestHTMLThiTruong, which with
                        // requestHTMLNguoiDuaTin carries the chain through step 7 and back here at
                        // step 8.
                        if (requestHTMLThiTruong == null) {
                            requestHTMLThiTruong = new requestHTMLThiTruong();
                            requestHTMLThiTruong.execute("http://bnews.vn/thi-truong/4/trang-1.html");
                        } else if (requestHTMLThiTruong.getStatus() != AsyncTask.Status.RUNNING
                                && requestHTMLThiTruong.isCancelled()) {
                            requestHTMLThiTruong = new requestHTMLThiTruong();
                            requestHTMLThiTruong.execute("http://bnews.vn/thi-truong/4/trang-1.html");
                        }
                    } // end if
                } else if (iRunCate == 9) { // Request Văn Hóa - Giải Trí
                    if (Utilities.checkNetworkConnection(MainActivity.this)) {
                        requestHTMLDataCAND = new requestHTMLDataCAND();
                        requestHTMLDataCAND.execute("http://cand.com.vn/van-hoa/");
                    } // end if
                } else if (iRunCate == 10) { // Request Vụ Án
                    // Step 10 hands off to requestHTMLCongAn, which runs steps 10 and 11 and comes
                    // back here at step 12.
                    if (requestHTMLCongAn == null) {
                        requestHTMLCongAn = new requestHTMLCongAn();
                        requestHTMLCongAn.execute("http://congan.com.vn/vu-an?fromtime=");
                    } else if (requestHTMLCongAn.getStatus() != AsyncTask.Status.RUNNING
                            && requestHTMLCongAn.isCancelled()) {
                        requestHTMLCongAn = new requestHTMLCongAn();
                        requestHTMLCongAn.execute("http://congan.com.vn/vu-an?fromtime=");
                    }
                } else if (iRunCate == 13) { // Request Thể Thao
                    if (Utilities.checkNetworkConnection(MainActivity.this)) {
                        requestHTMLDataCAND = new requestHTMLDataCAND();
                        requestHTMLDataCAND.execute("http://cand.com.vn/the-thao/");
                    } // end if
                } else if (iRunCate == 14) { // Request Cuộc Sống Muôn Màu
                    if (Utilities.checkNetworkConnection(MainActivity.this)) {
                        requestHTMLDataCAND = new requestHTMLDataCAND();
                        requestHTMLDataCAND.execute("http://cand.com.vn/Cuoc-song-muon-mau-goc/");
                    } // end if
                } else if (iRunCate == 15) { // Request Sống Khỏe
                    // Step 15 hands off to requestHTMLSongKhoe, which runs the last two steps.
                    if (requestHTMLSongKhoe == null) {
                        requestHTMLSongKhoe = new requestHTMLSongKhoe();
                        requestHTMLSongKhoe.execute("http://healthblog.example/suc-khoe");
                    } else if (requestHTMLSongKhoe.getStatus() != AsyncTask.Status.RUNNING
                            && requestHTMLSongKhoe.isCancelled()) {
                        requestHTMLSongKhoe = new requestHTMLSongKhoe();
                        requestHTMLSongKhoe.execute("http://healthblog.example/suc-khoe");
                    }
                }
            } else {
                // A failed or empty page ends the chain here, so the spinner goes.
                pwMainLoadmore.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Scrapes the same kind of blog card page as requestHTMLSongKhoe for the local ad slot,
     * stamping category 123 with no heading. It runs first on a retry and hands on to the
     * tin-chinh page whether or not it finds items.
     */
    @SuppressLint("StaticFieldLeak")
    private class requestAdsLoacal extends AsyncTask<String, Void, ArrayList<RssFeedItem>> {

        @Override
        protected ArrayList<RssFeedItem> doInBackground(String... strings) {
            ArrayList<RssFeedItem> arrRssFeedData = new ArrayList<>();
            try {
                Document doc = Jsoup.connect(strings[0])
                        .userAgent("Mozilla/5.0")
                        .timeout(90000).get();
                if (doc != null) {
                    RssFeedItem rssFeedItem;
                    Elements elAuNgon = doc.select("div[id=main-content]");
                    if (elAuNgon.size() > 0) {
                        Elements elDataAuNgon = elAuNgon.select("article");
                        for (Element element : elDataAuNgon) {
                            rssFeedItem = new RssFeedItem();
                            rssFeedItem.setTitle(element.select("div[class=mh-loop-content mh-clearfix] header[class=mh-loop-header] h3 a").text());
                            rssFeedItem.setLink(element.select("div[class=mh-loop-content mh-clearfix] header[class=mh-loop-header] h3 a").attr("href"));
                            rssFeedItem.setImageNews(element.select("figure[class=mh-loop-thumb] a img[src]").attr("src"));
                            rssFeedItem.setDescription(element.select("div[class=mh-loop-content mh-clearfix] div[class=mh-loop-excerpt] div[class=mh-excerpt] p").text());
                            rssFeedItem.setPublicationDate("");
                            rssFeedItem.setImageWebRSS("");
                            rssFeedItem.setCate(123);
                            rssFeedItem.setHeadcate("");

                            if (!TextUtils.isEmpty(rssFeedItem.getTitle())) {
                                arrRssFeedData.add(rssFeedItem);
                            }
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Once cancelled, onPostExecute will not run, so the tin-chinh task is started
                // from this branch instead; either way the chain moves on to step 1.
                cancel(true);
                if (requestHTMLCongAn == null) {
                    requestHTMLCongAn = new requestHTMLCongAn();
                    requestHTMLCongAn.execute("http://congan.com.vn/tin-chinh");
                } else if (requestHTMLCongAn.getStatus() != AsyncTask.Status.RUNNING && requestHTMLCongAn.isCancelled()) {
                    requestHTMLCongAn = new requestHTMLCongAn();
                    requestHTMLCongAn.execute("http://congan.com.vn/tin-chinh");
                }
            }
            return arrRssFeedData;
        }

        @Override
        protected void onPostExecute(ArrayList<RssFeedItem> rssFeedItems) {
            super.onPostExecute(rssFeedItems);
            // Marks the task cancelled, the state the retry button checks before it will start a
            // new one.
            cancel(true);
            if (rssFeedItems != null) {
                // Items go into the existing list rather than a new one; requestHTMLDataCAND
                // places that list into arrTotal at step 2.
                arrAdLoacal.addAll(rssFeedItems);
            }

            // Starts the main news only when no task exists or the last one is not running and is
            // marked cancelled, so a second start does not overlap a running one.
            if (requestHTMLCongAn == null) {
                requestHTMLCongAn = new requestHTMLCongAn();
                requestHTMLCongAn.execute("http://congan.com.vn/tin-chinh");
            } else if (requestHTMLCongAn.getStatus() != AsyncTask.Status.RUNNING && requestHTMLCongAn.isCancelled()) {
                requestHTMLCongAn = new requestHTMLCongAn();
                requestHTMLCongAn.execute("http://congan.com.vn/tin-chinh");
            }
        }
    }
}
