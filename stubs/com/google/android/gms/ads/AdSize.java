/*
 * Stand-in for the AdMob SDK (com.google.android.gms.ads), which no registry serves: only the
 * members the app calls. It answers as a network with no ad to give: nothing loads or shows.
 */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
