/*
 * Room data-access methods for the Running_balance table: observable reads, plus suspend insert,
 * update and per-customer delete.
 */
package com.taltarix.digital.khata.cashbook.room_db.runningBalance

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface RunningBalDao {

    /**
     * Room re-runs this query and emits a new list whenever the table changes.
     */
    @Query("select * from Running_balance")
    fun readAllData(): LiveData<List<RunningBalance>>

    @Query("select * from Running_balance where cust_id =:business_id")
    fun getRunningBalance(business_id : Int) : LiveData<List<RunningBalance>>

    /**
     * IGNORE skips a row whose primary key already exists; a key of 0 gets a generated id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addRunningBalance(runningBalance: RunningBalance)

    @Update
    suspend fun updateRunningBalance(runningBalance: RunningBalance)

    @Query("DELETE from Running_balance where cust_id = :t_customer_id")
    suspend fun deleteByCustomer(t_customer_id: Int)

}
