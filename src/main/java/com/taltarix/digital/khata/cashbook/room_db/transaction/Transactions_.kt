/*
 * Carries one customer transaction: amounts as strings, bill text and image, two flags and a time.
 */
package com.taltarix.digital.khata.cashbook.room_db.transaction

import android.graphics.Bitmap
import java.util.Date

/**
 * Equality and copy cover all eleven fields.
 */
data class Transactions_(
    val Business_T_id: Int,
    val T_customer_id: Int,
    val T_customer_name:String,

    val transaction_id: Int,
    val yougive: String,
    val youget: String,
    val bill_details: String,
    val billimage: Bitmap,
    val img_inserted: Boolean,
    val inputtypeboolean: Boolean,
    val transaction_time: Date
)
