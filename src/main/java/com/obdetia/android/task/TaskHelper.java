/*
 * Maps a stored task entity onto the network-layer Task model. The resulting object has the same
 * shape the list adapter and event code already consume.
 */
package com.obdetia.android.task;

import com.obdetia.android.network.event.tasks.TaskListResponseEvent;
import com.obdetia.android.task.database.Assignee;
import com.obdetia.android.task.database.NewTaskEntity;
import com.obdetia.android.util.TimeUtils;

public class TaskHelper {

    /**
     * Converts a stored NewTaskEntity into the Task model the list and network code use. The
     * entity's assignee must be non-null, or the assignee copy below throws.
     */
    public static TaskListResponseEvent.Task parseEntityToTask(NewTaskEntity newTaskEntity) {
        TaskListResponseEvent.Task task = new TaskListResponseEvent.Task();
        // Both timestamps pass through TimeUtils.parseDateToUTC, so the Task holds them in the UTC
        // string form that TimeUtils' parsers read back elsewhere.
        task.setStartDateTime(TimeUtils.parseDateToUTC(newTaskEntity.getMStartDateTime()));
        task.setDueDateTime(TimeUtils.parseDateToUTC(newTaskEntity.getMDueDateTime()));
        // Two identifiers are carried: the entity's local row id in mTaskLocalId, and the server
        // task id converted to a string by setId.
        task.mTaskLocalId = newTaskEntity.getMId();
        task.setId(String.valueOf(newTaskEntity.getMTaskId()));
        task.mCaseId = newTaskEntity.getCaseId();
        task.mCaseNumber = newTaskEntity.getCaseNumber();
        task.mRefNo = newTaskEntity.getRefNumber();
        task.setName(newTaskEntity.getMName());
        task.setDescription(newTaskEntity.getMDescription());
        task.setStatus(newTaskEntity.getMStatus());
        task.setPriority(newTaskEntity.getMPriority());
        task.setmCaseNumber(newTaskEntity.getCaseNumber());
        task.setmCaseId(newTaskEntity.getCaseId());
        task.setmCaseType(newTaskEntity.getCaseType());
        task.setmRefNo(newTaskEntity.getRefNumber());

        Assignee assignee = newTaskEntity.getAssignee();
        TaskListResponseEvent.Assignee taskAssignee = new TaskListResponseEvent.Assignee();
        // Only the self-assignment flag and the added contacts are copied onto a new Assignee.
        taskAssignee.setAssignedToSelf(assignee.getAssignToSelf());
        taskAssignee.setmContacts(assignee.getAdded());
        task.setmAssignee(taskAssignee);

        return task;
    }
}
