package com.dormeren.biopedia.ui.fregments.boy;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.dormeren.biopedia.R;
import com.dormeren.biopedia.adpter.BioAdpter;
import com.dormeren.biopedia.adpter.BioNativeAdpter;
import com.dormeren.biopedia.data.DataApp;
import com.dormeren.biopedia.model.BioModel;
import com.dormeren.biopedia.utils.preference.PreferenceHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Boy listing fed from "key=random&type=boy". A shimmer stays up until the first batch arrives,
 * another batch is appended at the bottom, and swipe-to-refresh replaces the content.
 */
public class BoyHomeFragment extends Fragment
{

    View view;
    RecyclerView bothRV;
    /**
     * Static, so every instance of this fragment shares it. onCreateView, a refresh and its fetch
     * replace bothList with a new object; the first load and each batch fill a list of their own.
     */
    static ArrayList<BioModel> bothList = new ArrayList<>();
    BioNativeAdpter bioNativeAdpter;
    BioAdpter bioAdpter;
    ProgressBar progressBar;
    /**
     * Bumped on each bottom-reach and reset by refresh, but never sent: none of the URLs below
     * carry a page number.
     */
    int cPage = 1;
    private PreferenceHelper preferenceHelper;
    ShimmerFrameLayout shimmer_layout_both;
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onCreate( Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.fragment_boy_home, container, false);

        bothRV = view.findViewById(R.id.boyRV);
        progressBar = view.findViewById(R.id.boy_loading);
        swipeRefreshLayout = view.findViewById(R.id.swip_boy);
        shimmer_layout_both = view.findViewById(R.id.shimmer_layout_boy);
        shimmer_layout_both.setVisibility(View.VISIBLE);
        shimmer_layout_both.startShimmer();
        progressBar.setVisibility(View.GONE);
        // The list stays hidden behind the shimmer until getBothBio has parsed the first batch and
        // set an adapter, or has failed.
        bothRV.setVisibility(View.GONE);
        preferenceHelper = new PreferenceHelper(getContext());

        bothList = new ArrayList<>();

        getBothBio(cPage);

