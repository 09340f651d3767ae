/*
 * Room query result that pairs a row's local _id with its case_id, held as serverId.
 */
package com.obdetia.android.room.helper

import android.arch.persistence.room.ColumnInfo

data class CaseIdMapper(
        @ColumnInfo(name = "_id")
        var localId: Long?,
        @ColumnInfo(name = "case_id")
        var serverId: Long?
)
