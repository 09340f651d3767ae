package com.obdetia.android.cases.database.Entity

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import android.arch.persistence.room.TypeConverters
import com.obdetia.android.room.TypeConverter.DateTimeConverter
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

@Entity (tableName = "witness")
class WitnessEntity {


    @PrimaryKey (autoGenerate = true)
    @ColumnInfo (name = "_id")
    @Expose
    var mId = 0L

    // The server id is stored in a column spelled widness_id, and any SQL on this table must use
    // that spelling.
    @SerializedName("id")
    @ColumnInfo(name = "widness_id")
    var widnessId: Long? = 0L

    @SerializedName("title")
    @ColumnInfo (name = "title")
    var title: String? = null

    @SerializedName("phone")
    @ColumnInfo (name = "phone")
    var phone: String? = null

    @SerializedName("description")
    @ColumnInfo (name = "description")
    var description: String? = null

    @SerializedName("updated_at")
    @ColumnInfo (name = "updated_at")
    // Non-null and defaulting to creation time, so a freshly built witness always has a value
    // before insert.
    @TypeConverters(DateTimeConverter::class)
    var updatedAt: Date = Date()

    @SerializedName("date")
    @ColumnInfo(name = "date")
    @TypeConverters(DateTimeConverter::class)
    var date: Date = Date()

    @SerializedName("case_id")
    @ColumnInfo(name = "case_id")
    var caseId: Long? = 0L

    // A plain Boolean, so the column holds only 0 or 1.
    @ColumnInfo(name = "sync_pending")
    var syncPending: Boolean = false


}
