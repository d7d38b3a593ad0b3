/*
 * Runs a one-card daily tarot reading across three screen states, a start group, a shuffling
 * animation group and a result group, switched by visibility. Tapping the start image starts the
 * fullscreen-ad check and the animation together. Each of these uses a worker thread that sleeps
 * and posts its UI work through the shared handler. When the six-second animation ends it posts
 * LoadInfo, which draws a card and fills five category texts from DailyTarots. The banner ad is
 * requested when the view is created unless ads were removed.
 */
package horoscope.tarotcardreading.tarotcardreading;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import horoscope.tarotcardreading.R;
import horoscope.tarotcardreading.tarotcardreading.TarotCards.DailyTarots;
import horoscope.tarotcardreading.tarotcardreading.TarotCards.TarotCard_Item;
import horoscope.tarotcardreading.tarotcardreading.TarotCards.TarotCards;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DailytatotFragment extends Fragment {


    private View view;
    /**
     * Language code handed to DailyTarots.Load; it is static, so every instance and any other code
     * that sets it share one value.
     */
    public static String Langcode = "";
    /**
     * Written by the ad call posted to the handler thread and read by the worker in
     * CheckAndShowAdfullscreen to decide whether to keep the loading overlay up longer.
     */
    private boolean isviewfullad =false;

    public DailytatotFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because every later step, including runnables posted from worker
        // threads, looks up child views through it.
        view= inflater.inflate(R.layout.fragment_dailytatot, container, false);
        LoadBannerAd();
        Init();
        return view;
    }

    private void Init()
    {
        // Start state: only the start group is visible, and the animation and result groups stay
        // hidden until the start image is tapped.
        view.findViewById(R.id.groupStart).setVisibility(View.VISIBLE);
        view.findViewById(R.id.groupHieuung).setVisibility(View.GONE);
        view.findViewById(R.id.groupResult).setVisibility(View.GONE);
        view.findViewById(R.id.imageViewStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both calls return as soon as their threads start, so the loading overlay and the
                // card animation run at the same time.
                CheckAndShowAdfullscreen();
                HieuUngBoiBai();
            }
        });
    }
    private void CheckAndShowAdfullscreen()
    {
        // Reset so that a true value left over from an earlier tap cannot lengthen this overlay.
        isviewfullad=false;
        view.findViewById(R.id.frmLoading).setVisibility(View.VISIBLE);
        new Thread(() -> {
            // Showing the ad is UI work, so it is posted to the handler's thread instead of
            // running on this worker.
            handler.post(() -> {
                try {
                    isviewfullad=  MainActivity.mainActivity.AdFullscreen.ShowAd_Chung();
                } catch (Exception e) {

                    e.printStackTrace();
                }

            });
            try {
                // The flag is read after this one-second pause, so the extra three seconds below
                // apply only if the posted ad call has returned true by then. At most the overlay
                // stays up about four seconds.
                Thread.sleep(1000);
            } catch (InterruptedException ignored) {
            }
            if(isviewfullad)
            {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException ignored) {
                }
            }

            handler.post(() -> {
                try {
                    view.findViewById(R.id.frmLoading).setVisibility(View.GONE);
                } catch (Exception e) {

                }
            });
        }).start();
    }
    private float rotation;
    private Random random = new Random();
    /**
     * Bound to the looper of the thread that constructs the fragment; runnables posted from the
     * worker threads run there in the order they were posted.
     */
    private Handler handler = new Handler();
    /**
     * Shuffle animation: for about 6000 ms, the worker wakes every 100 ms, flips between the card
     * back and a random face, and turns the wheel 3 degrees. Roughly 60 ticks give about 30 faces
     * and about 180 degrees of turn.
     */
    private void HieuUngBoiBai()
    {

        view.findViewById(R.id.groupStart).setVisibility(View.GONE);
        view.findViewById(R.id.groupHieuung).setVisibility(View.VISIBLE);
        view.findViewById(R.id.groupResult).setVisibility(View.GONE);
        ImageView im_tarot_wheel = view.findViewById(R.id.image_tarotwheel);
        new Thread(new Runnable() {
            @Override
            public void run() {
                long timehieuung = System.currentTimeMillis();
                // The full deck is fetched once, and its size bounds the random index chosen on
                // each face tick.
                final List<TarotCard_Item> tatcalabai = TarotCards.INS.AllCards();
                boolean showback=false;
                while (System.currentTimeMillis()-timehieuung<=6000) {
                    try {
                        Thread.sleep(100);
                    } catch (Exception ignored) {
                    }
                         showback=!showback;
                        // Alternate between the card back and a random card face
                        if(showback){
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    view.findViewById(R.id.imageViewHieuUng).setBackgroundResource(R.drawable.matsaulabaitarot);
                                }
                            });
                        }
                        else {
                            // nextInt(size) yields 0 to size-1, and the index is fixed on the
                            // worker before the posted runnable reads the card.
                            final int ran = random.nextInt(tatcalabai.size());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {

                                    view.findViewById(R.id.imageViewHieuUng).setBackgroundResource(tatcalabai.get(ran).ResourceId);
                                }
                            });
                        }
                        handler.post(()->{
                            // The read and the write both happen on the handler thread, so each
                            // tick adds 3 to the wheel's current angle. For example, 357 becomes
                            // 360, which resets to 0.
                            rotation=im_tarot_wheel.getRotation();
                            rotation=rotation+3;
                            if(rotation>=360)
                            {
                                rotation=0;
                            }
                            im_tarot_wheel.setRotation(rotation);
                        });

                }


                // These two posts queue behind every tick post, so the card back is restored
                // before LoadInfo swaps in the result screen.
                handler.post(() -> {
                    try {
                        view.findViewById(R.id.imageViewHieuUng).setBackgroundResource(R.drawable.matsaulabaitarot);
                    } catch (Exception e) {

                    }
                });

                handler.post(() -> {
                    try {
                        LoadInfo();
                    } catch (Exception e) {

                    }
                });
            }
        }).start();

    }
    /**
     * Draws a new card, separate from the faces flashed during the animation, and fills the result
     * screen with its name, image and five texts.
     */
    private void LoadInfo()
    {

        view.findViewById(R.id.groupStart).setVisibility(View.GONE);
        view.findViewById(R.id.groupHieuung).setVisibility(View.GONE);
        view.findViewById(R.id.groupResult).setVisibility(View.VISIBLE);
        try {

            TarotCard_Item randomcards = TarotCards.INS.GetRandomCards();
            ((TextView)view.findViewById(R.id.tvTarotCardName)).setText(randomcards.CardNameWordwithSpace());
            ((ImageView)view.findViewById(R.id.imageView)).setImageResource(randomcards.ResourceId);

            // The tag order fixes the result order: the list from DailyTarots.Load is read by
            // index, from 0 for GENERAL to 4 for FAMILY-AND-FRIENDS. A shorter list throws into
            // the catch after the name and image have already been set.
            List<String> tags = new ArrayList<>();
            tags.add("GENERAL");
            tags.add("LOVE-AND-DATING");
            tags.add("MONEY");
            tags.add("WORK-AND-CAREER");
            tags.add("FAMILY-AND-FRIENDS");
            List<String> result = DailyTarots.INS.Load(view.getContext(),randomcards,tags,Langcode);
            ((TextView)view.findViewById(R.id.tvGeneral)).setText(result.get(0));
            ((TextView)view.findViewById(R.id.tvLoveandDating)).setText(result.get(1));
            ((TextView)view.findViewById(R.id.tvMoney)).setText(result.get(2));
            ((TextView)view.findViewById(R.id.tvWorkandCareer)).setText(result.get(3));
            ((TextView)view.findViewById(R.id.tvFamilyandfriends)).setText(result.get(4));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    private void LoadBannerAd()
    {
        // With ads removed the banner is never requested, and a missing AdView or any load
        // exception also leaves it unrequested.
        if(MainActivity.inapp.HasRemoveAds())
        {
            return;
        }
        try {
            AdView adView = view.findViewById(R.id.adView);
            if(adView==null)
            {
                return;
            }
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        catch (Exception ignored)
        {

        }
    }

}
