package com.taltarix.digital.khata.cashbook.room_db.customer

import androidx.lifecycle.LiveData
import com.taltarix.digital.khata.cashbook.room_db.CustomerwithRunningBalance.Customer_RunningBalance
import kotlinx.coroutines.flow.Flow

class CustomerRepository(private val customerDao: CustomerDao) {

    /**
     * Built once per repository; Room's LiveData runs the query off the main thread and emits
     * again whenever the Customers table changes.
     */
    val readAllData: LiveData<List<Customer>> = customerDao.readAllData()

    suspend fun addCustomer(customer: Customer){
        customerDao.addCustomer(customer)
    }

    //function for reading customer data from the room db , dynamic change crud done from this
    fun read_ID_Customer(business_C_id: Int): LiveData<List<Customer>>{
        // Filters on Business_C_id, the owning business, so every customer of that business comes
        // back, newest first.
        return customerDao.read_ID_Customer(business_C_id)
    }

    //function for getting all customers data along with their transactions data
    fun getAllCustomerWithTransaction(business_C_id: Int): LiveData<List<Customer_RunningBalance>> {
        return customerDao.getAllCustomerWithTransaction(business_C_id)
    }

    //function for reading only (latest data) customer data from the room db , dynamic change crud done from this
    fun read_latestID_Customer(): LiveData<List<Customer>>{
        return customerDao.read_latestID_Customer()
    }

    //function for updating customer data dynamically in room db
    suspend fun updateCustomer(customer: Customer) {
        customerDao.updateCustomer(customer)
    }

    //function for deleting customer data dynamically in room db
    suspend fun deleteCustomer(customer: Customer) {
        // Room deletes by primary key, so only Customer_id has to match the stored row.
        customerDao.deleteCustomer(customer)
    }

    //function for searching query
    fun searchDatabase(business_C_id: Int, searchQuery: String): Flow<List<Customer_RunningBalance>> {
        // The Flow is cold, so no query runs until something collects it.
        return customerDao.searchDatabase(business_C_id, searchQuery)
    }

    //function for search data in datewise manner wise sorted
    fun searchDateWise(business_C_id: Int, startDate: Long, endDate: Long): Flow<List<Customer_RunningBalance>> {
        return customerDao.searchDateWise(business_C_id, startDate, endDate)
    }
}
