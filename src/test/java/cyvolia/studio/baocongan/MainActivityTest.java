/*
 * Robolectric tests of the home screen on a tall screen, so every feed row lays out. HEADINGS
 * gives the expected section title for each row, and row reads a holder by position. The tests
 * cover the cards and their tap targets, a short section cutting the feed, retry from the error
 * panel and the offline snackbar. They also cover the settings and share menus, the update dialog
 * and the reading-mode colours.
 */
package cyvolia.studio.baocongan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cyvolia.studio.baocongan.Activity.DeatailCate;
import cyvolia.studio.baocongan.Activity.DeatailUrl;
import cyvolia.studio.baocongan.Activity.DeatailVideo;
import cyvolia.studio.baocongan.Model.RssFeedItem;
import cyvolia.studio.baocongan.Utilities.Utilities;
import cyvolia.studio.baocongan.VideoHolder.HomeItemHolder;
import cyvolia.studio.baocongan.VideoHolder.SingleItemHolder;
import cyvolia.studio.baocongan.VideoHolder.VideoItemHolder;

import java.nio.file.Files;
import java.util.ArrayList;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h20000dp")
public class MainActivityTest {
    /**
     * One entry per feed row, 24 in all, matching the adapter count. Null marks a row that is a
     * banner, an ad, a single article or the video link rather than a section card.
     */
    static final String[] HEADINGS = {null, "Tin chính", "Thời Sự - Chính Trị", null, null, "Pháp Luật", "Xã Hội", null,
            "Kinh Tế", "Thị Trường", "Kinh Doanh", "Quốc Tế", null, "Văn Hóa - Giải Trí", "Vụ Án", "Giao Thông 24h",
            "Quân Sự", null, "Thể Thao", "Cuộc Sống Muôn Màu", "Sống Khỏe", "Ăn Ngon", null, null};

    static RecyclerView.ViewHolder row(MainActivity main, int position) {
        return Sites.row(main.findViewById(R.id.recyRoot), position);
    }

    @Test
    public void homeFeedShowsEverySectionAsACardAndOpensWhatIsTapped() throws Exception {
        MainActivity main = Sites.home(Sites.TEST_DATA);
        assertEquals(24, main.mainAdapter.getItemCount());
        for (int i = 0; i < HEADINGS.length; i++) {
            // Each card's root title is article 1 and its third child is article 4.
            if (HEADINGS[i] == null) continue;
            HomeItemHolder card = (HomeItemHolder) row(main, i);
            assertEquals(HEADINGS[i], card.txtHeadCate.getText().toString());
            assertTrue(card.txtTitleHomeRoot.getText().toString().endsWith(" 1"));
            assertTrue(card.txtTitleHomeChild3.getText().toString().endsWith(" 4"));
        }
        HomeItemHolder phapLuat = (HomeItemHolder) row(main, 5);
        assertEquals("S Phap-luat 1", phapLuat.txtDescriptionHomeRoot.getText().toString());
        assertEquals("cand.com.vn", phapLuat.txtSourceWeb.getText().toString());
        // Row 3 is a single article row whose title comes from the can-biet feed.
        SingleItemHolder ad = (SingleItemHolder) row(main, 3);
        assertTrue(ad.txtTitleHomeRoot.getText().toString().startsWith("T can-biet "));

        // "Xem thêm" passes the section's 10 articles to the section screen, and the first child
        // passes article 2 to the reader.
        phapLuat.txtXemThem.performClick();
        Intent more = Sites.next();
        assertEquals(DeatailCate.class.getName(), more.getComponent().getClassName());
        ArrayList<RssFeedItem> all = more.getParcelableArrayListExtra("arrRssFeedItem");
        assertEquals(10, all.size());
        phapLuat.txtTitleHomeChild1.performClick();
        RssFeedItem item = Sites.next().getParcelableExtra("rssFeedItem");
        assertEquals("http://cand.com.vn/Phap-luat/bai-2/", item.getLink());
        // The single row's image and the health card's image both open a browser URI instead of
        // the reader.
        ad.imgHomeRoot.performClick();
        assertTrue(Sites.next().getDataString().startsWith("googlechrome://navigate?url=http://healthblog.example/can-biet/"));
        ((HomeItemHolder) row(main, 20)).imgHomeRoot.performClick();
        assertTrue(Sites.next().getDataString().startsWith("googlechrome://navigate?url=http://healthblog.example/suc-khoe/"));
        ((VideoItemHolder) row(main, 22)).itemView.performClick();
        assertEquals(DeatailVideo.class.getName(), Sites.next().getComponent().getClassName());
    }

