package com.obdetia.android.room.helper

import android.arch.persistence.room.ColumnInfo

/**
 * Room query result that pairs a row's local _id with its contact_id, held as serverId.
 */
data class ContactIdMapper(
    @ColumnInfo(name = "_id")
    var localId: Long?,
    @ColumnInfo(name = "contact_id")
    var serverId: Long?
)
