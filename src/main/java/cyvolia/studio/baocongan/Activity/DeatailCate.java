/*
 * Shows the article list of one news category and pages in more articles by scraping the
 * category's web pages. onCreate takes the first items from the launching intent, interleaves
 * empty RssFeedItem entries, builds the RecyclerView adapter and, for categories other than 1, 10
 * and 11, starts requestHTMLData for page 2. Each load-more callback advances iPAGE, recomputes
 * url through setPageUrlLoadMore and starts another requestHTMLData. That task's onPostExecute
 * appends the parsed items to arrRssFeedItemMain and tells the adapter whether to keep loading.
 * The screen's category is always read from index 1 of that shared list, and onResume decides from
 * a stored click counter whether to show an AdMob or Facebook interstitial.
 */
package cyvolia.studio.baocongan.Activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import cyvolia.studio.baocongan.Adapter.DeatailCateAdapter;
import cyvolia.studio.baocongan.Adapter.OnLoadMoreListener;
import cyvolia.studio.baocongan.Model.RssFeedItem;
import cyvolia.studio.baocongan.R;
import cyvolia.studio.baocongan.Utilities.Utilities;
import cyvolia.studio.baocongan.Widget.ProgressBar.ProgressWheel;
import cyvolia.studio.baocongan.Widget.TextViewCustom;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Keeps its paging state in the instance fields iPAGE, url and requestHTMLData, shared by
 * onCreate, the load-more listener and the async task; list changes happen on the main thread,
 * while doInBackground only reads index 1 of arrRssFeedItemMain.
 */
public class DeatailCate extends AppCompatActivity {

    /**
     * Toolbar title view, found in init and filled by setTitleToolbar from the category id of the
     * first intent item.
     */
    TextViewCustom txtTitleCate;

    /**
     * Error layout, made visible on the online path only when the intent carries no list at all.
     */
    RelativeLayout relaError;

    /**
     * Helper created first in onCreate; it stores the ad click counter and the night-reading flag
     * that onResume reads.
     */
    Utilities utilities;
    /**
     * List the adapter shows on the online path: an empty RssFeedItem at index 0, then the
     * received items with another empty entry before every eighth item of each batch. Index 1 is
     * therefore the first real item, and its category decides the URLs, the parsing and whether
     * paging happens at all.
     */
    ArrayList<RssFeedItem> arrRssFeedItemMain;

