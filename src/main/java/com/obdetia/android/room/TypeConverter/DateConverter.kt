/*
 * Room type converter pair that turns a Date into a stored string and back, with each direction
 * delegating to TimeUtils.
 */
package com.obdetia.android.room.TypeConverter

import android.arch.persistence.room.TypeConverter

import com.obdetia.android.util.TimeUtils

import java.util.Date

class DateConverter {

    @TypeConverter
    fun fromDateString(value: String): Date {
        return TimeUtils.getDateFromddMMYYYY(value)
    }

    @TypeConverter
    fun dateToDateString(date: Date): String {
        return TimeUtils.dateToddMMyyyyFormet(date)
    }
}
