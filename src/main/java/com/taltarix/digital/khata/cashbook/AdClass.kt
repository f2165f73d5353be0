/*
 * Creates a fresh banner AdView for the activity, gives it the unit id held in the Banner string
 * resource, swaps it into the given container and starts an ad request with default options.
 */
package com.taltarix.digital.khata.cashbook

import android.app.Activity
import android.widget.FrameLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/**
 * Puts a banner ad view into a screen's view_container. MainActivity and BusinessActivity build a
 * new AdClass on every resume, so the container is emptied first and holds one banner at a time.
 */
class AdClass(private val activity: Activity) {

    fun showBanner(container: FrameLayout) {
        val adView = AdView(activity)
        adView.setAdSize(AdSize.BANNER)
        adView.setAdUnitId(activity.getString(R.string.Banner))
        container.removeAllViews()
        container.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }
}
