// Stand-in for com.google.android.gms.ads.LoadAdError of the Google Mobile Ads SDK, not the real
// library: the error an ad load ends with.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
