/*
 * Declares the Room queries on business_table. Writes are suspend functions that callers run from
 * a coroutine. Reads return LiveData instead, which Room fills off the main thread and refreshes
 * whenever the table changes.
 */
package com.taltarix.digital.khata.cashbook.room_db.businessname

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface BusinessDao {
    /**
     * An insert whose business_id already exists is skipped without an error.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addBusiness(business: Business)

    /**
     * SQLite column names ignore case, so Business_id matches business_id.
     */
    @Query("SELECT * FROM business_table ORDER BY Business_id ASC")
    fun readAllBusiness(): LiveData<List<Business>>

    @Delete
    suspend fun deleteBusiness(business: Business)

    @Update
    suspend fun updateBusiness(business: Business)

    /**
     * The list is empty when no row has this id, and holds at most one row because the id is the
     * primary key.
     */
    @Query("SELECT * FROM business_table WHERE Business_id  = :business_C_id ")
    fun getBusinessById(business_C_id: Int): LiveData<List<Business>>
}
