/*
 * ViewModel that supplies transaction data to the UI. On creation it builds a
 * TransactionRepository from the DAO of CustomerDatabase. It returns the repository's LiveData
 * reads as they are and turns the Flow searches into LiveData. Every write runs in viewModelScope,
 * so callers do not need a coroutine of their own.
 */
package com.taltarix.digital.khata.cashbook.room_db.transaction

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.taltarix.digital.khata.cashbook.room_db.customer.CustomerDatabase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TransactionViewModel(application: Application):AndroidViewModel(application) {

    private val repository: TransactionRepository
    val readAllData: LiveData<List<Transactions_>>
    val liveTransactions: LiveData<List<Transactions_>>


    init {

        val transactionDao = CustomerDatabase.getDatabase(application).transactionDao()
        repository = TransactionRepository(transactionDao)

        readAllData = repository.readAllData
        // Typed as LiveData, so observers can read the repository's MutableLiveData but cannot set
        // it through this property.
        liveTransactions = repository.mutableTransactions

    }


    fun addTransaction(transactions:Transactions_){

        // Room's suspend DAO methods do the write off the main thread. The job is cancelled if the
        // ViewModel is cleared before it finishes.
        viewModelScope.launch {
            Dispatchers.IO
            repository.addTransaction(transactions)
        }
    }

    fun get_data_by_Id(customer_id:Int ):LiveData<List<Transactions_>>{
        return repository.get_ID_transaction(customer_id)
    }

    fun getAllTransactionByBusiness(businessid: Int) : LiveData<List<Transactions_>>{
        return repository.getAllTransactionByBusiness( businessid )
    }

    fun get_Transaction(transaction_id: Int) : LiveData<List<Transactions_>>{
        return repository.get_Transaction(transaction_id)
    }



    fun get_lastentryboolean(customer_id:Int):LiveData<List<Boolean>>{

        return repository.get_lastentryboolean(customer_id)

    }


    fun updateTransaction(transactions: Transactions_){
        viewModelScope.launch {
            Dispatchers.IO
            repository.updateTransaction(transactions)
        }
    }


    //calls delete function whenever its called
    fun deleteByCustomer(customer_id: Int) {
        // Removes every transaction of that customer with one DELETE. The call returns at once,
        // without waiting for the delete to finish.
        viewModelScope.launch {
            Dispatchers.IO
            repository.deleteByCustomer(customer_id)
        }
    }


    fun deleteTransaction(id: Int){
        viewModelScope.launch {
            Dispatchers.IO
            repository.deleteTransaction(id)
        }
    }


    /**
     * Each call creates a new LiveData that collects the Flow only while it is observed and stops
     * a few seconds after the last observer leaves. Observe the returned instance rather than
     * calling this again for each update.
     */
    fun searchDatabase(business_C_id:Int, searchQuery: String): LiveData<List<Transactions_>> {
        return repository.searchDatabase(business_C_id,searchQuery).asLiveData()
    }
    fun searchDatabaseYouGive(business_C_id:Int,searchQuery:String):LiveData<List<Transactions_>>{
        return repository.searchDatabaseYouGive(business_C_id,searchQuery).asLiveData()

    }

    fun searchDatabaseYouGet(business_C_id:Int,searchQuery:String):LiveData<List<Transactions_>>{
        return repository.searchDatabaseYouGet(business_C_id,searchQuery).asLiveData()
    }


    fun searchDateWise(business_C_id:Int,startDate: Long,endDate:Long): LiveData<List<Transactions_>> {
        return repository.searchDateWise(business_C_id,startDate,endDate).asLiveData()
    }
}
