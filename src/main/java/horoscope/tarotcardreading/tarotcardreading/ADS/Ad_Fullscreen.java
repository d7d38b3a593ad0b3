/*
 * Loads and shows a full-screen interstitial ad for the main activity. The constructor builds the
 * ad with the unit id from string resources and starts the first load. The listener starts a fresh
 * load whenever an ad is closed or fails to load, so one is normally waiting. ShowAd_Chung shows
 * it and keeps a 40-second gap between shows, using a static timestamp shared across instances.
 */
package horoscope.tarotcardreading.tarotcardreading.ADS;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import horoscope.tarotcardreading.R;
import horoscope.tarotcardreading.tarotcardreading.MainActivity;

public class Ad_Fullscreen {
    private MainActivity mainActivity;

    public Ad_Fullscreen(MainActivity mainActivity)
    {
        this.mainActivity = mainActivity;
        onCreateAd();
    }

    //------------- Quảng cáo Fullscreen
    private InterstitialAd mInterstitialAd;

    private void onCreateAd()
    {
        mInterstitialAd = new InterstitialAd(this.mainActivity);
        mInterstitialAd.setAdUnitId(this.mainActivity.getString(R.string.ad_fullscreen));
        AdListener listener = new AdListener() {

            @Override
            public void onAdClosed() {
                // Requesting right after a close keeps the next ad loading for the following
                // ShowAd_Chung call.
                requestNewInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                requestNewInterstitial();
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {

            }

        };
        mInterstitialAd.setAdListener(listener);
        requestNewInterstitial();
    }

    private void requestNewInterstitial()
    {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addKeyword("")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    //---------------------------------- TẦN SỐ HIỆN QUẢNG CÁO CHUNG ------------------------------
    public boolean ShowAd_Chung()
    {
        if(MainActivity.inapp.HasRemoveAds()) return false;
        //Kiểm tra khoảng cách thời gian so với lần xem gần nhất
        long diffMillis = System.currentTimeMillis() - LastViewAd_Chung;
        // Example: the static start value of now minus 15000 ms means no ad can show in the first
        // 25 seconds after the class loads.
        if(diffMillis < 40000L) return false;

        if(mInterstitialAd.isLoaded())
        {
            mInterstitialAd.show();
            //Lưu lần xem
            LastViewAd_Chung = System.currentTimeMillis();
            return true;
        }
        return false;
    }
    private static long LastViewAd_Chung = System.currentTimeMillis() - 15000;
}
