/*
 * Tracks attachment changes: added entries keyed by local id, and removed entries as bare ids.
 */
package com.obdetia.android.task.database

import java.util.ArrayList

class Attachment{
    var added: ArrayList<TaskAttachmentInfo> = arrayListOf()
    var removed: ArrayList<Long> = arrayListOf()

    class TaskAttachmentInfo{
        var localId : Long = 0
        var isAlreadyAdded = false
    }
}
