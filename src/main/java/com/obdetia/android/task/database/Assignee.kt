/*
 * Tracks a task's assignment changes: whether it is self-assigned, plus the contacts added and
 * removed, held as TaskListResponseEvent.Contact rather than the nested Contact.
 */
package com.obdetia.android.task.database

import com.obdetia.android.network.event.tasks.TaskListResponseEvent

import java.util.ArrayList

class Assignee {
    var assignToSelf: Boolean = false
    var added: ArrayList<TaskListResponseEvent.Contact> = arrayListOf()
    var removed: ArrayList<TaskListResponseEvent.Contact> = arrayListOf()

    class Contact{
        var id: Long  = 0
        var name: String? = null
        var isAlreadyAdded = false
    }
}
