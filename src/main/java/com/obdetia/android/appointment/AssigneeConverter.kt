/*
 * Lets Room keep an Assignee in one text column by writing it to JSON with Gson and reading it
 * back.
 */
package com.obdetia.android.appointment

import android.arch.persistence.room.TypeConverter

import com.google.gson.Gson

class AssigneeConverter {
    private val gson = Gson()

    @TypeConverter
    fun assigneeToString(assignee: Assignee): String {
        return gson.toJson(assignee)

    }

    @TypeConverter
    fun stringToAssignee(string: String): Assignee {
        return gson.fromJson(string, Assignee::class.java)

    }
}