        bothRV.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled( @NonNull RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                // load more entries once the list can't scroll further down, unless a batch or a
                // refresh is still loading
                if (!recyclerView.canScrollVertically(1)
                        && progressBar.getVisibility() != View.VISIBLE
                        && !swipeRefreshLayout.isRefreshing())
                {

                    progressBar.setVisibility(View.VISIBLE);
                    // Each bottom-reach fetches another random batch. cPage only counts how many
                    // were asked for.
                    cPage = cPage + 1;
                    getBothBioPaging(cPage);
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // removeBio below empties the adapter's list. The new list that follows is the one
                // getBothBioR fills.
                bothList.clear();
                bothList = new ArrayList<>();
                cPage = 1;
                shimmer_layout_both.setVisibility(View.VISIBLE);
                shimmer_layout_both.startShimmer();
                bothRV.setVisibility(View.GONE);
                if (bothRV.getAdapter() == null)
                {
                    // the first batch never came, so there is no adapter yet: it is asked for again
                    getBothBio(cPage);
                    return;
                }
                // getBothBio builds only one of bioNativeAdpter and bioAdpter, picked by
                // getAd_Type(). This branch and the ones in the fetch callbacks read the same
                // preference to reach that one.
                if (preferenceHelper.getAd_Type().equals("native"))
                {
                    bioNativeAdpter.removeBio();
                }else {
                    bioAdpter.removeBio();
                }
                getBothBioR(cPage);
            }
        });
        return view;
    }

    /**
     * Refresh fetch. It keeps the existing adapter, which onRefresh emptied with removeBio, and
     * appends the new batch with addBios. It is also where the swipe indicator is turned off.
     */
    private void getBothBioR( int pg)
    {
        bothList = new ArrayList<>();
        // pg is not part of this URL, so the result is whatever the random endpoint returns. pg is
        // used only to set cPage on error.
        String url = DataApp.API + "speed.php?key=random&type=boy";

        // requireContext() throws if the fragment is detached when this runs.
        RequestQueue requestQueue = DataApp.queue(requireContext());

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>()
        {
            @Override
            public void onResponse( JSONObject response)
            {

                try
                {
                    // The response must hold an array under "dormeren" whose entries each have
                    // category, content, type and id. Any missing one throws JSONException, and
                    // the catch drops the whole batch.
                    JSONArray jsonArray = response.getJSONArray("dormeren");
                    for (int i = 0; i < jsonArray.length(); i++)
                    {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        BioModel bioModel = new BioModel();
                        bioModel.setCategory(jsonObject.getString("category"));
                        bioModel.setContent(jsonObject.getString("content"));
                        bioModel.setType(jsonObject.getString("type"));
                        bioModel.setId(jsonObject.getString("id"));
                        bothList.add(bioModel);

                    }
                    if (preferenceHelper.getAd_Type().equals("native")){
                        bioNativeAdpter.addBios(bothList);
                    }else {
                        bioAdpter.addBios(bothList);
                    }
                    shimmer_layout_both.stopShimmer();
                    shimmer_layout_both.setVisibility(View.GONE);
                    bothRV.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setRefreshing(false);

                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    loadFailed();
                }
            }


        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse( VolleyError error)
            {
                Log.d("TAG", "onErrorResponse: " + error.getMessage());
                cPage = pg;
                loadFailed();

            }
        });


        requestQueue.add(jsonObjectRequest);


    }

    /**
     * Appends one more batch to the adapter built by getBothBio. Each call gets its own bothList1,
     * so addBios receives only that batch.
     */
    private void getBothBioPaging( int pg)
    {
        ArrayList<BioModel> bothList1 = new ArrayList<>();
        String url = DataApp.API + "speed.php?key=random&type=boy";

        RequestQueue requestQueue = DataApp.queue(requireContext());

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>()
        {
            @Override
            public void onResponse( JSONObject response)
            {

                try
                {
                    JSONArray jsonArray = response.getJSONArray("dormeren");
                    for (int i = 0; i < jsonArray.length(); i++)
                    {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        BioModel bioModel = new BioModel();
                        bioModel.setCategory(jsonObject.getString("category"));
                        bioModel.setContent(jsonObject.getString("content"));
                        bioModel.setType(jsonObject.getString("type"));
                        bioModel.setId(jsonObject.getString("id"));
                        bothList1.add(bioModel);

                    }
                    if (preferenceHelper.getAd_Type().equals("native")){
                        bioNativeAdpter.addBios(bothList1);
                    }else {
                        bioAdpter.addBios(bothList1);
                    }
                    // An empty array still reaches here: nothing is appended and the spinner is
                    // hidden.
                    progressBar.setVisibility(View.GONE);

                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                }
            }


        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse( VolleyError error)
            {
                Log.d("TAG", "onErrorResponse: " + error.getMessage());
                // Hides the spinner shown by the scroll listener. cPage stays at pg, so the next
                // bottom-reach counts pg + 1.
                progressBar.setVisibility(View.GONE);
                cPage = pg;
            }
        });


        requestQueue.add(jsonObjectRequest);


    }

    /**
     * First load. It parses the batch, sets the layout manager, builds the adapter on bothList,
     * then swaps the shimmer for the list. Refresh and paging both call into the adapter created
     * here; a refresh before it exists runs this again.
     */
    private void getBothBio( int pg)
    {
        ArrayList<BioModel> bothList = new ArrayList<>();
        String url = DataApp.API + "speed.php?key=random&type=boy";

        RequestQueue requestQueue = DataApp.queue(requireContext());

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>()
        {
            @Override
            public void onResponse( JSONObject response)
            {

                // the tab may have been left before this batch came: there is nothing to show it in
                if (getContext() == null)
                {
                    return;
                }
                try
                {
                    JSONArray jsonArray = response.getJSONArray("dormeren");
                    for (int i = 0; i < jsonArray.length(); i++)
                    {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        BioModel bioModel = new BioModel();
                        bioModel.setCategory(jsonObject.getString("category"));
                        bioModel.setContent(jsonObject.getString("content"));
                        bioModel.setType(jsonObject.getString("type"));
                        bioModel.setId(jsonObject.getString("id"));
                        bothList.add(bioModel);

                    }
                    // An empty array still produces an adapter on an empty list, and the list is
                    // shown.
                    bothRV.setLayoutManager(new LinearLayoutManager(getContext()));
                    if (preferenceHelper.getAd_Type().equals("native"))
                    {
                        bioNativeAdpter = new BioNativeAdpter(getContext(), bothList);
                        bothRV.setAdapter(bioNativeAdpter);
                    }else {
                        bioAdpter = new BioAdpter(getContext(), bothList);
                        bothRV.setAdapter(bioAdpter);
                    }
                    shimmer_layout_both.stopShimmer();
                    shimmer_layout_both.setVisibility(View.GONE);
                    bothRV.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setRefreshing(false);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    loadFailed();
                }
            }


        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse( VolleyError error)
            {
                Log.d("TAG", "onErrorResponse: " + error.getMessage());
                cPage = pg;
                loadFailed();
            }
        });


        requestQueue.add(jsonObjectRequest);


    }

    /**
     * Ends a first load or a refresh that failed: the shimmer and the refresh indicator stop and
     * the list, empty, shows. A pull to refresh tries again.
     */
    private void loadFailed()
    {
        shimmer_layout_both.stopShimmer();
        shimmer_layout_both.setVisibility(View.GONE);
        bothRV.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
    }
}
