/*
 * Runs the main screen and sends every click through one onClick. The favourite and privacy
 * buttons start other activities. Any other view id, including each tab, swaps a new fragment into
 * the container and disables only the matching tab. onCreate wires the listeners and then calls
 * onClick with the home tab, so the first fragment and the first tab state come from the same path
 * as a tap.
 */
package com.dormeren.biopedia.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.dormeren.biopedia.R;
import com.dormeren.biopedia.ui.fregments.both.BothLatestFragment;
import com.dormeren.biopedia.ui.fregments.boy.BoyCategoryFragment;
import com.dormeren.biopedia.ui.fregments.boy.BoyHomeFragment;
import com.dormeren.biopedia.ui.others.FavouriteActivity;
import com.dormeren.biopedia.ui.others.PrivecyActivity;

/**
 * Main screen. Three tabs show BoyHomeFragment, BoyCategoryFragment or BothLatestFragment, one at
 * a time; the open tab's button is disabled. Two buttons open the favourites and the privacy
 * policy.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Each id here gets this listener and also decides which tab is disabled after a click.
     */
    private final int[] tabs = {R.id.tab_home, R.id.tab_category, R.id.tab_latest};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the delegate already has light mode when it sets up this
        // activity.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        for (int tab : tabs) {
            findViewById(tab).setOnClickListener(this);
        }
        findViewById(R.id.favourite).setOnClickListener(this);
        findViewById(R.id.privacy).setOnClickListener(this);
        // This runs on every onCreate, so a recreated activity replaces any restored fragment and
        // starts again on the home tab.
        onClick(findViewById(R.id.tab_home));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.favourite) {
            startActivity(new Intent(this, FavouriteActivity.class));
        } else if (id == R.id.privacy) {
            startActivity(new Intent(this, PrivecyActivity.class));
        } else {
            Fragment fragment;
            if (id == R.id.tab_category) {
                fragment = new BoyCategoryFragment();
            } else if (id == R.id.tab_latest) {
                fragment = new BothLatestFragment();
            } else {
                // Any id not matched above falls back to the home fragment.
                fragment = new BoyHomeFragment();
            }
            // replace removes whatever fragment sits in the container, so only one tab's fragment
            // is attached. The commit is asynchronous, so the new fragment appears only once the
            // main looper runs it.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
            // A tap on tab_latest, for example, leaves home and category enabled and latest
            // disabled.
            for (int tab : tabs) {
                findViewById(tab).setEnabled(tab != id);
            }
        }
    }
}
