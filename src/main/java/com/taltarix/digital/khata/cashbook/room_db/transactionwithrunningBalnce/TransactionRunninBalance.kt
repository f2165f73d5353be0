/*
 * Pairs a transaction with a RunningBalance as one value.
 */
package com.taltarix.digital.khata.cashbook.room_db.transactionwithrunningBalnce

import com.taltarix.digital.khata.cashbook.room_db.runningBalance.RunningBalance
import com.taltarix.digital.khata.cashbook.room_db.transaction.Transactions_

/**
 * Both properties are var, so either can be reassigned in place.
 */
data class TransactionRunninBalance(
    var transactions_: Transactions_,
    var runningBalance: RunningBalance

)
