// Stand-in for com.github.dhaval2404:imagepicker (ImagePicker), not the real library: start()
// asks the system for an image (ACTION_GET_CONTENT, image/*) for a result, and the activity's
// onActivityResult gets the chosen image's Uri in data.data. The image comes back as the chosen
// app gives it: crop, compress and maxResultSize are accepted but not applied. When no app can
// pick an image, the activity gets RESULT_ERROR, and getError(data) tells why.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Intent

class ImagePicker {

    companion object {
        const val REQUEST_CODE = 2404
        const val RESULT_ERROR = 64
        private const val EXTRA_ERROR = "extra.error"

        @JvmStatic
        fun with(activity: Activity): Builder = Builder(activity)

        @JvmStatic
        fun getError(data: Intent?): String = data?.getStringExtra(EXTRA_ERROR) ?: "Unknown Error!"
    }

    class Builder(private val activity: Activity) {

        fun crop(): Builder = this

        fun compress(maxSize: Int): Builder = this

        fun maxResultSize(width: Int, height: Int): Builder = this

        /**
         * Asks the system for an image file only; the library's start opens its own activity,
         * which by default lets the user choose camera or gallery.
         */
        fun start() {
            val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            try {
                activity.startActivityForResult(intent, REQUEST_CODE)
            } catch (e: ActivityNotFoundException) {
                // Delivered to the activity's onActivityResult as resultCode RESULT_ERROR.
                val error = Intent().putExtra(EXTRA_ERROR, "No app found to pick an image")
                activity.createPendingResult(REQUEST_CODE, error, PendingIntent.FLAG_ONE_SHOT).send(RESULT_ERROR)
            }
        }
    }
}
