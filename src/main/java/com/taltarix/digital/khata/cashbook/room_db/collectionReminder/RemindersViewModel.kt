/*
 * Gives screens reminder data: init builds the repository from the database's DAO, reads return
 * LiveData for the UI to observe, and each write runs as a coroutine in viewModelScope so the call
 * returns at once.
 */
package com.taltarix.digital.khata.cashbook.room_db.collectionReminder

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.taltarix.digital.khata.cashbook.room_db.customer.CustomerDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RemindersViewModel(application: Application) : AndroidViewModel(application) {

    private val repository: RemindersRepository

    val  readAllData: LiveData<List<Reminders>>
    val liveReminders: LiveData<List<Reminders>>
    init {
        val remindersDao = CustomerDatabase.getDatabase(application).reminderDao()
        repository = RemindersRepository(remindersDao)
        readAllData = repository.readAllData
        // Same LiveData object as readAllData, so observers of either see identical emissions.
        liveReminders = repository.readAllData
    }

    /**
     * Returns nothing; callers see the change only through the LiveData reads, and the coroutine
     * is cancelled if the ViewModel is cleared first.
     */
    fun addReminder(reminders: Reminders){
        viewModelScope.launch {
            Dispatchers.IO
            repository.addReminder(reminders)
        }
    }

    /**
     * Not cached: each call asks the repository for a query filtered to that customer.
     */
    fun getReminder(customer_id:Int): LiveData<List<Reminders>> {
        return repository.getReminder(customer_id)
    }

    fun updateReminder(reminders:Reminders){
        viewModelScope.launch {
            Dispatchers.IO
            repository.updateReminder(reminders)
        }
    }

    fun deleteByCustomer(customer_id:Int){
        viewModelScope.launch {
            Dispatchers.IO
            repository.deleteByCustomer(customer_id)
        }
    }
}
