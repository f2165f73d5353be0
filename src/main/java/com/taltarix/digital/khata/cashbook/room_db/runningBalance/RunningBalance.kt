package com.taltarix.digital.khata.cashbook.room_db.runningBalance

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * business_Bal_id of 0 counts as unset, so SQLite assigns the next id on insert.
 */
@Entity(tableName = "Running_balance")
data class RunningBalance(

    @PrimaryKey(autoGenerate = true)
    var business_Bal_id: Int,

    @ColumnInfo(name = "cust_id")
    var customer_Bal_id: Int,

    @ColumnInfo(name = "stock_bal")
    var runningBalance: Float
)
