/*
 * Shows a splash layout while three Jsoup page scrapes run one after another on background tasks,
 * then opens MainActivity with the collected lists. onCreate starts requestHTMLTinChinh when a
 * network is available. Its onPostExecute starts requestHTMLThoiSuChinhTri, whose onPostExecute
 * starts requestAdsLoacal, whose onPostExecute calls goToMain. The tasks add items straight into
 * the activity's three list fields, and goToMain puts those lists into the intent as extras. A
 * failed network check in onCreate or in either news task's onPostExecute jumps to goToMain early,
 * as does an empty first page, and onDestroy cancels any task that is still pending or running.
 */
package cyvolia.studio.baocongan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import cyvolia.studio.baocongan.Model.RssFeedItem;
import cyvolia.studio.baocongan.Utilities.Cons;
import cyvolia.studio.baocongan.Utilities.Utilities;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 类描述：启动页（加载新闻与本地广告数据后跳转主界面）
 */
public class Splash_Screen extends AppCompatActivity {
    // RSS
    // 本地广告数据保存变量集合
    private ArrayList<RssFeedItem> arrRssFeedTinChinh, arrRssFeedThoiSu_ChinhTri, arrAdLoacal;

    // RSS
    private requestHTMLTinChinh requestHTMLTinChinh;
    /**
     * Created only in requestHTMLTinChinh.onPostExecute; the running task's own catch block also
     * reaches itself through this field to cancel.
     */
    private requestHTMLThoiSuChinhTri requestHTMLThoiSuChinhTri;
    // 本地广告网络链接请求
    private requestAdsLoacal requestAdsLoacal;

    /**
     * Starts the chain. Nothing else is loaded here, so the other two requests run only if this
     * first task completes and its onPostExecute decides to go on.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置布局资源
        setContentView(R.layout.activity_splash_screen);
        // 数据集合初始化
        arrRssFeedTinChinh = new ArrayList<>();
        // All three lists exist before any task starts, because the tasks add to these fields from
        // the background and goToMain passes them even when a request never ran.
        arrRssFeedThoiSu_ChinhTri = new ArrayList<>();
        arrAdLoacal = new ArrayList<>();

        // 获取屏幕默认显示（返回像素值）
        DisplayMetrics metrics = new DisplayMetrics();
        // 获取窗口管理器
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // 直接获取控制显示尺寸（为 int 类型）
        Cons.HeightScreen = metrics.heightPixels;
        // 检测网络开关配置
        if (Utilities.checkNetworkConnection(this)) {
            // RSS 显示配置
            if (requestHTMLTinChinh == null) {
                // 创建异步对象
                requestHTMLTinChinh = new requestHTMLTinChinh();
                // 设置输入参数值
                requestHTMLTinChinh.execute("http://congan.com.vn/tin-chinh");
            } else if (requestHTMLTinChinh.getStatus() == AsyncTask.Status.FINISHED) {
                // 创建异步对象
                requestHTMLTinChinh = new requestHTMLTinChinh();
                // 设置输入参数值
                requestHTMLTinChinh.execute("http://congan.com.vn/tin-chinh");
            }
        } else {
            // 进入下一个界面（主框架界面）
            goToMain();
        }
    }

    /**
     * @ onDestroy()
     * 方法描述：停止异步传输
     * @param：空
     * @return：空
     **/
    @Override
    protected void onDestroy() {
        // A task is cancelled and its field set to null only while it is still pending or running.
        // A finished task keeps its reference.
        super.onDestroy();
        // 停止 RSS（主要新闻）
        if (requestHTMLTinChinh != null) {
            // 通过异步对象状态获取的
            if (requestHTMLTinChinh.getStatus() == AsyncTask.Status.RUNNING ||
                    requestHTMLTinChinh.getStatus() == AsyncTask.Status.PENDING) {
                // 停止异步对象
                requestHTMLTinChinh.cancel(true);
                // 释放对象
                requestHTMLTinChinh = null;
            }
        }
        // 停止 RSS（时事政治）
        if (requestHTMLThoiSuChinhTri != null) {
            // 通过异步对象状态获取的
            if (requestHTMLThoiSuChinhTri.getStatus() == AsyncTask.Status.RUNNING ||
                    requestHTMLThoiSuChinhTri.getStatus() == AsyncTask.Status.PENDING) {
                // 停止异步对象
                requestHTMLThoiSuChinhTri.cancel(true);
                // 释放对象
                requestHTMLThoiSuChinhTri = null;
            }
        }
        // Stop the local ads task, so it does not open MainActivity after this screen is gone.
        if (requestAdsLoacal != null) {
            if (requestAdsLoacal.getStatus() == AsyncTask.Status.RUNNING ||
                    requestAdsLoacal.getStatus() == AsyncTask.Status.PENDING) {
                // cancel(true) marks the task cancelled and interrupts its worker thread;
                // AsyncTask then delivers onCancelled instead of onPostExecute.
                requestAdsLoacal.cancel(true);
                requestAdsLoacal = null;
            }
        }
    }

