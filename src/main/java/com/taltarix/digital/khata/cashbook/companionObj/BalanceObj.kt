/*
 * One process-wide mutable integer that any screen may read or overwrite.
 */
package com.taltarix.digital.khata.cashbook.companionObj

/**
 * Running balance shared between screens; the entry screens reset it to 0.
 */
object BalanceObj {
    var running_bal = 0
}
