/*
 * Room stores Date values as epoch-millisecond Longs and rebuilds them on read; null maps to null
 * both ways.
 */
package com.wellera.business.Transaction

import androidx.room.TypeConverter
import java.util.Date

class Converters {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time?.toLong()
    }

}
