/*
 * Room entity for the attachments table, where each row's local _id is kept apart from the
 * attachment_id value that AttachmentDao maps against it.
 */
package com.obdetia.android.room.Entities

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

import com.google.gson.annotations.Expose

@Entity(tableName = "attachments")
class AttachmentEntity {

    @Expose
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var mId: Long = 0

    @ColumnInfo(name = "attachment_id")
    var attachmentId: Long? = 0L

    @ColumnInfo(name = "name")
    var name: String? = null

    @ColumnInfo(name = "link")
    var link: String? = null

    @ColumnInfo(name = "local_link")
    var localLink: String? = null

    @ColumnInfo(name = "type")
    var type: String? = null

    @ColumnInfo(name = "linkable_id")
    var linkableId: Long? = 0L

    @ColumnInfo(name = "linkable_type")
    var linkableType: String? = null

    @ColumnInfo(name = "attachment_uri")
    var attachmentUri: String? = null

    @ColumnInfo(name = "sync_pending")
    var syncPending: Boolean? = false
}
