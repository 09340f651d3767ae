/*
 * Converts one task from the network list response into a NewTaskEntity for local storage.
 * Description, name, priority and status are copied directly, and the UTC start and due strings
 * are turned into dates by TimeUtils. The id is parsed to a Long only when present. The entity
 * always receives a freshly created Assignee and Attachment.
 */
package com.obdetia.android.task.Repository

import com.obdetia.android.network.event.tasks.TaskListResponseEvent
import com.obdetia.android.task.database.Assignee
import com.obdetia.android.task.database.Attachment
import com.obdetia.android.task.database.NewTaskEntity
import com.obdetia.android.util.TimeUtils
import com.obdetia.android.util.Utils

class TaskRemoteSyncHelper {

    fun convertTaskToNewTaskEntity(task: TaskListResponseEvent.Task): NewTaskEntity {
        val taskEntity = NewTaskEntity()
        taskEntity.mDescription = task.description
        taskEntity.mName = task.name
        // An empty id leaves mTaskId at its default; a non-numeric id makes parseLong throw
        // NumberFormatException.
        if (!Utils.isEmptyString(task.id)) {
            taskEntity.mTaskId = (java.lang.Long.parseLong(task.id))
        }
        taskEntity.mPriority = task.priority
        taskEntity.mStatus = task.status
        taskEntity.mStartDateTime = TimeUtils.parseUtcToDate(task.startDateTime)
        taskEntity.mDueDateTime = TimeUtils.parseUtcToDate(task.dueDateTime)


        //TODO assign Assignee
        val assignee = Assignee()
        val attachment = Attachment()

        // Both the assignee and its contact list are checked for null before iterating.
        if (task.getmAssignee() != null && task.getmAssignee().getmContacts() != null) {

            for (userTask in task.getmAssignee().getmContacts()) {
            }
        }
        // Set whether or not any contacts were present.
        taskEntity.assignee = assignee

        //Todo assign Attachments

        taskEntity.attachment = attachment

        return taskEntity
    }
}
