/*
 * Callback with three business actions: one gets id, name and logo, one every field, one only the
 * id.
 */
package com.taltarix.digital.khata.cashbook.myinterfaces

import android.graphics.Bitmap

interface Business_Interface {
    fun nextActivity(businessId: Int, businessName: String, businessLogo: Bitmap)

    fun deleteBusiness(
        businessId: Int,
        businessName: String,
        businessNum: String,
        businessEmail: String,
        businessAddress: String,
        businessLogo: Bitmap
    )

    fun updateBusiness(businessId: Int)
}
