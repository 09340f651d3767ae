/*
 * Room type converters that store Assignee and Attachment objects as Gson JSON strings and rebuild
 * them on read, with one Gson instance per converter object.
 */
package com.obdetia.android.task.database

import android.arch.persistence.room.TypeConverter

import com.google.gson.Gson

class NewTaskTypeConverter {

    private val gson : Gson = Gson()

    @TypeConverter
    fun assigneeToString(assignee: Assignee) : String{
        return gson.toJson(assignee)
    }

    @TypeConverter
    fun stringToAssignee(string: String) : Assignee{
        // Gson rebuilds the added and removed lists from their declared element types.
        return gson.fromJson(string, Assignee::class.java)
    }

    @TypeConverter
    fun attachmentToString(attachment: Attachment) : String{
        return gson.toJson(attachment)
    }

    @TypeConverter
    fun stringToAttachment(string: String) : Attachment{
        return gson.fromJson(string, Attachment::class.java)
    }
}
