// Stand-in for com.google.android.gms.ads.AdError of the Google Mobile Ads SDK, not the real
// library: an error, made as the SDK makes it (code, message, domain), of which the app reads the
// message.
package com.google.android.gms.ads;

public class AdError {

    private final String message;

    /**
     * Code and domain are dropped here; the SDK keeps both.
     */
    public AdError(int code, String message, String domain) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
