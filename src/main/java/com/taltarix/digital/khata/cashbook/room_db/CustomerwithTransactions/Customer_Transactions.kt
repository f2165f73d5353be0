/*
 * Pairs a Customer with a Transactions_ row, with both objects' columns embedded flat, so that one
 * joined Room query row maps to one object.
 */
package com.taltarix.digital.khata.cashbook.room_db.CustomerwithTransactions

import androidx.room.Embedded
import com.taltarix.digital.khata.cashbook.room_db.customer.Customer
import com.taltarix.digital.khata.cashbook.room_db.transaction.Transactions_

data class Customer_Transactions (
    @Embedded
   var customer: Customer,
    @Embedded
    var transactions_: Transactions_,

)
