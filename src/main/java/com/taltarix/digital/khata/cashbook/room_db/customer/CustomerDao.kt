package com.taltarix.digital.khata.cashbook.room_db.customer

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.taltarix.digital.khata.cashbook.room_db.CustomerwithRunningBalance.Customer_RunningBalance
import kotlinx.coroutines.flow.Flow

@Dao
interface CustomerDao {
    /**
     * With IGNORE, inserting a row whose primary key already exists skips it silently instead of
     * throwing, and the stored row stays unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)           // on entering same data(conflicting data) we will ignore
    suspend fun addCustomer(customer: Customer)

    @Update
    suspend fun updateCustomer(customer: Customer)

    @Delete
    suspend fun deleteCustomer(customer: Customer)

    //query for fetching all customer data ordered by name
    @Query("SELECT * FROM customers ORDER BY name")
    fun readAllData(): LiveData<List<Customer>>

    //individual customer data fetching dynamically and ordering it by date , so that latest customer data will come first
    @Query("SELECT * FROM customers WHERE Customer_id = :business_C_id ORDER BY date_time DESC")
    fun read_ID_Customer(business_C_id: Int): LiveData<List<Customer>>

    /**
     * Customer_id is the primary key, so the list holds at most the latest customer; on an empty
     * table it is empty.
     */
    @Query("SELECT * FROM customers WHERE Customer_id=(SELECT MAX(Customer_id) FROM customers)")
    fun read_latestID_Customer(): LiveData<List<Customer>>

    //get all customers data along with their transactions data
    @Query("SELECT name, contact_num, contact_img_uri, " +
            "(SELECT SUM(cash_received) FROM transactions " +
            "WHERE transactions.businessId = customers.Customer_id) As total_cr_amount, " +
            "(SELECT SUM(cash_paid) FROM transactions " +
            "WHERE transactions.businessId = customers.Customer_id) As total_dr_amount " +
            "FROM customers WHERE customers.Customer_id=:business_C_id")
    /**
     * Every customer of the business with its stored balance row; a customer with no balance row
     * yet gets a balance of 0.
     */
    fun getAllCustomerWithTransaction(business_C_id: Int): LiveData<List<Customer_RunningBalance>>

    //search query for matching data in fetching list through searchQuery
    @Query("SELECT name, contact_num, contact_img_uri, " +
            "(SELECT SUM(cash_received) FROM transactions WHERE businessId = customers.Customer_id) AS total_cr_amount, " +
            "(SELECT SUM(cash_paid) FROM transactions WHERE businessId = customers.Customer_id) AS total_dr_amount " +
            "FROM customers " +
            "WHERE (:searchQuery IS NULL OR customers.name LIKE '%' || :searchQuery || '%') " +
            "AND customers.Customer_id = :business_C_id")
    /**
     * The term is wrapped in % on both sides, so any name containing it matches; SQLite LIKE
     * ignores case only for ASCII letters.
     */
    fun searchDatabase(business_C_id: Int, searchQuery: String): Flow<List<Customer_RunningBalance>>

    //search data in datewise manner wise sorted
    @Query("SELECT name, contact_num, contact_img_uri, " +
            "(SELECT SUM(cash_received) FROM transactions WHERE businessId = customers.Customer_id AND date_time BETWEEN :startDate AND :endDate) as total_cr_amount, " +
            "(SELECT SUM(cash_paid) FROM transactions WHERE businessId = customers.Customer_id AND date_time BETWEEN :startDate AND :endDate) as total_dr_amount " +
            "FROM customers WHERE customers.Customer_id=:business_C_id")
    /**
     * BETWEEN includes both ends, so a range covering one whole day must end at that day's last
     * millisecond, not the next day's start.
     */
    fun searchDateWise(business_C_id: Int, startDate: Long, endDate: Long): Flow<List<Customer_RunningBalance>>
}
