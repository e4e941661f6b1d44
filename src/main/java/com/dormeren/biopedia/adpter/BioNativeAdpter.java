package com.dormeren.biopedia.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormeren.biopedia.R;
import com.dormeren.biopedia.model.BioModel;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;

/**
 * The bio rows and actions of BioAdpter, whose ad rows hold an AdMob native ad when admob is "on".
 * With any other value the ad row is BioAdpter's Unity banner.
 */
public class BioNativeAdpter extends BioAdpter {

    public BioNativeAdpter(Context mContext, ArrayList<BioModel> allBios) {
        super(mContext, allBios);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == NATIVE_AD_VIEW_TYPE && helper.getAdmob().equals("on")) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.ad_layout_admob, parent, false);
            return new NativeAdViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    public class NativeAdViewHolder extends RecyclerView.ViewHolder {

        /**
         * The row stays empty until a native ad arrives; then it shows the ad's headline.
         */
        public NativeAdViewHolder(View view) {
            super(view);
            view.findViewById(R.id.admob_banner).setVisibility(View.GONE);
            LinearLayout wrapper = view.findViewById(R.id.unity_banner);
            wrapper.setVisibility(View.GONE);
            AdLoader adLoader = new AdLoader.Builder(mContext, mContext.getString(R.string.admob_native))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            TextView headline = new TextView(mContext);
                            headline.setText(nativeAd.getHeadline());
                            wrapper.removeAllViews();
                            wrapper.addView(headline);
                            wrapper.setVisibility(View.VISIBLE);
                        }
                    })
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }
}
