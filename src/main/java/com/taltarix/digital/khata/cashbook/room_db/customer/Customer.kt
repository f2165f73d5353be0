package com.taltarix.digital.khata.cashbook.room_db.customer

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Customer_id is the row key Room generates (pass 0 for a new customer); Business_C_id is the
 * business the customer belongs to, which the by-business queries filter on.
 */
@Entity(tableName = "Customers")
data class Customer(
    val Business_C_id: Int,
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "Customer_id")
    val customer_id: Int,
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
