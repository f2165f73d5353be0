/*
 * Follows the app's first screens the way a launch does: the launcher activity is resolved from
 * the manifest, its Intent to the next activity is caught and replayed, and the resulting screen
 * is drawn into a PNG. GraphicsMode NATIVE gives real rendering, so the saved picture shows actual
 * pixels.
 */
package com.taltarix.digital.khata.cashbook

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import com.taltarix.digital.khata.cashbook.activities.BusinessActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: launches the activity the manifest names as launcher, waits out the splash and
 * saves a picture of the business list it opens. `mvn -B test -Dtest=StartTest` runs it alone.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    @Test
    fun splashLeadsToBusinessList() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // asSubclass gives buildActivity a typed Activity class, whatever class the manifest
        // names.
        val splashClass = Class.forName(launch.component!!.className).asSubclass(android.app.Activity::class.java)
        val splash = Robolectric.buildActivity(splashClass, launch).setup().get()

        var next: Intent? = null
        // A missing start is not asserted here. It fails at next!! below.
        waitUntil { next = shadowOf(app).nextStartedActivity; next != null }
        assertEquals(BusinessActivity::class.java.name, next!!.component!!.className)
        // The splash finishes itself once it has started the business list.
        assertTrue(splash.isFinishing)

        val business = Robolectric.buildActivity(BusinessActivity::class.java, next).setup().get()
        // Gives Room data and layout time to reach the screen before it is drawn.
        idleFor(200)
        val root = business.window.decorView
        assertTrue(root.isShown)

        // Bitmap.createBitmap rejects a width or height of 0, so an unlaid view still yields a 1x1
        // image.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, the Maven project root under mvn test.
        val file = File("target/start-screen.png")
        // PNG is lossless and ignores the quality argument.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Start screen saved: ${file.absolutePath}")
    }
}
