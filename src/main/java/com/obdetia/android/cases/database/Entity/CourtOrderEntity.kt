/*
 * Represents a court order that is stored in the court_orders Room table and read from JSON
 * through Gson. The local key id is kept apart from courtOrderId, which takes the JSON "id". A row
 * can therefore exist locally before any server value is known. syncPending and attachmentList
 * have no SerializedName.
 */
package com.obdetia.android.cases.database.Entity

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList
import java.util.Date

@Entity(tableName = "court_orders")
class CourtOrderEntity {

    /**
     * Room assigns this key on insert while it is left at 0.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    @Expose
    var id: Long = 0

    @ColumnInfo(name = "court_order_id")
    @SerializedName(value = "id")
    var courtOrderId: Long = 0

    @ColumnInfo(name = "title")
    @SerializedName(value = "title")
    var title: String? = null

    @ColumnInfo(name = "description")
    @SerializedName(value = "description")
    var description: String? = null

    /**
     * Defaults to the time the object is built, as updatedAt does.
     */
    @ColumnInfo(name = "date")
    @SerializedName(value = "date")
    var datetime: Date = Date()

    @ColumnInfo(name = "attachment")
    var attachmentList: ArrayList<Long>? = null

    @ColumnInfo(name = "sync_pending")
    var syncPending: Boolean = false

    /**
     * The column is named updated_id, while the JSON key is updated_at.
     */
    @ColumnInfo(name = "updated_id")
    @SerializedName(value = "updated_at")
    var updatedAt: Date = Date()

    @ColumnInfo(name = "case_id")
    @SerializedName(value = "case_id")
    var case_id: Long = 0
}
