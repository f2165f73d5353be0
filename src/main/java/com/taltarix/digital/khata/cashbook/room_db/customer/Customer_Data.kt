/*
 * Pairs a Customer row with the Transactions_ row whose transactionId equals that customer's
 * Customer_id, for Room relation queries.
 */
package com.taltarix.digital.khata.cashbook.room_db.customer

import androidx.room.Embedded
import androidx.room.Relation
import com.taltarix.digital.khata.cashbook.room_db.transaction.Transactions_

data class Customer_Data(
    @Embedded val customer: Customer,
    @Relation(
        parentColumn = "Customer_id",
        entityColumn = "transactionId"
    )

    var transactions: Transactions_

)
