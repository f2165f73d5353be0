/*
 * Callback receiving a transaction_id Int and a ruuning_bal Float.
 */
package com.taltarix.digital.khata.cashbook.myinterfaces

interface transaction_interface {
    fun entryDetails(transaction_id: Int, ruuning_bal: Float)
}
