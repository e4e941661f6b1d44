/*
 * Keeps one shared UnityAd that initializes the Unity Ads SDK and shows the interstitial placement
 * over a screen. The first getInstance call builds the instance, which registers a listener and
 * starts SDK initialization. Later calls only replace the stored context, so the screen that asked
 * last is the one used. showinter passes through loadunityinter to showUnityInter, which shows the
 * placement only if the SDK reports it ready. The stored context must be an Activity by the time
 * an ad is shown.
 */
package com.dormeren.biopedia.ads;

import android.app.Activity;
import android.content.Context;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class UnityAd {
    private static final String TAG = "UnityAds";
    private Context context;
    private static final String placementIdinter = "Interstitial_Android";
    public static final String bannerPlacement = "Banner_Android";
    private static final boolean testMode = false;
    /**
     * The single shared instance; getInstance sets it on first use, and because it is public
     * static any caller can read or replace it.
     */
    public static UnityAd store = null;

    /**
     * Each call keeps the context it is given, so an interstitial is shown over the screen that
     * last asked for one.
     */
    public static UnityAd getInstance(Context context) {
        if (store == null) {
            store = new UnityAd(context);
        }
        store.context = context;
        return store;
    }

    /**
     * The listener is added before initialize, so it is already registered when initialization
     * starts; each construction adds another listener and initializes again.
     */
    public UnityAd(Context context) {
        this.context = context;
        UnityAds.addListener(new UnityAdsListener());
        UnityAds.initialize(context, "YOUR_UNITY_GAME_ID", testMode);
    }

    /**
     * When the placement is not ready this returns without showing anything and without asking for
     * a load. The cast throws ClassCastException if the stored context is not an Activity.
     */
    public void showUnityInter() {
        if (UnityAds.isReady(placementIdinter)) {
            UnityAds.show((Activity) context, placementIdinter, new IUnityAdsShowListener() {
                @Override
                public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {

                }

                @Override
                public void onUnityAdsShowStart(String placementId) {

                }

                @Override
                public void onUnityAdsShowClick(String placementId) {

                }

                @Override
                public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {

                }
            });
        }
    }

    /**
     * A static nested class, so the registered listener holds no reference to the UnityAd or its
     * context.
     */
    private static class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String placementId) {
        }

        @Override
        public void onUnityAdsStart(String placementId) {

        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) {
            if (state.equals(UnityAds.FinishState.COMPLETED)) {

            } else if (state.equals(UnityAds.FinishState.SKIPPED)) {

            } else if (state.equals(UnityAds.FinishState.ERROR)) {

            }

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

        }
    }

    /**
     * Both this and loadunityinter end in the same readiness check in showUnityInter; neither
     * requests a load.
     */
    public void showinter() {

            loadunityinter();
    }

    private void loadunityinter() {
        showUnityInter();

    }
}
