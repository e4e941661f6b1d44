package com.dormeren.biopedia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dormeren.biopedia.data.DataApp;
import com.dormeren.biopedia.ui.askscreen.AskActivity;
import com.dormeren.biopedia.utils.preference.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {

    @Test
    public void splashKeepsTheSettingsAndAsksForASectionOnTheFirstStart() throws Exception {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(splash::isFinishing);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AskActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://www.example.com/privacy-policy.html", DataApp.policey);
        assertEquals("on", DataApp.admob);
        PreferenceHelper preferences = new PreferenceHelper(splash);
        assertEquals("native", preferences.getAd_Type());
        assertEquals(4, preferences.getCount());
    }
}
