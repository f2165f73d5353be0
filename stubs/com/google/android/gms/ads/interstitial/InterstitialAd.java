// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd of the Google Mobile Ads
// SDK, not the real library. No ad service is rebuilt here, so no ad is ever loaded: load answers
// onAdFailedToLoad with a "No fill." LoadAdError, as the service does when it has no ad, posted to
// the main thread like the SDK's asynchronous load. Callers then go on without an ad.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {

    /** The SDK's code for a request that got no ad. */
    private static final int ERROR_CODE_NO_FILL = 3;

    /**
     * Context, unit id and request go unused and unchecked; the SDK rejects null arguments at
     * once.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdFailedToLoad(
                new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads")));
    }

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback);

    public abstract void show(Activity activity);
}
