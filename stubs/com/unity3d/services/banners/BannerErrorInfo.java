/*
 * Stand-in for the Unity Ads SDK, which no registry serves: only the members the app calls. It
 * answers as a network with no ad to give: no placement is ready and no banner loads.
 */
package com.unity3d.services.banners;

public class BannerErrorInfo {
    public final String errorMessage;

    public BannerErrorInfo(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
