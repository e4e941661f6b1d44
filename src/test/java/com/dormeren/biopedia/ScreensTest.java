/*
 * Checks screen wiring under Robolectric. It covers the AskActivity cards that store a type and
 * open HomeActivity, HomeActivity's tabs and buttons, and PrivecyActivity's web view and toolbar.
 * Started activities are never launched; each one is read back from the shadow's record of started
 * intents. The tab test also counts Volley NetworkDispatcher threads, to limit how many request
 * queues fast tab switches leave running.
 */
package com.dormeren.biopedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.android.volley.NetworkDispatcher;
import com.dormeren.biopedia.data.DataApp;
import com.dormeren.biopedia.ui.askscreen.AskActivity;
import com.dormeren.biopedia.ui.fregments.both.BothLatestFragment;
import com.dormeren.biopedia.ui.fregments.boy.BoyCategoryFragment;
import com.dormeren.biopedia.ui.fregments.boy.BoyHomeFragment;
import com.dormeren.biopedia.ui.home.HomeActivity;
import com.dormeren.biopedia.ui.others.FavouriteActivity;
import com.dormeren.biopedia.ui.others.PrivecyActivity;
import com.dormeren.biopedia.utils.preference.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ScreensTest extends AppTest {

    private static String nextScreen(Activity activity) {
        // Takes the oldest started intent not yet read, so successive calls check the starts in
        // order.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachCardStoresItsSectionAndOpensTheMainScreen() {
        int[] cards = {R.id.boy, R.id.girl, R.id.both};
        // The both card stores "all", not "both".
        String[] types = {"boy", "girl", "all"};
        for (int i = 0; i < cards.length; i++) {
            // A fresh AskActivity per card, because a card click finishes the screen.
            AskActivity ask = Robolectric.buildActivity(AskActivity.class).setup().get();
            ask.findViewById(cards[i]).performClick();
            assertEquals(types[i], new PreferenceHelper(ask).getType());
            assertEquals(HomeActivity.class.getName(), nextScreen(ask));
            assertTrue(ask.isFinishing());
        }
    }

    @Test
    public void theMainScreenSwitchesTabsAndOpensFavouritesAndThePolicy() throws InterruptedException {
        // Counted first, so dispatcher threads left by earlier tests are not charged to this one.
        long dispatchers = dispatchers();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        int[] tabs = {R.id.tab_category, R.id.tab_latest, R.id.tab_home};
        Class<?>[] shown = {BoyCategoryFragment.class, BothLatestFragment.class, BoyHomeFragment.class};
        assertTrue(current(home) instanceof BoyHomeFragment);
        // onCreate already showed the home fragment and disabled its tab before any click.
        assertFalse(home.findViewById(R.id.tab_home).isEnabled());
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(shown[i], current(home).getClass());
            // replace leaves exactly one fragment attached.
            assertEquals(1, home.getSupportFragmentManager().getFragments().size());
        }
        // each tab left before its list came
        for (int tab : new int[]{R.id.tab_latest, R.id.tab_home, R.id.tab_category}) {
            home.findViewById(tab).performClick();
            // Runs each replace at once without idling the looper, so each tab's answer arrives
            // only after its fragment is gone.
            home.getSupportFragmentManager().executePendingTransactions();
        }
        answersCome();
        assertTrue(current(home) instanceof BoyCategoryFragment);
        // Volley starts four NetworkDispatcher threads for each started RequestQueue by default,
        // so a queue per fragment would go over this.
        assertTrue(dispatchers() - dispatchers <= 4); // one request queue's threads at most

        home.findViewById(R.id.favourite).performClick();
        assertEquals(FavouriteActivity.class.getName(), nextScreen(home));
        home.findViewById(R.id.privacy).performClick();
        assertEquals(PrivecyActivity.class.getName(), nextScreen(home));
    }

    private static long dispatchers() {
        // Counts live dispatcher threads across the whole JVM.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread instanceof NetworkDispatcher).count();
    }

    private static Fragment current(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void thePrivacyScreenLoadsThePolicyUnderAWhiteUpArrow() {
        // Set before the screen is built, because the web view's loaded URL is compared with it.
        DataApp.policey = "https://www.example.com/policy.html";
        PrivecyActivity privacy = Robolectric.buildActivity(PrivecyActivity.class).setup().get();

        WebView webView = privacy.findViewById(R.id.webview);
        assertEquals(DataApp.policey, shadowOf(webView).getLastLoadedUrl());
        Toolbar toolbar = privacy.findViewById(R.id.toolbarp);
        // The two filters compare equal by color and mode.
        assertEquals(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP),
                toolbar.getNavigationIcon().getColorFilter());
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The toolbar's navigation button is its ImageButton child.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick(); // the up arrow
            }
        }
        assertTrue(privacy.isFinishing());

        PrivecyActivity again = Robolectric.buildActivity(PrivecyActivity.class).setup().get();
        // The back press also finishes the screen, like the up arrow.
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }
}
