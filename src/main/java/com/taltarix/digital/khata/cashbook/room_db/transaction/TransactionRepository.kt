/*
 * Thin layer between the ViewModel and TransactionDao. Each method passes its arguments straight
 * to the matching DAO call and returns that call's LiveData or Flow unchanged. The suspend methods
 * run inside the caller's coroutine.
 */
package com.taltarix.digital.khata.cashbook.room_db.transaction

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.flow.Flow

class TransactionRepository( private val transactionDao: TransactionDao) {



    /**
     * Built once when the repository is constructed, so every reader of this property shares the
     * same Room-backed LiveData.
     */
    val readAllData : LiveData<List<Transactions_>> = transactionDao.readAllData()


    /**
     * The ViewModel exposes this as liveTransactions. It holds null until something sets a value.
     */
    val mutableTransactions = MutableLiveData<List<Transactions_>>()


    suspend fun addTransaction(transactions: Transactions_){
       transactionDao.addTransaction(transactions)
    }

    fun get_ID_transaction(customer_id_: Int): LiveData<List<Transactions_>> {
        return transactionDao.read_ID_Data(customer_id_)
    }



     fun getAllTransactionByBusiness(businessID: Int): LiveData<List<Transactions_>>{
        return transactionDao.getAllTransactionByBusiness( businessID)
    }

    fun get_Transaction(transaction_id: Int): LiveData<List<Transactions_>>{
        return transactionDao.get_Transaction(transaction_id)
    }
    suspend fun deleteByCustomer(customer_id_: Int) {
        transactionDao.deleteByCustomer(customer_id_)
    }


    suspend fun deleteTransaction(id: Int){
        transactionDao.deleteTransaction(id)
    }


    fun get_lastentryboolean(customer_id_: Int): LiveData<List<Boolean>> {
        return transactionDao.get_lastentryboolean(customer_id_)
    }


    suspend fun updateTransaction(transactions: Transactions_){
        transactionDao.updateTransaction(transactions)
    }



    /**
     * The search query is non-null here even though the DAO accepts null, so a null query never
     * reaches the SQL through this layer.
     */
    fun searchDatabase(business_C_id: Int, searchQuery: String): Flow<List<Transactions_>> {
        return transactionDao.searchDatabase(business_C_id,searchQuery)
    }


    fun searchDatabaseYouGive(business_C_id:Int,searchQuery:String):Flow<List<Transactions_>>{
        return transactionDao.searchDatabaseYouGive(business_C_id,searchQuery)

    }


    fun searchDatabaseYouGet(business_C_id:Int,searchQuery:String):Flow<List<Transactions_>>{
        return transactionDao.searchDatabaseYouGet(business_C_id,searchQuery)
    }

    /**
     * The bounds are passed through as given. A start later than the end makes BETWEEN match
     * nothing.
     */
    fun searchDateWise(business_C_id:Int,startDate: Long,endDate:Long): Flow<List<Transactions_>> {
        return transactionDao.searchDateWise(business_C_id,startDate,endDate)
    }


}
