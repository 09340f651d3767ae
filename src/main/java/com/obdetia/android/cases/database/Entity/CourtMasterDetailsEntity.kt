package com.obdetia.android.cases.database.Entity

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.PrimaryKey

/**
 * Has no Entity annotation, so Room does not make a table from it; its PrimaryKey and ColumnInfo
 * only take effect once it is annotated.
 */
data class CourtMasterDetailsEntity(
        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = "_id")
        var id: Long,

        @ColumnInfo(name = "court_master_id")
        var courtMasterId: Long,

        var complex: String,

        var latitude: String,

        var longitude: String
)
