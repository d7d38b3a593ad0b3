// Stand-in for Google Mobile Ads, which no registry here serves: no network, no real ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
        // Nothing to start: the stand-in's ads need no SDK set up.
    }
}
