/*
 * Screen that lists a channel's videos in a grid. requestData shows the list cached by Utilities
 * when there is one. Otherwise it starts the requestHTML task, which downloads and scrapes the
 * page off the main thread. In onPostExecute the task caches a non-empty result and lays it out
 * with ad slots, refetches an empty one, or shows the error panel. The requestHTML field holds the
 * one task in flight: a new one starts only when it is null or finished, and onDestroy cancels it.
 */
package cyvolia.studio.baocongan.Activity;

import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.NativeAdsManager;

import cyvolia.studio.baocongan.Adapter.DeatailVideoAdapter;
import cyvolia.studio.baocongan.Model.RssFeedItem;
import cyvolia.studio.baocongan.R;
import cyvolia.studio.baocongan.Utilities.Utilities;
import cyvolia.studio.baocongan.Widget.ProgressBar.ProgressWheel;
import cyvolia.studio.baocongan.Widget.TextViewCustom;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class DeatailVideo extends AppCompatActivity {
    RecyclerView recyclerView;
    RelativeLayout relaError, relaDeatailVideoRoot;
    TextViewCustom txtThuLai;
    ArrayList<RssFeedItem> arrVideo;
    ProgressWheel pwDeatailCate;
    Utilities utilities;
    /**
     * Null when no fetch is running; the field shares its name with its class, so
     * requestHTML.execute refers to this field.
     */
    private requestHTML requestHTML;
    /**
     * Built only when the network is up at start, so otherwise it stays null and the adapter
     * receives null.
     */
    private NativeAdsManager manager;
    /**
     * Automatic refetches left for a page that lists no videos.
     */
    int iRetry = 3;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deatail_cate);
        // Created once per activity and never cleared, so each fetch appends to the same list and
        // returns it.
        arrVideo = new ArrayList<>();
        utilities = new Utilities(this);
        init();
        // Ads are requested once, before the first fetch, and only while online.
        if (Utilities.checkNetworkConnection(this))
            initNativeAdsFacebook("YOUR_FB_PLACEMENT_ID");
        requestData();
    }

    private void initNativeAdsFacebook(String PLACEMENT_ID) {
        manager = new NativeAdsManager(DeatailVideo.this, PLACEMENT_ID, 3);
        manager.loadAds();
    }

    private void requestData() {
        if (Utilities.checkNetworkConnection(this)) {
            // Null means nothing is cached; an empty cached list matches neither branch and leaves
            // the views as they are.
            ArrayList<RssFeedItem> arrayListVideo = utilities.loadObjectVideo(Utilities.OBJECT_VIDEO);
            if (arrayListVideo == null) {
                pwDeatailCate.setVisibility(View.VISIBLE);
                relaError.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // A task starts only when none exists or the last one has finished, so tapping
                // retry during a fetch does nothing.
                if (requestHTML == null) {
                    requestHTML = new requestHTML();
                    requestHTML.execute("https://www.youtube.com/channel/UCIg56SgvoZF8Qg0Jx_gh6Pg/videos");
                } else if (requestHTML.getStatus() == AsyncTask.Status.FINISHED) {
                    requestHTML = new requestHTML();
                    requestHTML.execute("https://www.youtube.com/channel/UCIg56SgvoZF8Qg0Jx_gh6Pg/videos");
                }
            } else if (arrayListVideo.size() > 0) {
                pwDeatailCate.setVisibility(View.GONE);
                relaError.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                setLayoutDatat(arrayListVideo);
            }
        } else {
            // Offline: the error panel replaces the list and spinner, and no fetch is tried.
            relaError.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            pwDeatailCate.setVisibility(View.GONE);
        }
    }

    private void init() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextViewCustom txtToobar = findViewById(R.id.txtTitleToobar);
        txtToobar.setTypeface(txtToobar.getTypeface(), Typeface.BOLD);
        txtToobar.setText("Video");
        txtToobar.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_size_title_toolbar));
        recyclerView = findViewById(R.id.recyDeatailCate);
        pwDeatailCate = findViewById(R.id.pwDeatailCate);
        relaError = findViewById(R.id.relaError);
        relaDeatailVideoRoot = findViewById(R.id.relaDeatailCateRoot);
        txtThuLai = findViewById(R.id.txtThuLai);
        txtThuLai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retrying goes through requestData again, so a list cached meanwhile is shown
                // without a download.
                requestData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        System.gc();
        utilities = new Utilities(this);
        // Dark grey in reading mode and light grey otherwise. The mode is reread on each resume,
        // so a change made on another screen shows on return.
        if (utilities.getRegimeRead()) {
            recyclerView.setBackgroundColor(getResources().getColor(R.color.Grey_700));
            relaDeatailVideoRoot.setBackgroundColor(getResources().getColor(R.color.Grey_700));
        } else {
            recyclerView.setBackgroundColor(getResources().getColor(R.color.Grey_200));
            relaDeatailVideoRoot.setBackgroundColor(getResources().getColor(R.color.Grey_200));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a pending or running task is cancelled; cancel(true) may interrupt the download,
        // and AsyncTask then skips onPostExecute.
        if (requestHTML != null && (requestHTML.getStatus() == AsyncTask.Status.RUNNING || requestHTML.getStatus() == AsyncTask.Status.PENDING)) {
            requestHTML.cancel(true);
            requestHTML = null;
        }
    }

    private void setLayoutDatat(ArrayList<RssFeedItem> list) {
        // The number of columns comes from a resource integer.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, getResources().getInteger(R.integer.num_item_datail_video));
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        ArrayList<RssFeedItem> arrayList = new ArrayList<>();
        // an empty item before every tenth video is the slot for a native ad
        for (int i = 0; i < list.size(); i++) {
            // For 25 videos, empty items go before the eleventh and twenty-first videos, giving 27
            // entries; index 0 is excluded, so the list never starts with one.
            if (i != 0 && i % 10 == 0)
                arrayList.add(new RssFeedItem());
            arrayList.add(list.get(i));
        }
        // manager may be null when the network was down at start.
        DeatailVideoAdapter adapter = new DeatailVideoAdapter(this, arrayList, manager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Downloads the page and turns each grid entry into an RssFeedItem. It returns arrVideo, or
     * null when the request fails.
     */
    private class requestHTML extends AsyncTask<String, Void, ArrayList<RssFeedItem>> {

        @Override
        protected ArrayList<RssFeedItem> doInBackground(String... strings) {
            Log.e("url", "" + strings[0]);
            Connection.Response response = null;
            try {
                // The timeout is 80000 ms, which is 80 seconds.
                response = Jsoup.connect(strings[0])
                        .userAgent("Mozilla/5.0")
                        .timeout(80000)
                        .execute();
            } catch (IOException e1) {
                e1.printStackTrace();
                // Null tells onPostExecute the download failed, as opposed to a page with nothing
                // parsed.
                return null;
            }
            // If the grid markup is not found, nothing is added and arrVideo is returned as it
            // was, which is empty on a first fetch and so leads to a refetch.
            if (null != response && response.statusCode() == 200) {
                Document document = Jsoup.parse(response.body(), strings[0]);
                for (Element ul : document.select("ul[id=channels-browse-content-grid]")) {
                    for (Element elementVideo : ul.select("li[class=channels-content-item yt-shelf-grid-item]")) {
                        RssFeedItem rssFeedItem = new RssFeedItem();
                        // attr gives an empty string when nothing matches, so then the title is
                        // left untouched.
                        String name = elementVideo.select("div[class=yt-lockup-dismissable] h3[class=yt-lockup-title] a").attr("title");
                        if (!TextUtils.isEmpty(name))
                            rssFeedItem.setTitle(name);
                        // Link and thumbnail are the attribute text exactly as written in the
                        // page, or an empty string when no element matches.
                        rssFeedItem.setLink(elementVideo.select("div[class=yt-lockup-dismissable] h3[class=yt-lockup-title] a").attr("href"));
                        // Fields the page does not supply are set to empty strings.
                        rssFeedItem.setPublicationDate("");
                        rssFeedItem.setDescription("");
                        rssFeedItem.setImageNews(elementVideo.select("div[class=yt-lockup-thumbnail] span[class=yt-thumb-clip]").select("img[src]").attr("src"));
                        rssFeedItem.setImageWebRSS("");
                        // Appended on the background thread to the list the activity holds.
                        arrVideo.add(rssFeedItem);
                    }
                }
            }
            return arrVideo;
        }

        @Override
        protected void onPostExecute(ArrayList<RssFeedItem> result) {
            super.onPostExecute(result);
            // Only a list with videos is cached, so the next requestData reads it instead of
            // fetching, and fetches again after a failed or empty one.
            if (null != result && result.size() > 0)
                utilities.saveObjectVideo(result, Utilities.OBJECT_VIDEO);
            // Clearing the field lets the branch below start a fresh task, and lets the final
            // check tell whether a refetch was started.
            requestHTML.cancel(true);
            requestHTML = null;
            if (null != result) {
                if (result.size() > 0) {
                    pwDeatailCate.setVisibility(View.GONE);
                    setLayoutDatat(result);
                } else {
                    // nothing parsed: try again, up to three times, while the network is up
                    if (Utilities.checkNetworkConnection(DeatailVideo.this) && iRetry-- > 0) {
                        // The network check comes first, so an offline check uses up no retry.
                        // iRetry reads 3, 2 and 1 across three refetches, and a fourth empty
                        // result reads 0 and stops.
                        if (requestHTML == null) {
                            requestHTML = new requestHTML();
                            requestHTML.execute("https://www.youtube.com/channel/UCIg56SgvoZF8Qg0Jx_gh6Pg/videos");

                        } else if (requestHTML.getStatus() == AsyncTask.Status.FINISHED) {
                            requestHTML = new requestHTML();
                            requestHTML.execute("https://www.youtube.com/channel/UCIg56SgvoZF8Qg0Jx_gh6Pg/videos");
                        }
                    }
                }
            }
            // A failed fetch, or an empty page with no refetch left, shows the error panel.
            if (requestHTML == null && (null == result || result.size() == 0)) {
                relaError.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                pwDeatailCate.setVisibility(View.GONE);
            }
        }
    }
}
