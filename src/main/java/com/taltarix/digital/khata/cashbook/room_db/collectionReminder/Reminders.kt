/*
 * Stores one reminder per row, keyed by R_customer_id, with its due date split into year, month
 * and day.
 */
package com.taltarix.digital.khata.cashbook.room_db.collectionReminder

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Reminders_table")
data class Reminders(
        @PrimaryKey(autoGenerate = true)
        val R_customer_id:Int,
        val R_customerName:String,
        val reminderAmount:Float,
        val year:Int,
        val month:Int,
        val day:Int

)
