/*
 * Shows the splash layout, calls EasyFunctions.showFirstRun, then waits half a second on a
 * background thread before opening BusinessActivity and finishing. The wait runs off the main
 * thread so the layout can draw. setStatusBarGradiant would let bg_splash show through transparent
 * status and navigation bars.
 */
package com.taltarix.digital.khata.cashbook.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.taltarix.digital.khata.cashbook.R
import com.taltarix.digital.khata.cashbook.companionObj.EasyFunctions

class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // getting the very first run condition
        EasyFunctions.showFirstRun(this)

        // Any exception, including an interrupt during sleep, is swallowed, and then no navigation
        // happens and the splash stays open.
        val background: Thread = object : Thread() {
            override fun run() {
                try {
                    sleep(500)
                    // A splash left or recreated during the wait opens nothing; its new instance
                    // has a wait of its own.
                    if (!isFinishing && !isDestroyed) {
                        val i = Intent(baseContext, BusinessActivity::class.java)
                        startActivity(i)

                        finish()
                    }
                } catch (e: Exception) {
                }
            }
        }
        background.start()
    }

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for the status and navigation bar colors to
     * take effect; with both transparent, the window background drawable shows beneath them.
     */
    private fun setStatusBarGradiant(activity: Activity) {
        val window: Window = activity.window
        val background = ContextCompat.getDrawable(activity, R.drawable.bg_splash)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(activity, R.color.transparent)
        window.navigationBarColor = ContextCompat.getColor(activity, R.color.transparent)
        window.setBackgroundDrawable(background)
    }
}