    /**
     * @ goToMain()
     * 方法描述：对象跳转（页面跳转）
     * @param：空
     * @return：空
     **/
    private void goToMain() {
        // 创建意图对象
        Intent intent = new Intent(Splash_Screen.this, MainActivity.class);
        // 传递信息（RSS 字段）
        intent.putExtra("arrRssFeedTinChinh", arrRssFeedTinChinh);
        // These key strings are the names the receiving side must use to read each list back.
        intent.putExtra("arrRssFeedThoiSu_ChinhTri", arrRssFeedThoiSu_ChinhTri);
        // 传递信息（本地广告集合）
        intent.putExtra("arrAdLoacal", arrAdLoacal);
        // This screen always sets isSplash to true.
        intent.putExtra("isSplash", true);
        // 启动方法
        startActivity(intent);
        // 关闭当前页面
        finish();
    }

    /**
     * @ requestAdsLoacal
     * 方法描述：内部类异步传输读取数据（本地的广告传输）
     **/
    @SuppressLint("StaticFieldLeak")
    private class requestAdsLoacal extends AsyncTask<String, Void, ArrayList<RssFeedItem>> {
        // 异步对象的重写方法
        @Override
        protected ArrayList<RssFeedItem> doInBackground(String... strings) {
            // 本地广告数组
            ArrayList<RssFeedItem> arrAd = new ArrayList<>();
            // 异常捕获
            try {
                // Fetches the page with a 90-second timeout (Jsoup takes milliseconds). A
                // connection failure, a timeout or an HTTP error status arrives as an IOException
                // and lands in the catch block below.
                Document doc = Jsoup.connect(strings[0]).userAgent("Mozilla/5.0").timeout(90000).get();
                if (doc != null) {
                    // 标签获取配置参数
                    Elements elementHotNewsList = doc.select("div[id=main-content]");
                    // 安全控制配置
                    if (elementHotNewsList.size() > 0) {
                        // 标签获取
                        Elements elements = elementHotNewsList.select("article");
                        // Each article element becomes one item. The title and link both come from
                        // the same h3 anchor: the title from its text, the link from its href
                        // attribute.
                        for (Element element : elements) {
                            // 实例化 RssFeed 变量
                            RssFeedItem rssFeed = new RssFeedItem();
                            // 信息配置
                            // 标题
                            rssFeed.setTitle(element.select("div[class=mh-loop-content mh-clearfix] header[class=mh-loop-header] h3 a").text());
                            // 链接地址
                            rssFeed.setLink(element.select("div[class=mh-loop-content mh-clearfix] header[class=mh-loop-header] h3 a").attr("href"));
                            // 配图
                            rssFeed.setImageNews(element.select("figure[class=mh-loop-thumb] a img[src]").attr("src"));
                            // 描述
                            rssFeed.setDescription(element.select("div[class=mh-loop-content mh-clearfix] div[class=mh-loop-excerpt] div[class=mh-excerpt] p").text());
                            // 时间（空）
                            rssFeed.setPublicationDate("");
                            // 图标
                            rssFeed.setImageWebRSS("");
                            // 新闻类型
                            rssFeed.setCate(123);
                            // Every ad item gets cate 123 and an empty head category, while the
                            // news tasks set a head category string and cate 1 or 2.
                            rssFeed.setHeadcate("");
                            // 控制保存（去掉那些标题为空的）
                            if (!TextUtils.isEmpty(rssFeed.getTitle())) {
                                // An article without the heading anchor gives an empty title and
                                // is dropped, so arrAd holds only titled entries.
                                arrAd.add(rssFeed);
                            }
                        }
                    }

                }
            } catch (IOException e) {
                // After a failed request the task cancels itself, so AsyncTask skips onPostExecute
                // and goToMain is reached only from this catch block.
                e.printStackTrace();
                // 停止异步对象
                cancel(true);
                // 下一个界面
                goToMain();
            }
            // On every path this returns the list created in this method, possibly empty.
            return arrAd;
        }

