package com.taltarix.digital.khata.cashbook.room_db.businessname

import android.graphics.Bitmap
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "business_table")
data class Business(
    @PrimaryKey(autoGenerate = true)
    val Business_id: Int,
    val Business_name : String,
    val Business_Num : String,
    val Business_Email : String,
    val Business_Address: String,
    val Business_logo : Bitmap
)