    RecyclerView recyclerView;
    DeatailCateAdapter deatailCateAdapter;
    /**
     * Root layout whose background follows the night-reading flag in onResume.
     */
    CoordinatorLayout root;
    /**
     * Progress wheel, hidden as soon as a list is shown or the screen is known to be offline.
     */
    ProgressWheel pwDeatailCate;
    /**
     * This field is static and is created in init(). Every use of it depends on init() having run
     * first, and onDestroy clears it.
     */
    public static Snackbar snackbarDeatailCate;
    /**
     * Address of the next page to fetch; it starts empty and only setPageUrlLoadMore sets it. That
     * method leaves the value unchanged for a category or page it has no address for, so an empty
     * value here stops the first fetch in onCreate.
     */
    String url = "";
    /**
     * Native ad manager, created only when the device is online in onCreate and then passed to the
     * adapter, so the adapter can receive null.
     */
    private NativeAdsManager manager;
    /**
     * Facebook interstitial; null when the screen opened offline.
     */
    private InterstitialAd fInterstitialAd;
    /**
     * Highest page number ever fetched; a load-more that pushes iPAGE past it turns loading off in
     * the adapter.
     */
    int PAGE_TOTAL = 8;
    /**
     * Number of the page fetched last. The intent items count as page 1, onCreate fetches page 2
     * and each load-more adds one, so pages 2 to 8 are requested, seven fetches at most.
     */
    int iPAGE = 2;
    /**
     * Current fetch task; an AsyncTask runs only once, so each page needs a new instance.
     */
    private requestHTMLData requestHTMLData;
    /**
     * AdMob interstitial, created with its unit id in onCreate; it has no ad until setFullAdmob
     * runs from onResume.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;


    /**
     * Builds the screen in a fixed order: ads first when online, then init so the views and the
     * snackbar exist before any branch below uses them, then the title, the list and the first
     * network page.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deatail_cate);

        // call class utilities
        utilities = new Utilities(this);
        // Created before every branch, so onResume and the load-more listener can read its size
        // even when it stays empty.
        arrRssFeedItemMain = new ArrayList<RssFeedItem>();

        // kiểm tra có kết nối internet không nếu có mới khởi tạo admob
        if (Utilities.checkNetworkConnection(this)) {

            // khởi tạo quảng cáo fullads Admob
            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);

            // set id full ads admob
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

            // khởi tạo quảng cáo native facebook
            initNativeAdsFacebook("YOUR_FACEBOOK_NATIVE_PLACEMENT_ID");

            // khởi tạo quảng cáo facebook fullads
            loadInterstitialAdFacebook();
        }

        // Null when the intent has no such extra; the branches below handle null and empty in
        // different ways.
        ArrayList<RssFeedItem> arrayListDeatail = getIntent().getParcelableArrayListExtra("arrRssFeedItem");

        // khởi tạo và ánh xạ
        init();

        // set tiêu đề toolbar
        if (arrayListDeatail != null && arrayListDeatail.size() > 0) {
            // The category id comes from the first item; an id outside 1 to 16 leaves the title as
            // the layout set it.
            setTitleToolbar(txtTitleCate, arrayListDeatail.get(0).getCate());
        }

        // kiểm tra có kết nối internet hay không
        if (Utilities.checkNetworkConnection(this)) {

            // khởi tạo nếu không rỗng
            if (arrayListDeatail != null) {

                Log.e("arrRssFeedItemFist", arrRssFeedItemMain.size() + "");

                // gán danh sách rss qua adapter
                if (arrayListDeatail.size() > 0) {
                    // ẩn progress bar
                    pwDeatailCate.setVisibility(View.GONE);

                    // This leading empty entry pushes the first real item to index 1, the index
                    // the rest of the class reads the category from.
                    arrRssFeedItemMain.add(new RssFeedItem());

                    // add native object into ArrayList and update value when click
                    for (int i = 0; i < arrayListDeatail.size(); i++) {

                        // add native object into Arraylist data each 8 index
                        if (i != 0 && i % 8 == 0) {
                            arrRssFeedItemMain.add(new RssFeedItem());
                        }
                        arrRssFeedItemMain.add(arrayListDeatail.get(i));
                    }
                }

                // True only when the intent list had items, since the empty-list case adds
                // nothing.
                if (arrRssFeedItemMain.size() > 0) {

                    //add url paging
                    setPageUrlLoadMore(iPAGE);

                    // set adapter
                    setLayoutDataFirst(arrRssFeedItemMain, recyclerView);

                    // trừ sử lý 3 cate không sử dung loadmore recyclerview
                    if (arrRssFeedItemMain.get(1).getCate() != 1 && arrRssFeedItemMain.get(1).getCate() != 10 && arrRssFeedItemMain.get(1).getCate() != 11) {

                        // run async load page on
                        if (TextUtils.isEmpty(url)) {
                            // An empty url means the category had no page-2 address, and onCreate
                            // ends without a fetch.
                            return;
                        } else {
                            // kiểm tra xem object có tồn tại không
                            if (requestHTMLData == null) {
                                requestHTMLData = new requestHTMLData();
                                requestHTMLData.execute(url);
                            }
                            // kiếm tra đã chạy xong để có thể làm mới không
                            else if (requestHTMLData.getStatus() == AsyncTask.Status.FINISHED) {
                                requestHTMLData = new requestHTMLData();
                                requestHTMLData.execute(url);
                            }
                        }
                    }

                }
            }

            // arrayListDeatail rỗng
            else {
                // Online with no list: the error layout replaces both the list and the wheel.
                relaError.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                pwDeatailCate.setVisibility(View.GONE);
            }

        }

        // nếu không có kết nối internet
        else {
            pwDeatailCate.setVisibility(View.GONE);

            // The snackbar built in init tells the user there is no connection; onResume dismisses
            // it once a connection exists.
            snackbarDeatailCate.show();

            // gán danh sách rss qua adapter
            if (arrayListDeatail != null) {

                if (arrayListDeatail.size() > 0) {
                    // Offline, the adapter gets the intent list itself, without empty entries,
                    // while arrRssFeedItemMain stays empty; the load-more listener then does
                    // nothing because it checks that list's size first.
                    setLayoutDataFirst(arrayListDeatail, recyclerView);
                }
            } else {
                // Offline with no list, the list view is shown rather than the error layout.
                relaError.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Releases what the screen started: the fetch task, the adapter's native ads, the ad refresh,
     * the Facebook interstitial and the static snackbar.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestHTMLData != null) {
            // cancel(true) may interrupt the fetch thread, and a cancelled AsyncTask does not call
            // onPostExecute, so no list change follows the end of the screen.
            requestHTMLData.cancel(true);
        }

        // clear cache adapter
        if (deatailCateAdapter != null) {
            deatailCateAdapter.setDestroyNativeFacebook();
        }

        // destroy ads
        if (manager != null) {
            manager.disableAutoRefresh();
        }

        if (fInterstitialAd != null) {
            fInterstitialAd.destroy();
        }
        // The static snackbar holds this screen's views, so it is let go with them.
        snackbarDeatailCate = null;

        // disconnect async request html
        if (requestHTMLData != null) {
            // Only a task still pending or running also has its reference dropped; a finished one
            // keeps it.
            if (requestHTMLData.getStatus() == AsyncTask.Status.RUNNING || requestHTMLData.getStatus() == AsyncTask.Status.PENDING) {
                requestHTMLData.cancel(true);
                requestHTMLData = null;
            }
        }

    }

    /**
     * Runs each time the screen comes to the front: it may show an interstitial, dismisses the
     * offline snackbar, applies the reading colours and refreshes the adapter.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // kiểm tra có kết nối internet hay không nếu có mới event admob
        // The ads exist only when the screen was opened online.
        if (Utilities.checkNetworkConnection(this) && mInterstitialAd != null) {

            // random qc fullscreen facebook,admob
            int iRanDom = new Random().nextInt(5) + 2;

            // get click item
            int clickCount = utilities.getClickItemMain();

            Log.e("iRanDom", iRanDom + "");

            // An ad is considered only when the counter equals the drawn number. Example: counter
            // 4 with draw 4 takes the branch that tries Facebook first; counter 4 with draw 5 goes
            // to the else branch that only loads AdMob.
            if (clickCount == iRanDom) {
                // Draws 2 and 4 try the Facebook interstitial first and fall back to AdMob; draws
                // 3, 5 and 6 try AdMob first.
                if (iRanDom == 2 || iRanDom == 4) {
                    if (fInterstitialAd != null) {
                        // check ads has load
                        if (fInterstitialAd.isAdLoaded()) {
                            // check ads show
                            fInterstitialAd.show();
                            utilities.setClickItemMain(0);
                        } else if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                            utilities.setClickItemMain(0);
                        }
                    } else {
                        if (mInterstitialAd != null) {
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                                utilities.setClickItemMain(0);
                            }
                        }
                    }

                } else {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        utilities.setClickItemMain(0);
                    } else {
                        // AdMob has no ad: a load starts for a later turn and the Facebook ad is
                        // shown if it has one; fInterstitialAd is set whenever mInterstitialAd is,
                        // both being made in the same online block of onCreate.
                        setFullAdmob(this);
                        if (fInterstitialAd.isAdLoaded()) {
                            fInterstitialAd.show();
                            utilities.setClickItemMain(0);
                        }
                    }
                }
            } else {
                // load full screen ads when not loaded yet
                if (!mInterstitialAd.isLoaded()) {
                    // Starts an AdMob load whenever no ad was due and none is ready, so a later
                    // match has one to show.
                    setFullAdmob(this);
                }
            }

            // sau mỗi lần 6 lần mới call qc lại
            if (utilities.getClickItemMain() >= 6) {
                utilities.setClickItemMain(0);
            }
        }

        // dismiss when we connect internet
        if (Utilities.checkNetworkConnection(this) && snackbarDeatailCate != null) {
            snackbarDeatailCate.dismiss();
        }


        // kiểm tra chế độ ban đêm
        if (utilities.getRegimeRead()) {
            recyclerView.setBackgroundColor(getResources().getColor(R.color.Grey_700));
            root.setBackgroundColor(getResources().getColor(R.color.Grey_700));
        } else {
            recyclerView.setBackgroundColor(getResources().getColor(R.color.Grey_200));
            root.setBackgroundColor(getResources().getColor(R.color.Grey_200));
        }

        // cập nhật lại danh sách
        if (arrRssFeedItemMain != null)
            if (deatailCateAdapter != null) {
                // More than one entry is needed before index 1 can be read for the category; on
                // the offline path this list is empty and the refresh is skipped.
                if (arrRssFeedItemMain.size() > 1) {
                    if (arrRssFeedItemMain.get(1).getCate() != 0 && arrRssFeedItemMain.get(1).getCate() == 2 && arrRssFeedItemMain.get(1).getCate() == 11) {
                        deatailCateAdapter.setnotifyDataSetChanged(false);
                    } else {
                        deatailCateAdapter.setnotifyDataSetChanged(true);
                    }
                }
            }
    }

    /**
     * Finds the views and builds the snackbar; onCreate calls it before it shows the snackbar or
     * touches the list views, which are null until then.
     */
    private void init() {

        // toobar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Up navigation just closes this activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        txtTitleCate = findViewById(R.id.txtTitleToobar);
        // Keeps the current typeface family and adds bold.
        txtTitleCate.setTypeface(txtTitleCate.getTypeface(), Typeface.BOLD);
        root = findViewById(R.id.root);

        recyclerView = findViewById(R.id.recyDeatailCate);

        //pwDeatailCate
        pwDeatailCate = findViewById(R.id.pwDeatailCate);
        // layout lỗi
        relaError = findViewById(R.id.relaError);

        // set noti snackbar
        RelativeLayout relaSnackbar = findViewById(R.id.relaDeatailCateRoot);
        // The snackbar is attached to this layout and kept in the static field; onResume,
        // onDestroy and the load-more listener all check or clear it.
        snackbarDeatailCate = Utilities.notiSnackbar(relaSnackbar, this);
    }


