/*
 * Starts MainActivity under Robolectric and checks its first page, the colors of the bar, the back
 * key, the exit item and the bar's menu button.
 */
package horoscope.tarotcardreading.tarotcardreading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import horoscope.tarotcardreading.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** Start, exit, the drawer and the options menu. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startOpensTheEnglishDailyPageWithTheDrawerOpen() {
        MainActivity activity = TestSupport.start(null);

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The drawer starts open on the English daily page.
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        NavigationView nav = activity.findViewById(R.id.nav_view);
        assertNotNull(nav.getMenu().findItem(R.id.nav_dailytarot));
        assertEquals("Daily Tarot horoscope", TestSupport.text(activity.findViewById(android.R.id.content), R.id.tvBarTitle));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof DailytatotFragment);
    }

    @Test
    public void theBarsTitleAndDrawerIconShowLightOnItsPurple() {
        MainActivity activity = TestSupport.start(null);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        TextView title = null;
        // Toolbar has no getter for its title view, so the child TextView showing the title text
        // is found by matching; if none matches, title stays null and the check below throws a
        // NullPointerException.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView && ((TextView) child).getText().equals(toolbar.getTitle())) title = (TextView) child;
        }
        assertTrue(light(title.getCurrentTextColor()));
        assertTrue(light(((DrawerArrowDrawable) toolbar.getNavigationIcon()).getColor()));
    }

    private static boolean light(int color) {
        // Light means the three channels sum to more than 480, an average above 160: (170,170,170)
        // sums to 510 and passes, (150,150,150) sums to 450 and fails.
        return Color.red(color) + Color.green(color) + Color.blue(color) > 3 * 160;
    }

    @Test
    public void backTogglesTheDrawerAndExitFinishes() {
        MainActivity activity = TestSupport.start(null);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);

        // With the drawer open, back closes it; a second back opens it again instead of finishing
        // the activity.
        activity.onBackPressed();
        TestSupport.settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        activity.onBackPressed();
        TestSupport.settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        // Only the exit item finishes the activity.
        TestSupport.choose(activity, R.id.nav_exit);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void barMenuButtonOpensTheDrawerAndOptionsLanguagesIsConsumed() {
        MainActivity activity = TestSupport.start(null);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Closing without animation leaves nothing to settle before the button is pressed.
        drawer.closeDrawer(GravityCompat.START, false);

        activity.findViewById(R.id.btBarBack).performClick();
        TestSupport.settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // The languages action returns true, so the activity reports it as handled.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_languages)));
    }
}
