/*
 * Builds a five-card monthly reading, one card per tap. Each tap on the start image spins the
 * wheel for a second on a worker thread. Then, on the handler thread, it appends a random card to
 * listreceive and shows it in the next of five slots. After the fifth card, the reading button
 * replaces the start image. The reading button starts the fullscreen-ad overlay and at once fills
 * five category panels from MonthTarot, using the cards in draw order. Workers make all their UI
 * changes through the shared handler, and the banner is requested at view creation unless ads were
 * removed.
 */
package horoscope.tarotcardreading.tarotcardreading;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import horoscope.tarotcardreading.R;
import horoscope.tarotcardreading.tarotcardreading.TarotCards.MonthTarot;
import horoscope.tarotcardreading.tarotcardreading.TarotCards.TarotCard_Item;
import horoscope.tarotcardreading.tarotcardreading.TarotCards.TarotCards;

import java.util.ArrayList;
import java.util.List;

public class MonthFragment extends Fragment {
    private View view;
    /**
     * Passed to every MonthTarot.Load call; it is static, so all instances share one value.
     */
    public static String Langcode = "";
    /**
     * Set by the ad call posted to the handler thread and read by the overlay worker to decide on
     * the extra wait.
     */
    private boolean isviewfullad =false;
    /**
     * Cards in draw order. Indices 0 to 4 map to FAMILY, HEALTH, LOVE, MONEY and WORK in
     * ViewResults. The list lives as long as this instance.
     */
    private List<TarotCard_Item> listreceive;
    public MonthFragment() {
        // Created in the constructor rather than in onCreateView, so cards already drawn persist
        // if this same instance builds its view again.
        listreceive = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view= inflater.inflate(R.layout.fragment_month, container, false);
        LoadBannerAd();
        Init();
        return view;
    }