    /**
     * Requests 3 native ads for the given placement id; the manager goes to the adapter when the
     * list is built, and onDestroy stops its auto refresh.
     */
    private void initNativeAdsFacebook(String idFaceb) {
        // new ads
        manager = new NativeAdsManager(this, idFaceb, 3);
        // set ads
        manager.loadAds();

    }

    // set tiêu đề toolbar
    private void setTitleToolbar(TextViewCustom txtTitleCate, int idCate) {
        // Ids 1 to 16 map to fixed titles; the parser sets the same strings as headcate for the
        // ids it handles.
        if (idCate == 1) {
            txtTitleCate.setText("Tin Chính");
        } else if (idCate == 2) {
            txtTitleCate.setText("Thời Sự - Chính Trị");
        } else if (idCate == 3) {
            txtTitleCate.setText("Pháp Luật");
        } else if (idCate == 4) {
            txtTitleCate.setText("Xã Hội");
        } else if (idCate == 5) {
            txtTitleCate.setText("Kinh Tế");
        } else if (idCate == 6) {
            txtTitleCate.setText("Thị Trường");
        } else if (idCate == 7) {
            txtTitleCate.setText("Kinh Doanh");
        } else if (idCate == 8) {
            txtTitleCate.setText("Quốc Tế");
        } else if (idCate == 9) {
            txtTitleCate.setText("Văn Hóa - Giải Trí");

        } else if (idCate == 10) {
            txtTitleCate.setText("Vụ Án");
        } else if (idCate == 11) {
            txtTitleCate.setText("Giao Thông 24h");
        } else if (idCate == 12) {
            txtTitleCate.setText("Quân Sự");
        } else if (idCate == 13) {
            txtTitleCate.setText("Thể Thao");
        } else if (idCate == 14) {
            txtTitleCate.setText("Cuộc Sống Muôn Màu");
        } else if (idCate == 15) {
            txtTitleCate.setText("Sống Khỏe");
        } else if (idCate == 16) {
            txtTitleCate.setText("Ăn Ngon");
        }
    }

