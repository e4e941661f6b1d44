package com.dormeren.biopedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dormeren.biopedia.data.DataApp;
import com.dormeren.biopedia.ui.askscreen.AskActivity;
import com.dormeren.biopedia.ui.home.HomeActivity;
import com.dormeren.biopedia.ui.others.NoInternetActivity;
import com.dormeren.biopedia.utils.preference.PreferenceHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Random;

import backend.BackendServer;

public class StartTest extends AppTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Starts the splash and returns the screen it opened, once it has finished. */
    private static String splashOpens() throws InterruptedException {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(splash::isFinishing);
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashKeepsTheSettingsAndAsksForASectionOnTheFirstStart() throws Exception {
        assertEquals(AskActivity.class.getName(), splashOpens());

        assertEquals("https://www.example.com/privacy-policy.html", DataApp.policey);
        assertEquals("on", DataApp.admob);
        assertEquals("native", DataApp.ad_type);
        PreferenceHelper preferences = new PreferenceHelper(RuntimeEnvironment.getApplication());
        assertEquals("4", preferences.getVCode());
        assertEquals("on", preferences.getAdmob());
        assertEquals("native", preferences.getAd_Type());
        assertEquals(4, preferences.getCount());
    }

    @Test
    public void splashOpensTheMainScreenOnceASectionIsStored() throws Exception {
        new PreferenceHelper(RuntimeEnvironment.getApplication()).putType("girl");
        assertEquals(HomeActivity.class.getName(), splashOpens());
    }

    @Test
    public void aFailedStartOffersToTryAgain() throws Exception {
        backend.stop();
        assertEquals(NoInternetActivity.class.getName(), splashOpens());
        changeSettings("count=4", "");
        assertEquals(NoInternetActivity.class.getName(), splashOpens());

        NoInternetActivity noInternet = Robolectric.buildActivity(NoInternetActivity.class).setup().get();
        noInternet.findViewById(R.id.tryagin).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(noInternet).getNextStartedActivity().getComponent().getClassName());
        assertTrue(noInternet.isFinishing());
    }

    @Test
    public void anEmptyAdmobSettingStaysOnTheSplash() throws Exception {
        changeSettings("admob=on", "admob=");
        Activity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> new PreferenceHelper(splash).getAdmob().isEmpty());
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** Serves, in place of the stand-in's own, a settings answer with target replaced. */
    private void changeSettings(String target, String replacement) throws IOException {
        Path data = folder.getRoot().toPath();
        for (String name : new String[]{"categories.tsv", "bios.tsv"}) {
            Files.copy(Paths.get("stubs/backend", name), data.resolve(name));
        }
        String settings = Files.readString(Paths.get("stubs/backend/settings.properties"));
        Files.writeString(data.resolve("settings.properties"), settings.replace(target, replacement));
        backend.stop();
        backend = new BackendServer(data, new Random(1));
        serveBackend();
    }
}
