/*
 * Stand-in for the Unity Ads SDK, which no registry serves: only the members the app calls. It
 * answers as a network with no ad to give: no placement is ready and no banner loads.
 */
package com.unity3d.services.banners;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.unity3d.ads.UnityAds;

public class BannerView extends FrameLayout {
    private final String placementId;
    private IListener listener;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    public void load() {
        Log.i(UnityAds.TAG, "Banner " + placementId + ": no fill");
        if (listener != null) {
            listener.onBannerFailedToLoad(this, new BannerErrorInfo("No fill for " + placementId));
        }
    }

    public interface IListener {
        void onBannerLoaded(BannerView bannerView);

        void onBannerClick(BannerView bannerView);

        void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo);

        void onBannerLeftApplication(BannerView bannerView);
    }
}
