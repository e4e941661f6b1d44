/*
 * Lists the favourites stored by FavDB in a RecyclerView and shows an interstitial ad when the
 * user leaves. PreferenceHelper drives both parts: its ad type picks the list adapter, and its
 * AdMob flag decides whether MobileAds is set up and whether the exit ad comes from AdMob or from
 * UnityAd. Every way out, the toolbar back image or the system back key, passes through
 * onBackPressed, which starts the ad and then finishes the activity.
 */
package com.dormeren.biopedia.ui.others;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dormeren.biopedia.R;
import com.dormeren.biopedia.adpter.BioAdpter;
import com.dormeren.biopedia.adpter.BioNativeAdpter;
import com.dormeren.biopedia.ads.UnityAd;
import com.dormeren.biopedia.model.BioModel;
import com.dormeren.biopedia.utils.dbhelper.FavDB;
import com.dormeren.biopedia.utils.preference.PreferenceHelper;

import java.util.ArrayList;

public class FavouriteActivity extends AppCompatActivity {
    FavDB favDB;
    RecyclerView favRV;
    ArrayList<BioModel> list;
    BioAdpter bioAdpter;
    BioNativeAdpter bioNativeAdpter;
    private InterstitialAd mInterstitialAd;
    ImageView back;
    private UnityAd unityAd;

    private PreferenceHelper preferenceHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is set before super.onCreate so the light theme is in place as the activity is
        // built. The default night mode applies to the whole app process, not only to this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Created first because both the adapter choice and the ad checks below read from it.
        preferenceHelper = new PreferenceHelper(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite);
        favDB = new FavDB(this);
        favRV = findViewById(R.id.favRV);
        back = findViewById(R.id.back);
        // getFavBios returns an empty list rather than null when nothing matches.
        list = favDB.getFavBios();
        // Only the exact string "native" picks the native-ad adapter. Nothing stored also counts
        // as "native", since that is the default. Any other value, for example "banner", falls
        // through to BioAdpter.
        if (preferenceHelper.getAd_Type().equals("native")) {
            bioNativeAdpter = new BioNativeAdpter(this, list);
            favRV.setLayoutManager(new LinearLayoutManager(this));
            favRV.setAdapter(bioNativeAdpter);
        } else {
            bioAdpter = new BioAdpter(this, list);
            favRV.setLayoutManager(new LinearLayoutManager(this));
            favRV.setAdapter(bioAdpter);
        }

        // A missing value defaults to "on". The completion listener is empty, so no code waits on
        // initialization finishing.
        if (preferenceHelper.getAdmob().equals("on")) {
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This routes through onBackPressed so the ad logic runs here too, the same as
                // with the system back key.
                onBackPressed();
            }
        });
    }

    /**
     * Loading is asynchronous: the ad is shown from the load callback, not on return. Any AdMob
     * value other than "on" sends the request to the shared UnityAd instance instead.
     */
    public void showAds() {
        if (preferenceHelper.getAdmob().equals("on")) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this, getString(R.string.admob_interstitial), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    mInterstitialAd = interstitialAd;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(FavouriteActivity.this);
                    }
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // A failed load only clears the field; nothing retries and nothing is shown.
                    mInterstitialAd = null;
                }
            });
        } else {
            unityAd = UnityAd.getInstance(FavouriteActivity.this);
            unityAd.showinter();
        }
    }

    @Override
    public void onBackPressed() {
        // showAds runs before super.onBackPressed, so the ad request starts while the activity is
        // still open.
        showAds();
        super.onBackPressed();
        finish();
    }
}