    private void Init()
    {
        view.findViewById(R.id.groupStart).setVisibility(View.VISIBLE);
        view.findViewById(R.id.groupHieuung).setVisibility(View.GONE);
        view.findViewById(R.id.groupResult).setVisibility(View.GONE);
        view.findViewById(R.id.imageViewStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap draws exactly one card; the results are reached only through the
                // reading button.
                HieuUngBoiBai();
            }
        });

        view.findViewById(R.id.btTarotReading).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The overlay runs on its own thread, so ViewResults fills the result screen
                    // at once underneath the loading frame.
                    CheckAndShowAdfullscreen();
                    ViewResults();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    private void CheckAndShowAdfullscreen()
    {
        // Cleared so that a true value from an earlier tap cannot extend this overlay.
        isviewfullad=false;
        view.findViewById(R.id.frmLoading).setVisibility(View.VISIBLE);
        new Thread(() -> {
            handler.post(() -> {
                try {
                    isviewfullad=  MainActivity.mainActivity.AdFullscreen.ShowAd_Chung();
                } catch (Exception e) {

                    e.printStackTrace();
                }

            });
            try {
                // The flag is checked after one second, so the extra three seconds apply only if
                // the posted ad call has already returned true, for about four seconds in all.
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

            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        view.findViewById(R.id.frmLoading).setVisibility(View.GONE);
                    } catch (Exception e) {

                    }
                }
            });
        }).start();
    }

    private float rotation=0;
    /**
     * Tied to the looper of the thread that constructs the fragment; posts from the worker threads
     * run there in order.
     */
    private Handler handler = new Handler();
    /**
     * Log tag for the debug line that marks the end of the animation loop.
     */
    private String TAG="TAG";
    private void HieuUngBoiBai()
    {

        view.findViewById(R.id.groupHieuung).setVisibility(View.VISIBLE);
        // The card is chosen before the spin starts and captured by the final runnable, so the
        // animation has no effect on which card is drawn.
        final TarotCard_Item randomcards = TarotCards.INS.GetRandomCards();
        // Stays disabled until the final posted runnable re-enables it, so a second tap cannot
        // start another spin and draw while this one is running.
        view.findViewById(R.id.imageViewStart).setEnabled(false);
        view.findViewById(R.id.imageViewStart).setRotation(0);
        new Thread(() -> {
            long timehieuung = System.currentTimeMillis();
            // About 1000 ms at 50 ms per tick gives roughly 20 ticks of 3 degrees, so the wheel
            // turns about 60 degrees per draw.
            while(Math.abs(System.currentTimeMillis()-timehieuung)<=1000)
            {
                try {
                    Thread.sleep(50);
                } catch (Exception e) {

                }
                // rotation is a field so the posted lambda can read it.
                rotation=view.findViewById(R.id.image_tarotwheel).getRotation();
                rotation=rotation+3;
                if(rotation>=360)
                {
                    // Wraps the angle; for example, 358 + 3 = 361 resets to 0.
                    rotation=0;
                }
                handler.post(() -> {
                    view.findViewById(R.id.image_tarotwheel).setRotation(rotation);
                });
            }
            Log.d(TAG, "run: ResultView");
            handler.post(new Runnable() {
                @Override
                public void run() {

                    try {
                        // The current list size picks the slot: with 0 to 4 cards already drawn,
                        // the new card fills b1 to b5 in turn. The fifth draw therefore lands in
                        // b5 and reveals the reading button.
                        if(listreceive.size()==0)
                        {
                            listreceive.add(randomcards);
                            view.findViewById(R.id.imageView_b1).setBackgroundResource(randomcards.ResourceId);
                        }
                        else if(listreceive.size()==1)
                        {
                            listreceive.add(randomcards);
                            view.findViewById(R.id.imageView_b2).setBackgroundResource(randomcards.ResourceId);
                        }
                        else if(listreceive.size()==2)
                        {
                            listreceive.add(randomcards);
                            view.findViewById(R.id.imageView_b3).setBackgroundResource(randomcards.ResourceId);
                        }
                        else if(listreceive.size()==3)
                        {
                            listreceive.add(randomcards);
                            view.findViewById(R.id.imageView_b4).setBackgroundResource(randomcards.ResourceId);
                        }
                        else if(listreceive.size()==4)
                        {
                            listreceive.add(randomcards);
                            view.findViewById(R.id.imageView_b5).setBackgroundResource(randomcards.ResourceId);
                            view.findViewById(R.id.btTarotReading).setVisibility(View.VISIBLE);
                            view.findViewById(R.id.imageViewStart).setVisibility(View.GONE);
                        }
                        else {
                            // With five or more cards nothing is added, so this path keeps the
                            // list at five and only shows the button again.
                            view.findViewById(R.id.btTarotReading).setVisibility(View.VISIBLE);
                            view.findViewById(R.id.imageViewStart).setVisibility(View.GONE);
                        }

                        // Reached in every branch once the slot is filled, which re-arms the start
                        // image for the next draw.
                        view.findViewById(R.id.imageViewStart).setEnabled(true);

                        view.findViewById(R.id.groupHieuung).setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }).start();

        }
    /**
     * Fills five panels, each from a fixed index of listreceive paired with a category name. With
     * fewer than five cards, get throws IndexOutOfBoundsException after the result group is
     * already visible, and the click handler prints it.
     */
    private void ViewResults()   throws Exception
    {
        view.findViewById(R.id.groupStart).setVisibility(View.GONE);
        view.findViewById(R.id.groupHieuung).setVisibility(View.GONE);
        view.findViewById(R.id.groupResult).setVisibility(View.VISIBLE);

        //FAMILY
        TarotCard_Item cardFAMILY = listreceive.get(0);
        ((ImageView)view.findViewById(R.id.imageView_FAMILY)).setImageResource(cardFAMILY.ResourceId);
        ((TextView)view.findViewById(R.id.tvFAMILY)).setText(MonthTarot.INS.Load(view.getContext(),cardFAMILY,"FAMILY",Langcode));

        //HEALTH
        TarotCard_Item cardHEALTH = listreceive.get(1);
        ((ImageView)view.findViewById(R.id.imageView_HEALTH)).setImageResource(cardHEALTH.ResourceId);
        ((TextView)view.findViewById(R.id.tvHEALTH)).setText(MonthTarot.INS.Load(view.getContext(),cardHEALTH,"HEALTH",Langcode));

        //LOVE
        TarotCard_Item cardLOVE = listreceive.get(2);
        ((ImageView)view.findViewById(R.id.imageView_LOVE)).setImageResource(cardLOVE.ResourceId);
        ((TextView)view.findViewById(R.id.tvLOVE)).setText(MonthTarot.INS.Load(view.getContext(),cardLOVE,"LOVE",Langcode));

        //MONEY
        TarotCard_Item cardMONEY = listreceive.get(3);
        ((ImageView)view.findViewById(R.id.imageView_MONEY)).setImageResource(cardMONEY.ResourceId);
        ((TextView)view.findViewById(R.id.tvMONEY)).setText(MonthTarot.INS.Load(view.getContext(),cardMONEY,"MONEY",Langcode));

        //WORK
        TarotCard_Item cardWORK = listreceive.get(4);
        ((ImageView)view.findViewById(R.id.imageView_WORK)).setImageResource(cardWORK.ResourceId);
        ((TextView)view.findViewById(R.id.tvWORK)).setText(MonthTarot.INS.Load(view.getContext(),cardWORK,"WORK",Langcode));


    }

    private void LoadBannerAd()
    {
        // With ads removed the banner is never requested; a missing AdView or any load exception
        // also leaves it unrequested.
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
