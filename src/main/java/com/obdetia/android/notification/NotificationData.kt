/*
 * Gson model for a notification payload with id, msg and msg_type keys. ConstantFields holds those
 * key names, and Message maps a title and body pair.
 */
package com.obdetia.android.notification

import com.google.gson.annotations.SerializedName

class NotificationData {
    object ConstantFields {
        const val ID = "id"
        const val MSG = "msg"
        const val MSG_TYPE = "msg_type"
    }
    @SerializedName(ConstantFields.ID)
    var id : Long = 0
    @SerializedName(ConstantFields.MSG)
    var message : String = ""
    @SerializedName(ConstantFields.MSG_TYPE)
    var messageType : String = ""

    class Message {
        @SerializedName("title")
        var title: String = ""
        @SerializedName("body")
        var body: String = ""
    }
}
