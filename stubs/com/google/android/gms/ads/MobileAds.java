/*
 * Stand-in for the AdMob SDK (com.google.android.gms.ads), which no registry serves: only the
 * members the app calls. It answers as a network with no ad to give: nothing loads or shows.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /** The tag under which this stand-in logs each request it answers. */
    public static final String TAG = "Ads";

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
