package horoscope.tarotcardreading.tarotcardreading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import horoscope.tarotcardreading.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Start, exit and the drawer (jobs 1, 10, 11). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startOpensTheEnglishDailyPageWithTheDrawerOpen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        NavigationView nav = activity.findViewById(R.id.nav_view);
        assertNotNull(nav.getMenu().findItem(R.id.nav_dailytarot));
        assertEquals("Daily Tarot horoscope", ((TextView) activity.findViewById(R.id.tvBarTitle)).getText().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof DailytatotFragment);
    }

    @Test
    public void backTogglesTheDrawerAndExitFinishes() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);

        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        activity.onBackPressed();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        NavigationView nav = activity.findViewById(R.id.nav_view);
        activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_exit));
        assertTrue(activity.isFinishing());
    }

    /** Runs the drawer's slide to its end: nothing draws under Robolectric, so its scroll is stepped here. */
    static void settle(DrawerLayout drawer) {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            drawer.computeScroll();
        }
    }
}
