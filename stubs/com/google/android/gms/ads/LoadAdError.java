/*
 * Stand-in for the AdMob SDK (com.google.android.gms.ads), which no registry serves: only the
 * members the app calls. It answers as a network with no ad to give: nothing loads or shows.
 */
package com.google.android.gms.ads;

public class LoadAdError {
    public static final int ERROR_CODE_NO_FILL = 3;

    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
