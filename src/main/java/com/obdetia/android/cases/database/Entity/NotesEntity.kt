package com.obdetia.android.cases.database.Entity

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import android.arch.persistence.room.TypeConverters
import com.obdetia.android.room.TypeConverter.DateTimeConverter
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

@Entity (tableName = "notes")
class NotesEntity {


    @Expose
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo (name = "_id")
    // Room treats 0 as unset for an autoGenerate key, so a new object gets its _id on insert;
    // NotesDao's local-id lookups match this column.
    var mId = 0L

    @SerializedName("id")
    @ColumnInfo (name = "note_id")
    // The server's JSON "id" is stored here in note_id; NotesDao.findLocalId turns it back into
    // _id.
    var notesId: Long? = 0L

    @SerializedName("note")
    @ColumnInfo (name = "note")
    var note: String? = null

    @SerializedName("updated_at")
    @ColumnInfo (name = "updated_at")
    @TypeConverters (DateTimeConverter::class)
    // Stored through DateTimeConverter. It defaults to the moment the object is built, so a note
    // created without a server value carries that instant.
    var updatedAt: Date? = Date()

    @SerializedName("linkable_id")
    @ColumnInfo (name = "linkable_id")
    var linkableId: Long? = 0L

    @SerializedName("linkable_type")
    @ColumnInfo (name = "linkable_type")
    // The Kotlin name linkedType differs from its column and JSON key, linkable_type.
    var linkedType: String? = null

    @ColumnInfo (name = "sync_pending")
    var syncPending: Boolean? = false
}
