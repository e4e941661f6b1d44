/*
 * Stand-in for the Unity Ads SDK, which no registry serves: only the members the app calls. It
 * answers as a network with no ad to give: no placement is ready and no banner loads.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class UnityAds {
    /** The tag under which this stand-in logs each request it answers. */
    public static final String TAG = "UnityAds";

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { }

    public enum UnityAdsShowError { NOT_READY }

    public enum UnityAdsShowCompletionState { }

    /**
     * No ad starts or finishes here, so a listener is never called.
     */
    public static void addListener(IUnityAdsListener listener) {
    }

    public static void initialize(Context context, String gameId, boolean testMode) {
    }

    public static boolean isReady(String placementId) {
        Log.i(TAG, "Placement " + placementId + ": not ready");
        return false;
    }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "Placement not ready");
    }
}
