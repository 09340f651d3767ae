/*
 * Rx success callback that appends each event's tasks to the list the caller passes in, skipping
 * events whose task list is empty.
 */
package com.obdetia.android.task.Repository

import com.obdetia.android.network.event.tasks.TaskListResponseEvent
import com.obdetia.android.util.Utils

import rx.functions.Action1

internal class TaskListCollector(private val taskList: MutableList<TaskListResponseEvent.Task>) : Action1<TaskListResponseEvent> {

    override fun call(event: TaskListResponseEvent) {
        if (!Utils.isEmptyList(event.tasks)) {
            taskList.addAll(event.tasks)
        }
    }
}
