/*
 * Robolectric tests on a tall screen, so the whole home feed lays out. They check that ad slots
 * which get no ad collapse. They also check that tap counters rise once per tap, and that the main
 * counter goes back to zero when the interstitial load fails.
 */
package cyvolia.studio.baocongan;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import cyvolia.studio.baocongan.Utilities.Utilities;
import cyvolia.studio.baocongan.VideoHolder.AdsHolder;
import cyvolia.studio.baocongan.VideoHolder.AdsMobBannerHolder;
import cyvolia.studio.baocongan.VideoHolder.HomeItemHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h20000dp")
public class AdsTest {

    @Test
    public void unfilledAdsFallBackAndLeaveTheirRowsEmpty() throws Exception {
        MainActivity main = Sites.home(Sites.TEST_DATA);
        // Waits so the ad loads can fail before the rows are checked.
        Sites.idleFor(100);
        AdsMobBannerHolder banner = (AdsMobBannerHolder) MainActivityTest.row(main, 0);
        assertEquals(View.GONE, banner.linAdView.getVisibility());
        assertEquals(View.GONE, banner.adViewBannerAdmob.getVisibility());
        AdsHolder nativeRow = (AdsHolder) MainActivityTest.row(main, 7);
        assertEquals(View.GONE, nativeRow.container.getVisibility());
        assertEquals(0, nativeRow.adViewBannerAdmob.getHeight());
    }

    @Test
    public void tapCountersCountAndAFailedInterstitialLoadResetsTheMainOne() throws Exception {
        MainActivity main = Sites.home(Sites.TEST_DATA);
        Utilities utilities = new Utilities(main);
        // Zeroes the main counter, so the taps on a child title and on "Xem thêm" give exactly 2.
        utilities.setClickItemMain(0);
        HomeItemHolder card = (HomeItemHolder) MainActivityTest.row(main, 1);
        card.txtTitleHomeChild2.performClick();
        card.txtXemThem.performClick();
        assertEquals(2, utilities.getClickItemMain());
        MainActivityTest.row(main, 22).itemView.performClick();
        MainActivityTest.row(main, 22).itemView.performClick();
        assertEquals(2, utilities.getClickItemDeatailVideo());

        // The counter is set to 1 and the activity is paused and resumed. After the failed
        // interstitial load, the counter reads 0.
        utilities.setClickItemMain(1);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        Sites.idleFor(100);
        assertEquals(0, utilities.getClickItemMain());
    }
}
