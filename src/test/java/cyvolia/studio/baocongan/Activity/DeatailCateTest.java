/*
 * Robolectric tests of the section list screen, which opens from the intent that a home card's
 * "Xem thêm" tap starts. The helpers open that screen, read article titles by row and scroll to
 * the end to make it fetch more. The tests check how articles and ads interleave, page-by-page
 * loading until the section runs out, what a tapped row opens for each source, the offline path
 * and the reading-mode colours. Each test first builds the home feed from the shared test data, so
 * home row numbers refer to that feed.
 */
package cyvolia.studio.baocongan.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import cyvolia.studio.baocongan.MainActivity;
import cyvolia.studio.baocongan.Model.RssFeedItem;
import cyvolia.studio.baocongan.R;
import cyvolia.studio.baocongan.Sites;
import cyvolia.studio.baocongan.Utilities.Utilities;
import cyvolia.studio.baocongan.VideoHolder.AdsListHolder;
import cyvolia.studio.baocongan.VideoHolder.AdsMobBannerHolder;
import cyvolia.studio.baocongan.VideoHolder.DeatailCateHolder;
import cyvolia.studio.baocongan.VideoHolder.HomeItemHolder;
import cyvolia.studio.baocongan.VideoHolder.LoadMoreHolder;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeatailCateTest {

    /** Taps "Xem thêm" on the home card at row; gives the intent the app asked to start. */
    static Intent more(MainActivity main, int row) {
        ((HomeItemHolder) Sites.row(main.findViewById(R.id.recyRoot), row)).txtXemThem.performClick();
        return Sites.next();
    }

    static DeatailCate open(Intent more) {
        // setup drives create, start and resume, so the first fetch has already begun when this
        // returns.
        return Robolectric.buildActivity(DeatailCate.class, more).setup().get();
    }

    static String title(DeatailCate cate, int position) {
        // Casts to the article holder, so a banner, ad or footer position throws
        // ClassCastException.
        return ((DeatailCateHolder) Sites.row(cate.recyclerView, position)).txtTileRssItem.getText().toString();
    }

    /** Scrolls to the end of the list, as a reader does. */
    static void scrollToEnd(DeatailCate cate) {
        // Asks for the last row first so it is laid out. The 10-pixel scroll then fires a scroll
        // event while the list's end is in view.
        Sites.row(cate.recyclerView, cate.deatailCateAdapter.getItemCount() - 1);
        cate.recyclerView.scrollBy(0, 10);
    }

    @Test
    public void pagesThroughTheSectionFromXemThemAndOpensTappedArticles() throws Exception {
        MainActivity main = Sites.home(Sites.TEST_DATA);
        DeatailCate cate = open(more(main, 5));
        assertEquals("Pháp Luật", ((TextView) cate.findViewById(R.id.txtTitleToobar)).getText().toString());
        // The first fetch gives 23 rows: a banner at row 0, two list ads and 20 articles.
        assertTrue(Sites.idleUntil(() -> cate.arrRssFeedItemMain.size() == 23));
        assertTrue(Sites.row(cate.recyclerView, 0) instanceof AdsMobBannerHolder);
        // The ads shift the numbering: rows 1 to 8 hold articles 1 to 8, the ad at row 9 pushes
        // article 9 to row 10, and after the ad at row 20, row 22 holds article 20.
        assertEquals("T Phap-luat 1", title(cate, 1));
        assertTrue(Sites.row(cate.recyclerView, 9) instanceof AdsListHolder);
        assertEquals("T Phap-luat 9", title(cate, 10));
        assertEquals("T Phap-luat 11", title(cate, 12));
        assertTrue(Sites.row(cate.recyclerView, 20) instanceof AdsListHolder);
        assertEquals("T Phap-luat 20", title(cate, 22));

        scrollToEnd(cate);
        // The next page adds four article rows, so row 26 minus the two ads holds article 24.
        assertTrue(Sites.idleUntil(() -> cate.arrRssFeedItemMain.size() == 27));
        assertEquals("T Phap-luat 24", title(cate, 26));

        scrollToEnd(cate);
        // A further scroll adds nothing: the counter settles at 9, the list stays at 27 rows and
        // the footer spinner is hidden.
        assertTrue(Sites.idleUntil(() -> cate.iPAGE == 9));
        assertEquals(27, cate.arrRssFeedItemMain.size());
        LoadMoreHolder footer = (LoadMoreHolder) Sites.row(cate.recyclerView, 27);
        assertEquals(View.GONE, footer.progressWheel.getVisibility());
        // Scrolling back to the top and down to the footer again must not raise the counter once
        // the end has been reached.
        Sites.row(cate.recyclerView, 1);
        Sites.row(cate.recyclerView, 27);
        Sites.idleFor(200);
        assertEquals(9, cate.iPAGE);

        // Row 12 holds article 11, so article 11's link is what the reader intent carries.
        Sites.row(cate.recyclerView, 12).itemView.performClick();
        RssFeedItem item = Sites.next().getParcelableExtra("rssFeedItem");
        assertEquals("http://cand.com.vn/Phap-luat/bai-11/", item.getLink());
    }

    @Test
    public void eachPagedSiteGivesItsSecondPage() throws Exception {
        MainActivity main = Sites.home(Sites.TEST_DATA);
        String[][] cases = {{"9", "thi-truong", "http://bnews.vn/thi-truong/bai-11.html"},
                {"10", "kinh-doanh", "https://www.nguoiduatin.vn/kinh-doanh-bai-11.html"},
                {"20", "suc-khoe", "googlechrome://navigate?url=http://healthblog.example/suc-khoe/"}};
        for (String[] c : cases) {
            DeatailCate cate = open(more(main, Integer.parseInt(c[0])));
            assertTrue(Sites.idleUntil(() -> cate.arrRssFeedItemMain.size() == 23));
            assertEquals("T " + c[1] + " 11", title(cate, 12));
            Sites.row(cate.recyclerView, 12).itemView.performClick();
            Intent tap = Sites.next();
            // Some sources open in a browser through the intent's data, while others pass the
            // article as an extra. The link is read from whichever one is set.
            String link = tap.getData() != null ? tap.getDataString() : ((RssFeedItem) tap.getParcelableExtra("rssFeedItem")).getLink();
            assertTrue(link, link.startsWith(c[2]));
        }
    }

    @Test
    public void congAnSectionsFetchNoPagesAndStopLoadingAtTheEnd() throws Exception {
        MainActivity main = Sites.home(Sites.TEST_DATA);
        // Row 14 is the case section. Its list stops at seven rows with the counter at 2, and the
        // footer at row 7 is hidden.
        DeatailCate cate = open(more(main, 14));
        assertEquals("Vụ Án", ((TextView) cate.findViewById(R.id.txtTitleToobar)).getText().toString());
        scrollToEnd(cate);
        Sites.idleFor(300);
        assertEquals(2, cate.iPAGE);
        assertEquals(7, cate.arrRssFeedItemMain.size());
        assertEquals(View.GONE, ((LoadMoreHolder) Sites.row(cate.recyclerView, 7)).progressWheel.getVisibility());
    }

    @Test
    public void offlineShowsThePassedListWithTheSnackbarAndFetchesNothing() throws Exception {
        MainActivity main = Sites.home(Sites.TEST_DATA);
        Intent more = more(main, 5);
        Sites.online(false);
        // Connectivity goes off only after the tap, so the extras are already built from the
        // online feed.
        DeatailCate cate = open(more);
        Sites.idleFor(300);
        assertTrue(DeatailCate.snackbarDeatailCate.isShown());
        // The adapter shows 11 rows made from the passed list while the fetched list stays empty,
        // and row 1 holds article 2.
        assertEquals(11, cate.deatailCateAdapter.getItemCount());
        assertTrue(cate.arrRssFeedItemMain.isEmpty());
        assertEquals("T Phap-luat 2", title(cate, 1));
        scrollToEnd(cate);
        Sites.idleFor(300);
        assertEquals(2, cate.iPAGE);
        // Connectivity is restored first, so the pause and resume run online.
        Sites.online(true);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(cate);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(cate);
    }

    @Test
    public void anEmptyListOpensWithTheDefaultTitle() throws Exception {
        Sites.up(Sites.TEST_DATA);
        Intent empty = new Intent(RuntimeEnvironment.getApplication(), DeatailCate.class);
        // An empty extra list leaves the toolbar title blank.
        DeatailCate cate = open(empty.putParcelableArrayListExtra("arrRssFeedItem", new ArrayList<RssFeedItem>()));
        assertEquals("", ((TextView) cate.findViewById(R.id.txtTitleToobar)).getText().toString());
    }

    @Test
    public void readingModeDarkensTheListOnResume() throws Exception {
        MainActivity main = Sites.home(Sites.TEST_DATA);
        DeatailCate cate = open(more(main, 1));
        // The mode is stored before pause and resume. Resume gives the list Grey_700, and once
        // pending work has run, each article row has Grey_900.
        new Utilities(cate).setRegimeRead(true);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(cate);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(cate);
        assertEquals(cate.getResources().getColor(R.color.Grey_700), ((ColorDrawable) cate.recyclerView.getBackground()).getColor());
        Sites.idleFor(0);
        DeatailCateHolder row = (DeatailCateHolder) Sites.row(cate.recyclerView, 1);
        assertEquals(cate.getResources().getColor(R.color.Grey_900), ((ColorDrawable) row.relaItem.getBackground()).getColor());
    }
}
