/*
 * Shows a paged list of bios for one category and type, both taken from the intent extras "title"
 * and "type". onCreate shows a shimmer and requests page 1. getBothBio builds the adapter and
 * reveals the list. When the list is scrolled to its end, getBothBioPaging asks for the next page
 * and appends it to that same adapter. The cPage counter and the progress bar's visibility are
 * shared between the scroll listener and both request callbacks. Pressing Back shows an
 * interstitial, AdMob or Unity, and then leaves the screen.
 */
package com.dormeren.biopedia.ui.category;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dormeren.biopedia.R;
import com.dormeren.biopedia.adpter.BioAdpter;
import com.dormeren.biopedia.adpter.BioNativeAdpter;
import com.dormeren.biopedia.ads.UnityAd;
import com.dormeren.biopedia.data.DataApp;
import com.dormeren.biopedia.model.BioModel;
import com.dormeren.biopedia.utils.preference.PreferenceHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryActivity extends AppCompatActivity {
    RecyclerView bothRV;
    BioAdpter bioAdpter;
    BioNativeAdpter bioNativeAdpter;
    ProgressBar progressBar;
    SwipeRefreshLayout swipeRefreshLayout;
    ShimmerFrameLayout shimmer_layout_both;
    /**
     * Number of the last page requested, starting at 1. It goes up before each paging request and
     * is set back when a paging request fails.
     */
    int cPage = 1;
    private PreferenceHelper preferenceHelper;
    private InterstitialAd mInterstitialAd;
    private ImageView back;
    private TextView title;
    private UnityAd unityAd;
    private String category, type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        back = findViewById(R.id.back);
        title = findViewById(R.id.cat_title);
        bothRV = findViewById(R.id.boyRV);
        progressBar = findViewById(R.id.boy_loading);
        swipeRefreshLayout = findViewById(R.id.swip_boy);
        shimmer_layout_both = findViewById(R.id.shimmer_layout_boy);
        // The shimmer stays up and the list stays hidden until the first page's response is
        // handled.
        shimmer_layout_both.setVisibility(View.VISIBLE);
        shimmer_layout_both.startShimmer();
        progressBar.setVisibility(View.GONE);
        bothRV.setVisibility(View.GONE);
        // The category is both the screen title and the key query value for every page request.
        category = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        title.setText(category);
        preferenceHelper = new PreferenceHelper(this);
        getBothBio(cPage);

        bothRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Bottom of the list reached: load the next page, unless one is still loading
                if (!recyclerView.canScrollVertically(1)
                        && progressBar.getVisibility() != View.VISIBLE) {
                    progressBar.setVisibility(View.VISIBLE);
                    // The counter goes up before the request, so from page 1 the listener asks for
                    // page 2.
                    cPage++;

                    getBothBioPaging(cPage);

                }


            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


    }

    public void showAds() {
        // Only the exact string "on" selects AdMob; any other stored value falls through to Unity.
        if (preferenceHelper.getAdmob().equals("on")) {
            AdRequest adRequest = new AdRequest.Builder().build();
            // Loading is asynchronous, so the ad is shown from the load callback once it arrives.
            // On a failed load nothing is shown.
            InterstitialAd.load(this, getString(R.string.admob_interstitial), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    mInterstitialAd = interstitialAd;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(CategoryActivity.this);

                    }

                }


                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    mInterstitialAd = null;


                }
            });
        } else {
            // The shared UnityAd keeps this activity as its context and casts it to Activity
            // when showing.
            unityAd = UnityAd.getInstance(CategoryActivity.this);
            unityAd.showinter();
        }
    }


    private void getBothBioPaging(int currentPage) {
        ArrayList<BioModel> bothList1 = new ArrayList<>();
        // Uri.encode keeps spaces or ampersands inside their query values. For example, "Love &
        // Life" is sent as "Love%20%26%20Life".
        String url = DataApp.API + "speed.php?key=" + Uri.encode(category) + "&type=" + Uri.encode(type) + "&pageno=" + currentPage;

        DataApp.queue(CategoryActivity.this).add(new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    // Items are read from the "dormeren" array. Any missing field throws
                    // JSONException, so none of that page is appended.
                    JSONArray jsonArray = response.getJSONArray("dormeren");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        BioModel bioModel = new BioModel();
                        bioModel.setCategory(jsonObject.getString("category"));
                        bioModel.setContent(jsonObject.getString("content"));
                        bioModel.setType(jsonObject.getString("type"));
                        bioModel.setId(jsonObject.getString("id"));
                        bothList1.add(bioModel);
                    }

                    // Uses the same ad-type test as getBothBio, so the page goes to the adapter
                    // that was created there.
                    if (preferenceHelper.getAd_Type().equals("native")) {
                        bioNativeAdpter.addBios(bothList1);
                    } else {
                        bioAdpter.addBios(bothList1);
                    }
                    // Hiding the bar clears the in-flight guard, so the next bottom-reach can
                    // request another page.
                    progressBar.setVisibility(View.GONE);

                } catch (JSONException e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("TAG", "onErrorResponse: " + error.getMessage());
                // Hiding the bar reopens the scroll trigger. If page 3 fails, cPage falls back to
                // 2, and the next bottom-reach raises it to 3 again.
                progressBar.setVisibility(View.GONE);
                // the next bottom-reach asks for this page again
                cPage = currentPage - 1;
            }
        }));
    }

    private void getBothBio(int currentPage) {
        // This list is handed to the new adapter and becomes its starting content.
        ArrayList<BioModel> bothList = new ArrayList<>();
        String url = DataApp.API + "speed.php?key=" + Uri.encode(category) + "&type=" + Uri.encode(type) + "&pageno=" + currentPage;

        DataApp.queue(CategoryActivity.this).add(new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    JSONArray jsonArray = response.getJSONArray("dormeren");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        BioModel bioModel = new BioModel();
                        bioModel.setCategory(jsonObject.getString("category"));
                        bioModel.setContent(jsonObject.getString("content"));
                        bioModel.setType(jsonObject.getString("type"));
                        bioModel.setId(jsonObject.getString("id"));
                        bothList.add(bioModel);
                    }
                    // The layout manager and adapter are attached only once page 1 has parsed.
                    // Until then the list has neither.
                    bothRV.setLayoutManager(new LinearLayoutManager(getContext()));
                    // When the stored ad type is "native", BioNativeAdpter is used; any other
                    // value selects BioAdpter.
                    if (preferenceHelper.getAd_Type().equals("native")) {
                        bioNativeAdpter = new BioNativeAdpter(getContext(), bothList);
                        bothRV.setAdapter(bioNativeAdpter);
                    } else {
                        bioAdpter = new BioAdpter(getContext(), bothList);
                        bothRV.setAdapter(bioAdpter);
                    }

                    shimmer_layout_both.stopShimmer();
                    shimmer_layout_both.setVisibility(View.GONE);
                    bothRV.setVisibility(View.VISIBLE);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed first page leaves no adapter set, and the list is shown with no
                    // items.
                    loadFailed();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("TAG", "onErrorResponse: " + error.getMessage());
                // cPage keeps the number of the failed first page; no retry is started from here.
                cPage = currentPage;
                loadFailed();
            }
        }));
    }

    /**
     * Ends a first page that failed: the shimmer stops and the list, empty, shows.
     */
    private void loadFailed() {
        shimmer_layout_both.stopShimmer();
        shimmer_layout_both.setVisibility(View.GONE);
        bothRV.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // The ad is started before the activity finishes. The Unity path shows at once if its
        // placement is ready, while the AdMob path shows only after its load completes.
        showAds();
        super.onBackPressed();
        finish();
    }

    /**
     * Returns the activity itself; it is used as the context for the layout manager and for both
     * adapters.
     */
    private Context getContext() {
        return CategoryActivity.this;
    }


}
