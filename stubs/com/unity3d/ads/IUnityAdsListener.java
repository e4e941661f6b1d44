/*
 * Stand-in for the Unity Ads SDK, which no registry serves: only the members the app calls. It
 * answers as a network with no ad to give: no placement is ready and no banner loads.
 */
package com.unity3d.ads;

public interface IUnityAdsListener {
    void onUnityAdsReady(String placementId);

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState result);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
