/*
 * Holds a name, a number and an optional photo URI with value equality, and offers a companion
 * helper that shows an image circle-cropped.
 */
package com.taltarix.digital.khata.cashbook.model

import android.net.Uri
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * A phone contact; photoUri is null when the contact has no photo.
 */
data class Contact(val name: String, val phoneNumber: String, val photoUri: Uri?) {
    companion object {
        /**
         * Loads the image at uri into imageView, cropped to a circle.
         */
        fun loadImage(imageView: ImageView, uri: String) {
            // Glide loads asynchronously, so the view is filled later, not before this call
            // returns.
            Glide.with(imageView.context)
                .load(uri)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView)
        }
    }
}
