/*
 * Runs a tarot reading screen that moves through three view groups: a start group, a shuffle
 * animation group and a result group. Tapping the start image begins the fullscreen-ad check and
 * the shuffle animation together, each on its own worker thread that only sleeps and posts view
 * updates to the shared main-thread handler. When the roughly three-second animation ends, a
 * posted call to LoadInfo draws cards and fills the result slots with text, choosing both the
 * title and the text source from the static MainActivity.Typeoftarot. The inflated root view, the
 * handler, the rotation value and the ad flag are fields shared between the main thread and these
 * workers.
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
import horoscope.tarotcardreading.tarotcardreading.TarotCardReading.DreamandAmbitions;
import horoscope.tarotcardreading.tarotcardreading.TarotCardReading.FamilyandFriends;
import horoscope.tarotcardreading.tarotcardreading.TarotCardReading.FindLove;
import horoscope.tarotcardreading.tarotcardreading.TarotCardReading.Lucky;
import horoscope.tarotcardreading.tarotcardreading.TarotCardReading.Money;
import horoscope.tarotcardreading.tarotcardreading.TarotCardReading.Success;
import horoscope.tarotcardreading.tarotcardreading.TarotCardReading.TypeofTarotCardReading;
import horoscope.tarotcardreading.tarotcardreading.TarotCardReading.WorkandCarrer;
import horoscope.tarotcardreading.tarotcardreading.TarotCards.TarotCard_Item;
import horoscope.tarotcardreading.tarotcardreading.TarotCards.TarotCards;
import horoscope.tarotcardreading.tarotcardreading.viTarotReading.pt_DataLoad_ALL;
import horoscope.tarotcardreading.tarotcardreading.viTarotReading.pt_DataLoad_FindLove;
import horoscope.tarotcardreading.tarotcardreading.viTarotReading.vi_DataLoad_ONE;

import java.util.List;
import java.util.Random;

/**
 * Each reading repeats the same cycle: Init shows the start group, HieuUngBoiBai animates, and
 * LoadInfo shows the result; the reading type is read from MainActivity each time, not stored
 * here.
 */
public class TarotreadingotherFragment extends Fragment {
    /**
     * Root of the inflated layout. Every view lookup in this class goes through it, so it must be
     * set before LoadBannerAd or Init runs, and the worker threads look up their target views
     * through it again on each post.
     */
    private View view;
    /**
     * Set by the posted ad call on the main thread and read by the ad worker thread after its
     * first sleep; the worker uses it to decide whether to keep the loading overlay up for the
     * longer wait.
     */
    private boolean isviewfullad = false;
    private int SHAKE = 5;
    /**
     * Picks which card face to flash on each non-back frame of the shuffle animation; it does not
     * decide the cards shown in the result, which come from TarotCards.INS.GetRandomCards.
     */
    private Random random = new Random();
    /**
     * Written by the animation worker on every step and read by runnables posted to the handler,
     * so each runnable applies whatever value the field holds when it runs, not the value at post
     * time.
     */
    private float rotation;   // Góc quay đĩa
    /**
     * A no-argument Handler binds to the looper of the thread that constructs it; the workers
     * below use it to run every view change on that thread, and it runs posted runnables in the
     * order they were posted.
     */
    private Handler handler = new Handler();

