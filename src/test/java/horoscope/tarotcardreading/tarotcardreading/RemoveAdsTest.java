/*
 * Checks the remove-ads purchase and the ads it turns off, with MainActivity under Robolectric. A
 * purchase is completed through BillingClient, saved in shared preferences and read again on a new
 * start. The full-screen ad's 40-second gap is tested by moving its last time by reflection.
 */
package horoscope.tarotcardreading.tarotcardreading;

import static horoscope.tarotcardreading.tarotcardreading.TestSupport.choose;
import static horoscope.tarotcardreading.tarotcardreading.TestSupport.page;
import static horoscope.tarotcardreading.tarotcardreading.TestSupport.shown;
import static horoscope.tarotcardreading.tarotcardreading.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.android.billingclient.api.BillingClient;

import horoscope.tarotcardreading.R;
import horoscope.tarotcardreading.tarotcardreading.ADS.Ad_Fullscreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Remove ads on the billing stand-in, and the ads. */
@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest {

    @Test
    public void unpaidTheButtonShowsThePurchaseIsCancelledAndBannersLoad() {
        MainActivity activity = start(null);
        View button = activity.findViewById(R.id.btRemoveAds);
        // Unpaid, the remove-ads button shows and the page's banner loads.
        assertEquals(View.VISIBLE, button.getVisibility());
        assertTrue(banner(activity));

        button.performClick();
        TestSupport.idle();
        // Pressing the button without completing a purchase ends in the cancelled message and no
        // purchase.
        assertEquals("Giao dịch đã bị hủy bỏ.", ShadowToast.getTextOfLatestToast());
        assertFalse(MainActivity.inapp.HasRemoveAds());
        // Another page still loads its banner.
        choose(activity, R.id.nav_tarotreading_money);
        assertTrue(banner(activity));
    }

    @Test
    public void aPurchaseHidesTheButtonAndStopsTheAds() throws Exception {
        MainActivity activity = start(null);
        // Completes the remove-ads product so the app receives a purchase.
        BillingClient.completePurchase("tarotcardreading.removeads");
        TestSupport.idle();
        assertEquals("Đã xử lý thành công, xin cám ơn.", ShadowToast.getTextOfLatestToast());
        // The purchase is kept as HAS_PURCHASE_REMOVEADS in the HNHMSTUDIO preferences.
        assertTrue(activity.getSharedPreferences("HNHMSTUDIO", Context.MODE_PRIVATE).getBoolean("HAS_PURCHASE_REMOVEADS", false));
        assertFalse(shown(activity.findViewById(android.R.id.content), R.id.btRemoveAds));

        choose(activity, R.id.nav_monthlytarot);
        assertFalse(banner(activity));
        // The last ad is 60 s back, past the 40 s gap, so only the purchase can hold back the ad.
        lastAdAt(System.currentTimeMillis() - 60000);
        assertFalse(activity.AdFullscreen.ShowAd_Chung());

        // A new activity reads the saved purchase and hides the button.
        assertFalse(shown(start(null).findViewById(android.R.id.content), R.id.btRemoveAds));
    }

    @Test
    public void aFullScreenAdShowsAtMostOnceIn40Seconds() throws Exception {
        MainActivity activity = start(null);
        // 39 s is inside the gap, so no ad shows.
        lastAdAt(System.currentTimeMillis() - 39000);
        assertFalse(activity.AdFullscreen.ShowAd_Chung());
        // 40001 ms is just past 40000 ms, so the ad shows; the call right after it fails because
        // showing resets the last time.
        lastAdAt(System.currentTimeMillis() - 40001);
        assertTrue(activity.AdFullscreen.ShowAd_Chung());
        assertFalse(activity.AdFullscreen.ShowAd_Chung());
        lastAdAt(System.currentTimeMillis() - 40001);
        assertTrue(activity.AdFullscreen.ShowAd_Chung());
    }

    /** Whether the page's banner took a request (the stand-in then shows its "Ad" strip). */
    private static boolean banner(MainActivity activity) {
        // The banner counts as loaded when its view's text is not empty.
        return TestSupport.text(page(activity), R.id.adView).length() > 0;
    }

    /** Moves the time of the last full-screen ad, so a test need not wait 40 s. */
    private static void lastAdAt(long millis) throws Exception {
        // The field is static, so setLong takes null as its object.
        Field last = Ad_Fullscreen.class.getDeclaredField("LastViewAd_Chung");
        last.setAccessible(true);
        last.setLong(null, millis);
    }
}
