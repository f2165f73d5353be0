// Stand-in for com.google.android.gms.ads.nativead.NativeAd of the Google Mobile Ads SDK, not the
// real library: only the type is used (BusinessActivity holds a field of it), and no native ad is
// ever served.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
}
