// Stand-in for com.google.android.gms.ads.AdView of the Google Mobile Ads SDK, not the real
// library. No ad service is rebuilt here: the view takes its size and ad unit id and a request,
// as the SDK's banner does, and shows nothing (it has no child, so it takes no room).
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {

    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    /**
     * May be called again here; the SDK's AdView throws IllegalStateException when the ad size is
     * set a second time.
     */
    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Like the SDK, refuses a request before size and unit id are set; then there is no ad to show. */
    public void loadAd(AdRequest adRequest) {
        if (adSize == null || adUnitId == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
    }
}
