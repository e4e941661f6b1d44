/*
 * Drives the random, latest and category lists against the local backend. The backend is stopped
 * and restarted to make a first load or a later page fail, and the tests then check that the list
 * recovers. Counts include ad rows: a full batch or page of 10 bios makes 12 rows, with rows 12 to
 * 23 holding bios 10 to 19. serveBackend may pick a new port, so each recovery also shows that
 * requests read DataApp.API afresh.
 */
package com.dormeren.biopedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dormeren.biopedia.ui.category.CategoryActivity;
import com.dormeren.biopedia.ui.home.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashSet;
import java.util.List;

public class ListsTest extends AppTest {

    @Test
    public void randomBoyBiosFillTheListAndTheBottomAppendsAnotherBatch() throws Exception {
        // Stopped before the activity starts, so the first batch fails; the shimmer hiding marks
        // that failure.
        backend.stop();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.boyRV);
        SwipeRefreshLayout swipe = home.findViewById(R.id.swip_boy);
        View shimmer = home.findViewById(R.id.shimmer_layout_boy);
        waitUntil(() -> shimmer.getVisibility() == View.GONE); // the first batch failed
        serveBackend();
        refresh(swipe);
        waitUntil(() -> count(list) == 12);
        assertFalse(swipe.isRefreshing());
        List<String> boys = texts(bio -> bio[2].equals("boy"));
        List<String> first = rows(list);
        // Of the 12 rows, 10 are boy bios and the other 2 are ad rows.
        assertEquals(10, first.stream().filter(boys::contains).count());

        // rows() scrolled to the last row, and reaching the bottom asks for another batch.
        waitUntil(() -> count(list) > 12);
        List<String> after = rows(list);
        assertEquals(first, after.subList(0, 12));
        after.removeIf("ad"::equals);
        assertTrue(boys.containsAll(after));
        // No bio repeats across the two batches.
        assertEquals(after.size(), new HashSet<>(after).size());

        refresh(swipe);
        waitUntil(() -> count(list) == 12);
        // A refresh swaps in one batch; reading the count again after pending answers arrive shows
        // that no bottom-triggered batch was appended.
        assertEquals(12, settled(list)); // no other batch with it
        backend.stop();
        refresh(swipe);
        // A failed refresh must still end the indicator, and the shimmer stays hidden.
        waitUntil(() -> !swipe.isRefreshing());
        assertEquals(View.GONE, shimmer.getVisibility());
    }

    @Test
    public void latestBiosPageOnAndARefreshStartsAgainFromPageOne() throws Exception {
        backend.stop();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_latest).performClick();
        // The tab's fragment is committed asynchronously; idling runs the transaction so bothRV
        // exists.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = home.findViewById(R.id.bothRV);
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipBoth);
        View shimmer = home.findViewById(R.id.shimmer_layout_both);
        waitUntil(() -> shimmer.getVisibility() == View.GONE); // page 1 failed
        serveBackend();
        refresh(swipe);
        List<String> all = texts(bio -> true);
        waitUntil(() -> count(list) == 12);
        assertFalse(swipe.isRefreshing());
        assertEquals(all.get(0), row(list, 0));

        backend.stop();
        // Scrolling to the last row asks for page 2 while the backend is down.
        row(list, 11);
        View loading = home.findViewById(R.id.both_loading);
        waitUntil(() -> loading.getVisibility() == View.GONE); // page 2 failed
        serveBackend();
        // Each one-pixel nudge reaches the bottom again. Two of them test that a second bottom hit
        // while page 2 is on its way adds no duplicate page, which the settled count of 24
        // confirms.
        for (int i = 0; i < 2; i++) { // at the bottom twice before page 2 comes
            list.scrollBy(0, -1);
            list.scrollBy(0, 1);
        }
        waitUntil(() -> count(list) == 24);
        assertEquals(24, settled(list));
        // Page 2 starts at bio 10, so the failed attempt did not move the page number on.
        assertEquals(all.get(10), row(list, 12));
        assertEquals(all.get(19), row(list, 23));

        // Left at row 23 by the last check, the list asks for page 3.
        waitUntil(() -> count(list) > 24);
        row(list, 0); // a pull to refresh starts at the top
        refresh(swipe);
        waitUntil(() -> count(list) == 12);
        assertEquals(12, settled(list)); // no page 2 with it
        assertEquals(all.get(0), row(list, 0));
        // Row 11 holds bio 9, the last of page 1's ten bios.
        assertEquals(all.get(9), row(list, 11));

        backend.stop();
        refresh(swipe);
        waitUntil(() -> !swipe.isRefreshing());
        assertEquals(View.GONE, shimmer.getVisibility());
    }

    /** The list's row count once any answer still on its way has come. */
    private static int settled(RecyclerView list) throws InterruptedException {
        // answersCome waits 300 ms and then runs the main looper, so any late page is counted.
        answersCome();
        return count(list);
    }

    @Test
    public void aCategoryTileOpensItsBiosWhichPageOn() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_category).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = home.findViewById(R.id.catRV);
        // The grid shows 3 category tiles.
        waitUntil(() -> count(grid) == 3);
        RecyclerView.ViewHolder tile = grid.findViewHolderForAdapterPosition(0);
        assertEquals("Attitude", ((TextView) tile.itemView.findViewById(R.id.title)).getText().toString());
        waitUntil(() -> ((ImageView) tile.itemView.findViewById(R.id.thumb)).getDrawable() != null);

        tile.itemView.performClick();
        // Robolectric records the started intent without launching it, so the intent is reused to
        // build CategoryActivity directly.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("Attitude", intent.getStringExtra("title"));
        assertEquals("boy", intent.getStringExtra("type"));

        backend.stop();
        // A separate instance that only proves a failed first page hides the shimmer; the next
        // instance loads with the backend up.
        CategoryActivity failed = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        View shimmer = failed.findViewById(R.id.shimmer_layout_boy);
        waitUntil(() -> shimmer.getVisibility() == View.GONE); // page 1 failed
        serveBackend();

        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        assertEquals("Attitude", ((TextView) category.findViewById(R.id.cat_title)).getText().toString());
        RecyclerView list = category.findViewById(R.id.boyRV);
        List<String> attitude = texts(bio -> bio[2].equals("boy") && bio[3].equals("Attitude"));
        waitUntil(() -> count(list) == 12);
        assertEquals(attitude.get(0), row(list, 0));
        backend.stop();
        row(list, 11);
        View loading = category.findViewById(R.id.boy_loading);
        waitUntil(() -> loading.getVisibility() == View.GONE); // page 2 failed
        serveBackend();
        list.scrollBy(0, -1);
        list.scrollBy(0, 1);
        // One bottom hit after the failure brings page 2, with rows 12 and 13 holding bios 10 and
        // 11.
        waitUntil(() -> count(list) == 14);
        assertEquals(attitude.get(11), row(list, 13));
    }
}
