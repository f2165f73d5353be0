/*
 * Gives the UI running-balance data from Room. In init it builds the repository over the DAO from
 * CustomerDatabase. Reads are returned as LiveData. Each write is launched as a coroutine in
 * viewModelScope and returns at once, so callers get no signal when it completes. Writes still
 * pending are cancelled when the view model is cleared.
 */
package com.taltarix.digital.khata.cashbook.room_db.runningBalance

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.taltarix.digital.khata.cashbook.room_db.customer.CustomerDatabase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RunningBalanceViewModel(application: Application) : AndroidViewModel(application) {

    val readAllData: LiveData<List<RunningBalance>>
    private val repository: RunningBalanceRepository
    val liveRunningBalances: LiveData<List<RunningBalance>>

    init {

        val runningBalDao = CustomerDatabase.getDatabase(application).runningBalDao()
        repository = RunningBalanceRepository(runningBalDao)
        readAllData = repository.readAllData
        // readAllData and liveRunningBalances point at the same LiveData object.
        liveRunningBalances = repository.readAllData
    }

    fun addRunningBalance(runningBalance: RunningBalance) {
        viewModelScope.launch {
            Dispatchers.IO
            repository.addRunningBalance(runningBalance)
        }
    }

    /**
     * Unlike readAllData, each call asks the DAO for a new query filtered on cust_id.
     */
    fun getRunningBalance(balance_id : Int) : LiveData<List<RunningBalance>> {
        return repository.getRunningBalance(balance_id)
    }

    fun updateRunningBalance(runningBalance: RunningBalance) {
        viewModelScope.launch {
            Dispatchers.IO
            repository.updateRunningBalance(runningBalance)
        }
    }

    /**
     * Removes every row with that customer id; if no row matches, nothing changes.
     */
    fun deleteByCustomer(customer_id: Int){
        viewModelScope.launch {
            Dispatchers.IO
            repository.deleteByCustomer(customer_id)
        }
    }

}
