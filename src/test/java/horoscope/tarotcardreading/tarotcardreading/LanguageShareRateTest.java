/*
 * Drives MainActivity through its drawer under Robolectric and checks the language dialog, the
 * share chooser and the rate link. Language tests press a button in the dialog, then check the
 * menu, the bar title and the page heading. Share and rate read the intent the activity started
 * next.
 */
package horoscope.tarotcardreading.tarotcardreading;

import static horoscope.tarotcardreading.tarotcardreading.TestSupport.choose;
import static horoscope.tarotcardreading.tarotcardreading.TestSupport.page;
import static horoscope.tarotcardreading.tarotcardreading.TestSupport.settle;
import static horoscope.tarotcardreading.tarotcardreading.TestSupport.start;
import static horoscope.tarotcardreading.tarotcardreading.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import horoscope.tarotcardreading.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Language, share and rate, driven through MainActivity's drawer. */
@RunWith(RobolectricTestRunner.class)
public class LanguageShareRateTest {

    @Test
    public void choosingVietnameseSwitchesTheMenuAndPageAndIsRemembered() {
        // With null the activity starts as on a first run with nothing saved, so the device's
        // language, English here, decides.
        MainActivity activity = start(null);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        choose(activity, R.id.nav_languages);
        settle(drawer);
        // Choosing Languages closes the drawer before the dialog is checked.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The button of the language in use is the one with a white background.
        assertTrue(white(dialog.findViewById(R.id.btLangEnglish).getBackground()));
        assertFalse(white(dialog.findViewById(R.id.btLangTiengViet).getBackground()));

        dialog.findViewById(R.id.btLangTiengViet).performClick();
        TestSupport.idle();
        settle(drawer);
        assertFalse(dialog.isShowing());
        // After the choice the drawer is open again.
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        assertVietnamese(activity);
        // The choice is stored as "vi" under H_LANGCODE.
        assertEquals("vi", StoreValues.LoadPreferences("H_LANGCODE"));

        // A new activity reads the stored code, so Vietnamese survives a restart.
        assertVietnamese(TestSupport.start(null));
    }

    private static void assertVietnamese(MainActivity activity) {
        // The Vietnamese menu has its own items, and Vietnamese opens on the
        // love-and-relationships reading, whose title shows both in the bar and on the page.
        assertNotNull(menuItem(activity, R.id.nav_tarotreading_tinhyeuvamoiquanhe));
        assertEquals("Tarot - Tình yêu và mối quan hệ", title(activity));
        assertEquals("Tarot - Tình yêu và mối quan hệ", text(page(activity), R.id.tvTarotType));
    }

    @Test
    public void portugueseOpensTheDailyPageAndHindiItsLifeReading() {
        MainActivity activity = start(null);
        choose(activity, R.id.nav_languages);
        ShadowDialog.getLatestDialog().findViewById(R.id.btLangPortugal).performClick();
        TestSupport.idle();
        assertNotNull(menuItem(activity, R.id.nav_monthlytarot_pt));
        assertEquals("Horóscopo Diário do Tarô", title(activity));
        // Portuguese opens the daily page rather than a reading page.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof DailytatotFragment);

        choose(activity, R.id.nav_languages);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The button of the language now in use, Portuguese, is the white one.
        assertTrue(white(dialog.findViewById(R.id.btLangPortugal).getBackground()));
        dialog.findViewById(R.id.btLangTiengHinddi).performClick();
        TestSupport.idle();
        // Hindi switches to its own menu and opens its life reading.
        assertNotNull(menuItem(activity, R.id.nav_tarotreading_hi_life));
        assertEquals("Tarot - जीवन", title(activity));
        assertEquals("Tarot - जीवन", text(page(activity), R.id.tvTarotType));
    }

    @Test
    @Config(qualifiers = "fr")
    public void aFirstStartFollowsTheDevicesLanguage() {
        // With the device set to French and nothing saved, the French menu and title are used.
        MainActivity activity = start(null);
        assertNotNull(menuItem(activity, R.id.nav_tarotreading_fr_money));
        assertEquals("Tarot - Amour et relations", title(activity));
    }

    @Test
    public void shareOffersTheStoreLinkAsPlainText() {
        MainActivity activity = start(null);
        choose(activity, R.id.nav_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, which carries the store address as plain text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=tarot.tarotcardreading.horoscope",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensTheStoreAppOrElseTheWebPage() {
        MainActivity activity = start(null);
        // With checkActivities on, Robolectric throws when no installed app answers a started
        // intent, so what opens depends on which addresses handle registers.
        shadowOf(activity.getApplication()).checkActivities(true);
        String web = "http://play.google.com/store/apps/details?id=tarot.tarotcardreading.horoscope";
        // Only the web address has an app, so rating falls back to the web page.
        handle(activity, web);
        choose(activity, R.id.nav_rate);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());

        // Once an app answers the store-app address too, rating opens that one, so the app tries
        // it first.
        handle(activity, "market://details?id=tarot.tarotcardreading.horoscope");
        choose(activity, R.id.nav_rate);
        assertEquals("market://details?id=tarot.tarotcardreading.horoscope",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /** Installs an app that answers ACTION_VIEW of this address. */
    private static void handle(MainActivity activity, String uri) {
        // The package manager returns this match only with an ActivityInfo holding package and
        // class names.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "viewer";
        info.activityInfo.name = "viewer.View";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
    }

    private static boolean white(Drawable background) {
        // True only for a plain color background that is exactly white.
        return background instanceof ColorDrawable && ((ColorDrawable) background).getColor() == Color.WHITE;
    }

    private static Object menuItem(MainActivity activity, int id) {
        return ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(id);
    }

    private static String title(MainActivity activity) {
        // The bar title is found from the activity's content root.
        return text(activity.findViewById(android.R.id.content), R.id.tvBarTitle);
    }
}
