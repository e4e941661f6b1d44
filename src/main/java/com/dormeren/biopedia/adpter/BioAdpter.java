/*
 * Fills a RecyclerView with bio cards and puts banner ad rows between them. getItemViewType marks
 * the ad positions, onCreateViewHolder inflates either a card or an ad row, and onBindViewHolder
 * maps the adapter position back to an allBios index and wires the favourite, copy and share
 * actions. Favourites go through FavDB, while PreferenceHelper's admob value picks AdMob when it
 * is "on" and Unity otherwise, for both banners and interstitials. addBios and removeBio change
 * the list in place and then refresh every row.
 */
package com.dormeren.biopedia.adpter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;
import com.dormeren.biopedia.R;
import com.dormeren.biopedia.ads.UnityAd;
import com.dormeren.biopedia.data.DataApp;
import com.dormeren.biopedia.model.BioModel;
import com.dormeren.biopedia.utils.dbhelper.FavDB;
import com.dormeren.biopedia.utils.preference.PreferenceHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Shows bios from allBios, with a banner ad row at every fifth adapter position. mContext
 * must be an Activity, because the Unity banner and the AdMob interstitial both cast it.
 */
public class BioAdpter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<BioModel> allBios;
    protected Context mContext;
    /**
     * Read on every bind to set the like state, and written when the like button changes.
     */
    FavDB favDB;
    public static int copycount = 0;
    /**
     * Static, so every adapter shares it; it holds the last loaded interstitial and is set to null
     * when a load fails.
     */
    public static InterstitialAd mInterstitialAdMob;
    /**
     * Holds the last inflated card view only; each new card row overwrites it.
     */
    View view;
    private static final int DEFAULT_VIEW_TYPE = 1;
    protected static final int NATIVE_AD_VIEW_TYPE = 2;
    /**
     * This and admobadView are reassigned by every new ad row, so they point at the views of the
     * most recently created ad holder.
     */
    private LinearLayout unity_banner;
    private AdView admobadView;
    private UnityAd unityAd;
    protected PreferenceHelper helper;

    public BioAdpter(Context mContext, ArrayList<BioModel> allBios) {
        this.mContext = mContext;
        this.allBios = allBios;
        favDB = new FavDB(mContext);
        helper = new PreferenceHelper(mContext);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 5, 10, 15 and so on are ad rows, and position 0 never is. onBindViewHolder
        // skips the ad rows above a position to find its index into allBios.
        if (position != 0 && position % 5 == 0) {
            return NATIVE_AD_VIEW_TYPE;
        } else {
            return DEFAULT_VIEW_TYPE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Any view type other than the ad type gets a card layout.
        if (viewType != NATIVE_AD_VIEW_TYPE) {
            // Inflate a regular bio item
            view = LayoutInflater.from(mContext).inflate(R.layout.item_view, parent, false);
            viewHolder = new MyViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.ad_layout_admob, parent, false);
            // Inflate the banner ad row
            viewHolder = new NativeAdViewHolderAdmob(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Ad rows need no binding: their ad is requested once in the holder's constructor, so a
        // recycled ad row keeps its banner and is not reloaded here.
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            // Subtracts one slot for each ad row at or before this position. Position 7 gives 7 -
            // 7/5 = 6, the seventh bio; position 11 gives 11 - 2 = 9; positions 0 to 4 map
            // unchanged.
            position = position - position / 5;
            // These finals are captured by the listeners below. The listeners are replaced on each
            // bind, so a click always acts on the bio last bound to this holder.
            final String content = allBios.get(position).getContent();
            final String id = allBios.get(position).getId();
            final String type = allBios.get(position).getType();
            final String category = allBios.get(position).getCategory();

            myViewHolder.content.setText(allBios.get(position).getContent());
            // The like state is read from FavDB on every bind, so a recycled holder shows the
            // state of its current bio.
            myViewHolder.addfav.setLiked(favDB.isFav(allBios.get(position).getId()));

            myViewHolder.addfav.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    favDB.addtoFavorite(id, content, type, category);
                    Toast.makeText(mContext, "Added To Favourite", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    favDB.removeFav(id);
                    Toast.makeText(mContext, "Removed From Favourites", Toast.LENGTH_SHORT).show();
                }
            });

            myViewHolder.copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every copy click copies the text and then calls showAds, so each copy can
                    // bring up an interstitial.
                    copyText(content);
                    showAds();
                }
            });

            // Only these three type values load an image into the round view.
            if (type.equals("boy")) {
                Glide.with(mContext)
                        .load(R.drawable.boy)
                        .into(myViewHolder.type);
            } else if (type.equals("girl")) {
                Glide.with(mContext)
                        .load(R.drawable.girl)
                        .into(myViewHolder.type);
            } else if (type.equals("all")) {
                Glide.with(mContext)
                        .load(R.drawable.splash_logo)
                        .into(myViewHolder.type);
            }

            myViewHolder.cat.setText(category);

            myViewHolder.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the bio as plain text through a chooser, so the user picks the target
                    // app each time.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Share Bio Via");
                    intent.putExtra(Intent.EXTRA_TEXT, content);
                    mContext.startActivity(Intent.createChooser(intent, "Share Via"));
                }
            });
        }

    }

    private void copyText(String copyText) {
        // Replaces the whole primary clip; the label is only metadata and the copied data is
        // copyText.
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copy Text", copyText);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(mContext, "Bio Copied", Toast.LENGTH_SHORT).show();
    }

    /**
     * The count uses DataApp.ITEMS_PER_AD while getItemViewType and onBindViewHolder use a fixed
     * 5, so they must be changed together. With zero or one bio, size - 2 is negative and Java's
     * integer division truncates toward zero, so no ad row is added as long as ITEMS_PER_AD is
     * above 2.
     */
    @Override
    public int getItemCount() {
        // One ad row after the first five bios and after every four more, none after the last.
        return allBios.size() + (allBios.size() - 2) / DataApp.ITEMS_PER_AD;
    }

    /**
     * Looks up the card's views once, so binding only sets values and listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView content, cat;
        ImageView copy, share;
        LikeButton addfav;
        CircleImageView type;

        public MyViewHolder(View itemView) {
            super(itemView);

            content = itemView.findViewById(R.id.content);
            copy = itemView.findViewById(R.id.copy);
            addfav = itemView.findViewById(R.id.addfav);
            share = itemView.findViewById(R.id.share);
            type = itemView.findViewById(R.id.type);
            cat = itemView.findViewById(R.id.cat);
        }
    }

    /**
     * Requests its banner as soon as the row is created, and makes the choice between AdMob and
     * Unity here rather than at bind time.
     */
    public class NativeAdViewHolderAdmob extends RecyclerView.ViewHolder {

        public NativeAdViewHolderAdmob(View view) {
            super(view);
            admobadView = view.findViewById(R.id.admob_banner);
            unity_banner = view.findViewById(R.id.unity_banner);

            if (helper.getAdmob().equals("on")) {
                // initialize is called for each new ad row with an empty listener, and the load
                // below does not wait for it.
                MobileAds.initialize(mContext, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {

                    }
                });
                AdRequest adRequest = new AdRequest.Builder().build();
                admobadView.loadAd(adRequest);
                admobadView.setVisibility(View.VISIBLE);
                unity_banner.setVisibility(View.GONE);
            } else {
                admobadView.setVisibility(View.GONE);
                unity_banner.setVisibility(View.VISIBLE);
                // unityAd is only stored here; loadunitybanner reads the static
                // UnityAd.bannerPlacement.
                unityAd = UnityAd.getInstance(mContext);
                loadunitybanner(unity_banner);
            }
        }

        private void loadunitybanner(LinearLayout topBannerView) {
            // Clears any earlier banner and hides the wrapper, so the row stays hidden until a
            // banner arrives and stays hidden if the load fails.
            if (topBannerView.getChildCount() > 0) {
                topBannerView.removeAllViews(); //remove all views from the wrapper layout
            }
            topBannerView.setVisibility(View.GONE); // hide the view
            // A new BannerView is made on each call, at a fixed 320 by 50 size.
            BannerView topBanner = new BannerView((Activity) mContext, UnityAd.bannerPlacement, new UnityBannerSize(320, 50));
            topBanner.setListener(new BannerView.IListener() {
                @Override
                public void onBannerLoaded(BannerView bannerView) {
                    // Cleared again on load, so the wrapper holds only the banner that just
                    // loaded.
                    topBannerView.removeAllViews(); //remove all views from the wrapper layout
                    topBannerView.setVisibility(View.VISIBLE); // show the view
                    topBannerView.addView(topBanner); //add the new loaded view to the wrapper layout
                }

                @Override
                public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) {
                    topBannerView.setVisibility(View.GONE);
                }

                @Override
                public void onBannerClick(BannerView bannerView) {
                }

                @Override
                public void onBannerLeftApplication(BannerView bannerView) {
                }
            });
            topBanner.load(); //action that is loading the new banner view
        }
    }

    /**
     * With AdMob on, a new interstitial is loaded on every call and shown as soon as it arrives;
     * otherwise Unity's interstitial is shown.
     */
    public void showAds() {
        if (helper.getAdmob().equals("on")) {
            MobileAds.initialize(mContext, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });
            AdRequest adRequest = new AdRequest.Builder().build();
            // The ad unit id comes from the admob_interstitial string resource. The load is
            // asynchronous, so the ad can appear a while after the click.
            InterstitialAd.load(mContext, mContext.getResources().getString(R.string.admob_interstitial), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);
                    // Kept in the static field and then shown over mContext at once.
                    mInterstitialAdMob = interstitialAd;
                    mInterstitialAdMob.show((Activity) mContext);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // On failure nothing is shown and the static field is cleared.
                    mInterstitialAdMob = null;
                }
            });
        } else {
            // fetched on every call, so the interstitial shows over this adapter's screen
            unityAd = UnityAd.getInstance(mContext);
            unityAd.showinter();
        }
    }

    /**
     * Appends only bios not already in the list, as judged by BioModel's equals, scanning the
     * whole list once per new bio and keeping their order. The full refresh rebinds every row and
     * recomputes which positions are ad rows.
     */
    public void addBios(ArrayList<BioModel> bios) {
        for (BioModel bio : bios) {
            if (!allBios.contains(bio)) {
                allBios.add(bio);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the list in place. It is the same object passed to the constructor, so the caller's
     * list is cleared too, just as addBios appends to it.
     */
    public void removeBio() {
        allBios.clear();
        notifyDataSetChanged();
    }
}
