/*
 * Passes each call straight to ReminderDao with no added logic; the view model reaches the table
 * only through this class.
 */
package com.taltarix.digital.khata.cashbook.room_db.collectionReminder

import androidx.lifecycle.LiveData

class RemindersRepository(private val reminderDao: ReminderDao) {

    /**
     * Fetched once at construction, so every caller shares this same LiveData.
     */
    val readAllData: LiveData<List<Reminders>> = reminderDao.readAllReminders()

    suspend fun addReminder(reminders: Reminders) {

        reminderDao.addReminder(reminders)

    }

    fun getReminder(customer_id:Int): LiveData<List<Reminders>> {
      return  reminderDao.getReminder(customer_id)

    }
    suspend fun deleteByCustomer(customer_id:Int){
        reminderDao.deleteByCustomer(customer_id)
    }

    suspend fun updateReminder(reminders: Reminders) {
        reminderDao.updateReminder(reminders)
    }
}
