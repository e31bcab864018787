/*
 * Robolectric tests of the video grid screen, opened from the intent that the home feed's video
 * row starts. They check the first fetch and the cache it writes, the two-column grid with an ad
 * cell, the tap counter, and how a tapped video opens with or without the video app. They also
 * check that the cache is reused when the site changes, and that the error panel shows for a page
 * without videos, an unreachable site and an offline start, with retry.
 */
package cyvolia.studio.baocongan.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import cyvolia.studio.baocongan.Adapter.DeatailVideoAdapter;
import cyvolia.studio.baocongan.MainActivity;
import cyvolia.studio.baocongan.Model.RssFeedItem;
import cyvolia.studio.baocongan.R;
import cyvolia.studio.baocongan.Sites;
import cyvolia.studio.baocongan.Utilities.Utilities;
import cyvolia.studio.baocongan.VideoHolder.AdsGridHolder;
import cyvolia.studio.baocongan.VideoHolder.VideoGridHolder;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeatailVideoTest {

    /** Taps the home feed's video row; gives the intent the app asked to start. */
    static Intent videoRow(MainActivity main) {
        // Row 22 is the video row of the home feed built from the shared test data.
        Sites.row(main.findViewById(R.id.recyRoot), 22).itemView.performClick();
        return Sites.next();
    }

    static DeatailVideo open(Intent intent) {
        // One intent can be opened several times, and each call builds a fresh activity.
        return Robolectric.buildActivity(DeatailVideo.class, intent).setup().get();
    }

    @Test
    public void fetchesCachesAndShowsTheChannelsVideosThenOpensTappedOnes() throws Exception {
        MainActivity main = Sites.home(Sites.TEST_DATA);
        Intent intent = videoRow(main);
        DeatailVideo video = open(intent);
        assertTrue(Sites.idleUntil(() -> video.recyclerView.getAdapter() != null));
        // Twelve videos plus one ad cell make 13 items, laid out two per grid row, and all 12
        // videos are cached.
        assertEquals(13, video.recyclerView.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) video.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(12, new Utilities(video).loadObjectVideo(Utilities.OBJECT_VIDEO).size());
        assertEquals("V 1", ((VideoGridHolder) Sites.row(video.recyclerView, 0)).txtTileRssItem.getText().toString());
        // Cells 0 to 9 hold videos 1 to 10, the ad takes cell 10, and video 11 sits in cell 11.
        assertTrue(Sites.row(video.recyclerView, 10) instanceof AdsGridHolder);
        assertEquals("V 11", ((VideoGridHolder) Sites.row(video.recyclerView, 11)).txtTileRssItem.getText().toString());

        // The counter is read before the tap, so the check holds whatever value earlier taps left.
        int taps = new Utilities(video).getClickItemMain();
        Sites.row(video.recyclerView, 0).itemView.performClick();
        assertEquals(taps + 1, new Utilities(video).getClickItemMain());
        Intent browser = Sites.next();
        assertEquals("http://www.youtube.com/watch?v=v1", browser.getDataString());
        // Without the video app, the intent names no package, so the system picks a handler. Once
        // a launcher activity is registered for that package, the next tap targets it.
        assertNull(browser.getPackage());
        ComponentName youtube = new ComponentName("com.google.android.youtube", "com.google.android.youtube.HomeActivity");
        shadowOf(video.getPackageManager()).addActivityIfNotPresent(youtube);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(video.getPackageManager()).addIntentFilterForActivity(youtube, launcher);
        Sites.row(video.recyclerView, 11).itemView.performClick();
        Intent app = Sites.next();
        assertEquals("http://www.youtube.com/watch?v=v11", app.getDataString());
        assertEquals("com.google.android.youtube", app.getPackage());

        VideoGridHolder cell = (VideoGridHolder) Sites.row(video.recyclerView, 0);
        ColorDrawable previous = new ColorDrawable(Color.RED);
        cell.imageRssItem.setImageDrawable(previous);
        ArrayList<RssFeedItem> noImage = new ArrayList<>();
        noImage.add(new RssFeedItem());
        noImage.get(0).setTitle("V 0");
        // Binding an item that has no image must replace the drawable left from the cell's last
        // use, or the cell would show a stale thumbnail.
        new DeatailVideoAdapter(video, noImage, null).onBindViewHolder(cell, 0);
        assertNotSame(previous, cell.imageRssItem.getDrawable());

        // The site now offers other videos, yet the reopened screen still shows 13 items, so it
        // builds the grid from the cache.
        Sites.up(Sites.data("video | Other | o1"));
        new Utilities(video).setRegimeRead(true);
        DeatailVideo again = open(intent);
        assertEquals(13, again.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, again.relaError.getVisibility());
        int dark = again.getResources().getColor(R.color.Grey_700);
        assertEquals(dark, ((ColorDrawable) again.recyclerView.getBackground()).getColor());
    }

    @Test
    public void offlineAFailedFetchOrAPageWithoutVideosShowTheErrorPanelAndRetryFetchesAgain() throws Exception {
        MainActivity main = Sites.home(Sites.TEST_DATA);
        Intent intent = videoRow(main);
        // A page without videos brings up the error panel and leaves the cache empty.
        Sites.up(Sites.data("# no videos"));
        DeatailVideo empty = open(intent);
        assertTrue(Sites.idleUntil(() -> empty.relaError.getVisibility() == View.VISIBLE));
        assertNull(new Utilities(empty).loadObjectVideo(Utilities.OBJECT_VIDEO));
        // With the site unreachable, the counter ends at 3 and nothing is cached. The finally
        // block restores reachability even when an assertion fails.
        Sites.reachable(false);
        try {
            DeatailVideo failed = open(intent);
            assertTrue(Sites.idleUntil(() -> failed.relaError.getVisibility() == View.VISIBLE));
            assertNull(new Utilities(failed).loadObjectVideo(Utilities.OBJECT_VIDEO));
            assertEquals(3, failed.iRetry);
        } finally {
            Sites.reachable(true);
        }
        Sites.up(Sites.TEST_DATA);
        // Offline, the panel shows right after setup. Back online, the retry link hides the panel
        // and the fetch fills the grid.
        Sites.online(false);
        DeatailVideo video = open(intent);
        assertEquals(View.VISIBLE, video.relaError.getVisibility());
        Sites.online(true);
        video.txtThuLai.performClick();
        assertEquals(View.GONE, video.relaError.getVisibility());
        assertTrue(Sites.idleUntil(() -> video.recyclerView.getAdapter() != null));
        assertEquals(13, video.recyclerView.getAdapter().getItemCount());
    }
}
