/*
 * Describes one court complex as both a Room row in the CourtComplex table and a Gson-mapped
 * object; every field is a nullable string whose column name and JSON key are the same.
 */
package com.obdetia.android.cases.database.Entity

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity

import com.google.gson.annotations.SerializedName

@Entity(tableName = "CourtComplex")
class CourtComplex {
    @ColumnInfo(name = "bench")
    @SerializedName(value = "bench")
    var bench: String? = null

    @ColumnInfo(name = "court_code")
    @SerializedName(value = "court_code")
    var courtCode: String? = null

    /**
     * The Kotlin name differs, but the column and JSON key both stay court_complex.
     */
    @ColumnInfo(name = "court_complex")
    @SerializedName(value = "court_complex")
    var courtComple: String? = null

    @ColumnInfo(name = "dist_code")
    @SerializedName(value = "dist_code")
    var distCode: String? = null

    @ColumnInfo(name = "state")
    @SerializedName(value = "state")
    var state: String? = null
}
