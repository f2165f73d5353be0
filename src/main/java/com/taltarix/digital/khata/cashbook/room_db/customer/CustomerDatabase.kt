/*
 * Defines the Room database for businesses, customers, transactions, reminders and running
 * balances, and hands out a shared instance through getDatabase. Callers reach each table through
 * its abstract DAO getter, which Room implements in generated code.
 */
package com.taltarix.digital.khata.cashbook.room_db.customer

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.taltarix.digital.khata.cashbook.room_db.businessname.Business
import com.taltarix.digital.khata.cashbook.room_db.businessname.BusinessDao
import com.taltarix.digital.khata.cashbook.room_db.collectionReminder.ReminderDao
import com.taltarix.digital.khata.cashbook.room_db.collectionReminder.Reminders
import com.taltarix.digital.khata.cashbook.room_db.runningBalance.RunningBalDao
import com.taltarix.digital.khata.cashbook.room_db.runningBalance.RunningBalance
import com.taltarix.digital.khata.cashbook.room_db.transaction.Transactions_
import com.taltarix.digital.khata.cashbook.room_db.transaction.TransactionDao

/**
 * Applies DateTypeConverter to every entity and DAO here, so Date fields such as
 * Customer.date_time are stored as epoch-millisecond Long values.
 */
@TypeConverters(DateTypeConverter::class)
@Database(
    entities = [Business::class,
                Customer::class,
                Transactions_::class,
                Reminders::class,
                RunningBalance::class],

    version = 1,
    exportSchema = true
)
abstract class CustomerDatabase: RoomDatabase() {

    abstract fun businessDao():BusinessDao
    abstract fun customerDao(): CustomerDao
    abstract fun transactionDao(): TransactionDao
    abstract fun reminderDao(): ReminderDao
    abstract fun runningBalDao(): RunningBalDao


    companion object{
        /**
         * Volatile makes a write by one thread visible to the unsynchronized read at the top of
         * getDatabase.
         */
        @Volatile
        private var INSTANCE: CustomerDatabase? = null

        fun getDatabase(context: Context): CustomerDatabase{
            val tempInstance = INSTANCE
            if (tempInstance != null){
                return tempInstance
            }
            synchronized(this){
                // The application context is used so the long-lived instance does not keep the
                // caller's Activity or other short-lived context alive.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    CustomerDatabase::class.java,
                    "customer_database"
                ).build()
                INSTANCE = instance
                return instance
            }
        }
    }

}
