/*
 * Room converter between epoch milliseconds stored as Long and Date, passing null through
 * unchanged in both directions.
 */
package com.obdetia.android.room.TypeConverter;

import android.arch.persistence.room.TypeConverter;

import java.util.Date;

public class DateTypeConverter {

    /**
     * Turns the stored millisecond Long into a Date.
     */
    @TypeConverter
    public static Date dateToTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public static Long fromTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
