/*
 * Checks bio rows in two places. In FavouriteActivity it checks the listing and its ad rows under
 * every ad setting. In a CategoryActivity list it checks the copy, share, heart and back buttons.
 * Ad settings are written through PreferenceHelper before each screen is built. Ad requests are
 * seen only as log lines under the Ads or UnityAds tag. Each check that needs rows uses the
 * AppTest helpers, which run the main looper until rows are laid out.
 */
package com.dormeren.biopedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormeren.biopedia.adpter.BioAdpter;
import com.dormeren.biopedia.adpter.BioNativeAdpter;
import com.dormeren.biopedia.ui.category.CategoryActivity;
import com.dormeren.biopedia.ui.others.FavouriteActivity;
import com.dormeren.biopedia.utils.dbhelper.FavDB;
import com.dormeren.biopedia.utils.preference.PreferenceHelper;
import com.like.LikeButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class BioRowsTest extends AppTest {

    /** Saves every third bio of the stand-in (14 of all three types) and returns them. */
    private static List<String[]> saveFavourites() throws Exception {
        List<String[]> saved = new ArrayList<>();
        FavDB favDB = new FavDB(RuntimeEnvironment.getApplication());
        // Ids must parse as integers; ids 1, 4 and 7 pass, while 2 and 3 don't.
        for (String[] bio : bios(bio -> Integer.parseInt(bio[0]) % 3 == 1)) {
            favDB.addtoFavorite(bio[0], bio[1], bio[2], bio[3]);
            saved.add(bio);
        }
        return saved;
    }

    /**
     * Must run before the screen is built, because the adapter class and the ad row layout are
     * both chosen from these values.
     */
    private static void settings(String admob, String adType) {
        PreferenceHelper preferences = new PreferenceHelper(RuntimeEnvironment.getApplication());
        preferences.putAdmob(admob);
        preferences.putAd_Type(adType);
    }

    /** Whether the ad stand-in of that tag logged a request whose text has this part. */
    private static boolean asked(String tag, String part) {
        // ShadowLog keeps every line since its last reset, so each case resets it first and cannot
        // match an earlier case's request.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(part));
    }

    private static View bioRow(RecyclerView list, int position) throws InterruptedException {
        row(list, position);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void everyFavouriteShowsOnceWithAdRowsBetweenThroughEitherAdapterAndNetwork() throws Exception {
        List<String[]> saved = saveFavourites();
        List<String> expected = new ArrayList<>();
        for (String[] bio : saved) {
            // Inserts "ad" once five entries are listed and again at each multiple of five. With
            // 14 bios this gives bios at 0-4, an ad at 5, bios at 6-9, an ad at 10, bios at 11-14,
            // an ad at 15 and the last bio at 16: 17 rows.
            if (expected.size() == 5 || expected.size() % 5 == 0 && expected.size() > 5) {
                expected.add("ad");
            }
            expected.add(bio[1]);
        }
        // Each case gives the admob value, the ad type and a text the expected log line must
        // contain. With admob off, both ad types expect the same Unity banner log.
        String[][] cases = {{"on", "native", "Native"}, {"on", "banner", "Banner: no fill"},
                {"off", "native", "Banner Banner_Android"}, {"off", "banner", "Banner Banner_Android"}};
        for (String[] c : cases) {
            ShadowLog.reset();
            settings(c[0], c[1]);
            FavouriteActivity favourites = Robolectric.buildActivity(FavouriteActivity.class).setup().get();
            RecyclerView list = favourites.findViewById(R.id.favRV);
            // The native type alone selects BioNativeAdpter, whatever the admob value.
            assertEquals(c[1].equals("native") ? BioNativeAdpter.class : BioAdpter.class,
                    list.getAdapter().getClass());
            assertEquals(expected, rows(list));
            assertTrue(asked(c[0].equals("on") ? "Ads" : "UnityAds", c[2]));
            assertFalse(favourites.isFinishing());
        }
        // Built with the last case's settings, admob off and banner.
        RecyclerView list = Robolectric.buildActivity(FavouriteActivity.class).setup().get().findViewById(R.id.favRV);
        for (int position : new int[]{0, 12, 16}) {
            View row = bioRow(list, position);
            // Ads sit at multiples of five, so subtracting position/5 gives the bio's index: 12
            // becomes 10 and 16 becomes 13, the last saved bio.
            String[] bio = saved.get(position - position / 5);
            assertEquals(bio[3], ((TextView) row.findViewById(R.id.cat)).getText().toString());
            // The type icon arrives asynchronously, so the check waits for a drawable instead of
            // reading it at once.
            waitUntil(() -> ((ImageView) row.findViewById(R.id.type)).getDrawable() != null);
        }
    }

    @Test
    public void copyPutsTheTextOnTheClipboardAndAsksForAnInterstitial() throws Exception {
        String[][] cases = {{"on", "Ads", "Interstitial"}, {"off", "UnityAds", "Interstitial_Android"}};
        for (String[] c : cases) {
            ShadowLog.reset();
            settings(c[0], "native");
            CategoryActivity category = category();
            bioRow(category.findViewById(R.id.boyRV), 1).findViewById(R.id.copy).performClick();

            ClipboardManager clipboard = (ClipboardManager) category.getSystemService(Context.CLIPBOARD_SERVICE);
            // Expects the second bio of the whole file at row 1, which holds only if the file's
            // first two bios are boy Attitude bios listed in file order.
            assertEquals(texts(bio -> true).get(1), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("Bio Copied", ShadowToast.getTextOfLatestToast());
            assertTrue(asked(c[1], c[2]));
            assertFalse(category.isFinishing());
        }
    }

    private static CategoryActivity category() throws InterruptedException {
        // The same extras a category tile sends, so the screen is built as a tile tap would open
        // it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class)
                .putExtra("title", "Attitude").putExtra("type", "boy");
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        RecyclerView list = category.findViewById(R.id.boyRV);
        waitUntil(() -> count(list) > 0);
        return category;
    }

    @Test
    public void shareSendsTheTextThroughAChooser() throws Exception {
        CategoryActivity category = category();
        bioRow(category.findViewById(R.id.boyRV), 2).findViewById(R.id.share).performClick();

        Intent chooser = shadowOf(category).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(texts(bio -> true).get(2), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theHeartSavesAndRemovesABioAndShowsWhatIsSaved() throws Exception {
        FavDB favDB = new FavDB(RuntimeEnvironment.getApplication());
        // Saved under id 1 with a different text and category, so the heart at row 0 shows
        // selected from the id alone.
        favDB.addtoFavorite("1", "saved", "boy", "Attitude");
        RecyclerView list = category().findViewById(R.id.boyRV);
        assertTrue(bioRow(list, 0).findViewById(R.id.addfav).isSelected());
        LikeButton heart = bioRow(list, 1).findViewById(R.id.addfav);
        assertFalse(heart.isSelected());

        // Each click toggles the stored favourite, and the toast tells which way it went.
        heart.performClick();
        assertTrue(favDB.isFav("2"));
        assertTrue(heart.isSelected());
        assertEquals("Added To Favourite", ShadowToast.getTextOfLatestToast());
        heart.performClick();
        assertFalse(favDB.isFav("2"));
        assertEquals("Removed From Favourites", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backFromFavouritesOrACategoryAsksForAnInterstitialAndCloses() throws Exception {
        String[][] cases = {{"on", "Ads", "Interstitial"}, {"off", "UnityAds", "Interstitial_Android"}};
        for (String[] c : cases) {
            // The banner type is used so the back button is checked apart from native ad rows.
            settings(c[0], "banner");
            Activity[] screens = {Robolectric.buildActivity(FavouriteActivity.class).setup().get(), category()};
            for (Activity screen : screens) {
                // Reset per screen, so the category screen cannot pass on the favourites screen's
                // request.
                ShadowLog.reset();
                screen.findViewById(R.id.back).performClick();
                assertTrue(asked(c[1], c[2]));
                assertTrue(screen.isFinishing());
            }
        }
    }
}
