/*
 * Shows the policy page in a WebView under a toolbar with an up arrow. The page address comes from
 * DataApp.policey. The up arrow and the back key both close the activity.
 */
package com.dormeren.biopedia.ui.others;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.dormeren.biopedia.R;
import com.dormeren.biopedia.data.DataApp;

public class PrivecyActivity extends AppCompatActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privecy);
        webView = findViewById(R.id.webview);

        Toolbar toolbar = findViewById(R.id.toolbarp);
        setSupportActionBar(toolbar);
        // Turning on the home and up display is what gives the toolbar the navigation icon that is
        // tinted below.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable nav_icon = toolbar.getNavigationIcon();
        // The icon is tinted white with SRC_ATOP, so its shape is kept and only its colour is
        // replaced.
        nav_icon.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        // JavaScript is enabled before loadUrl, so the loaded page can run its scripts.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(DataApp.policey);

    }


    @Override
    public boolean onSupportNavigateUp() {
        // Returning true tells the framework the up press was handled.
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
