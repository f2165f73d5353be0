/*
 * Room reads and writes for reminders; the LiveData queries re-emit whenever the table changes.
 */
package com.taltarix.digital.khata.cashbook.room_db.collectionReminder

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface ReminderDao {

    /**
     * REPLACE: a new date for a customer who already has a reminder overwrites the old row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addReminder(reminders: Reminders)

    /**
     * R_customer_id is the primary key, so this list has at most one row.
     */
    @Query("select * from Reminders_table where R_customer_id =:t_customer_id")
    fun getReminder(t_customer_id:Int): LiveData<List<Reminders>>

    /**
     * DESC binds only to day, so year and month ascend: (2024,3,9) comes before (2024,3,1), then
     * (2024,4,5).
     */
    @Query("select * from Reminders_table ORDER BY year,month,day DESC")
    fun readAllReminders(): LiveData<List<Reminders>>

    @Update
    suspend fun updateReminder(reminders: Reminders)

    @Query("delete from Reminders_table where R_customer_id=:t_customer_id")
    suspend fun deleteByCustomer(t_customer_id:Int)

}
