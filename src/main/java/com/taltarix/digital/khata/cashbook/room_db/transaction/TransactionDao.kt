/*
 * Room data access for transaction_table, with rows picked by customer (t_customer_id), by
 * business (business_C_id) or by a single transaction_id. Reads come back as LiveData or Flow.
 * Room runs these again and emits new results whenever the table changes. Inserts, updates and
 * deletes are suspend functions, so they must be called from a coroutine. The three text searches
 * share one match clause and differ only in an added amount filter.
 */
package com.taltarix.digital.khata.cashbook.room_db.transaction

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import kotlinx.coroutines.flow.Flow

@Dao
interface TransactionDao {

    /**
     * REPLACE means that inserting a row whose primary key already exists deletes the old row and
     * writes this one in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addTransaction(transactions:Transactions_)

    @Transaction
    @Query("SELECT * FROM transaction_table ORDER BY transaction_id asc")
    fun readAllData(): LiveData<List<Transactions_>>

    @Transaction
    @Query("SELECT * FROM transaction_table WHERE t_customer_id =:t_customer_id ORDER BY transaction_id asc" )
    fun read_ID_Data(t_customer_id: Int):LiveData<List<Transactions_>>

    /**
     * Unlike the other reads, these rows come back in date order rather than id order.
     */
    @Query("SELECT * FROM transaction_table WHERE business_C_id = :business_C_id ORDER BY transaction_date ASC")
    fun getAllTransactionByBusiness(business_C_id: Int): LiveData<List<Transactions_>>

    @Query("SELECT * FROM transaction_table WHERE transaction_id = :transaction_id ORDER BY transaction_id")
    fun get_Transaction(transaction_id: Int) : LiveData<List<Transactions_>>

    @Query("DELETE FROM transaction_table WHERE t_customer_id  = :t_customer_id")
    suspend fun deleteByCustomer(t_customer_id: Int)

    @Query("DELETE FROM transaction_table WHERE transaction_id  = :transaction_id")
    suspend fun deleteTransaction(transaction_id: Int)

    /**
     * Returns one flag for each transaction of the customer, with no ORDER BY, so the order of the
     * list is not fixed.
     */
    @Query("SELECT latest_entry FROM transaction_table WHERE t_customer_id  = :t_customer_id")
    fun get_lastentryboolean(t_customer_id: Int): LiveData<List<Boolean>>

    @Transaction
    @Update()
    suspend fun updateTransaction(transactions: Transactions_)


    /**
     * Each column is matched as text containing the query, so "50" also finds an amount of 150. A
     * null query makes the whole pattern NULL, and then no row matches.
     */
    @Query("SELECT * FROM transaction_table WHERE business_C_id = :business_C_id AND (t_customer_name LIKE '%' || :searchQuery || '%' OR  transaction_date LIKE '%' || :searchQuery || '%' OR transaction_amount LIKE '%' || :searchQuery || '%') ORDER BY transaction_id ASC")
    fun searchDatabase(business_C_id: Int, searchQuery: String?): Flow<List<Transactions_>>

    /**
     * Keeps only rows whose receive_amt is above zero. Amounts that are not numeric cast to 0 and
     * are left out.
     */
    @Query("SELECT * FROM transaction_table WHERE business_C_id = :business_C_id AND (t_customer_name LIKE '%' || :searchQuery || '%' OR  transaction_date LIKE '%' || :searchQuery || '%' OR transaction_amount LIKE '%' || :searchQuery || '%') AND CAST(receive_amt AS DECIMAL) > 0 ORDER BY transaction_id ASC")
    fun searchDatabaseYouGive(business_C_id: Int, searchQuery: String?): Flow<List<Transactions_>>


    @Query("SELECT * FROM transaction_table WHERE business_C_id = :business_C_id AND (t_customer_name LIKE '%' || :searchQuery || '%' OR  transaction_date LIKE '%' || :searchQuery || '%' OR transaction_amount LIKE '%' || :searchQuery || '%') AND CAST(paid_amount AS DECIMAL) > 0 ORDER BY transaction_id ASC")
    fun searchDatabaseYouGet(business_C_id: Int, searchQuery: String?): Flow<List<Transactions_>>


    /**
     * BETWEEN includes both bounds, and transaction_date is compared with the Long values passed
     * in.
     */
    @Query("SELECT * FROM transaction_table WHERE business_C_id = :business_C_id AND (transaction_date BETWEEN :startDate and :endDate) ORDER BY transaction_date ASC")
    fun searchDateWise(business_C_id: Int, startDate: Long, endDate: Long): Flow<List<Transactions_>>


}
