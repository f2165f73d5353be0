package com.taltarix.digital.khata.cashbook.room_db.customer

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.taltarix.digital.khata.cashbook.room_db.CustomerwithRunningBalance.Customer_RunningBalance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * AndroidViewModel supplies the Application, whose context opens the shared database without tying
 * it to an Activity.
 */
class CustomerViewModel(application: Application): AndroidViewModel(application) {
    val readAllData: LiveData<List<Customer>>
    private val repository: CustomerRepository

    init{
        val customerDao = CustomerDatabase.getDatabase(application).customerDao()
        repository = CustomerRepository(customerDao)
        // Assigned once, so every observer shares one LiveData instead of starting a separate
        // query.
        readAllData = repository.readAllData
    }

    fun addCustomer(customer: Customer){
        // viewModelScope cancels the write if the ViewModel is cleared first, and Room's suspend
        // DAO calls move the work off the main thread.
        viewModelScope.launch {
            Dispatchers.IO
            repository.addCustomer(customer)
        }
    }

    //function for calling reading function for customer data from repository class
    fun get_ID_Customer(business_C_id: Int): LiveData<List<Customer>> {
        return repository.read_ID_Customer(business_C_id)
    }

    //function for calling getting all customers data along with their transactions data
    fun getAllCustomerWithTransaction(business_C_id: Int): LiveData<List<Customer_RunningBalance>> {
        return repository.getAllCustomerWithTransaction(business_C_id)
    }

    //function for getting the latest customer which is entered by the user
    fun read_latestID_Customer(): LiveData<List<Customer>> {
        return repository.read_latestID_Customer()
    }

    //function for updating customer data
    fun updateCustomer(customer: Customer){
        viewModelScope.launch {
            Dispatchers.IO
            repository.updateCustomer(customer)
        }
    }

    //function for deleting customer data
    fun deleteCustomer(customer: Customer){
        viewModelScope.launch {
            Dispatchers.IO
            repository.deleteCustomer(customer)
        }
    }

    //function for calling searching method
    fun searchDatabase(business_C_id: Int, searchQuery: String): LiveData<List<Customer_RunningBalance>>{
        // Each call builds a new LiveData with its own query, and asLiveData stops collecting a
        // few seconds after the last observer leaves.
        return repository.searchDatabase(business_C_id, searchQuery).asLiveData()
    }

    //function for calling over here to searchDateWise
    fun searchDateWise(business_C_id: Int, startDate: Long, endDate: Long): LiveData<List<Customer_RunningBalance>>{
        return repository.searchDateWise(business_C_id, startDate, endDate).asLiveData()
    }

}
