package com.taltarix.digital.khata.cashbook.room_db.CustomerwithRunningBalance

import androidx.room.Embedded
import com.taltarix.digital.khata.cashbook.room_db.customer.Customer
import com.taltarix.digital.khata.cashbook.room_db.runningBalance.RunningBalance

/**
 * One customer with its balance row; both parts are filled from one result row, matching columns
 * by name.
 */
data class Customer_RunningBalance(
    @Embedded
    val customer: Customer,
    @Embedded
    val runningBalance: RunningBalance
)
