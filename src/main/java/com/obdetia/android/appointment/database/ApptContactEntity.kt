/*
 * Room entity for one appt_contact row. The row links an appointment to a contact through a local
 * id and an id column for each, plus seen time and add or remove flags.
 */
package com.obdetia.android.appointment.database

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

import com.google.gson.annotations.Expose

@Entity(tableName = "appt_contact")
class ApptContactEntity {

    @PrimaryKey(autoGenerate = true)
    @Expose
    @ColumnInfo(name = "_id")
    var mId: Long = 0

    @ColumnInfo(name = "seen_time")
    var seenTime: String? = null

    @ColumnInfo(name = "contact_local_id")
    var contactLocalId: Long? = 0

    @ColumnInfo(name = "contact_id")
    var contactId: Long? = 0

    @ColumnInfo(name = "appt_local_id")
    var apptLocalId: Long? = 0

    @ColumnInfo(name = "appt_id")
    var apptId: Long? = 0

    /**
     * The column is named isAddedOrRemoved, while the property drops the is prefix.
     */
    @ColumnInfo(name = "isAddedOrRemoved")
    var addedOrRemoved: String? = ""

    @ColumnInfo(name = "isAlreadyAdded")
    var isAlreadyAdded: Boolean?=false

}
