/*
 * Single-method callback receiving a Contact together with an Int position.
 */
package com.taltarix.digital.khata.cashbook.myinterfaces

import com.taltarix.digital.khata.cashbook.model.Contact

interface AddCustomerInterface {
    fun addCustomer(obj: Contact, position: Int)
}
