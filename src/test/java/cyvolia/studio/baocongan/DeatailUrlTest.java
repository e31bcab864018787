/*
 * Robolectric tests of the article reader screen. read taps a home card's first child article,
 * follows into the reader and waits for its spinner to hide. page and title read back the HTML
 * last loaded into the web view and the toolbar text. The tests cover page content for four
 * sources, the error panel with retry, sharing to three targets, and reading settings that are
 * stored, applied at once and carried into the next reader.
 */
package cyvolia.studio.baocongan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import cyvolia.studio.baocongan.Activity.DeatailUrl;
import cyvolia.studio.baocongan.Utilities.Utilities;
import cyvolia.studio.baocongan.VideoHolder.HomeItemHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h20000dp")
public class DeatailUrlTest {

    /** Taps the first child article of the home card at row and opens the reader it asks for. */
    static DeatailUrl read(MainActivity main, int row) throws Exception {
        ((HomeItemHolder) MainActivityTest.row(main, row)).txtTitleHomeChild1.performClick();
        DeatailUrl reader = Sites.follow(main);
        // The hidden spinner is the sign the tests use that loading is over.
        Sites.idleUntil(() -> reader.findViewById(R.id.pwDeatailUrl).getVisibility() == View.GONE);
        return reader;
    }

    static String page(DeatailUrl reader) {
        // Reads the shadow's record of loadDataWithBaseURL, so it sees only pages the reader built
        // from HTML.
        return shadowOf((WebView) reader.findViewById(R.id.wvDetailUrl)).getLastLoadDataWithBaseURL().data;
    }

    static String title(DeatailUrl reader) {
        return ((TextView) reader.findViewById(R.id.txtTitleToolbar)).getText().toString();
    }

    @Test
    public void readsTheArticleOfEachSourceFromAFeedTap() throws Exception {
        MainActivity main = Sites.home(Sites.TEST_DATA);
        // Each case lists the home row, the expected toolbar title, the slug used in the test
        // titles and the source domain credited on the page.
        String[][] cases = {{"1", "Tin Chính", "tin-chinh", "congan.com.vn"}, {"5", "Pháp Luật", "Phap-luat", "cand.com.vn"},
                {"9", "Thị Trường", "thi-truong", "bnews.vn"}, {"10", "Kinh Doanh", "kinh-doanh", "nguoiduatin.vn"}};
        for (String[] c : cases) {
            DeatailUrl reader = read(main, Integer.parseInt(c[0]));
            assertEquals(c[1], title(reader));
            String page = page(reader);
            // A first-child tap shows article 2 of the section: its heading, summary, body and
            // source line.
            assertTrue(page, page.contains("<h3>T " + c[2] + " 2</h3>"));
            assertTrue(page, page.contains("S " + c[2] + " 2"));
            assertTrue(page, page.contains("B " + c[2] + " 2"));
            assertTrue(page, page.contains("Theo " + c[3]));
            // Default settings give black text and a zoom of 100.
            assertTrue(page.contains("color: #000000"));
            assertEquals(100, ((WebView) reader.findViewById(R.id.wvDetailUrl)).getSettings().getTextZoom());
            // Lets the ad request run before checking that the unfilled ad view is hidden.
            Sites.idleFor(0);
            assertEquals(View.GONE, reader.findViewById(R.id.adView1).getVisibility());
        }
    }

    @Test
    public void offlineOrAFailedFetchShowsTheErrorPanelAndRetryFetchesAgain() throws Exception {
        MainActivity main = Sites.home(Sites.TEST_DATA);
        ((HomeItemHolder) MainActivityTest.row(main, 6)).txtTitleHomeRoot.performClick();
        // Row 6's root title opens the reader, and the captured intent is reused for each reader
        // built below.
        Intent open = Sites.next();
        Sites.online(false);
        // Offline, the error panel is visible right after setup.
        DeatailUrl reader = Robolectric.buildActivity(DeatailUrl.class, open).setup().get();
        assertEquals(View.VISIBLE, reader.findViewById(R.id.lineError).getVisibility());
        Sites.online(true);
        reader.findViewById(R.id.txtThuLai).performClick();
        assertEquals(View.GONE, reader.findViewById(R.id.lineError).getVisibility());
        Sites.idleUntil(() -> reader.findViewById(R.id.pwDeatailUrl).getVisibility() == View.GONE);
        assertTrue(page(reader).contains("B Xa-hoi 1"));

        // With the site emptied, the fetch fails and the panel appears. After the data is
        // restored, retry loads the page.
        Sites.up(Sites.data("# the site has nothing now"));
        DeatailUrl failed = Robolectric.buildActivity(DeatailUrl.class, open).setup().get();
        assertTrue(Sites.idleUntil(() -> failed.findViewById(R.id.lineError).getVisibility() == View.VISIBLE));
        Sites.up(Sites.TEST_DATA);
        failed.findViewById(R.id.txtThuLai).performClick();
        Sites.idleUntil(() -> failed.findViewById(R.id.pwDeatailUrl).getVisibility() == View.GONE);
        assertEquals(View.GONE, failed.findViewById(R.id.lineError).getVisibility());
        assertTrue(page(failed).contains("B Xa-hoi 1"));
    }

