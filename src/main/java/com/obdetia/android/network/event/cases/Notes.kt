/*
 * Gson model of a note tied to another record through linkable_id and linkable_type; updatedAt
 * starts at the current time until JSON sets it.
 */
package com.obdetia.android.network.event.cases

import com.google.gson.annotations.SerializedName
import java.util.Date

class Notes {
    @SerializedName("note")
    var notes: String? = null

    @SerializedName("id")
    var noteId: Long = 0

    @SerializedName("linkable_id")
    var linkableId: Long = 0

    @SerializedName("linkable_type")
    var linkableType: String? = null

    @SerializedName("updated_at")
    var updatedAt: Date = Date()
}
