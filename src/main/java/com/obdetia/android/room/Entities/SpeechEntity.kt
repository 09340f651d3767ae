/*
 * Room entity for the speech table whose SerializedName keys equal its column names, so the same
 * names serve JSON and the database.
 */
package com.obdetia.android.room.Entities

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity(tableName = "speech")
class SpeechEntity {

    @Expose
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var mId: Long= 0

    @SerializedName("voice_file")
    @ColumnInfo(name = "voice_file")
    var mVoiceFile: String? = null

    @SerializedName("languageCode")
    @ColumnInfo(name = "languageCode")
    var mLanguage: String? = null

    @SerializedName("voice_text")
    @ColumnInfo(name = "voice_text")
    var mVoicetext: String? = null
}
