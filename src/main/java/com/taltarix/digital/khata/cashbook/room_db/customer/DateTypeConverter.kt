package com.taltarix.digital.khata.cashbook.room_db.customer

import androidx.room.TypeConverter
import java.util.Date

/**
 * A Date is stored as epoch milliseconds, and null maps to null in both directions.
 */
class DateTypeConverter {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date?{
        // turn the stored timestamp back into a Date
        return if(value==null) null else Date(value)
    }

    @TypeConverter
    fun dateToTimestamp(date:Date?):Long?{
        return date?.time
    }
}