    @Test
    public void sharesTheArticlesOwnLinkByFacebookEmailAndZalo() throws Exception {
        MainActivity main = Sites.home(Sites.TEST_DATA);
        DeatailUrl reader = read(main, 2);
        // Registers send handlers for the mail and messaging packages, so those share items
        // resolve to a target.
        Sites.sendHandler("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
        Sites.sendHandler("com.zing.zalo", "com.zing.zalo.ui.ShareActivity");
        String link = "http://cand.com.vn/thoi-su/bai-2/";

        // Item 0 opens the Facebook activity with the link in its extras. Item 1 opens the mail
        // handler with the title as subject and the link as text, and item 2 opens the messaging
        // handler with the link as text.
        reader.findViewById(R.id.imgShare).performClick();
        Sites.popupItem(0);
        Intent facebook = Sites.next();
        assertEquals("com.facebook.FacebookActivity", facebook.getComponent().getClassName());
        assertTrue(String.valueOf(facebook.getExtras()).contains(link));

        reader.findViewById(R.id.imgShare).performClick();
        Sites.popupItem(1);
        Intent mail = Sites.next();
        assertEquals("com.google.android.gm", mail.getComponent().getPackageName());
        assertEquals("T thoi-su 2", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(link, mail.getStringExtra(Intent.EXTRA_TEXT));

        reader.findViewById(R.id.imgShare).performClick();
        Sites.popupItem(2);
        Intent zalo = Sites.next();
        assertEquals("com.zing.zalo", zalo.getComponent().getPackageName());
        assertEquals(link, zalo.getStringExtra(Intent.EXTRA_TEXT));

        // A reader built without an intent has no article, so the mail and messaging items start
        // nothing.
        DeatailUrl noItem = Robolectric.buildActivity(DeatailUrl.class).setup().get();
        noItem.findViewById(R.id.imgShare).performClick();
        Sites.popupItem(1);
        noItem.findViewById(R.id.imgShare).performClick();
        Sites.popupItem(2);
        assertNull(Sites.next());
    }

    @Test
    public void readingSettingsStoreTheZoomAndTheModeAndApplyThemAtOnce() throws Exception {
        MainActivity main = Sites.home(Sites.TEST_DATA);
        DeatailUrl reader = read(main, 1);
        WebView web = reader.findViewById(R.id.wvDetailUrl);
        reader.findViewById(R.id.imgBottomSheet).performClick();
        Sites.idleFor(0);
        BottomSheetDialogFragment sheet = (BottomSheetDialogFragment) reader.getSupportFragmentManager().findFragmentByTag("Dialog");
        SeekBar seekBar = sheet.getDialog().findViewById(R.id.seekBarSize);
        // Progress 40 gives a stored and applied zoom of 90, while progress 150 gives 150.
        seekBar.setProgress(40);
        assertEquals(90, new Utilities(reader).getSizeTextZoom());
        assertEquals(90, web.getSettings().getTextZoom());
        seekBar.setProgress(150);
        assertEquals(150, new Utilities(reader).getSizeTextZoom());
        assertEquals(150, web.getSettings().getTextZoom());

        SwitchCompat mode = sheet.getDialog().findViewById(R.id.swRegimeRead);
        // Each switch change stores the mode and reloads the page with a dark or white background.
        mode.setChecked(true);
        assertTrue(new Utilities(reader).getRegimeRead());
        assertTrue(page(reader).contains("background-color: #212121"));
        mode.setChecked(false);
        assertTrue(page(reader).contains("background-color: #ffffff"));

        // A reader opened later starts at the stored zoom of 150.
        DeatailUrl later = read(main, 5);
        assertEquals(150, ((WebView) later.findViewById(R.id.wvDetailUrl)).getSettings().getTextZoom());
    }
}
