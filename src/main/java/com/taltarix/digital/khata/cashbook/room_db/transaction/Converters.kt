/*
 * Converts between Bitmap and bytes: fromBitmap encodes the image as lossless PNG, where the
 * quality of 100 has no effect, and toBitmap decodes the whole array back.
 */
package com.taltarix.digital.khata.cashbook.room_db.transaction

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.io.ByteArrayOutputStream

class Converters {
    fun fromBitmap(bitmap: Bitmap): ByteArray {
        val outputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        return outputStream.toByteArray()
    }

    fun toBitmap(byteArray: ByteArray): Bitmap {
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
    }

}
