// Stand-in for Google Mobile Ads, which no registry here serves: a banner view that shows a plain
// "Ad" strip once its request is taken; no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.LTGRAY);
        setText("Ad");
    }
}
