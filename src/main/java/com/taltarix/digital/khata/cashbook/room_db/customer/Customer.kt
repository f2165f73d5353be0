package com.taltarix.digital.khata.cashbook.room_db.customer

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Business_C_id is the row key Room generates; Customer_id is a separate column that the queries
 * filter on and join transactions by.
 */
@Entity(tableName = "Customers")
data class Customer(
    @PrimaryKey(autoGenerate = true)
    val Business_C_id: Int,
    @ColumnInfo(name = "Customer_id")
    val Customer_id: Int,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "contact_num")
    val contact_num: String,
    @ColumnInfo(name = "contact_img_uri")
    val contact_img_uri: String,
    @ColumnInfo(name = "email")
    val email: String,
    @ColumnInfo(name = "address")
    val address: String,
    @ColumnInfo(name = "date_time")
    val date_time: Date,
)