    @Test
    public void aSectionWithTooFewItemsEndsTheChainThere() throws Exception {
        // Drops the market section's articles 4 to 29, since the regex matches 4 to 9 and 10 to
        // 29, which leaves three. The feed then stops at 9 rows with the counter at 6.
        ArrayList<String> lines = new ArrayList<>();
        for (String line : Files.readAllLines(Sites.TEST_DATA)) {
            if (!line.matches("thi-truong \\| T thi-truong ([4-9]|[12]\\d) .*")) lines.add(line);
        }
        MainActivity main = Sites.home(Sites.data(lines.toArray(new String[0])));
        assertEquals(9, main.mainAdapter.getItemCount());
        assertEquals(6, main.iRunCate);
    }

    @Test
    public void retryRebuildsEverythingFromScratchOnlyWhileOnline() throws Exception {
        // With no news, the error panel shows. A retry while offline keeps the panel and raises
        // the snackbar.
        MainActivity main = Sites.home(Sites.data("# nothing yet"));
        assertEquals(View.VISIBLE, main.relaError.getVisibility());
        Sites.online(false);
        main.txtThuLai.performClick();
        Sites.idleFor(300);
        assertEquals(View.VISIBLE, main.relaError.getVisibility());
        assertTrue(main.snackbarMain.isShown());

        Sites.up(Sites.TEST_DATA);
        // Online with data, retry hides the panel at once and rebuilds the feed until the counter
        // reaches 17 and there are 24 rows.
        main.txtThuLai.performClick();
        assertEquals(View.GONE, main.relaError.getVisibility());
        assertTrue(Sites.idleUntil(() -> main.iRunCate == 17));
        assertEquals(24, main.mainAdapter.getItemCount());
        for (int i = 0; i < HEADINGS.length; i++) {
            if (HEADINGS[i] != null && i > 1) {
                assertEquals(HEADINGS[i], ((HomeItemHolder) row(main, i)).txtHeadCate.getText().toString());
            }
        }
        // After a retry, row 1 reads "Tin Chính" with a capital C. That is why the loop above
        // skips rows 0 and 1.
        assertEquals("Tin Chính", ((HomeItemHolder) row(main, 1)).txtHeadCate.getText().toString());
        assertTrue(((SingleItemHolder) row(main, 3)).txtTitleHomeRoot.getText().toString().startsWith("T can-biet "));

        // An activity started with no extras builds the full feed from a retry alone.
        MainActivity noExtras = Robolectric.buildActivity(MainActivity.class).setup().get();
        noExtras.txtThuLai.performClick();
        assertTrue(Sites.idleUntil(() -> noExtras.iRunCate == 17));
        assertEquals(24, noExtras.mainAdapter.getItemCount());
    }

    @Test
    public void offlineSnackbarOpensSettingsOnlyWhileStillOffline() throws Exception {
        Sites.online(false);
        // Starts from the splash screen while offline and follows into the home screen it opens.
        MainActivity main = Sites.follow(Robolectric.buildActivity(Splash_Screen.class).setup().get());
        Sites.idleFor(300);
        assertTrue(main.snackbarMain.isShown());
        TextView text = main.snackbarMain.getView().findViewById(R.id.snackbar_text);
        assertEquals("Không có kết nối Internet", text.getText().toString());
        TextView action = main.snackbarMain.getView().findViewById(R.id.snackbar_action);
        assertEquals("Cài đặt", action.getText().toString());
        // The action opens system settings only while offline. Once back online, it starts
        // nothing.
        action.performClick();
        assertEquals(Settings.ACTION_SETTINGS, Sites.next().getAction());
        Sites.online(true);
        action.performClick();
        assertNull(Sites.next());
    }

