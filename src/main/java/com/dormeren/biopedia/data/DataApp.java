package com.dormeren.biopedia.data;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Process-wide static settings; the string fields stay empty until something assigns them. It also
 * holds the one request queue that every backend request goes through.
 */
public class DataApp {
    /**
     * Base of every backend request; a start or a test may point it at another server.
     */
    public static String API = "https://backend.example/adminhai/api/";
    public static String policey = "";
    public static String fb = "", admob = "";
    public static String fb_banner_size = "", admob_banner_size = "";
    public static String ad_type = "";
    public static String vcode = "";
    public static int count=4;
    public static final int ITEMS_PER_AD = 4;
    private static RequestQueue queue;

    /**
     * The process's request queue, started on the first call; its threads serve every request.
     */
    public static RequestQueue queue(Context context) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return queue;
    }
}
