/*
 * Runs the app's one screen: a drawer menu, a custom top bar and a content frame whose fragment is
 * swapped when the user picks a daily, monthly or topic tarot page. On start it sets up mobile ads
 * and the remove-ads purchase helper, wires the bar buttons, restores the saved language code, and
 * lets that code pick which localized drawer menu to inflate and which page to show first.
 * Language changes all go through LoadMenubyLangcode, which sets the resource locale, saves the
 * code and loads a page. Topic pages are chosen by writing the static Typeoftarot and then calling
 * Load_TarotReadingOther, which reads it to set the bar title. The static fields mainActivity,
 * inapp, Typeoftarot and CurrentLangcode hold state shared across calls and callbacks.
 */
package horoscope.tarotcardreading.tarotcardreading;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;

import horoscope.tarotcardreading.R;
import horoscope.tarotcardreading.tarotcardreading.ADS.Ad_Fullscreen;
import horoscope.tarotcardreading.tarotcardreading.ADS.I_InappBillingV3_Loaded;
import horoscope.tarotcardreading.tarotcardreading.ADS.InappBillingV3RemoveAds;
import horoscope.tarotcardreading.tarotcardreading.TarotCardReading.TypeofTarotCardReading;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Also serves as the NavigationView listener, so every drawer item tap arrives in
 * onNavigationItemSelected.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener{

    /**
     * Log tag used by GetLangCode's debug output.
     */
    private static final String TAG = "TAG";
    /**
     * Replaced with a new Dialog on each ShowSelectLanguage call; the button listeners dismiss
     * whichever dialog this field holds at click time.
     */
    private Dialog dialoglanguage;
    /**
     * This stays empty until LoadMenubyLangcode runs, so no language button is highlighted
     * before then.
     */
    private static String CurrentLangcode = "";
    /**
     * Topic key read by Load_TarotReadingOther to choose the title; it starts as NONE, which
     * matches none of that method's title branches.
     */
    public static TypeofTarotCardReading Typeoftarot = TypeofTarotCardReading.NONE;
    /**
     * Built in onCreate after the billing setup, with this activity passed in.
     */
    public Ad_Fullscreen AdFullscreen;
    /**
     * Set at the top of onCreate so the billing callbacks and LoadMenubyLangcode can reach the
     * current activity's views and resources.
     */
    public static MainActivity mainActivity;
    /**
     * Static, and referenced from inside its own click listener; that works because the click can
     * only run after the constructor has returned and the field is assigned.
     */
    public static InappBillingV3RemoveAds inapp;
    /**
     * Order matters here: the content view must be set before any findViewById, and the bar,
     * drawer and NavigationView must exist before LoadMenubyLangcode clears and inflates menus and
     * swaps fragments into R.id.frame.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assigned before the billing helper is built, because its callbacks look up views through
        // this static.
        mainActivity = MainActivity.this;


        // Starts the mobile ads SDK before the full-screen ad helper is created further down.
        MobileAds.initialize(this);

        setContentView(R.layout.activity_main);

        try {
            // The remove-ads button starts hidden and is shown only if IsLoaded reports no
            // purchase, so a failure anywhere in this try block leaves it hidden while onCreate
            // carries on.
            mainActivity.findViewById(R.id.btRemoveAds).setVisibility(View.GONE);
            // Callback interface from the billing helper: IsLoaded reports whether the remove-ads
            // item is owned, and DoPurchased signals a purchase completed.
            inapp = new InappBillingV3RemoveAds(this, new I_InappBillingV3_Loaded() {
                @Override
                public void IsLoaded(boolean Is_Purchased) {
                    ImageButton btRemoveAds = mainActivity.findViewById(R.id.btRemoveAds);
                    // Owned means the button stays hidden; otherwise it is shown and a tap opens
                    // the purchase flow.
                    if(Is_Purchased == true){
                        btRemoveAds.setVisibility(View.GONE);
                    }else{
                        btRemoveAds.setVisibility(View.VISIBLE);
                        // LoadBarMenuEvent also sets a click listener on this button, and the
                        // listener set last wins; if IsLoaded runs after onCreate's
                        // LoadBarMenuEvent call, this purchase listener replaces the toast one.
                        btRemoveAds.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                inapp.Show_Purchase();
                            }
                        });
                    }
                }

                @Override
                public void DoPurchased() {
                    ImageButton btRemoveAds = mainActivity.findViewById(R.id.btRemoveAds);
                    btRemoveAds.setVisibility(View.GONE);
                }
            });
        }catch (Exception ex){ex.printStackTrace();}


        AdFullscreen = new Ad_Fullscreen(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Links the drawer to the toolbar's navigation icon; app_name is passed as both the open
        // and the close accessibility description.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.app_name, R.string.app_name);
        drawer.addDrawerListener(toggle);
        // Matches the toggle's icon to the drawer's current open or closed state, which it does
        // not pick up on its own.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // A null tint list shows the drawer icons in their own drawable colors instead of a single
        // tint.
        navigationView.setItemIconTintList(null);

        // Sets the bar button into menu mode and wires both bar buttons before any page is loaded.
        LoadBarMenuEvent();

        // Restoring the language also loads the first page, because each LoadMenubyLangcode branch
        // ends by swapping a fragment into the frame.
        String langcode = GetLangCode();
        LoadMenubyLangcode(langcode);

        try {
            DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
            // The drawer is opened on every launch so the menu is the first thing shown; any
            // failure is only printed.
            drawerLayout.openDrawer(Gravity.START);
        }catch (Exception ex){ex.printStackTrace();}
    }
    /**
     * Returns the saved code if it is non-empty, else the LangCode string resource. Example:
     * nothing saved yet gives the resource value, and after the user picks "fr" the next launch
     * returns "fr".
     */
    private String GetLangCode(){
        // The key is shared with LoadMenubyLangcode, which writes the chosen code back under
        // the same name.
        String langcode = StoreValues.LoadPreferences("H_LANGCODE");
        Log.d(TAG, "GetLangCode: "+ langcode);
        if(langcode.length()>0){
            return langcode;
        }
        // Read before LoadMenubyLangcode changes the locale, so the value comes from the resources
        // under the device's current configuration.
        return  getString(R.string.LangCode);
    }

    /**
     * Applies one language: records it for the dialog highlight, sets the resource locale, saves
     * the code for the next launch, swaps in that language's drawer menu and loads a starting
     * page. Codes not listed (including "en") use the default menu and the daily page. Example:
     * "de" inflates activity_main_drawer and calls LoadDefaultPage("de"), which sets no title
     * because only "en" and "pt" have one.
     */
    private void LoadMenubyLangcode(String langcode){
        // Updated first so the language dialog highlights this code the next time it opens.
        CurrentLangcode = langcode;
        Resources res = mainActivity.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // The code is lowercased for the Locale, so "FIL" and "fil" give the same locale, while
        // the equals checks below compare the code as given and are case-sensitive.
        conf.setLocale(new Locale(langcode.toLowerCase()));
        // Strings read from these resources after this point, such as the Hindi titles and the
        // share label, resolve under the new locale.
        res.updateConfiguration(conf, dm);
        // Saved under the same key GetLangCode reads, so the choice survives a restart.
        StoreValues.SavePreferences("H_LANGCODE", langcode);


        if(langcode.equals("vi")){
            NavigationView navigationView = findViewById(R.id.nav_view);
            // Cleared before inflating so switching languages replaces the drawer items instead of
            // adding a second set.
            navigationView.getMenu().clear();
            navigationView.inflateMenu(R.menu.activity_main_drawer_vi);

            // Must be set before Load_TarotReadingOther, which takes no argument and reads this
            // static to pick the title.
            Typeoftarot = TypeofTarotCardReading.VI_LOVERELATIONSHIP;
            Load_TarotReadingOther();
         }else if(langcode.equals("es")){
            NavigationView navigationView = findViewById(R.id.nav_view);
            navigationView.getMenu().clear();
            navigationView.inflateMenu(R.menu.activity_main_drawer_es);

            Typeoftarot = TypeofTarotCardReading.ES_LOVERELATIONSHIP;
            Load_TarotReadingOther();
         }else if(langcode.equals("fr")){
            NavigationView navigationView = findViewById(R.id.nav_view);
            navigationView.getMenu().clear();
            navigationView.inflateMenu(R.menu.activity_main_drawer_fr);

            Typeoftarot = TypeofTarotCardReading.FR_LOVERELATIONSHIP;
            Load_TarotReadingOther();
         }else if(langcode.equals("pt")){
            NavigationView navigationView = findViewById(R.id.nav_view);
            navigationView.getMenu().clear();
            navigationView.inflateMenu(R.menu.activity_main_drawer_pt);

            // Portuguese uses LoadDefaultPage like English, with a localized daily title, instead
            // of a topic page.
            LoadDefaultPage(langcode);
         }else if(langcode.equals("ru")){
            NavigationView navigationView = findViewById(R.id.nav_view);
            navigationView.getMenu().clear();
            navigationView.inflateMenu(R.menu.activity_main_drawer_ru);
            Typeoftarot = TypeofTarotCardReading.RU_LOVERELATIONSHIP;
            Load_TarotReadingOther();
         }else if(langcode.equals("fil")){
            NavigationView navigationView = findViewById(R.id.nav_view);
            navigationView.getMenu().clear();
            // Filipino uses the drawer menu and enum values marked tl.
            navigationView.inflateMenu(R.menu.activity_main_drawer_tl);
            Typeoftarot = TypeofTarotCardReading.TL_LOVERELATIONSHIP;
            Load_TarotReadingOther();
         }else if(langcode.equals("it")){
            NavigationView navigationView = findViewById(R.id.nav_view);
            navigationView.getMenu().clear();
            navigationView.inflateMenu(R.menu.activity_main_drawer_it);
            Typeoftarot = TypeofTarotCardReading.IT_LOVERELATIONSHIP;
            Load_TarotReadingOther();
         }else if(langcode.equals("hi")){
            NavigationView navigationView = findViewById(R.id.nav_view);
            navigationView.getMenu().clear();
            navigationView.inflateMenu(R.menu.activity_main_drawer_hi);
            // Hindi starts on the life topic, while the other topic-based languages start on love
            // and relationships.
            Typeoftarot = TypeofTarotCardReading.HI_LIFE;
            Load_TarotReadingOther();
         } else{
            NavigationView navigationView = findViewById(R.id.nav_view);
            navigationView.getMenu().clear();
            // Default menu for "en" and any code without its own branch.
            navigationView.inflateMenu(R.menu.activity_main_drawer);

            // The code is passed through unchanged, so the fragment gets whatever code was stored,
            // not just "en".
            LoadDefaultPage(langcode);
         }
     }


    /**
     * Resets the bar button to menu mode, sets an English or Portuguese title, and replaces the
     * frame's content with a new daily fragment that carries the language code. For other codes
     * the previous title stays.
     */
    private void LoadDefaultPage(String langcode){
        setMenuIcon();
        if(langcode.equals("en"))
            setTitle("Daily Tarot horoscope");
        else if(langcode.equals("pt"))
            setTitle("Horóscopo Diário do Tarô");

        // Langcode is set directly on the new instance before the transaction is committed.
        DailytatotFragment fragment = new DailytatotFragment();
        fragment.Langcode = langcode;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace removes whatever fragment the frame held, and the transaction is not added to
        // the back stack, so Back never returns to an earlier page.
        ft.replace(R.id.frame, fragment);
        // commit schedules the swap; it runs on the main thread after this method returns, not
        // right away.
        ft.commit();
    }

    /**
     * Same flow as LoadDefaultPage but with the monthly fragment and monthly titles; any code
     * other than "en" or "pt" keeps the current title.
     */
    private void LoadMonthReading(String langcode){
        setMenuIcon();
        if(langcode.equals("en"))
            setTitle("Monthly Tarot reading");
        else if(langcode.equals("pt"))
            setTitle("Leitura Mensal de Tarô");

        MonthFragment fragment = new MonthFragment();
        fragment.Langcode = langcode;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.frame, fragment);
        ft.commit();
    }


    @Override
    public void onBackPressed() {
        // Together with the unfinished-looking-free drawer toggle below, the Exit item's finish()
        // in ShowExit is the way this screen closes itself.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        // Back toggles the drawer instead of leaving the activity
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            drawer.openDrawer(GravityCompat.START);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        // Inflates the toolbar options menu; returning true makes it show.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The languages option is consumed here without further action; the dialog is opened from
        // the drawer's nav_languages item.
        if (id == R.id.action_languages) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Each branch either loads a page with a fixed language code or writes Typeoftarot and calls
     * Load_TarotReadingOther. Topic items do not change CurrentLangcode or the locale; the pages
     * they load use their own fixed-language titles. An id with no branch changes nothing, but the
     * drawer still closes.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // English and Portuguese daily and monthly items pass their code explicitly, whatever
        // language is saved.
        if (id == R.id.nav_dailytarot) {
            LoadDefaultPage("en");
        } else if (id == R.id.nav_monthlytarot) {
            LoadMonthReading("en");
        } else if (id == R.id.nav_dailytarot_pt) {
            LoadDefaultPage("pt");
        } else if (id == R.id.nav_monthlytarot_pt) {
            LoadMonthReading("pt");
        } else if (id == R.id.nav_share) {
            // Share, rate and exit items start other activities or close this one instead of
            // loading a page.
            ShowShare();
        } else if (id == R.id.nav_rate) {
            ShowRate();
        } else if (id == R.id.nav_exit) {
            ShowExit();
        }else if (id == R.id.nav_languages) {
            // The drawer closes right after the dialog opens; picking a language reopens it
            // through ShowLeftMenu.
            ShowSelectLanguage();
        }else if (id == R.id.nav_tarotreading_success) {
            // Each topic branch sets the enum first, because Load_TarotReadingOther reads only
            // Typeoftarot.
            Typeoftarot = TypeofTarotCardReading.SUCCESS;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_findlove) {
            Typeoftarot = TypeofTarotCardReading.FINDLOVE;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_workandcareer) {
            Typeoftarot = TypeofTarotCardReading.WORKANDCARRER;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_dreamandambitions) {
            Typeoftarot = TypeofTarotCardReading.DREAMANDAMBITIONS;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_familyandfriends) {
            Typeoftarot = TypeofTarotCardReading.FAMILYANDFRIENDS;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_money) {
            Typeoftarot = TypeofTarotCardReading.MONEY;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_lucky) {
            Typeoftarot = TypeofTarotCardReading.LUCKY;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_health) {
            Typeoftarot = TypeofTarotCardReading.HEALTH;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_emotionalandmentalstate) {
            Typeoftarot = TypeofTarotCardReading.EMOTIONAL;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_travel) {
            Typeoftarot = TypeofTarotCardReading.TRAVEL;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_life) {
            Typeoftarot = TypeofTarotCardReading.LIFE;
            Load_TarotReadingOther();
        } else if (id == R.id.nav_tarotreading_pt_success) {
            Typeoftarot = TypeofTarotCardReading.PT_SUCCESS;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_pt_findlove) {
            Typeoftarot = TypeofTarotCardReading.PT_FINDLOVE;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_pt_workandcareer) {
            Typeoftarot = TypeofTarotCardReading.PT_WORKANDCARRER;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_pt_dreamandambitions) {
            Typeoftarot = TypeofTarotCardReading.PT_DREAMANDAMBITIONS;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_pt_familyandfriends) {
            Typeoftarot = TypeofTarotCardReading.PT_FAMILYANDFRIENDS;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_pt_money) {
            Typeoftarot = TypeofTarotCardReading.PT_MONEY;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_pt_lucky) {
            Typeoftarot = TypeofTarotCardReading.PT_LUCKY;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_pt_health) {
            Typeoftarot = TypeofTarotCardReading.PT_HEALTH;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_pt_life) {
            Typeoftarot = TypeofTarotCardReading.PT_LIFE;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_giacmovathamvong) {
            Typeoftarot = TypeofTarotCardReading.VI_DREAMANDAMBITIONS;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_giadinhvabanbe) {
            Typeoftarot = TypeofTarotCardReading.VI_FAMILYANDFRIENDS;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_suckhoe) {
            Typeoftarot = TypeofTarotCardReading.VI_HEALTH;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_cuocsong) {
            Typeoftarot = TypeofTarotCardReading.VI_LIFE;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_tinhyeuvamoiquanhe) {
            Typeoftarot = TypeofTarotCardReading.VI_LOVERELATIONSHIP;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_tienbac) {
            Typeoftarot = TypeofTarotCardReading.VI_MONEY;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_congviecvanghenghiep) {
            Typeoftarot = TypeofTarotCardReading.VI_WORKCAREER;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_fr_familiandfriend) {
            Typeoftarot = TypeofTarotCardReading.FR_FAMILYANDFRIENDS;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_fr_health) {
            Typeoftarot = TypeofTarotCardReading.FR_HEALTH;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_fr_life) {
            Typeoftarot = TypeofTarotCardReading.FR_LIFE;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_fr_loveandrelationship) {
            Typeoftarot = TypeofTarotCardReading.FR_LOVERELATIONSHIP;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_fr_money) {
            Typeoftarot = TypeofTarotCardReading.FR_MONEY;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_es_familiandfriend) {
            Typeoftarot = TypeofTarotCardReading.ES_FAMILYANDFRIENDS;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_es_health) {
            Typeoftarot = TypeofTarotCardReading.ES_HEALTH;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_es_life) {
            Typeoftarot = TypeofTarotCardReading.ES_LIFE;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_es_loveandrelationship) {
            Typeoftarot = TypeofTarotCardReading.ES_LOVERELATIONSHIP;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_es_money) {
            Typeoftarot = TypeofTarotCardReading.ES_MONEY;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_ru_familiandfriend) {
            Typeoftarot = TypeofTarotCardReading.RU_FAMILYANDFRIENDS;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_ru_health) {
            Typeoftarot = TypeofTarotCardReading.RU_HEALTH;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_ru_life) {
            Typeoftarot = TypeofTarotCardReading.RU_LIFE;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_ru_loveandrelationship) {
            Typeoftarot = TypeofTarotCardReading.RU_LOVERELATIONSHIP;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_ru_money) {
            Typeoftarot = TypeofTarotCardReading.RU_MONEY;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_tl_giacmovathamvong) {
            Typeoftarot = TypeofTarotCardReading.TL_DREAMANDAMBITIONS;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_tl_giadinhvabanbe) {
            Typeoftarot = TypeofTarotCardReading.TL_FAMILYANDFRIENDS;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_tl_suckhoe) {
            Typeoftarot = TypeofTarotCardReading.TL_HEALTH;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_tl_cuocsong) {
            Typeoftarot = TypeofTarotCardReading.TL_LIFE;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_tl_tinhyeuvamoiquanhe) {
            Typeoftarot = TypeofTarotCardReading.TL_LOVERELATIONSHIP;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_tl_tienbac) {
            Typeoftarot = TypeofTarotCardReading.TL_MONEY;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_tl_congviecvanghenghiep) {
            Typeoftarot = TypeofTarotCardReading.TL_WORKCAREER;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_it_giacmovathamvong) {
            Typeoftarot = TypeofTarotCardReading.IT_DREAMANDAMBITIONS;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_it_giadinhvabanbe) {
            Typeoftarot = TypeofTarotCardReading.IT_FAMILYANDFRIENDS;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_it_suckhoe) {
            Typeoftarot = TypeofTarotCardReading.IT_HEALTH;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_it_cuocsong) {
            Typeoftarot = TypeofTarotCardReading.IT_LIFE;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_it_tinhyeuvamoiquanhe) {
            Typeoftarot = TypeofTarotCardReading.IT_LOVERELATIONSHIP;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_it_tienbac) {
            Typeoftarot = TypeofTarotCardReading.IT_MONEY;
            Load_TarotReadingOther();
        }else if (id == R.id.nav_tarotreading_it_congviecvanghenghiep) {
            Typeoftarot = TypeofTarotCardReading.IT_WORKCAREER;
            Load_TarotReadingOther();
        } else if (id == R.id.nav_tarotreading_hi_familiandfriend) {
            Typeoftarot = TypeofTarotCardReading.HI_FAMILYANDFRIENDS;
            Load_TarotReadingOther();
        } else if (id == R.id.nav_tarotreading_hi_health) {
            Typeoftarot = TypeofTarotCardReading.HI_HEALTH;
            Load_TarotReadingOther();
        } else if (id == R.id.nav_tarotreading_hi_life) {
            Typeoftarot = TypeofTarotCardReading.HI_LIFE;
            Load_TarotReadingOther();
        } else if (id == R.id.nav_tarotreading_hi_loveandrelationship) {
            Typeoftarot = TypeofTarotCardReading.HI_LOVERELATIONSHIP;
            Load_TarotReadingOther();
        } else if (id == R.id.nav_tarotreading_hi_money) {
            Typeoftarot = TypeofTarotCardReading.HI_MONEY;
            Load_TarotReadingOther();
        }

        // Runs for every item, handled or not, so a tap always closes the drawer and is reported
        // as handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Shows a language picker with nine buttons whose tags are language codes; the button matching
     * CurrentLangcode gets a white background. A tap applies that code, closes the dialog and
     * reopens the drawer.
     */
    private  void ShowSelectLanguage(){
       // A new dialog is built on each call, so the highlight reflects the current CurrentLangcode
       // each time.
       dialoglanguage = new Dialog(this);
        dialoglanguage.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancelable, so Back or an outside tap closes it with no language change.
        dialoglanguage.setCancelable(true);
        dialoglanguage.setContentView(R.layout.dialog_languages);

        // getTag().toString() below needs every listed button to carry a tag in dialog_languages.
        List<Button> btlang = new ArrayList<Button>();
        btlang.add(dialoglanguage.findViewById(R.id.btLangEnglish));
        btlang.add(dialoglanguage.findViewById(R.id.btLangTiengViet));
        btlang.add(dialoglanguage.findViewById(R.id.btLangFrench));
        btlang.add(dialoglanguage.findViewById(R.id.btLangPortugal));
        btlang.add(dialoglanguage.findViewById(R.id.btLangSpanish));
        btlang.add(dialoglanguage.findViewById(R.id.btLangTiengNga));
        btlang.add(dialoglanguage.findViewById(R.id.btLangTiengFilipino));
        btlang.add(dialoglanguage.findViewById(R.id.btLangTiengItalian));
        btlang.add(dialoglanguage.findViewById(R.id.btLangTiengHinddi));
        // Each button's tag holds its language code
        for (Button btclang : btlang){
            String lcode = btclang.getTag().toString();
            // Before any language is applied CurrentLangcode is empty, so no button matches.
            if(lcode.equals(CurrentLangcode)){
                btclang.setBackgroundColor(Color.WHITE);
            }
                btclang.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // lcode is a fresh variable on each pass of the loop, so each listener
                        // applies its own button's code. Tapping the current language still
                        // reloads the menu and page.
                        LoadMenubyLangcode(lcode);
                        dialoglanguage.dismiss();
                        // Reopens the drawer so the newly inflated localized menu is shown
                        // straight away.
                        ShowLeftMenu();
                    }
                });
        }

        dialoglanguage.show();

    }
    /**
     * Opens the drawer from the start edge; a failure is printed instead of thrown.
     */
    private void ShowLeftMenu() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);

        try {
            drawerLayout.openDrawer(Gravity.START);
        }catch (Exception ex){ex.printStackTrace();}
    }

    /**
     * Puts the bar button into menu mode, sets a title from Typeoftarot, and replaces the frame
     * with a new topic fragment. Titles are fixed strings per language, except the Hindi ones,
     * which add resource strings after "Tarot - ". A value with no branch, such as NONE, leaves
     * the title unchanged but still loads the fragment.
     */
    private void Load_TarotReadingOther(){
        setMenuIcon();

        // Compared with ==, which is correct for enum constants; each language group has its own
        // constants, so English FINDLOVE and PT_FINDLOVE get different titles.
        if(Typeoftarot == TypeofTarotCardReading.FINDLOVE)
            setTitle("Tarot reading - Find Love");
        else if(Typeoftarot == TypeofTarotCardReading.SUCCESS)
            setTitle("Tarot reading - Success");
        else if(Typeoftarot == TypeofTarotCardReading.WORKANDCARRER)
            setTitle("Tarot reading - Work and Carrer");
        else if(Typeoftarot == TypeofTarotCardReading.DREAMANDAMBITIONS)
            setTitle("Tarot reading - Dream and Ambitions");
        else if(Typeoftarot == TypeofTarotCardReading.FAMILYANDFRIENDS)
            setTitle("Tarot reading - Family and Friends");
        else if(Typeoftarot == TypeofTarotCardReading.MONEY)
            setTitle("Tarot reading - Money");
        else if(Typeoftarot == TypeofTarotCardReading.LUCKY)
            setTitle("Tarot reading - Lucky");
        else if(Typeoftarot == TypeofTarotCardReading.HEALTH)
            setTitle("Tarot reading - Health");
        else if(Typeoftarot == TypeofTarotCardReading.EMOTIONAL)
            setTitle("Tarot - Emotional and Mental State");
        else if(Typeoftarot == TypeofTarotCardReading.TRAVEL)
            setTitle("Tarot - Travel");
        else if(Typeoftarot == TypeofTarotCardReading.LIFE)
            setTitle("Tarot - Life");

        // PORTUGAL
        else if(Typeoftarot == TypeofTarotCardReading.PT_FINDLOVE)
            setTitle("Lendo Tarot - Encontrar amor");
        else if(Typeoftarot == TypeofTarotCardReading.PT_SUCCESS)
            setTitle("Lendo Tarot - Sucesso");
        else if(Typeoftarot == TypeofTarotCardReading.PT_WORKANDCARRER)
            setTitle("Lendo Tarot - Trabalho e Carreira");
        else if(Typeoftarot == TypeofTarotCardReading.PT_DREAMANDAMBITIONS)
            setTitle("Lendo Tarot - Sonho e Ambições");
        else if(Typeoftarot == TypeofTarotCardReading.PT_FAMILYANDFRIENDS)
            setTitle("Lendo Tarot - Família e amigos");
        else if(Typeoftarot == TypeofTarotCardReading.PT_MONEY)
            setTitle("Lendo Tarot - Dinheiro");
        else if(Typeoftarot == TypeofTarotCardReading.PT_LUCKY)
            setTitle("Lendo Tarot - Felizmente");
        else if(Typeoftarot == TypeofTarotCardReading.PT_HEALTH)
            setTitle("Lendo Tarot - Saúde");
        else if(Typeoftarot == TypeofTarotCardReading.PT_LIFE)
            setTitle("Lendo Tarot - Vida");

        // VIETNAMESE
        else if(Typeoftarot == TypeofTarotCardReading.VI_DREAMANDAMBITIONS)
            setTitle("Tarot - Giấc mơ và Tham vọng");
        else if(Typeoftarot == TypeofTarotCardReading.VI_FAMILYANDFRIENDS)
            setTitle("Tarot - Gia đình và Bạn bè");
        else if(Typeoftarot == TypeofTarotCardReading.VI_HEALTH)
            setTitle("Tarot - Sức khỏe");
        else if(Typeoftarot == TypeofTarotCardReading.VI_LIFE)
            setTitle("Tarot - Cuộc sống");
        else if(Typeoftarot == TypeofTarotCardReading.VI_LOVERELATIONSHIP)
            setTitle("Tarot - Tình yêu và mối quan hệ");
        else if(Typeoftarot == TypeofTarotCardReading.VI_MONEY)
            setTitle("Tarot - Tiền bạc");
        else if(Typeoftarot == TypeofTarotCardReading.VI_WORKCAREER)
            setTitle("Tarot - Sự nghiệp");

        // FRENCH
        else if(Typeoftarot == TypeofTarotCardReading.FR_FAMILYANDFRIENDS)
            setTitle("Tarot - Famille et amis");
        else if(Typeoftarot == TypeofTarotCardReading.FR_HEALTH)
            setTitle("Tarot - Santé");
        else if(Typeoftarot == TypeofTarotCardReading.FR_LIFE)
            setTitle("Tarot - La vie");
        else if(Typeoftarot == TypeofTarotCardReading.FR_LOVERELATIONSHIP)
            setTitle("Tarot - Amour et relations");
        else if(Typeoftarot == TypeofTarotCardReading.FR_MONEY)
            setTitle("Tarot - Argent");

        // SPANISH
        else if(Typeoftarot == TypeofTarotCardReading.ES_FAMILYANDFRIENDS)
            setTitle("Tarot - Familiares y amigos");
        else if(Typeoftarot == TypeofTarotCardReading.ES_HEALTH)
            setTitle("Tarot - Salud");
        else if(Typeoftarot == TypeofTarotCardReading.ES_LIFE)
            setTitle("Tarot - Vida");
        else if(Typeoftarot == TypeofTarotCardReading.ES_LOVERELATIONSHIP)
            setTitle("Tarot - Amor y relaciones");
        else if(Typeoftarot == TypeofTarotCardReading.ES_MONEY)
            setTitle("Tarot - Dinero");

        // RU
        else if(Typeoftarot == TypeofTarotCardReading.RU_FAMILYANDFRIENDS)
            setTitle("Таро - Семья и друзья");
        else if(Typeoftarot == TypeofTarotCardReading.RU_HEALTH)
            setTitle("Таро - Здоровье");
        else if(Typeoftarot == TypeofTarotCardReading.RU_LIFE)
            setTitle("Таро - жизнь");
        else if(Typeoftarot == TypeofTarotCardReading.RU_LOVERELATIONSHIP)
            setTitle("Таро - любовь");
        else if(Typeoftarot == TypeofTarotCardReading.RU_MONEY)
            setTitle("Таро - Деньги");

        // TL
        else if(Typeoftarot == TypeofTarotCardReading.TL_DREAMANDAMBITIONS)
            setTitle("Tarot - Ambisyon");
        else if(Typeoftarot == TypeofTarotCardReading.TL_FAMILYANDFRIENDS)
            setTitle("Tarot - Pamilya");
        else if(Typeoftarot == TypeofTarotCardReading.TL_HEALTH)
            setTitle("Tarot - Kalusugan");
        else if(Typeoftarot == TypeofTarotCardReading.TL_LIFE)
            setTitle("Tarot - Buhay");
        else if(Typeoftarot == TypeofTarotCardReading.TL_LOVERELATIONSHIP)
            setTitle("Tarot - Pag-ibig");
        else if(Typeoftarot == TypeofTarotCardReading.TL_MONEY)
            setTitle("Tarot - Pera");
        else if(Typeoftarot == TypeofTarotCardReading.TL_WORKCAREER)
            setTitle("Tarot - Trabaho");

        // IT
        else if(Typeoftarot == TypeofTarotCardReading.IT_DREAMANDAMBITIONS)
            setTitle("Tarocchi - Ambizione");
        else if(Typeoftarot == TypeofTarotCardReading.IT_FAMILYANDFRIENDS)
            setTitle("Tarocchi - Famiglia");
        else if(Typeoftarot == TypeofTarotCardReading.IT_HEALTH)
            setTitle("Tarocchi - Salute");
        else if(Typeoftarot == TypeofTarotCardReading.IT_LIFE)
            setTitle("Tarocchi - Vita");
        else if(Typeoftarot == TypeofTarotCardReading.IT_LOVERELATIONSHIP)
            setTitle("Tarocchi - Amore");
        else if(Typeoftarot == TypeofTarotCardReading.IT_MONEY)
            setTitle("Tarocchi - I soldi");
        else if(Typeoftarot == TypeofTarotCardReading.IT_WORKCAREER)
            setTitle("Tarocchi - Lavoro");

        // HI
        else if (Typeoftarot == TypeofTarotCardReading.HI_FAMILYANDFRIENDS)
            setTitle("Tarot - " + getString(R.string.str_FAMILYANDFRIENDS));
        else if (Typeoftarot == TypeofTarotCardReading.HI_HEALTH)
            setTitle("Tarot - " + getString(R.string.str_HEALTH));
        else if (Typeoftarot == TypeofTarotCardReading.HI_LIFE)
            setTitle("Tarot - " + getString(R.string.str_LIFE));
        else if (Typeoftarot == TypeofTarotCardReading.HI_LOVERELATIONSHIP)
            setTitle("Tarot - " + getString(R.string.str_LOVE));
        else if (Typeoftarot == TypeofTarotCardReading.HI_MONEY)
            setTitle("Tarot - " + getString(R.string.str_MONEY));


        // The fragment gets no arguments here, unlike the daily and monthly ones, which receive
        // Langcode.
        TarotreadingotherFragment fragment = new TarotreadingotherFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.frame, fragment);
        ft.commit();
    }

    /**
     * Puts the bar button into menu mode and wires the two bar buttons; onCreate calls it before
     * the first page loads.
     */
    private void LoadBarMenuEvent(){
        setMenuIcon();

        final ImageButton btBarBack = findViewById(R.id.btBarBack);
        btBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag decides the action; setMenuIcon sets it to "menu", which opens the
                // drawer. Any other tag calls onBackPressed, which toggles the drawer.
                if (btBarBack.getTag().toString().equals("menu")) {
                    DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
                    drawerLayout.openDrawer(Gravity.START);
                } else {
                    onBackPressed();
                }
            }
        });


        // Placeholder action: shows a short toast. If the billing callback later sets its own
        // listener on this button, that one replaces it.
        ImageButton btRemoveAds = findViewById(R.id.btRemoveAds);
        btRemoveAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),
                        "RemoveAds action",
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * An overload taking String, not an override of the CharSequence version, so calls with String
     * arguments land here and write into the custom bar's TextView instead of the activity title.
     */
    public void setTitle(String title){
        TextView tvTitle = findViewById(R.id.tvBarTitle);
        tvTitle.setText(title);
    }
    /**
     * Sets both the icon and the "menu" tag; the bar button's click handler checks the tag, so the
     * two must stay in step.
     */
    public void setMenuIcon(){
        ImageButton btBarBack = findViewById(R.id.btBarBack);
        btBarBack.setBackgroundResource(R.drawable.menu);
        btBarBack.setTag("menu");
    }

    private void ShowRate(){
        try {
            Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // NO_HISTORY keeps the store screen out of the history stack, and NEW_DOCUMENT with
            // MULTIPLE_TASK opens it as a separate task.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                // ActivityNotFoundException means no installed app handles the market scheme, so
                // the same details page is opened over http.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(),
                    "ERROR!!!",
                    Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Sends a plain-text share with the app name as subject and the store URL of this package as
     * body, through a chooser titled with the str_Share string plus a colon. A failure is printed
     * and shown as a toast.
     */
    private void ShowShare(){
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");

            String urlfreeVersion = "https://play.google.com/store/apps/details?id="+ getApplicationContext().getPackageName();

            i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            i.putExtra(Intent.EXTRA_TEXT, urlfreeVersion);
            startActivity(Intent.createChooser(i, getString(R.string.str_Share)+":"));

        }catch (Exception ex){
            ex.printStackTrace();
            Toast.makeText(getApplicationContext(),
                    "ERROR!!!",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Back only toggles the drawer, so this Exit item is the in-app way to close the activity.
     */
    private void ShowExit(){
        finish();
    }
}