    static void menu(MainActivity main, int position) {
        // Opens the settings popup and picks the item at position.
        main.imgSetting.performClick();
        Sites.popupItem(position);
    }

    @Test
    public void settingsMenuRatesSendsFeedbackAndOpensMoreAppsOnlyWithTheStore() throws Exception {
        MainActivity main = Sites.home(Sites.data("# no news"));
        menu(main, 0);
        Intent rate = Sites.next();
        assertEquals("market://details?id=cyvolia.studio.baocongan", rate.getDataString());
        // Item 0 sends the rating link to the store app by its package.
        assertEquals("com.android.vending", rate.getPackage());

        // Registers a mail handler so the feedback intent resolves to it. The subject carries the
        // app's version.
        ComponentName gmail = Sites.sendHandler("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
        menu(main, 1);
        Intent mail = Sites.next();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("[Báo Công An] Góp ý cho phiên bản 1.1.4", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(gmail, mail.getComponent());

        // More apps starts nothing until the store package is installed, and then opens the
        // developer page in it.
        menu(main, 2);
        assertNull(Sites.next());
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(main.getPackageManager()).installPackage(store);
        menu(main, 2);
        Intent more = Sites.next();
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Dev", more.getDataString());
        assertEquals("com.android.vending", more.getPackage());
    }

    @Test
    public void shareOffersTheAppsStoreLinkInAChooser() throws Exception {
        Sites.online(false);
        MainActivity main = Sites.follow(Robolectric.buildActivity(Splash_Screen.class).setup().get());
        // Share works offline: a chooser with a Vietnamese title wraps a send intent carrying the
        // app's store link.
        main.imgShare.performClick();
        Intent chooser = Sites.next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Chọn ứng dụng", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=cyvolia.studio.baocongan", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void updateDialogShowsOnlyForANewerStoreVersion() throws Exception {
        // The store reports the installed version, so no dialog has appeared after 1.5 seconds.
        Sites.home(Sites.data("store | 1.1.4 | 1 tháng 1, 2027 | 4M"));
        Sites.idleFor(1500);
        assertNull(ShadowDialog.getLatestDialog());

        // The test expects 1.1.10 to count as newer than 1.1.4. A part-by-part numeric comparison
        // gives that result, and a plain string comparison would not.
        Sites.home(Sites.data("store | 1.1.10 | 1 tháng 1, 2027 | 4M"));
        assertTrue(Sites.idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The "later" button closes the dialog and starts nothing.
        dialog.findViewById(R.id.txtDeSau).performClick();
        assertFalse(dialog.isShowing());
        assertNull(Sites.next());
    }

    @Test
    public void updateButtonOpensTheStoreAndClosesTheDialog() throws Exception {
        Sites.home(Sites.data("store | 2.0.0 | 1 tháng 1, 2027 | 4M"));
        assertTrue(Sites.idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The "update" button closes the dialog and opens the store page.
        dialog.findViewById(R.id.txtCapNhat).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("market://details?id=cyvolia.studio.baocongan", Sites.next().getDataString());
    }

    @Test
    public void readingModeRecoloursTheFeedOnResume() throws Exception {
        MainActivity main = Sites.home(Sites.TEST_DATA);
        // Stores the mode, then pauses and resumes so the resume path applies it.
        new Utilities(main).setRegimeRead(true);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        int dark = main.getResources().getColor(R.color.Grey_700);
        assertEquals(dark, ((ColorDrawable) main.recyclerView.getBackground()).getColor());
        assertEquals(dark, ((ColorDrawable) main.relaError.getBackground()).getColor());
        HomeItemHolder card = (HomeItemHolder) row(main, 1);
        // The dark mode paints the list and the error panel Grey_700 and turns card titles White.
        assertEquals(main.getResources().getColor(R.color.White), card.txtTitleHomeRoot.getCurrentTextColor());
    }
}
