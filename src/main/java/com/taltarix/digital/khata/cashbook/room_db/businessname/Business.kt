/*
 * Describes one row of the Room table business_table, holding a business's contact details and its
 * logo.
 */
package com.taltarix.digital.khata.cashbook.room_db.businessname

import android.graphics.Bitmap
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "business_table")
data class Business(
    @PrimaryKey(autoGenerate = true)
    val business_id: Int,
    val business_name : String,
    val business_Num : String,
    val business_Email : String,
    val business_Address: String,
    val business_logo : Bitmap
)
