/*
 * Room data-access interface for the attachments table that maps local _id values to attachment_id
 * values and fetches rows or URIs for lists of local ids.
 */
package com.obdetia.android.room.Daos

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update

import com.obdetia.android.room.Entities.AttachmentEntity

@Dao
interface AttachmentDao {
    /**
     * Returns the row id Room assigns to the inserted attachment.
     */
    @Insert
    fun insert(attachmentEntity: AttachmentEntity): Long

    /**
     * Rows are matched by primary key _id, and the result is how many were updated.
     */
    @Update
    fun updateList(attachmentEntities: List<AttachmentEntity>): Int

    /**
     * The list expands into the IN clause, and with no ORDER BY the results need not follow the
     * input order.
     */
    @Query("SELECT * FROM attachments WHERE _id IN (:localIds)")
    fun fetchAttachmentUsingLocalIds(localIds: List<Long>): List<AttachmentEntity>

    @Query("SELECT _id FROM attachments WHERE attachment_id =:attachmentId")
    fun findLocalIdUsingAttachmentId(attachmentId: Long): Long

    @Query("SELECT attachment_id FROM attachments WHERE _id IN (:localIds)")
    fun findAllAttachmentIdFromLocalId(localIds: List<Long>): List<Long>

    @Query("SELECT attachment_uri FROM attachments WHERE _id IN (:localIds)")
    fun fetchUriUsingAttachmentLocalIds(localIds: List<Long>): List<String>
}
