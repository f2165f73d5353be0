/*
 * Single callback carrying Activity_From, customer id, name, phone, image URI string, email,
 * address and a Date.
 */
package com.taltarix.digital.khata.cashbook.myinterfaces

import java.util.Date

interface Customer_Interface {
    fun transation_activity(Activity_From: String, customer_id: Int, customer_name: String, customer_phone_number: String, customer_img_uri: String, email: String, address: String, date: Date)
}
