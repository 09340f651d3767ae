/*
 * Represents a case fact that is stored in the facts Room table and read from JSON through Gson.
 * The local _id key is kept out of JSON, while factId takes the JSON "id". Both date columns pass
 * through DateTimeConverter. Every field other than id is nullable, and each defaults to 0, false,
 * null or the object's creation time.
 */
package com.obdetia.android.cases.database.Entity

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import android.arch.persistence.room.TypeConverters

import com.obdetia.android.room.TypeConverter.DateTimeConverter
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.Date

@Entity(tableName = "facts")
class FactEntity{

    /**
     * Transient, so Gson leaves the local key out and reads the JSON "id" into factId alone.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    @Expose
    @Transient
    var id: Long = 0

    /**
     * Starts at 0 rather than null, so a fact built locally without a server id reads as 0.
     */
    @ColumnInfo(name = "fact_id")
    @SerializedName(value = "id")
    var factId: Long? = 0

    @ColumnInfo(name = "description")
    @SerializedName(value = "description")
    var description: String? = null

    /**
     * Has no JSON key and defaults to false.
     */
    @ColumnInfo(name = "sync_pending")
    var syncPending: Boolean? = false

    /**
     * The column is date_time, but the JSON key is datetime.
     */
    @ColumnInfo(name = "date_time")
    @TypeConverters(DateTimeConverter::class)
    @SerializedName(value = "datetime")
    var datetime: Date? = Date()

    @ColumnInfo(name = "case_id")
    @SerializedName(value = "case_id")
    var case_id : Long? = 0

    @ColumnInfo(name = "updated_at")
    @SerializedName(value = "updated_at")
    @TypeConverters(DateTimeConverter::class)
    var updatedAt: Date? = Date()
}
