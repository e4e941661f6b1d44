package com.dormeren.biopedia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dormeren.biopedia.data.DataApp;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import backend.BackendServer;

/**
 * Runs each test against the backend stand-in on a free port of this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer(Paths.get("stubs/backend"), new Random(1));
        serveBackend();
    }

    /** Starts the stand-in, again after a test stopped it, and points the app at it. */
    protected void serveBackend() throws IOException {
        DataApp.API = "http://127.0.0.1:" + backend.start(0) + "/adminhai/api/";
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper until the condition holds; Volley and Glide answer there. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** Lets any answer still on its way come, and runs it on the main looper. */
    public static void answersCome() throws InterruptedException {
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A pull to refresh: the indicator shows and the list's listener runs. */
    public static void refresh(SwipeRefreshLayout swipe) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * The row at this position, scrolled just below the list's top edge, so that an ad row with no
     * height yet is laid out too: a bio's text, or "ad" for an ad row.
     */
    public static String row(RecyclerView list, int position) throws InterruptedException {
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 1);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        TextView content = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.content);
        return content == null ? "ad" : content.getText().toString();
    }

    /** Every row the list has now, from the top; scrolling to the bottom may load more. */
    public static List<String> rows(RecyclerView list) throws InterruptedException {
        List<String> rows = new ArrayList<>();
        int count = count(list);
        for (int i = 0; i < count; i++) {
            rows.add(row(list, i));
        }
        return rows;
    }

    /** The stand-in's bios (id, content, type, category) that pass the filter, in order. */
    public static List<String[]> bios(Predicate<String[]> filter) throws IOException {
        List<String[]> bios = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("stubs/backend/bios.tsv"))) {
            String[] bio = line.split("\\t");
            if (!bio[0].equals("id") && filter.test(bio)) {
                bios.add(bio);
            }
        }
        return bios;
    }

    /** The texts of those bios. */
    public static List<String> texts(Predicate<String[]> filter) throws IOException {
        List<String> texts = new ArrayList<>();
        for (String[] bio : bios(filter)) {
            texts.add(bio[1]);
        }
        return texts;
    }
}
