// Stand-in for com.google.android.gms.ads.FullScreenContentCallback of the Google Mobile Ads SDK,
// not the real library: the events of a full-screen ad, each a no-op until overridden.
package com.google.android.gms.ads;

/**
 * Lacks onAdClicked and onAdImpression, which the SDK's callback has.
 */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
