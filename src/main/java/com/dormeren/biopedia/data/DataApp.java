package com.dormeren.biopedia.data;

/**
 * Process-wide static settings; the string fields stay empty until something assigns them.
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

}
