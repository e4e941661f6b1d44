/*
 * Acts as a launch screen: it shows activity_main full screen with night mode off, asks the server
 * for the settings JSON through DataApp's Volley queue, and routes on the answer. A good response
 * is copied into a SettingsModel, then into DataApp's static fields for other screens to read in
 * this process, and partly into PreferenceHelper so those values persist. It then starts
 * AskActivity or HomeActivity, while bad JSON or a failed request opens NoInternetActivity. Each
 * path that leaves calls finish, so the launch screen is not kept under the next one.
 */
package com.dormeren.biopedia;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.dormeren.biopedia.data.DataApp;
import com.dormeren.biopedia.model.SettingsModel;
import com.dormeren.biopedia.ui.askscreen.AskActivity;
import com.dormeren.biopedia.ui.home.HomeActivity;
import com.dormeren.biopedia.ui.others.NoInternetActivity;
import com.dormeren.biopedia.utils.preference.PreferenceHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flags and the default night mode are set before super.onCreate and
        // setContentView, so the layout is inflated full screen and in day mode;
        // setDefaultNightMode applies to the whole app, not only this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Created before the request so both anonymous listeners can capture it, which needs it to
        // be effectively final.
        PreferenceHelper helper = new PreferenceHelper(MainActivity.this);

        // The request is sent on every onCreate, so a recreated activity sends it again.
        RequestQueue queue = DataApp.queue(MainActivity.this);
        // The URL is DataApp.API plus a fixed path and query, and the null body makes this a plain
        // GET. Volley calls exactly one of the two listeners below on the main thread, so they can
        // start activities directly.
        JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.GET, DataApp.API + "settings.php?key=settings", null,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            SettingsModel model = new SettingsModel();
                            // Each key is read with getString or getInt, which throw when the key
                            // is missing. The catch below then opens NoInternetActivity, as a
                            // failed request does.
                            model.setAdmob(response.getString("admob"));
                            model.setAdmob_banner_size(response.getString("admob_banner_size"));
                            model.setFb(response.getString("fb"));
                            model.setFb_banner_size(response.getString("fb_banner_size"));
                            model.setPrivacypolicy(response.getString("privacypolicy"));
                            model.setVcode(response.getString("vcode"));
                            model.setAd_type(response.getString("ad_type"));
                            model.setCount(response.getInt("count"));

                            // Copied into DataApp's static fields so other screens can read them
                            // without another request; they last only as long as the process.
                            DataApp.admob = model.getAdmob();
                            DataApp.fb = model.getFb();

                            DataApp.admob_banner_size = model.getAdmob_banner_size();
                            DataApp.fb_banner_size = model.getFb_banner_size();
                            DataApp.policey = model.getPrivacypolicy();
                            DataApp.vcode = model.getVcode();
                            DataApp.ad_type = model.getAd_type();
                            DataApp.count = model.getCount();

                            // Only four of the eight values are stored in preferences; fb, both
                            // banner sizes and the privacy policy live in DataApp alone.
                            helper.putVCode(model.getVcode());
                            helper.putAdmob(model.getAdmob());
                            helper.putAd_Type(model.getAd_type());
                            helper.putCount(model.getCount());

                            // Navigation happens only for a non-empty admob value.
                            // helper.getType() then picks the screen: exactly "no" opens
                            // AskActivity, and any other value opens HomeActivity.
                            if (!DataApp.admob.equals("")) {
                                if (helper.getType().equals("no")) {
                                    Intent intent = new Intent(MainActivity.this, AskActivity.class);
                                    startActivity(intent);
                                    // Animatoo sets the transition after startActivity, and finish
                                    // drops this screen from the back stack so Back does not
                                    // return to it.
                                    Animatoo.animateSlideUp(MainActivity.this);
                                    finish();
                                } else {
                                    Intent intent = new Intent(MainActivity.this, HomeActivity.class);
                                    startActivity(intent);
                                    Animatoo.animateSlideUp(MainActivity.this);
                                    finish();
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            startActivity(new Intent(MainActivity.this, NoInternetActivity.class));
                            Animatoo.animateSlideUp(MainActivity.this);
                            finish();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure, such as a timeout, no connection or an error status, takes
                // the same path as unreadable JSON.
                Log.d("TAG", "onErrorResponse: " + error.getMessage());
                Intent intent = new Intent(MainActivity.this, NoInternetActivity.class);
                startActivity(intent);
                Animatoo.animateSlideUp(MainActivity.this);
                finish();
            }
        });

        queue.add(getRequest);
    }
}
