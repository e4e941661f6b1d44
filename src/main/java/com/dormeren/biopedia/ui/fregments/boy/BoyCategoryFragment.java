/*
 * Fetches the category list once each time the view is built and shows it as a two-column grid.
 * onCreateView inflates the layout, queues a GET with key=category and returns the view at once.
 * The response handler parses each entry into a CatModel, and only then sets the grid layout
 * manager and a CatAdpter. A failed request or a malformed response is only logged, and the grid
 * keeps no adapter.
 */
package com.dormeren.biopedia.ui.fregments.boy;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dormeren.biopedia.R;
import com.dormeren.biopedia.adpter.CatAdpter;
import com.dormeren.biopedia.data.DataApp;
import com.dormeren.biopedia.model.CatModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BoyCategoryFragment extends Fragment
{
    private View view;
    private CatAdpter catAdpter;
    private ArrayList<CatModel> catList;
    private RecyclerView catRv;

    @Override
    public void onCreate( Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.fragment_boy_category, container, false);
        catRv = view.findViewById(R.id.catRV);
        // A fresh list on every onCreateView, so a rebuilt view starts empty instead of adding to
        // the old entries.
        catList = new ArrayList<>();
        String url = DataApp.API + "speed.php?key=category";

        RequestQueue requestQueue = DataApp.queue(requireContext());

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>()
        {
            @Override
            public void onResponse( JSONObject response)
            {

                try
                {
                    // Each entry needs title, thumb and cat_id. One missing field throws
                    // JSONException, so no adapter is set and even the entries parsed before it
                    // are not shown.
                    JSONArray jsonArray = response.getJSONArray("dormeren");
                    for (int i = 0; i < jsonArray.length(); i++)
                    {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        CatModel catModel = new CatModel();
                        catModel.setTitle(jsonObject.getString("title"));
                        catModel.setThumb(jsonObject.getString("thumb"));
                        // The id is read from "cat_id", not "id" as in the bio lists.
                        catModel.setId(jsonObject.getString("cat_id"));
                        catList.add(catModel);

                    }
                    // Set only once the whole array has parsed, so a grid is never shown half
                    // filled.
                    catRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
                    catAdpter = new CatAdpter(getContext(), catList, "boy");

                    catRv.setAdapter(catAdpter);

                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }


        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse( VolleyError error)
            {
                Log.d("TAG", "onErrorResponse: " + error.getMessage());
            }
        });


        requestQueue.add(jsonObjectRequest);
        // Returned before the response arrives; the grid stays empty until onResponse sets the
        // adapter.
        return view;
    }
}