    /**
     * Inflates the layout with attachToRoot false, because the fragment machinery adds the
     * returned view to the container itself, then loads the banner and sets up the start state.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tarotreadingother, container, false);


        // Runs before Init, and both depend on the view field just assigned above.
        LoadBannerAd();

        // Puts the screen in its start state and sets the title; the returned view is what the
        // fragment displays.
        Init();
        return view;
    }


    /**
     * Resets the screen to the start group, wires the start tap and writes a title that matches
     * the current reading type. If no branch of the type chain matches, tvTarotType keeps whatever
     * text the layout gives it.
     */
    private void Init(){
        // Only the start group is visible at first; the animation and result groups stay hidden
        // until the tap.
        view.findViewById(R.id.groupStart).setVisibility(View.VISIBLE);
        view.findViewById(R.id.groupHieuung).setVisibility(View.GONE);
        view.findViewById(R.id.groupResult).setVisibility(View.GONE);

        // Both calls return at once, because each one only starts a worker thread, so the loading
        // overlay and the shuffle animation begin at the same moment.
        view.findViewById(R.id.imageViewStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckAndShowAdfullscreen();
                HieuUngBoiBai();
            }
        });

        // Titles are chosen by comparing the static reading type against each enum constant in
        // turn; the HI branches at the end build the topic part from string resources instead of
        // literals.
        if(MainActivity.Typeoftarot == TypeofTarotCardReading.FINDLOVE) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Tarot reading - Find Love");
        } else if(MainActivity.Typeoftarot == TypeofTarotCardReading.SUCCESS) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Tarot reading - Success");
        } else if(MainActivity.Typeoftarot == TypeofTarotCardReading.WORKANDCARRER) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Tarot reading - Work and Carrer");
        } else if(MainActivity.Typeoftarot == TypeofTarotCardReading.DREAMANDAMBITIONS) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Tarot reading - Dream and Ambitions");
        } else if(MainActivity.Typeoftarot == TypeofTarotCardReading.FAMILYANDFRIENDS) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Tarot reading - Family and Friends");
        } else if(MainActivity.Typeoftarot == TypeofTarotCardReading.MONEY) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Tarot reading - Money");
        } else if(MainActivity.Typeoftarot == TypeofTarotCardReading.LUCKY) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Tarot reading - Lucky");
        }

        else if(MainActivity.Typeoftarot == TypeofTarotCardReading.HEALTH) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Tarot reading - Health");
        }else if(MainActivity.Typeoftarot == TypeofTarotCardReading.EMOTIONAL) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Tarot - Emotional and Mental State");
        }else if(MainActivity.Typeoftarot == TypeofTarotCardReading.TRAVEL) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Tarot - Travel");
        }else if(MainActivity.Typeoftarot == TypeofTarotCardReading.LIFE) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Tarot - Life");
        }


        else if(MainActivity.Typeoftarot == TypeofTarotCardReading.VI_DREAMANDAMBITIONS) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Tarot - Giấc mơ và Tham vọng");
        } else if(MainActivity.Typeoftarot == TypeofTarotCardReading.VI_FAMILYANDFRIENDS) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Tarot - Gia đình và Bạn bè");
        } else if(MainActivity.Typeoftarot == TypeofTarotCardReading.VI_HEALTH) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Tarot - Sức khỏe");
        } else if(MainActivity.Typeoftarot == TypeofTarotCardReading.VI_LIFE) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Tarot - Cuộc sống");
        } else if(MainActivity.Typeoftarot == TypeofTarotCardReading.VI_LOVERELATIONSHIP) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Tarot - Tình yêu và mối quan hệ");
        } else if(MainActivity.Typeoftarot == TypeofTarotCardReading.VI_MONEY) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Tarot - Tiền bạc");
        } else if(MainActivity.Typeoftarot == TypeofTarotCardReading.VI_WORKCAREER) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Tarot - Sự nghiệp");
        }

        else if(MainActivity.Typeoftarot == TypeofTarotCardReading.FR_FAMILYANDFRIENDS) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Tarot - Famille et amis");
        } else if(MainActivity.Typeoftarot == TypeofTarotCardReading.FR_HEALTH) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Tarot - Santé");
        } else if(MainActivity.Typeoftarot == TypeofTarotCardReading.FR_LIFE) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Tarot - La vie");
        } else if(MainActivity.Typeoftarot == TypeofTarotCardReading.FR_LOVERELATIONSHIP) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Tarot - Amour et relations");
        } else if(MainActivity.Typeoftarot == TypeofTarotCardReading.FR_MONEY) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Tarot - Argent");
        }

        else if(MainActivity.Typeoftarot == TypeofTarotCardReading.PT_FINDLOVE) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Lendo Tarot - Encontrar amor");

        } else if(MainActivity.Typeoftarot == TypeofTarotCardReading.PT_SUCCESS) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Lendo Tarot - Sucesso");
        } else if(MainActivity.Typeoftarot == TypeofTarotCardReading.PT_WORKANDCARRER) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Lendo Tarot - Trabalho e Carreira");
        } else if(MainActivity.Typeoftarot == TypeofTarotCardReading.PT_DREAMANDAMBITIONS) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Lendo Tarot - Sonho e Ambições");
        } else if(MainActivity.Typeoftarot == TypeofTarotCardReading.PT_FAMILYANDFRIENDS) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Lendo Tarot - Família e amigos");
        } else if(MainActivity.Typeoftarot == TypeofTarotCardReading.PT_MONEY) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Lendo Tarot - Dinheiro");
        } else if(MainActivity.Typeoftarot == TypeofTarotCardReading.PT_LUCKY) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Lendo Tarot - Felizmente");
        } else if(MainActivity.Typeoftarot == TypeofTarotCardReading.PT_HEALTH) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Lendo Tarot - Saúde");
        } else if(MainActivity.Typeoftarot == TypeofTarotCardReading.PT_LIFE) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Lendo Tarot - Vida");
        }

        else if(MainActivity.Typeoftarot == TypeofTarotCardReading.ES_FAMILYANDFRIENDS) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Tarot - Familiares y amigos");
        } else if(MainActivity.Typeoftarot == TypeofTarotCardReading.ES_HEALTH) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Tarot - Salud");
        } else if(MainActivity.Typeoftarot == TypeofTarotCardReading.ES_LIFE) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Tarot - Vida");
        } else if(MainActivity.Typeoftarot == TypeofTarotCardReading.ES_LOVERELATIONSHIP) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Tarot - Amor y relaciones");
        } else if(MainActivity.Typeoftarot == TypeofTarotCardReading.ES_MONEY) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Tarot - Dinero");
        }

        else if(MainActivity.Typeoftarot == TypeofTarotCardReading.RU_FAMILYANDFRIENDS) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Таро - Семья и друзья");
        } else if(MainActivity.Typeoftarot == TypeofTarotCardReading.RU_HEALTH) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Таро - Здоровье");
        } else if(MainActivity.Typeoftarot == TypeofTarotCardReading.RU_LIFE) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Таро - жизнь");
        } else if(MainActivity.Typeoftarot == TypeofTarotCardReading.RU_LOVERELATIONSHIP) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Таро - любовь");
        } else if(MainActivity.Typeoftarot == TypeofTarotCardReading.RU_MONEY) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Таро - Деньги");
        }
        else if (MainActivity.Typeoftarot == TypeofTarotCardReading.TL_DREAMANDAMBITIONS) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Tarot - Ambisyon");
        } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.TL_FAMILYANDFRIENDS) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Tarot - Pamilya");
        } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.TL_HEALTH) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Tarot - Kalusugan");
        } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.TL_LIFE) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Tarot - Buhay");
        } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.TL_LOVERELATIONSHIP) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Tarot - Pag-ibig");
        } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.TL_MONEY) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Tarot - Pera");
        } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.TL_WORKCAREER) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Tarot - Trabaho");
        }

        else if (MainActivity.Typeoftarot == TypeofTarotCardReading.IT_DREAMANDAMBITIONS) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Tarocchi - Ambizione");
        } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.IT_FAMILYANDFRIENDS) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Tarocchi - Famiglia");
        } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.IT_HEALTH) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Tarocchi - Salute");
        } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.IT_LIFE) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Tarocchi - Vita");
        } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.IT_LOVERELATIONSHIP) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Tarocchi - Amore");
        } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.IT_MONEY) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Tarocchi - I soldi");
        } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.IT_WORKCAREER) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Tarocchi - Lavoro");
        } else if(MainActivity.Typeoftarot == TypeofTarotCardReading.HI_FAMILYANDFRIENDS) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Tarot - "+getString(R.string.str_FAMILYANDFRIENDS));
        } else if(MainActivity.Typeoftarot == TypeofTarotCardReading.HI_HEALTH) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Tarot - "+getString(R.string.str_HEALTH));
        } else if(MainActivity.Typeoftarot == TypeofTarotCardReading.HI_LIFE) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Tarot - "+getString(R.string.str_LIFE));
        } else if(MainActivity.Typeoftarot == TypeofTarotCardReading.HI_LOVERELATIONSHIP) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Tarot - "+getString(R.string.str_LOVE));
        } else if(MainActivity.Typeoftarot == TypeofTarotCardReading.HI_MONEY) {
            ((TextView) view.findViewById(R.id.tvTarotType)).setText("Tarot - "+getString(R.string.str_MONEY));
        }
    }










    // Kiểm tra và hiện quảng cáo
    private void CheckAndShowAdfullscreen(){
        // Cleared first, so a result left over from an earlier tap cannot stretch this tap's wait.
        isviewfullad = false;
        // Shown at once on the calling thread so the overlay covers the screen before the worker
        // starts.
        view.findViewById(R.id.frmLoading).setVisibility(View.VISIBLE);
        // The worker only sleeps and posts; the ad call and every view change run on the handler's
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // ShowAd_Chung runs on the handler's thread, and its boolean result is stored in
                // isviewfullad. If it throws, the exception is printed and the flag stays false,
                // which means the short wait.
                handler.post(()-> {
                    try {
                        isviewfullad = MainActivity.mainActivity.AdFullscreen.ShowAd_Chung();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                // Đợi hiển thị xong quảng cáo
                try {
                    // One second gives the posted ad call time to run and set the flag before the
                    // worker reads it.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }

                // When the ad reported that it showed, the overlay stays up for three more
                // seconds, about four in all; otherwise it hides after about one second.
                if(isviewfullad == true) {
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                    }
                }

                // Ẩn
                handler.post(()-> {
                    try {
                        // Hidden through the handler, and any exception is swallowed so a failed
                        // lookup cannot crash the main thread.
                        view.findViewById(R.id.frmLoading).setVisibility(View.GONE);
                    } catch (Exception e) {
                    }
                });
            }
        }).start();
    }


    // Làm hiệu ứng bốc bài
    private void HieuUngBoiBai(){
        // Switches from the start group to the animation group; the result group stays hidden
        // until LoadInfo runs.
        view.findViewById(R.id.groupStart).setVisibility(View.GONE);
        view.findViewById(R.id.groupHieuung).setVisibility(View.VISIBLE);
        view.findViewById(R.id.groupResult).setVisibility(View.GONE);

        // Puts the card image back at zero rotation before the animation starts.
        view.findViewById(R.id.imageViewHieuUng).setRotation(0);


        // The animation loop runs on this worker so its sleeps do not block the main thread; every
        // frame is applied through the handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // RANDOM VÀ HIỆU ỨNG
                boolean showback = false;
                // Start time for the loop, which keeps stepping until three seconds have passed.
                long timehieuung = System.currentTimeMillis();
                // The whole deck is fetched once and held as final so the posted frame runnables
                // can index into it.
                final List<TarotCard_Item> tatcalabai = TarotCards.INS.AllCards();
                // Each step sleeps about 50 ms, so three seconds gives roughly 60 steps; at 3
                // degrees a step the wheel turns about 180 degrees in total, plus whatever time
                // the work between sleeps takes.
                while ( (System.currentTimeMillis() - timehieuung) <= 3000) {
                    // Each step starts from the wheel's current rotation, so it continues from
                    // wherever the last posted frame left it.
                    rotation = view.findViewById(R.id.image_tarotwheel).getRotation();
                    rotation += 3;
                    // At or past 360 the value is set to 0, not wrapped: 358 plus 3 gives 361,
                    // which becomes 0 rather than 1.
                    if( rotation >= 360) rotation = 0;
                    // The new rotation is applied on the handler's thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            view.findViewById(R.id.image_tarotwheel).setRotation(rotation);
                        }
                    });
                    // This delay sets the frame rate and, together with the three-second limit,
                    // the number of steps.
                    try {   Thread.sleep(50);       }  catch (Exception e){}   // Tạo 1 chút delay



                    // showback flips on every step, so frames alternate between the card back and a
                    // random card face, producing the shuffle flicker.
                    showback = !showback;

                    // showback is true on the first step, so the sequence starts with the card
                    // back and then alternates with random faces.
                    if(showback){
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                view.findViewById(R.id.imageViewHieuUng).setBackgroundResource(R.drawable.matsaulabaitarot);
                            }
                        });
                    } else {
                        // The index is drawn on the worker, in the range 0 to size minus 1, and
                        // captured as final for the runnable; an empty deck would make nextInt
                        // throw IllegalArgumentException and end the worker.
                        final int ran = random.nextInt(tatcalabai.size());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Shows the randomly chosen face as the card image background for
                                // this frame.
                                view.findViewById(R.id.imageViewHieuUng).setBackgroundResource(tatcalabai.get(ran).ResourceId);
                            }
                        });
                    }
                }

                // Khi hiệu ứng xong
                handler.post(new Runnable() {
                    // The three runnables posted after the loop run in posting order, after every
                    // frame posted earlier: first the card back, then LoadInfo, then the rotation
                    // reset.
                    @Override
                    public void run() {
                        try {
                            // Leaves the card back showing, whichever frame was last, and ignores
                            // any failure.
                            view.findViewById(R.id.imageViewHieuUng).setBackgroundResource(R.drawable.matsaulabaitarot);
                        } catch (Exception e){

                        }
                    }
                });

                // Mở kết quả xem thẻ bài
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Builds the result screen; any exception thrown here is swallowed,
                            // leaving the screen as far as LoadInfo got.
                            LoadInfo();
                        } catch (Exception e){
                        }
                    }
                });

                // Set GÓC XOAY CỦA CÁI TẢ
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Resets the card image rotation so the next reading starts upright.
                        view.findViewById(R.id.imageViewHieuUng).setRotation(0);
                    }
                });
            }
        }).start();
    }



    /**
     * Shows the result group and fills up to three slots, in order PAST, PRESENT and FUTURE,
     * drawing one new card each time. The reading type picks the text loader: the per-topic
     * singletons take the position name, the two find-love loaders take null, pt_DataLoad_ALL
     * takes a position and a raw resource id, and vi_DataLoad_ONE takes only a raw resource id and
     * marks the reading as single-card. Find-love and single-card readings stop after the first
     * slot and hide the other two.
     */
    private void LoadInfo(){
        view.findViewById(R.id.groupStart).setVisibility(View.GONE);
        view.findViewById(R.id.groupHieuung).setVisibility(View.GONE);
        view.findViewById(R.id.groupResult).setVisibility(View.VISIBLE);

        // PAST
        // PRESENT
        // FUTURE
        String vitri = null;
        // Starts false; the single-card branches set it to true on each pass.
        boolean luandieu = false;
        // Starts empty so that a type with no matching branch shows empty text instead of null.
        String noidung = "";
        // i runs from 1 to 3 and maps onto the three position names and the three sets of slot
        // views.
        for (int i=1; i<=3; i++){
            try {
                // Each slot gets its own new draw; any limit on repeats among the three depends on
                // GetRandomCards.
                TarotCard_Item randomcards = TarotCards.INS.GetRandomCards();
                // Cleared each pass, and set only for i equal to 1, 2 or 3, which covers every
                // value the loop can take.
                vitri = null;
                if(i==1) vitri = "PAST";
                else if(i==2) vitri = "PRESENT";
                else if(i==3) vitri = "FUTURE";

                // Both are reset each pass, so flags and text from the previous slot never carry
                // over.
                luandieu = false;
                noidung = "";
                // Find Love passes null instead of a position, since it always shows just one
                // card.
                if (MainActivity.Typeoftarot == TypeofTarotCardReading.FINDLOVE) {
                    noidung = FindLove.INS.Load_String(view.getContext(), randomcards, null);
                } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.SUCCESS) {
                    // The position name is passed so the loader can return text for PAST, PRESENT
                    // or FUTURE.
                    noidung = Success.INS.Load_String(view.getContext(), randomcards, vitri);
                } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.WORKANDCARRER) {
                    noidung = WorkandCarrer.INS.Load_String(view.getContext(), randomcards, vitri);
                } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.DREAMANDAMBITIONS) {
                    noidung = DreamandAmbitions.INS.Load_String(view.getContext(), randomcards, vitri);
                } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.FAMILYANDFRIENDS) {
                    noidung = FamilyandFriends.INS.Load_String(view.getContext(), randomcards, vitri);
                } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.MONEY) {
                    noidung = Money.INS.Load_String(view.getContext(), randomcards, vitri);
                } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.LUCKY) {
                    noidung = Lucky.INS.Load_String(view.getContext(), randomcards, vitri);
                }

                else if (MainActivity.Typeoftarot == TypeofTarotCardReading.HEALTH) {
                    // pt_DataLoad_ALL serves several topics; the raw resource id chooses the data
                    // file, while the position works the same as for the other loaders.
                    noidung = pt_DataLoad_ALL.INS.Load_String(view.getContext(), randomcards, vitri, R.raw.health);
                } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.EMOTIONAL) {
                    noidung = pt_DataLoad_ALL.INS.Load_String(view.getContext(), randomcards, vitri, R.raw.emotionalandmentalstate);
                } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.TRAVEL) {
                    noidung = pt_DataLoad_ALL.INS.Load_String(view.getContext(), randomcards, vitri, R.raw.travel);
                } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.LIFE) {
                    noidung = pt_DataLoad_ALL.INS.Load_String(view.getContext(), randomcards, vitri, R.raw.life);
                }

                else if (MainActivity.Typeoftarot == TypeofTarotCardReading.PT_FINDLOVE) {
                    // Like Find Love, this passes null, and the one-card check below stops the
                    // loop after the first slot.
                    noidung = pt_DataLoad_FindLove.INS.Load_String(view.getContext(), randomcards, null);
                } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.PT_SUCCESS) {
                    noidung = pt_DataLoad_ALL.INS.Load_String(view.getContext(), randomcards, vitri, R.raw.pt_success);
                } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.PT_WORKANDCARRER) {
                    noidung = pt_DataLoad_ALL.INS.Load_String(view.getContext(), randomcards, vitri, R.raw.pt_workandcareer);
                } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.PT_DREAMANDAMBITIONS) {
                    noidung = pt_DataLoad_ALL.INS.Load_String(view.getContext(), randomcards, vitri, R.raw.pt_dreamsandambitions);
                } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.PT_FAMILYANDFRIENDS) {
                    noidung = pt_DataLoad_ALL.INS.Load_String(view.getContext(), randomcards, vitri, R.raw.pt_familyandfriends);
                } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.PT_MONEY) {
                    noidung = pt_DataLoad_ALL.INS.Load_String(view.getContext(), randomcards, vitri, R.raw.pt_money);
                } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.PT_LUCKY) {
                    noidung = pt_DataLoad_ALL.INS.Load_String(view.getContext(), randomcards, vitri, R.raw.pt_luck);
                } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.PT_HEALTH) {
                    noidung = pt_DataLoad_ALL.INS.Load_String(view.getContext(), randomcards, vitri, R.raw.pt_health);
                } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.PT_LIFE) {
                    noidung = pt_DataLoad_ALL.INS.Load_String(view.getContext(), randomcards, vitri, R.raw.pt_life);
                }

                else if (MainActivity.Typeoftarot == TypeofTarotCardReading.VI_DREAMANDAMBITIONS) {
                    // Setting this marks the reading as one card, so the check after the slot fill
                    // hides PRESENT and FUTURE and stops the loop.
                    luandieu = true;
                    // The text is a localized header line followed by the loader's text for the
                    // card from the given raw resource; vi_DataLoad_ONE takes no position
                    // argument.
                    noidung ="QUẺ CỦA BẠN:\n"+vi_DataLoad_ONE.INS.Load_String(view.getContext(), randomcards, R.raw.vi_dreamsambitions);
                } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.VI_FAMILYANDFRIENDS) {
                    luandieu = true;
                    noidung ="QUẺ CỦA BẠN:\n"+vi_DataLoad_ONE.INS.Load_String(view.getContext(), randomcards, R.raw.vi_familyandfriends);
                } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.VI_HEALTH) {
                    luandieu = true;
                    noidung ="QUẺ CỦA BẠN:\n"+vi_DataLoad_ONE.INS.Load_String(view.getContext(), randomcards, R.raw.vi_health);
                } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.VI_LIFE) {
                    luandieu = true;
                    noidung ="QUẺ CỦA BẠN:\n"+vi_DataLoad_ONE.INS.Load_String(view.getContext(), randomcards, R.raw.vi_life);
                } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.VI_LOVERELATIONSHIP) {
                    luandieu = true;
                    noidung ="QUẺ CỦA BẠN:\n"+vi_DataLoad_ONE.INS.Load_String(view.getContext(), randomcards, R.raw.vi_loveandrelationships);
                } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.VI_MONEY) {
                    luandieu = true;
                    noidung ="QUẺ CỦA BẠN:\n"+vi_DataLoad_ONE.INS.Load_String(view.getContext(), randomcards, R.raw.vi_money);
                } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.VI_WORKCAREER) {
                    luandieu = true;
                    noidung ="QUẺ CỦA BẠN:\n"+vi_DataLoad_ONE.INS.Load_String(view.getContext(), randomcards, R.raw.vi_workandcareer);
                }

                else if (MainActivity.Typeoftarot == TypeofTarotCardReading.FR_FAMILYANDFRIENDS) {
                    luandieu = true;
                    // The French, Spanish, Russian, Tagalog, Italian and Hindi branches follow the
                    // same pattern: a language-specific header plus vi_DataLoad_ONE text, and a
                    // one-card reading.
                    noidung ="Vos résultats:\n"+vi_DataLoad_ONE.INS.Load_String(view.getContext(), randomcards, R.raw.fr_familyandfriends);
                } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.FR_HEALTH) {
                    luandieu = true;
                    noidung ="Vos résultats:\n"+vi_DataLoad_ONE.INS.Load_String(view.getContext(), randomcards, R.raw.fr_health);
                } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.FR_LIFE) {
                    luandieu = true;
                    noidung ="Vos résultats:\n"+vi_DataLoad_ONE.INS.Load_String(view.getContext(), randomcards, R.raw.fr_life);
                } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.FR_LOVERELATIONSHIP) {
                    luandieu = true;
                    noidung ="Vos résultats:\n"+vi_DataLoad_ONE.INS.Load_String(view.getContext(), randomcards, R.raw.fr_loveandrelationships);
                } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.FR_MONEY) {
                    luandieu = true;
                    noidung ="Vos résultats:\n"+vi_DataLoad_ONE.INS.Load_String(view.getContext(), randomcards, R.raw.fr_money);
                }

                else if (MainActivity.Typeoftarot == TypeofTarotCardReading.ES_FAMILYANDFRIENDS) {
                    luandieu = true;
                    // Spanish readings follow the same single-card pattern with their own header
                    // and raw resources.
                    noidung ="Tu resultado:\n"+vi_DataLoad_ONE.INS.Load_String(view.getContext(), randomcards, R.raw.es_familyandfriends);
                } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.ES_HEALTH) {
                    luandieu = true;
                    noidung ="Tu resultado:\n"+vi_DataLoad_ONE.INS.Load_String(view.getContext(), randomcards, R.raw.es_health);
                } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.ES_LIFE) {
                    luandieu = true;
                    noidung ="Tu resultado:\n"+vi_DataLoad_ONE.INS.Load_String(view.getContext(), randomcards, R.raw.es_life);
                } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.ES_LOVERELATIONSHIP) {
                    luandieu = true;
                    noidung ="Tu resultado:\n"+vi_DataLoad_ONE.INS.Load_String(view.getContext(), randomcards, R.raw.es_foveandrelationships);
                } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.ES_MONEY) {
                    luandieu = true;
                    noidung ="Tu resultado:\n"+vi_DataLoad_ONE.INS.Load_String(view.getContext(), randomcards, R.raw.es_money);
                }

                else if (MainActivity.Typeoftarot == TypeofTarotCardReading.RU_FAMILYANDFRIENDS) {
                    luandieu = true;
                    // Russian readings are single-card too, with the loader reading their own raw
                    // resources.
                    noidung ="Ваши результаты:\n"+vi_DataLoad_ONE.INS.Load_String(view.getContext(), randomcards, R.raw.ru_familyabdfriends);
                } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.RU_HEALTH) {
                    luandieu = true;
                    noidung ="Ваши результаты:\n"+vi_DataLoad_ONE.INS.Load_String(view.getContext(), randomcards, R.raw.ru_health);
                } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.RU_LIFE) {
                    luandieu = true;
                    noidung ="Ваши результаты:\n"+vi_DataLoad_ONE.INS.Load_String(view.getContext(), randomcards, R.raw.ru_life);
                } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.RU_LOVERELATIONSHIP) {
                    luandieu = true;
                    noidung ="Ваши результаты:\n"+vi_DataLoad_ONE.INS.Load_String(view.getContext(), randomcards, R.raw.ru_loverandrelationships);
                } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.RU_MONEY) {
                    luandieu = true;
                    noidung ="Ваши результаты:\n"+vi_DataLoad_ONE.INS.Load_String(view.getContext(), randomcards, R.raw.ru_money);
                }

                else if (MainActivity.Typeoftarot == TypeofTarotCardReading.TL_DREAMANDAMBITIONS) {
                    luandieu = true;
                    // Tagalog readings use the same loader and single-card flag as the others.
                    noidung = "Ang iyong mga resulta:\n" + vi_DataLoad_ONE.INS.Load_String(view.getContext(), randomcards, R.raw.tl_dreamsambitions);
                }
                else if (MainActivity.Typeoftarot == TypeofTarotCardReading.TL_FAMILYANDFRIENDS) {
                    luandieu = true;
                    noidung = "Ang iyong mga resulta:\n" + vi_DataLoad_ONE.INS.Load_String(view.getContext(), randomcards, R.raw.tl_familyfriends);
                }
                else if (MainActivity.Typeoftarot == TypeofTarotCardReading.TL_HEALTH) {
                    luandieu = true;
                    noidung = "Ang iyong mga resulta:\n" + vi_DataLoad_ONE.INS.Load_String(view.getContext(), randomcards, R.raw.tl_health);
                }
                else if (MainActivity.Typeoftarot == TypeofTarotCardReading.TL_LIFE) {
                    luandieu = true;
                    noidung = "Ang iyong mga resulta:\n" + vi_DataLoad_ONE.INS.Load_String(view.getContext(), randomcards, R.raw.tl_life);
                }
                else if (MainActivity.Typeoftarot == TypeofTarotCardReading.TL_LOVERELATIONSHIP) {
                    luandieu = true;
                    noidung = "Ang iyong mga resulta:\n" + vi_DataLoad_ONE.INS.Load_String(view.getContext(), randomcards, R.raw.tl_loverelationships);
                }
                else if (MainActivity.Typeoftarot == TypeofTarotCardReading.TL_MONEY) {
                    luandieu = true;
                    noidung = "Ang iyong mga resulta:\n" + vi_DataLoad_ONE.INS.Load_String(view.getContext(), randomcards, R.raw.tl_money);
                }
                else if (MainActivity.Typeoftarot == TypeofTarotCardReading.TL_WORKCAREER) {
                    luandieu = true;
                    noidung = "Ang iyong mga resulta:\n" + vi_DataLoad_ONE.INS.Load_String(view.getContext(), randomcards, R.raw.tl_workcareer);
                }

                else if (MainActivity.Typeoftarot == TypeofTarotCardReading.IT_DREAMANDAMBITIONS) {
                    luandieu = true;
                    // Italian readings prefix their own header and are likewise single-card.
                    noidung ="Le tue carte:\n"+vi_DataLoad_ONE.INS.Load_String(view.getContext(), randomcards, R.raw.it_dreamsambitions);
                } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.IT_FAMILYANDFRIENDS) {
                    luandieu = true;
                    noidung ="Le tue carte:\n"+vi_DataLoad_ONE.INS.Load_String(view.getContext(), randomcards, R.raw.it_familyfriends);
                } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.IT_HEALTH) {
                    luandieu = true;
                    noidung ="Le tue carte:\n"+vi_DataLoad_ONE.INS.Load_String(view.getContext(), randomcards, R.raw.it_health);
                } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.IT_LIFE) {
                    luandieu = true;
                    noidung ="Le tue carte:\n"+vi_DataLoad_ONE.INS.Load_String(view.getContext(), randomcards, R.raw.it_life);
                } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.IT_LOVERELATIONSHIP) {
                    luandieu = true;
                    noidung ="Le tue carte:\n"+vi_DataLoad_ONE.INS.Load_String(view.getContext(), randomcards, R.raw.it_loverelationships);
                } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.IT_MONEY) {
                    luandieu = true;
                    noidung ="Le tue carte:\n"+vi_DataLoad_ONE.INS.Load_String(view.getContext(), randomcards, R.raw.it_money);
                } else if (MainActivity.Typeoftarot == TypeofTarotCardReading.IT_WORKCAREER) {
                    luandieu = true;
                    noidung ="Le tue carte:\n"+vi_DataLoad_ONE.INS.Load_String(view.getContext(), randomcards, R.raw.it_workcareer);
                }

                else if (MainActivity.Typeoftarot == TypeofTarotCardReading.HI_FAMILYANDFRIENDS) {
                    luandieu = true;
                    // Hindi readings end the chain; a type that matches no branch keeps luandieu
                    // false and noidung empty.
                    noidung = "आपका परिणाम:\n" + vi_DataLoad_ONE.INS.Load_String(view.getContext(), randomcards, R.raw.hi_familyfriends);
                }
                else if (MainActivity.Typeoftarot == TypeofTarotCardReading.HI_HEALTH) {
                    luandieu = true;
                    noidung = "आपका परिणाम:\n" + vi_DataLoad_ONE.INS.Load_String(view.getContext(), randomcards, R.raw.hi_health);
                }
                else if (MainActivity.Typeoftarot == TypeofTarotCardReading.HI_LIFE) {
                    luandieu = true;
                    noidung = "आपका परिणाम:\n" + vi_DataLoad_ONE.INS.Load_String(view.getContext(), randomcards, R.raw.hi_life);
                }
                else if (MainActivity.Typeoftarot == TypeofTarotCardReading.HI_LOVERELATIONSHIP) {
                    luandieu = true;
                    noidung = "आपका परिणाम:\n" + vi_DataLoad_ONE.INS.Load_String(view.getContext(), randomcards, R.raw.hi_loverelationships);
                }
                else if (MainActivity.Typeoftarot == TypeofTarotCardReading.HI_MONEY) {
                    luandieu = true;
                    noidung = "आपका परिणाम:\n" + vi_DataLoad_ONE.INS.Load_String(view.getContext(), randomcards, R.raw.hi_money);
                }





                // Writes the card name, image and text into the slot that matches i; the slot is
                // filled before the one-card check, so the first card always shows.
                if (i == 1) {
                    ((TextView) view.findViewById(R.id.tvTarotCardNamePAST)).setText(randomcards.CardNameWordwithSpace());
                    ((ImageView) view.findViewById(R.id.imageViewPAST)).setImageResource(randomcards.ResourceId);
                    ((TextView) view.findViewById(R.id.tvContentsPAST)).setText(noidung);
                } else if (i == 2) {
                    ((TextView) view.findViewById(R.id.tvTarotCardNamePRESENT)).setText(randomcards.CardNameWordwithSpace());
                    ((ImageView) view.findViewById(R.id.imageViewPRESENT)).setImageResource(randomcards.ResourceId);
                    ((TextView) view.findViewById(R.id.tvContentsPRESENT)).setText(noidung);
                } else if (i == 3) {
                    ((TextView) view.findViewById(R.id.tvTarotCardNameFUTURE)).setText(randomcards.CardNameWordwithSpace());
                    ((ImageView) view.findViewById(R.id.imageViewFUTURE)).setImageResource(randomcards.ResourceId);
                    ((TextView) view.findViewById(R.id.tvContentsFUTURE)).setText(noidung);
                }





                // Nếu là TYPE FIND LOVE hoặc luận một lá
                if( MainActivity.Typeoftarot == TypeofTarotCardReading.FINDLOVE || MainActivity.Typeoftarot == TypeofTarotCardReading.PT_FINDLOVE || luandieu == true) {
                    // For Find Love, PT Find Love or any single-card type, the PRESENT and FUTURE
                    // views are hidden. For example, with VI_MONEY the loop fills PAST when i is
                    // 1, hides the other two slots and stops; with SUCCESS it runs all three
                    // passes and fills every slot.
                    view.findViewById(R.id.tvTarotCardNamePRESENT).setVisibility(View.GONE);
                    view.findViewById(R.id.imageViewPRESENT).setVisibility(View.GONE);
                    view.findViewById(R.id.tvContentsPRESENT).setVisibility(View.GONE);

                    // Together with the three hides above, this leaves only the PAST slot visible.
                    view.findViewById(R.id.tvTarotCardNameFUTURE).setVisibility(View.GONE);
                    view.findViewById(R.id.imageViewFUTURE).setVisibility(View.GONE);
                    view.findViewById(R.id.tvContentsFUTURE).setVisibility(View.GONE);

                    // Stopping here means only one card is drawn for these reading types.
                    break;  // Dừng luân vòng FOR Lúc này đã lấy đủ 1 lá bài để xem
                }


            } catch (Exception e){
                // A failure in any pass is printed and ends the loop, so the slots filled before
                // it keep their content and the rest keep their layout defaults.
                e.printStackTrace();
                break;
            }
        }
    }








    // Load Banner Ad
    private void LoadBannerAd(){
        // If the Remove Ads purchase is reported, the banner is never requested and the AdView
        // stays empty.
        if(MainActivity.inapp.HasRemoveAds()) return;   // Nếu đã mua Remove Ads

        try {
            // The lookup goes through the inflated view, so this must run after onCreateView has
            // assigned it.
            AdView adView = view.findViewById(R.id.adView);
            // A layout without an adView simply gets no banner.
            if(adView == null) return;
            // A default request with no extra targeting is built for the load.
            AdRequest adRequest = new AdRequest.Builder().build();
            // loadAd starts an asynchronous load; failures reported later do not reach this try
            // block, which only catches exceptions thrown while starting it.
            adView.loadAd(adRequest);
        } catch (Exception e){
        }
    }
}