    // set layout data first list
    private void setLayoutDataFirst(final ArrayList<RssFeedItem> arrayListDeatail, final RecyclerView recyclerView) {
        // Builds the vertical list and its adapter on the given list, and installs the load-more
        // handler that drives paging through iPAGE and requestHTMLData.
        pwDeatailCate.setVisibility(View.GONE);

        // Declares that adding or changing items never resizes the RecyclerView itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // manager is null when the screen opened offline; the adapter gets it as it is.
        deatailCateAdapter = new DeatailCateAdapter(this, arrayListDeatail, recyclerView, manager);
        recyclerView.setAdapter(deatailCateAdapter);
        deatailCateAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // load when we loadmore
                if (snackbarDeatailCate != null) {
                    // Any offline notice is dismissed as soon as more items are requested.
                    snackbarDeatailCate.dismiss();
                }
                // Empty only on the offline path, where nothing is fetched.
                if (arrRssFeedItemMain.size() > 0) {

                    // loại bỏ 3 cate không sử dụng http để loadmore
                    if (arrRssFeedItemMain.get(1).getCate() != 1 && arrRssFeedItemMain.get(1).getCate() != 10 && arrRssFeedItemMain.get(1).getCate() != 11) {

                        // count page 
                        iPAGE++;

                        // số trang max là 8
                        if (iPAGE <= PAGE_TOTAL) {

                            setPageUrlLoadMore(iPAGE);
                            // Each page needs a new task object.
                            requestHTMLData = new requestHTMLData();
                            requestHTMLData.execute(url);
                        }
                        // nếu load hơn 8 trang set class dislaod
                        else {
                            deatailCateAdapter.setDisLoaded();
                            deatailCateAdapter.setnotifyDataSetChanged(true);
                        }

                    }
                    // nếu là 3 cate không sử dụng paging dung setDisLoaded();
                    else {
                        // Categories 1, 10 and 11 never page, so their first load-more turns
                        // loading off.
                        deatailCateAdapter.setDisLoaded();
                        deatailCateAdapter.setnotifyDataSetChanged(true);
                    }
                }

                Log.e("page: ", "" + iPAGE);
            }
        });
    }

    // set page
    private void setPageUrlLoadMore(int page) {

        //  get cate
        int cate = arrRssFeedItemMain.get(1).getCate();

        // url page http
        if (page == 2) {
            // Picks the address from the category at index 1 and the page number 2 to 8; each
            // category has one address form with the page number embedded, so every page branch
            // repeats the same thirteen categories. Categories 1, 10 and 11, and pages outside 2
            // to 8, match nothing and leave url at its previous value.
            if (cate == 2) {
                url = "http://cand.com.vn/thoi-su/page-2/";
            } else if (cate == 3) {
                url = "http://cand.com.vn/Phap-luat/page-2/";
            } else if (cate == 4) {
                url = "http://cand.com.vn/Xa-hoi/page-2/";
            } else if (cate == 5) {
                url = "http://cand.com.vn/Kinh-te/page-2/";
            } else if (cate == 6) {
                // Category 6 puts the page number in the file name instead of a path segment.
                url = "http://bnews.vn/thi-truong/4/trang-2.html";
            } else if (cate == 7) {
                url = "http://www.nguoiduatin.vn/c/kinh-doanh/page/2";
            } else if (cate == 8) {
                url = "http://cand.com.vn/Quoc-te/page-2/";
            } else if (cate == 9) {
                url = "http://cand.com.vn/van-hoa/page-2/";
            } else if (cate == 12) {
                url = "http://cand.com.vn/khoa-hoc-quan-su/page-2/";
            } else if (cate == 13) {
                url = "http://cand.com.vn/the-thao/page-2/";
            } else if (cate == 14) {
                url = "http://cand.com.vn/Cuoc-song-muon-mau-goc/page-2/";
            } else if (cate == 15) {
                url = "http://songkhoedep365.com/suc-khoe/page/2";
            } else if (cate == 16) {
                url = "http://songkhoedep365.com/an-ngon/page/2";
            }
        } else if (page == 3) {
            if (cate == 2) {
                url = "http://cand.com.vn/thoi-su/page-3/";
            } else if (cate == 3) {
                url = "http://cand.com.vn/Phap-luat/page-3/";
            } else if (cate == 4) {
                url = "http://cand.com.vn/Xa-hoi/page-3/";
            } else if (cate == 5) {
                url = "http://cand.com.vn/Kinh-te/page-3/";
            } else if (cate == 6) {
                url = "http://bnews.vn/thi-truong/4/trang-3.html";
            } else if (cate == 7) {
                url = "http://www.nguoiduatin.vn/c/kinh-doanh/page/3";
            } else if (cate == 8) {
                url = "http://cand.com.vn/Quoc-te/page-3/";
            } else if (cate == 9) {
                url = "http://cand.com.vn/van-hoa/page-3/";
            } else if (cate == 12) {
                url = "http://cand.com.vn/khoa-hoc-quan-su/page-3/";
            } else if (cate == 13) {
                url = "http://cand.com.vn/the-thao/page-3/";
            } else if (cate == 14) {
                url = "http://cand.com.vn/Cuoc-song-muon-mau-goc/page-3/";
            } else if (cate == 15) {
                url = "http://songkhoedep365.com/suc-khoe/page/3";
            } else if (cate == 16) {
                url = "http://songkhoedep365.com/an-ngon/page/3";
            }
        } else if (page == 4) {
            if (cate == 2) {
                url = "http://cand.com.vn/thoi-su/page-4/";
            } else if (cate == 3) {
                url = "http://cand.com.vn/Phap-luat/page-4/";
            } else if (cate == 4) {
                url = "http://cand.com.vn/Xa-hoi/page-4/";
            } else if (cate == 5) {
                url = "http://cand.com.vn/Kinh-te/page-4/";
            } else if (cate == 6) {
                url = "http://bnews.vn/thi-truong/4/trang-4.html";
            } else if (cate == 7) {
                url = "http://www.nguoiduatin.vn/c/kinh-doanh/page/4";
            } else if (cate == 8) {
                url = "http://cand.com.vn/Quoc-te/page-4/";
            } else if (cate == 9) {
                url = "http://cand.com.vn/van-hoa/page-4/";
            } else if (cate == 12) {
                url = "http://cand.com.vn/khoa-hoc-quan-su/page-4/";
            } else if (cate == 13) {
                url = "http://cand.com.vn/the-thao/page-4/";
            } else if (cate == 14) {
                url = "http://cand.com.vn/Cuoc-song-muon-mau-goc/page-4/";
            } else if (cate == 15) {
                url = "http://songkhoedep365.com/suc-khoe/page/4";
            } else if (cate == 16) {
                url = "http://songkhoedep365.com/an-ngon/page/4";
            }
        } else if (page == 5) {
            if (cate == 2) {
                url = "http://cand.com.vn/thoi-su/page-5/";
            } else if (cate == 3) {
                url = "http://cand.com.vn/Phap-luat/page-5/";
            } else if (cate == 4) {
                url = "http://cand.com.vn/Xa-hoi/page-5/";
            } else if (cate == 5) {
                url = "http://cand.com.vn/Kinh-te/page-5/";
            } else if (cate == 6) {
                url = "http://bnews.vn/thi-truong/4/trang-5.html";
            } else if (cate == 7) {
                url = "http://www.nguoiduatin.vn/c/kinh-doanh/page/5";
            } else if (cate == 8) {
                url = "http://cand.com.vn/Quoc-te/page-5/";
            } else if (cate == 9) {
                url = "http://cand.com.vn/van-hoa/page-5/";
            } else if (cate == 12) {
                url = "http://cand.com.vn/khoa-hoc-quan-su/page-5/";
            } else if (cate == 13) {
                url = "http://cand.com.vn/the-thao/page-5/";
            } else if (cate == 14) {
                url = "http://cand.com.vn/Cuoc-song-muon-mau-goc/page-5/";
            } else if (cate == 15) {
                url = "http://songkhoedep365.com/suc-khoe/page/5";
            } else if (cate == 16) {
                url = "http://songkhoedep365.com/an-ngon/page/5";
            }
        } else if (page == 6) {
            if (cate == 2) {
                url = "http://cand.com.vn/thoi-su/page-6/";
            } else if (cate == 3) {
                url = "http://cand.com.vn/Phap-luat/page-6/";
            } else if (cate == 4) {
                url = "http://cand.com.vn/Xa-hoi/page-6/";
            } else if (cate == 5) {
                url = "http://cand.com.vn/Kinh-te/page-6/";
            } else if (cate == 6) {
                url = "http://bnews.vn/thi-truong/4/trang-6.html";
            } else if (cate == 7) {
                url = "http://www.nguoiduatin.vn/c/kinh-doanh/page/6";
            } else if (cate == 8) {
                url = "http://cand.com.vn/Quoc-te/page-6/";
            } else if (cate == 9) {
                url = "http://cand.com.vn/van-hoa/page-6/";
            } else if (cate == 12) {
                url = "http://cand.com.vn/khoa-hoc-quan-su/page-6/";
            } else if (cate == 13) {
                url = "http://cand.com.vn/the-thao/page-6/";
            } else if (cate == 14) {
                url = "http://cand.com.vn/Cuoc-song-muon-mau-goc/page-6/";
            } else if (cate == 15) {
                url = "http://songkhoedep365.com/suc-khoe/page/6";
            } else if (cate == 16) {
                url = "http://songkhoedep365.com/an-ngon/page/6";
            }
        } else if (page == 7) {
            if (cate == 2) {
                url = "http://cand.com.vn/thoi-su/page-7/";
            } else if (cate == 3) {
                url = "http://cand.com.vn/Phap-luat/page-7/";
            } else if (cate == 4) {
                url = "http://cand.com.vn/Xa-hoi/page-7/";
            } else if (cate == 5) {
                url = "http://cand.com.vn/Kinh-te/page-7/";
            } else if (cate == 6) {
                url = "http://bnews.vn/thi-truong/4/trang-7.html";
            } else if (cate == 7) {
                url = "http://www.nguoiduatin.vn/c/kinh-doanh/page/7";
            } else if (cate == 8) {
                url = "http://cand.com.vn/Quoc-te/page-7/";
            } else if (cate == 9) {
                url = "http://cand.com.vn/van-hoa/page-7/";
            } else if (cate == 12) {
                url = "http://cand.com.vn/khoa-hoc-quan-su/page-7/";
            } else if (cate == 13) {
                url = "http://cand.com.vn/the-thao/page-7/";
            } else if (cate == 14) {
                url = "http://cand.com.vn/Cuoc-song-muon-mau-goc/page-7/";
            } else if (cate == 15) {
                url = "http://songkhoedep365.com/suc-khoe/page/7";
            } else if (cate == 16) {
                url = "http://songkhoedep365.com/an-ngon/page/7";
            }
        } else if (page == 8) {
            // Page 8 is the last branch, matching PAGE_TOTAL.
            if (cate == 2) {
                url = "http://cand.com.vn/thoi-su/page-8/";
            } else if (cate == 3) {
                url = "http://cand.com.vn/Phap-luat/page-8/";
            } else if (cate == 4) {
                url = "http://cand.com.vn/Xa-hoi/page-8/";
            } else if (cate == 5) {
                url = "http://cand.com.vn/Kinh-te/page-8/";
            } else if (cate == 6) {
                url = "http://bnews.vn/thi-truong/4/trang-8.html";
            } else if (cate == 7) {
                url = "http://www.nguoiduatin.vn/c/kinh-doanh/page/8";
            } else if (cate == 8) {
                url = "http://cand.com.vn/Quoc-te/page-8/";
            } else if (cate == 9) {
                url = "http://cand.com.vn/van-hoa/page-8/";
            } else if (cate == 12) {
                url = "http://cand.com.vn/khoa-hoc-quan-su/page-8/";
            } else if (cate == 13) {
                url = "http://cand.com.vn/the-thao/page-8/";
            } else if (cate == 14) {
                url = "http://cand.com.vn/Cuoc-song-muon-mau-goc/page-8/";
            } else if (cate == 15) {
                url = "http://songkhoedep365.com/suc-khoe/page/8";
            } else if (cate == 16) {
                url = "http://songkhoedep365.com/an-ngon/page/8";
            }
        }

    }

    // set fullscreen admob
    private void setFullAdmob(Context context) {
        // call full ads
        AdRequest adRequest = new AdRequest.Builder().build();
        // Starts a new AdMob request on each call; the listener then only acts on failure, where
        // it resets the click counter to 0 so the count toward the next ad starts over.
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
                // set getClickItemMain to 0
                utilities.setClickItemMain(0);
            }
        });
    }

    // set fullscreen facebook
    private void loadInterstitialAdFacebook() {
        // Creates the Facebook interstitial and starts its first load; onResume checks isAdLoaded
        // before showing it.
        fInterstitialAd = new InterstitialAd(this, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");
        fInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // A new ad is loaded once one is dismissed, so a later match in onResume has
                // content to show.
                fInterstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {
                if (fInterstitialAd != null) {
                    // After a click, the ad object is destroyed.
                    fInterstitialAd.destroy();
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // set ads
        fInterstitialAd.loadAd();
    }

    //----------------------------------------------------------------------------------------------
    // async task sử lý paging
    private class requestHTMLData extends AsyncTask<String, Void, ArrayList<RssFeedItem>> {

        /**
         * Collects the items parsed from one page; each page gets a new task and so a new list.
         */
        ArrayList<RssFeedItem> arrayListTemp = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<RssFeedItem> doInBackground(String... urlWRes) {

            try {
                // Downloads and parses the page on the background thread with a fixed user agent
                // and a 100000 ms timeout; any IOException, including the HTTP error statuses
                // Jsoup reports that way, ends in the catch below.
                Document doc = Jsoup.connect(urlWRes[0]).userAgent("Mozilla/5.0").timeout(100000).get();
                if (doc != null) {

                    // get cate
                    int cate = arrRssFeedItemMain.get(1).getCate();
                    Elements srcRoot;
                    RssFeedItem fr;

                    //set up title
                    if (cate == 6) {

                        // Category 6: each list item gives its title and link from the heading
                        // anchor, and the image path has its Thumb folder replaced by Medium.
                        srcRoot = doc.select("div[class=row main-cate-list]");

                        if (srcRoot.size() > 0) {
                            for (Element eRoot : srcRoot.select("div[class=cate-list-item]")) {

                                fr = new RssFeedItem();

                                // title
                                fr.setTitle(eRoot.select("h3 a").text());
                                // link
                                fr.setLink(eRoot.select("h3 a").attr("href"));

                                // get images news
                                String htmlSrc = eRoot.select("a img[src]").attr("src").replace("/Thumb/", "/Medium/");
                                fr.setImageNews(htmlSrc);

                                // description
                                fr.setDescription(eRoot.select("div[class=cate-list-summary] p").text());

                                // publicationDate
                                fr.setPublicationDate("");

                                //Title Website
                                fr.setImageWebRSS("http://bnews.vn/images/logo/logoBnews.png");

                                // head cate
                                fr.setCate(6);
                                fr.setHeadcate("Thị Trường");

                                // Entries whose title selector found nothing are dropped, here and
                                // in every branch below.
                                if (!TextUtils.isEmpty(fr.getTitle())) {
                                    arrayListTemp.add(fr);
                                }
                            }
                        }
                    }

                    //set up title
                    if (cate == 7) {

                        // This category-7 test starts a new if, so category 6 also runs through
                        // the else-if chain and matches none of it; the link is made absolute by
                        // putting the site origin before the first anchor's href.
                        srcRoot = doc.select("section[class=col]");

                        if (srcRoot.size() > 0) {
                            for (Element eRoot : srcRoot.select("article")) {

                                fr = new RssFeedItem();

                                // title
                                fr.setTitle(eRoot.select("div[class=col-6 content] h3 a").text());
                                // link
                                fr.setLink("https://www.nguoiduatin.vn" + eRoot.select("a").attr("href"));

                                // publicationDate
                                fr.setPublicationDate("");

                                // description
                                fr.setDescription(eRoot.select("div[class=col-6 content] span[class=snippet]").text());

                                /// get image news
                                String htmlSrcTemp = eRoot.select("a div img[src]").attr("src");
                                fr.setImageNews(htmlSrcTemp);

                                //Title Website
                                fr.setImageWebRSS("http://www.dichvupro.com/files/assets/baonguoiduatin.png");

                                // head cate
                                fr.setHeadcate("Kinh Doanh");
                                fr.setCate(7);

                                if (!TextUtils.isEmpty(fr.getTitle())) {
                                    arrayListTemp.add(fr);
                                }
                            }
                        }
                    }
                    // sản phẩm khỏe và ăn ngon
                    else if (cate == 15 || cate == 16) {
                        // Categories 15 and 16 share one page layout and differ only in the
                        // category and headcate set on each item.
                        srcRoot = doc.select("div[id=main-content]");

                        if (srcRoot.size() > 0) {
                            for (Element eRoot : srcRoot.select("article")) {

                                fr = new RssFeedItem();

                                // title
                                fr.setTitle(eRoot.select("div[class=mh-loop-content mh-clearfix] header[class=mh-loop-header] h3 a").text());
                                // link
                                fr.setLink(eRoot.select("div[class=mh-loop-content mh-clearfix] header[class=mh-loop-header] h3 a").attr("href"));
                                // linh ảnh
                                fr.setImageNews(eRoot.select("figure[class=mh-loop-thumb] a img[src]").attr("src"));
                                // description
                                fr.setDescription(eRoot.select("div[class=mh-loop-content mh-clearfix] div[class=mh-loop-excerpt] div[class=mh-excerpt] p").text());
                                // publicDate
                                fr.setPublicationDate("");

                                //Title Website
                                fr.setImageWebRSS("");

                                // head cate
                                if (cate == 15) {
                                    fr.setCate(15);
                                    fr.setHeadcate("Sống Khỏe");
                                } else {
                                    fr.setCate(16);
                                    fr.setHeadcate("Ăn Ngon");
                                }

                                if (!TextUtils.isEmpty(fr.getTitle())) {
                                    arrayListTemp.add(fr);
                                }
                            }
                        }
                    }
                    // những  cate khac
                    else if (cate == 2 || cate == 3 || cate == 4 || cate == 5 || cate == 8 || cate == 9 ||
                            cate == 12 || cate == 13 || cate == 14) {
                        // The other categories share one layout: the title comes from the anchor's
                        // title attribute rather than its text, and the thumb_130_ prefix is
                        // removed from the image address.
                        srcRoot = doc.select("div[class=listnews ajaxcheckfirst]");

                        if (srcRoot.size() > 0) {
                            for (Element eRoot : srcRoot.select("div[class=article]")) {

                                fr = new RssFeedItem();

                                // title
                                fr.setTitle(eRoot.select("h1 a").attr("title"));
                                // link
                                fr.setLink(eRoot.select("h1 a").attr("href"));
                                // description
                                fr.setDescription(eRoot.select("div[class=summary]").text());
                                // linh ảnh
                                // get image news
                                String htmlSrcTemp = eRoot.select("div[class=imgnews fl-box] a img[src]").attr("src");
                                htmlSrcTemp = htmlSrcTemp.replace("thumb_130_", "");
                                fr.setImageNews(htmlSrcTemp);

                                fr.setPublicationDate("");
                                fr.setImageWebRSS("http://static.cand.com.vn/Files/Image/hientk/adv/logo-candonline.png");

                                // head cate
                                if (cate == 2) {
                                    fr.setHeadcate("Thời Sự - Chính Trị");
                                    fr.setCate(2);
                                } else if (cate == 3) {
                                    fr.setHeadcate("Pháp Luật");
                                    fr.setCate(3);
                                } else if (cate == 4) {
                                    fr.setHeadcate("Xã Hội");
                                    fr.setCate(4);
                                } else if (cate == 5) {
                                    fr.setHeadcate("Kinh Tế");
                                    fr.setCate(5);
                                } else if (cate == 8) {
                                    fr.setHeadcate("Quốc Tế");
                                    fr.setCate(8);
                                } else if (cate == 9) {
                                    fr.setHeadcate("Văn Hóa - Giải Trí");
                                    fr.setCate(9);
                                } else if (cate == 12) {
                                    fr.setHeadcate("Quân Sự");
                                    fr.setCate(12);
                                } else if (cate == 13) {
                                    fr.setHeadcate("Thể Thao");
                                    fr.setCate(13);
                                } else if (cate == 14) {
                                    fr.setHeadcate("Cuộc Sống Muôn Màu");
                                    fr.setCate(14);
                                }

                                if (!TextUtils.isEmpty(fr.getTitle())) {
                                    arrayListTemp.add(fr);
                                }
                            }
                        }
                    }
                }
            } catch (IOException e) {
                // A failed request gives null, which onPostExecute takes as the end of load more.
                e.printStackTrace();
                return null;
            }
            // An empty list means the page parsed but matched nothing; onPostExecute then moves on
            // to the next page.
            return arrayListTemp;
        }

        @Override
        protected void onPostExecute(ArrayList<RssFeedItem> rssFeedItems) {
            // Runs on the main thread, so appending to arrRssFeedItemMain here happens on the same
            // thread as the adapter's reads.
            super.onPostExecute(rssFeedItems);
            if (requestHTMLData != null) {
                requestHTMLData.cancel(true);
            }

            if (rssFeedItems != null && rssFeedItems.size() > 0) {
                Log.e("rssFeedItems", rssFeedItems.size() + "");

                // add native object into ArrayList and update value when click 
                if (rssFeedItems.size() > 0) {

                    // Empty entries are placed per batch, before batch items 8, 16 and so on, not
                    // by position in the whole list. Example: a page of 20 items appends 22
                    // entries: items 0 to 7, an empty one, items 8 to 15, an empty one, items 16
                    // to 19.
                    for (int i = 0; i < rssFeedItems.size(); i++) {

                        // add native object into Arraylist data each 8 index
                        if (i != 0 && i % 8 == 0) {
                            arrRssFeedItemMain.add(new RssFeedItem());
                        }
                        arrRssFeedItemMain.add(rssFeedItems.get(i));
                    }

                    Log.e("arrRssFeedItem", arrRssFeedItemMain.size() + "");

                }
            }

            // paging first request
            if (iPAGE == 1) {
                if (rssFeedItems != null) {
                    if (rssFeedItems.size() > 0) {
                        deatailCateAdapter.setLoaded();
                        deatailCateAdapter.setnotifyDataSetChanged(false);
                    }
                }

            }
            // paging next pages
            else if (iPAGE <= PAGE_TOTAL) {

                if (rssFeedItems != null) {
                    if (rssFeedItems.size() > 0) {
                        deatailCateAdapter.setLoaded();
                        deatailCateAdapter.setnotifyDataSetChanged(false);

                    }
                    // A page that parsed to no items is skipped: when online, the next page is
                    // fetched at once. Example: an empty page 5 makes iPAGE 6 and fetches it; an
                    // empty page 8 makes iPAGE 9 and loading stops.
                    if (rssFeedItems.size() == 0) {
                        // check connect online
                        if (Utilities.checkNetworkConnection(DeatailCate.this)) {
                            iPAGE++;
                            if (iPAGE <= PAGE_TOTAL) {
                                setPageUrlLoadMore(iPAGE);
                                requestHTMLData = new requestHTMLData();
                                requestHTMLData.execute(url);
                            } else {
                                deatailCateAdapter.setDisLoaded();
                                deatailCateAdapter.setnotifyDataSetChanged(true);
                            }
                        } else {
                            // Offline, paging stops instead of moving on to the next page.
                            deatailCateAdapter.setDisLoaded();
                            deatailCateAdapter.setnotifyDataSetChanged(true);
                        }
                    }
                } else {
                    // A failed fetch leaves iPAGE unchanged, and the adapter's loading is turned
                    // off here.
                    deatailCateAdapter.setDisLoaded();
                    deatailCateAdapter.setnotifyDataSetChanged(true);
                }
            }
        }
    }

}