        // 更新 UI 方法
        @Override
        protected void onPostExecute(ArrayList<RssFeedItem> rssFeedItems) {
            super.onPostExecute(rssFeedItems);

            cancel(true);

            // With an empty list nothing is added, and goToMain still opens the main screen with
            // arrAdLoacal empty.
            if (rssFeedItems != null) {
                // 添加本地广告
                arrAdLoacal.addAll(rssFeedItems);
            }
            // 界面跳转
            goToMain();
        }
    }

    /**
     * @ requestHTMLThoiSuChinhTri
     * 方法描述：内部类异步传输读取数据（提取、获取 RSS 数据）
     * @param：RssFeedItem
     * 提取数据
     * 请求数据（我们使用的UserAgent）
     **/
    private class requestHTMLThoiSuChinhTri extends AsyncTask<String, Void, ArrayList<RssFeedItem>> {
        /**
         * Reads three sections in nesting order: a headline block, then a feature box, and only
         * when that box exists, a news list. Every kept item goes straight into
         * arrRssFeedThoiSu_ChinhTri, the same list that is returned.
         */
        @Override
        protected ArrayList<RssFeedItem> doInBackground(String... strings) {
            // 异常处理
            try {
                // 通过 Jsoup 来读取 HTML 内容
                Document doc = Jsoup.connect(strings[0]).userAgent("Mozilla/5.0").timeout(100000).get();
                if (doc != null) {

                    // 头条新闻
                    RssFeedItem rssFeed = new RssFeedItem();

                    // 主界面显示 Elements
                    Elements elementHotNewsList = doc.select("div[class=feature clearfix]");
                    // 安全控制配置
                    if (elementHotNewsList.size() > 0) {
                        // 主界面
                        // 标题与链接地址
                        rssFeed.setTitle(elementHotNewsList.select("div[class=feature clearfix] h1[class=news-tit] a").attr("title"));
                        // Title and link come from the headline anchor's title and href attributes
                        // rather than its text, so an anchor without a title attribute yields an
                        // item that is dropped below.
                        rssFeed.setLink(elementHotNewsList.select("div[class=feature clearfix] h1[class=news-tit] a").attr("href"));

                        // 内容表述
                        rssFeed.setDescription(elementHotNewsList.select("div[class=summary]").text());

                        // 配图（网站是通用的）
                        rssFeed.setImageNews(elementHotNewsList.select("div[class=imgnews fl-box] a").select("img[src]").attr("src").replace("thumb_260_", ""));

                        // 清空（网站没有）
                        rssFeed.setPublicationDate("");

                        // web 链接图标（这里网站是公用一个）
                        rssFeed.setImageWebRSS("http://static.cand.com.vn/Files/Image/hientk/adv/logo-candonline.png");

                        // All three sections stamp this same head category string and cate 2 on
                        // their items.
                        rssFeed.setHeadcate("Thời Sự - Chính Trị");
                        // 新闻类型
                        rssFeed.setCate(2);


                        // A headline without a title is skipped, but the feature box and news list
                        // below are still read.
                        if (!TextUtils.isEmpty(rssFeed.getTitle())) {
                            arrRssFeedThoiSu_ChinhTri.add(rssFeed);
                        }

                        // 第二个显示界面
                        Elements elements = doc.select("div[class=feature3 clearfix ajaxchecklast]");
                        // The news list lookup sits inside this branch, so a page without this
                        // feature container yields at most the headline item.
                        if (elements.size() > 0) {
                            for (Element element : elements.select("div[class=article]")) {
                                // Each article in the feature box gives one item with an empty
                                // description. Its image src loses every occurrence of thumb_150_,
                                // so thumb_150_abc.jpg becomes abc.jpg.
                                RssFeedItem rssFeedSec = new RssFeedItem();
                                rssFeedSec.setTitle(element.select("h1 a").attr("title"));
                                rssFeedSec.setLink(element.select("h1 a").attr("href"));
                                // 内容表述
                                rssFeedSec.setDescription("");
                                // 配图（网站是通用的）
                                rssFeedSec.setImageNews(element.select("div[class=imgnews] a").select("img[src]").attr("src").replace("thumb_150_", ""));
                                // 清空（网站没有）
                                rssFeedSec.setPublicationDate("");

                                // web 链接图标（这里网站是公用一个）
                                rssFeedSec.setImageWebRSS("http://static.cand.com.vn/Files/Image/hientk/adv/logo-candonline.png");

                                rssFeedSec.setHeadcate("Thời Sự - Chính Trị");
                                // 新闻类型
                                rssFeedSec.setCate(2);

                                // 安全配置
                                if (!TextUtils.isEmpty(rssFeedSec.getTitle())) {
                                    arrRssFeedThoiSu_ChinhTri.add(rssFeedSec);
                                }
                            }
                            // 新闻列表
                            Elements listNews = doc.select("div[class=listnews ajaxcheckfirst]");
                            if (listNews.size() > 0) {
                                // Each listed article becomes one item with its summary text as
                                // the description. The image src loses thumb_130_, so
                                // thumb_130_x.jpg turns into x.jpg.
                                for (Element element : listNews.select("div[class=article]")) {
                                    RssFeedItem rssFeedSec = new RssFeedItem();
                                    rssFeedSec.setTitle(element.select("h1 a").attr("title"));
                                    rssFeedSec.setLink(element.select("h1 a").attr("href"));
                                    // 内容表述
                                    rssFeedSec.setDescription(element.select("div[class=summary]").text());
                                    // 配图（网站是通用的）
                                    rssFeedSec.setImageNews(element.select("div[class=imgnews fl-box] a img[src]").attr("src").replace("thumb_130_", ""));
                                    // 清空（网站没有）
                                    rssFeedSec.setPublicationDate("");

                                    // web 链接图标（这里网站是公用一个）
                                    rssFeedSec.setImageWebRSS("http://static.cand.com.vn/Files/Image/hientk/adv/logo-candonline.png");

                                    rssFeedSec.setHeadcate("Thời Sự - Chính Trị");
                                    // 新闻类型
                                    rssFeedSec.setCate(2);

                                    // 安全配置
                                    if (!TextUtils.isEmpty(rssFeedSec.getTitle())) {
                                        arrRssFeedThoiSu_ChinhTri.add(rssFeedSec);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (IOException err) {
                // A failed or timed-out request cancels this task through the field, and AsyncTask
                // answers with onCancelled instead of onPostExecute. The ads request is therefore
                // never started, and goToMain here is the only way forward.
                err.printStackTrace();
                if (requestHTMLThoiSuChinhTri != null) {
                    requestHTMLThoiSuChinhTri.cancel(true);
                }
                goToMain();
            }
            // Returns the activity field itself, so the result is never null and already holds
            // whatever items were added before any failure.
            return arrRssFeedThoiSu_ChinhTri;
        }

        /**
         * @ onPostExecute
         * 方法描述：界面更新
         * @param：ArrayList<RssFeedItem> result
         * @return：空
         **/
        @Override
        protected void onPostExecute(ArrayList<RssFeedItem> result) {
            // The result is the field list, so the ads request starts whenever a network is
            // present, even if this page gave no items.
            super.onPostExecute(result);
            requestHTMLThoiSuChinhTri.cancel(true);

            // 安全控制
            if (result != null) {
                // 网络过滤开关
                if (Utilities.checkNetworkConnection(Splash_Screen.this)) {
                    // 本地广告过滤执行
                    if (requestAdsLoacal == null) {
                        // 创建异步对象
                        requestAdsLoacal = new requestAdsLoacal();
                        // 设置输入参数值
                        requestAdsLoacal.execute("http://adsite.example/can-biet");
                    } else if (requestAdsLoacal.getStatus() == AsyncTask.Status.FINISHED) {
                        // 创建异步对象
                        requestAdsLoacal = new requestAdsLoacal();
                        // 设置输入参数值
                        requestAdsLoacal.execute("http://adsite.example/can-biet");
                    }
                } else {
                    // 界面跳转
                    goToMain();
                }

            } else {
                goToMain();
            }
        }
    }

    /**
     * @ requestHTMLTinChinh
     * 方法描述：内部类异步传输读取数据（提取、获取 RSS 数据）
     * @param：RssFeedItem
     * 提取数据
     * 请求数据（我们使用的UserAgent）
     **/
    private class requestHTMLTinChinh extends AsyncTask<String, Void, ArrayList<RssFeedItem>> {
        /**
         * Scrapes one large headline and every item of each news list inside the home block,
         * adding titled items straight into arrRssFeedTinChinh. If the home block is absent, every
         * select returns an empty set and the list comes back unchanged.
         */
        @Override
        protected ArrayList<RssFeedItem> doInBackground(String... strings) {
            // 异常处理
            try {
                // 100-second timeout; network or HTTP failures go to the catch block below.
                Document doc = Jsoup.connect(strings[0]).userAgent("Mozilla/5.0").timeout(100000).get();
                if (doc != null) {

                    // 头条新闻
                    RssFeedItem rssFeed = new RssFeedItem();

                    // 主界面显示
                    Elements elementHotNewsList = doc.select("div[class=block_home_new]");
                    // 主界面
                    Elements newsBigs = elementHotNewsList.select("div[class=block_news_big]");

                    // 标题与链接地址
                    rssFeed.setTitle(newsBigs.select("a").attr("title"));
                    // The href is treated as a path and prefixed with the site host, so an href of
                    // /abc.html becomes an absolute address on that host. An empty href still
                    // yields the bare host.
                    rssFeed.setLink("http://congan.com.vn" + newsBigs.select("a").attr("href"));
                    // 首先把日期标签获取
                    rssFeed.setPublicationDate(newsBigs.select("div[class=news_lead] p[class=hidden-xs f11 padT5 clorA] i").text());
                    // 取出日期后移除日期标签，避免混入新闻内容
                    newsBigs.select("div[class=news_lead] p[class=hidden-xs f11 padT5 clorA]").remove();
                    // 内容表述
                    rssFeed.setDescription(newsBigs.select("div[class=news_lead] p").text());
                    // 配图（网站是通用的）
                    rssFeed.setImageNews(newsBigs.select("a").select("img[src]").attr("src"));
                    // web 链接图标（这里网站是公用一个）
                    rssFeed.setImageWebRSS("http://congan.com.vn/Sites/CATP/css/images/footer-logo.png");
                    rssFeed.setHeadcate("Tin chính");
                    // 新闻类型
                    rssFeed.setCate(1);

                    // An empty title, as when the big-news block is missing, drops only the
                    // headline; the lists below are still read.
                    if (!TextUtils.isEmpty(rssFeed.getTitle())) {
                        arrRssFeedTinChinh.add(rssFeed);
                    }

                    // 遍历配置
                    // 第二个显示界面
                    Elements newsLists = elementHotNewsList.select("ul[class=list-news]");
                    // Every ul.list-news in the home block is walked, and each li in it is read as
                    // one article.
                    for (Element newsList : newsLists) {
                        // 贴子遍历
                        Elements elements = newsList.select("li");
                        for (Element element : elements) {
                            // 标题提取
                            RssFeedItem rssFeedSec = new RssFeedItem();
                            rssFeedSec.setTitle(element.select("div[class=content_news] div[class=title_news] h3 a").attr("title"));
                            // As with the headline, the href gets the host prefix, and the date is
                            // read before its paragraph is removed. If the two steps were swapped
                            // the date would come back empty, and without the removal the
                            // description would include it.
                            rssFeedSec.setLink("http://congan.com.vn" + element.select("div[class=content_news] div[class=title_news] h3 a").attr("href"));
                            // 首先把日期标签获取
                            rssFeedSec.setPublicationDate(element.select("div[class=news_lead] p[class=hidden-xs f11 padT5 clorA] i").text());
                            // 取出日期后移除日期标签，避免混入新闻内容
                            element.select("div[class=news_lead] p[class=hidden-xs f11 padT5 clorA]").remove();
                            // 内容表述
                            rssFeedSec.setDescription(element.select("div[class=hidden-xs news_lead] p").text());
                            // 配图（网站是通用的）
                            rssFeedSec.setImageNews(element.select("div[class=images_news] a").select("img[src]").attr("src").replace("CATP-197", "CATP-480"));
                            // web 链接图标（这里网站是公用一个）
                            rssFeedSec.setImageWebRSS("http://congan.com.vn/Sites/CATP/css/images/footer-logo.png");
                            rssFeedSec.setHeadcate("Tin chính");
                            // 新闻类型
                            rssFeedSec.setCate(1);

                            // Items with empty titles are skipped. Kept items carry an image path
                            // with CATP-197 replaced by CATP-480, so .../CATP-197/a.jpg becomes
                            // .../CATP-480/a.jpg.
                            if (!TextUtils.isEmpty(rssFeedSec.getTitle())) {
                                arrRssFeedTinChinh.add(rssFeedSec);
                            }
                        }
                    }
                }
            } catch (IOException err) {
                // On failure this task cancels itself through the field, so onPostExecute does not
                // run and the second page is never requested. goToMain then opens the main screen
                // with whatever was already added.
                err.printStackTrace();
                if (requestHTMLTinChinh != null) {
                    requestHTMLTinChinh.cancel(true);
                }
                goToMain();
            }
            // Returns the field list, never null, so onPostExecute can call size() on it directly.
            return arrRssFeedTinChinh;
        }

        // 停止异步流程
        @Override
        protected void onCancelled() {
            // Adds nothing to the default; after a cancel the chain stops here.
            super.onCancelled();
        }

        /**
         * @ onPostExecute
         * 方法描述：界面更新
         * @param：ArrayList<RssFeedItem> result
         * @return：空
         **/
        @Override
        protected void onPostExecute(ArrayList<RssFeedItem> result) {
            super.onPostExecute(result);

            if (requestHTMLTinChinh != null) {
                requestHTMLTinChinh.cancel(true);
            }

            // 安全控制
            if (result.size() > 0) {
                // 网络过滤开关
                if (Utilities.checkNetworkConnection(Splash_Screen.this)) {
                    // RSS
                    if (requestHTMLThoiSuChinhTri == null) {
                        // 创建异步对象
                        requestHTMLThoiSuChinhTri = new requestHTMLThoiSuChinhTri();
                        // 设置输入参数值
                        requestHTMLThoiSuChinhTri.execute("http://cand.com.vn/thoi-su/");
                    } else if (requestHTMLThoiSuChinhTri.getStatus() == AsyncTask.Status.FINISHED) {
                        // 创建异步对象
                        requestHTMLThoiSuChinhTri = new requestHTMLThoiSuChinhTri();
                        // 设置输入参数值
                        requestHTMLThoiSuChinhTri.execute("http://cand.com.vn/thoi-su/");
                    }
                } else {
                    // 界面跳转
                    goToMain();
                }

            } else {
                // With no titled items from the first page the other two requests are skipped, and
                // MainActivity opens with all three lists empty.
                goToMain();
            }
        }
    }

}
