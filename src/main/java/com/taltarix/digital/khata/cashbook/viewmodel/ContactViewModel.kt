/*
 * Reads the device's phone-number rows once, when the object is built, and keeps the result as a
 * fixed list. loadContacts queries the Phone data table, walks the cursor and keeps one Contact
 * per contact id. Later changes to the address book are seen only by a new instance.
 */
package com.taltarix.digital.khata.cashbook.viewmodel

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract

import com.taltarix.digital.khata.cashbook.model.Contact

/**
 * Reads the phone's contacts that have a number, sorted by name. A contact with several numbers
 * appears once, with its first number. Needs READ_CONTACTS.
 */
class ContactViewModel(private val context: Context) {

    /**
     * Filled during construction, so creating this object runs the whole content-provider query on
     * the calling thread.
     */
    val contacts: List<Contact> = loadContacts()

    private fun loadContacts(): List<Contact> {
        val contactList = mutableListOf<Contact>()
        val contactIds = mutableSetOf<Long>()
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.PHOTO_URI
        )
        // A null cursor gives an empty list rather than an error.
        val cursor = context.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            projection,
            null,
            null,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC"
        ) ?: return contactList

        cursor.use {
            val idIndex = it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)
            val nameIndex = it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
            val numberIndex = it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
            val photoIndex = it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI)
            while (it.moveToNext()) {
                // A row without a number is skipped before its id is recorded, so a later row of
                // the same contact that has a number can still be kept.
                val number = it.getString(numberIndex) ?: continue
                // add returns false for an id already seen, which drops every later row of that
                // contact.
                if (!contactIds.add(it.getLong(idIndex))) continue
                // With no display name, the number is used as the name.
                val name = it.getString(nameIndex) ?: number
                val photo = it.getString(photoIndex)
                contactList.add(Contact(name, number, photo?.let { uri -> Uri.parse(uri) }))
            }
        }
        return contactList
    }
}
