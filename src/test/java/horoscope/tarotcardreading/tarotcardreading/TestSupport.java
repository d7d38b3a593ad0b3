package horoscope.tarotcardreading.tarotcardreading;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import horoscope.tarotcardreading.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/** Starts MainActivity as the host does and drives it as a person would. */
final class TestSupport {
    private TestSupport() {
    }

    /** Starts MainActivity; a language code other than null is saved first (in its getPreferences file), as a past choice. */
    static MainActivity start(String savedLangcode) {
        if (savedLangcode != null) {
            context().getSharedPreferences("horoscope.tarotcardreading.tarotcardreading.MainActivity", Context.MODE_PRIVATE).edit()
                    .putString("H_LANGCODE", savedLangcode).commit();
        }
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Taps a drawer item. */
    static void choose(MainActivity activity, int itemId) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    /** The page in R.id.frame. */
    static View page(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame).getView();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits on the real clock, running the main looper's posts, until done (the pages' loops use real time). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(50);
            idle();
        }
    }

    /** The text a TextView under root shows. */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static boolean shown(View page, int id) {
        return page.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Runs the drawer's slide to its end: nothing draws under Robolectric, so its scroll is stepped here. */
    static void settle(DrawerLayout drawer) {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            drawer.computeScroll();
        }
    }

    /** The non-blank lines of a raw file, read apart from the app's loaders. */
    static List<String> rawLines(int rawId) throws Exception {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context().getResources().openRawResource(rawId), StandardCharsets.UTF_8))) {
            return reader.lines().filter(l -> !l.trim().isEmpty()).collect(Collectors.toList());
        }
    }
}
