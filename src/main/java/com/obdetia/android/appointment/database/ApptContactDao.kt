/*
 * Room DAO for the appt_contact table, which links appointments to contacts. It reads links or
 * contact_local_id values for one appointment, and it inserts single rows or batches and updates
 * rows.
 */
package com.obdetia.android.appointment.database

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update

@Dao
interface ApptContactDao {

    /**
     * IN with a single bound value works as an equality test; the result is empty when the
     * appointment has no links.
     */
    @Query("SELECT * FROM appt_contact WHERE appt_local_id IN (:apptLocalId)")
    fun getAllContact(apptLocalId: Long): List<ApptContactEntity>

    /**
     * Returns the generated _id of the new row.
     */
    @Insert()
    fun insert(contact: ApptContactEntity): Long

    @Insert()
    fun insertAll(contactEntities: ArrayList<ApptContactEntity>): List<Long>

    @Update()
    fun update(contact: ApptContactEntity) : Int

    /**
     * Expects at most one row per appointment and contact pair; null when they are not linked.
     */
    @Query("SELECT * FROM appt_contact WHERE appt_local_id IN (:apptLocalId) AND contact_id IN (:contactId)")
    fun findBy(apptLocalId: Long, contactId: Long): ApptContactEntity?

    @Query("SELECT contact_local_id FROM appt_contact WHERE appt_local_id IN (:apptLocalId)")
    fun fetchAllcontactLocalId(apptLocalId: Long): List<Long>

    /**
     * Filters on appt_id, unlike fetchAllcontactLocalId, which filters on appt_local_id.
     */
    @Query("SELECT contact_local_id FROM appt_contact WHERE appt_id IN (:apptId)")
    fun fetchAllContactLocalIdUsing(apptId: Long) : List<Long>

}
