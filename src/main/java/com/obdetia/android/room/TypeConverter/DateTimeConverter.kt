/*
 * Room type converter pair that stores a Date as the string from TimeUtils.parseDateToUTC and
 * reads it back with parseUtcToDate.
 */
package com.obdetia.android.room.TypeConverter

import android.arch.persistence.room.TypeConverter

import com.obdetia.android.util.TimeUtils

import java.util.Date

class DateTimeConverter {

    @TypeConverter
    fun dateToDateTimeString(date: Date): String {
        return TimeUtils.parseDateToUTC(date)
    }

    @TypeConverter
    fun fromDateTimeString(dateTime: String): Date {
        return TimeUtils.parseUtcToDate(dateTime)
    }
}
