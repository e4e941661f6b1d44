/*
 * Stand-in for the AdMob SDK (com.google.android.gms.ads), which no registry serves: only the
 * members the app calls. It answers as a network with no ad to give: nothing loads or shows.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * A banner's place in a layout; it stays empty.
 */
public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        Log.i(MobileAds.TAG, "Banner: no fill");
    }
}
