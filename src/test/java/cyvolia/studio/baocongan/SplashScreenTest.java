package cyvolia.studio.baocongan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import cyvolia.studio.baocongan.Model.RssFeedItem;
import cyvolia.studio.baocongan.Utilities.Cons;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void offlineStartOpensMainAtOnceWithTheErrorPanel() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Splash_Screen splash = Robolectric.buildActivity(Splash_Screen.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The splash must have filled Cons.HeightScreen before leaving, even on this offline path.
        assertTrue(Cons.HeightScreen > 0);
        // Built from the splash's own intent, which here carries no feed extras, so MainActivity
        // is expected to hide the list and show relaError.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.relaError).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.recyRoot).getVisibility());
    }

    @Test
    public void onlineStartFetchesTinChinhThoiSuAndLocalAdsThenOpensMain() throws Exception {
        Sites.up(Sites.TEST_DATA);
        Splash_Screen splash = Robolectric.buildActivity(Splash_Screen.class).setup().get();
        assertTrue(Sites.idleUntil(splash::isFinishing));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isSplash", false));
        check(next.getParcelableArrayListExtra("arrRssFeedTinChinh"), "T tin-chinh ", "http://congan.com.vn/tin-chinh/bai-", 1);
        check(next.getParcelableArrayListExtra("arrRssFeedThoiSu_ChinhTri"), "T thoi-su ", "http://cand.com.vn/thoi-su/bai-", 2);
        ArrayList<RssFeedItem> ads = next.getParcelableArrayListExtra("arrAdLoacal");
        assertEquals(6, ads.size());
        assertEquals("T can-biet 1", ads.get(0).getTitle());
        assertTrue(ads.get(0).getLink().startsWith("http://healthblog.example/can-biet/"));
        assertEquals(123, ads.get(0).getCate());

        ActivityController<Splash_Screen> left = Robolectric.buildActivity(Splash_Screen.class).setup();
        // Reflection reads the private requestAdsLoacal field, and the loop below waits for it to
        // be set.
        Field adsTask = Splash_Screen.class.getDeclaredField("requestAdsLoacal");
        adsTask.setAccessible(true);
        // Runs main-looper tasks one at a time and sleeps 5 ms whenever none is queued, so
        // background threads can post. It stops right after the task that leaves the field
        // non-null, or after 60 s, so that teardown follows that moment as closely as the looper
        // allows.
        for (long end = System.currentTimeMillis() + 60000; adsTask.get(left.get()) == null && System.currentTimeMillis() < end; ) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(5);
            else shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Destroying here and then idling for 500 ms gives any late result the chance to reach the
        // destroyed activity, which must still not start MainActivity.
        left.pause().stop().destroy();
        Sites.idleFor(500);
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    private static void check(ArrayList<RssFeedItem> list, String title, String link, int cate) {
        assertEquals(6, list.size());
        for (int i = 0; i < 6; i++) {
            assertEquals(title + (i + 1), list.get(i).getTitle());
            assertTrue(list.get(i).getLink().startsWith(link + (i + 1)));
            assertEquals(cate, list.get(i).getCate());
        }
    }
}
