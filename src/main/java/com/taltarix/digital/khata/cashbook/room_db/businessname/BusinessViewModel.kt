/*
 * Gives the UI access to the business records. The init block builds the DAO, then the repository,
 * then the shared list, in that order, because each step needs the one before it. Writes start
 * coroutines in viewModelScope and return right away. Callers get no result or error back and must
 * watch the LiveData to see changes.
 */
package com.taltarix.digital.khata.cashbook.room_db.businessname

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.taltarix.digital.khata.cashbook.room_db.customer.CustomerDatabase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BusinessViewModel(application: Application): AndroidViewModel(application)  {

    private val repository: BusinessRepository
    val readAllData: LiveData<List<Business>>

    init {
        // Business rows live in the same database as customers.
        val businessDao = CustomerDatabase.getDatabase(application).businessDao()
        repository = BusinessRepository(businessDao)
        readAllData = repository.readAllBusiness
    }

    fun addBussiness(business: Business) {
        // The coroutine is tied to viewModelScope, so it is cancelled if the ViewModel is cleared
        // before the write finishes.
        viewModelScope.launch {
            Dispatchers.IO
            repository.addBusiness(business)
        }
    }

    fun deleteBusiness(business: Business) {
        viewModelScope.launch {
            Dispatchers.IO
            repository.deleteBusiness(business)
        }
    }

    fun updateBusiness(business: Business) {
        viewModelScope.launch {
            Dispatchers.IO
            repository.updateBusiness(business)
        }
    }

    /**
     * Each call returns a new LiveData from the DAO. It is not cached, unlike readAllData.
     */
    fun getBusinessById( business_C_id: Int): LiveData<List<Business>>{
        return repository.getBusinessById(business_C_id)
    }

}
