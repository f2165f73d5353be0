// Stand-in for com.google.android.gms.ads.AdRequest of the Google Mobile Ads SDK, not the real
// library: a request that carries no targeting, built as the callers build it.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
