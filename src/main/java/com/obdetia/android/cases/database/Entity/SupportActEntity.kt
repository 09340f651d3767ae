package com.obdetia.android.cases.database.Entity

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import android.arch.persistence.room.TypeConverters
import com.obdetia.android.room.TypeConverter.DateTimeConverter
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

@Entity (tableName = "support_acts")
class SupportActEntity
{


    // Transient, so Gson leaves the local key out and reads the JSON "id" into supportId alone.
    @PrimaryKey (autoGenerate = true)
    @ColumnInfo (name="_id")
    @Expose
    @Transient
    var id: Long = 0L


    // SupportActDao has no query on this column, so every lookup there goes through the local _id.
    @SerializedName("id")
    @ColumnInfo(name = "support_act_id")
    var supportId: Long? = 0L

    @SerializedName("title")
    @ColumnInfo(name = "title")
    var title: String? = null

    @SerializedName("description")
    @ColumnInfo(name = "description")
    var description: String? = null

    // Stored through DateTimeConverter and defaulting to the object's creation time until JSON or
    // a caller sets it.
    @SerializedName("date")
    @ColumnInfo(name = "date")
    @TypeConverters(DateTimeConverter::class)
    var date: Date? = Date()

    @SerializedName("case_id")
    @ColumnInfo(name = "case_id")
    var case_id: Long? = 0L

    // The column is named updated_id, not updated_at as in the notes and witness tables, so raw
    // SQL on this table must use updated_id.
    @SerializedName("updated_at")
    @ColumnInfo (name = "updated_id")
    @TypeConverters (DateTimeConverter::class)
    var updatedAt : Date? = Date()

    @ColumnInfo (name = "sync_pending")
    // Nullable, so Room can store NULL as well as 0 or 1 here.
    var syncPending : Boolean? = false




}
