// Stand-in for com.google.android.gms.ads.AdSize of the Google Mobile Ads SDK, not the real
// library: a banner's size in dp.
package com.google.android.gms.ads;

public final class AdSize {

    /** The standard 320x50 dp banner. */
    public static final AdSize BANNER = new AdSize(320, 50);

    /**
     * No getters here; the SDK's AdSize has them.
     */
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
