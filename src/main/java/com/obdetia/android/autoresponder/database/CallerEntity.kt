package com.obdetia.android.autoresponder.database

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

import com.google.gson.annotations.Expose

import java.util.Date

@Entity(tableName = "caller_entity")
class CallerEntity {

    /**
     * Leaving the id at 0 lets Room assign the next id on insert; only this field carries Gson's
     * Expose marker.
     */
    @Expose
    @ColumnInfo(name = "_id")
    @PrimaryKey(autoGenerate = true)
    var mId = 0L

    @ColumnInfo(name = "number")
    var number: String? = null

    @ColumnInfo(name = "name")
    var name: String? = null

    @ColumnInfo(name = "type")
    var type: String? = ""

    @ColumnInfo(name = "time")
    var time: String? = null

    /**
     * Defaults to epoch milliseconds at object creation, not at insert time.
     */
    @ColumnInfo(name = "time_stamp")
    var timeStamp: Long? = Date().time
}
