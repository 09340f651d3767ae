package com.obdetia.android.syncprocess.remotesync

import com.obdetia.android.network.event.tasks.TaskListResponseEvent
import com.obdetia.android.util.Utils
import rx.functions.Action1

/**
 * Adds the tasks of a response to the task list
 */
internal class SyncTaskDoWork3<T>(private val taskList: MutableList<TaskListResponseEvent.Task>) : Action1<TaskListResponseEvent> {

    /**
     * The event must not be null, and a response with no tasks adds nothing.
     */
    override fun call(t: TaskListResponseEvent?) {
        if (!Utils.isEmptyList(t!!.tasks)) {
            taskList.addAll(t.tasks)
        }
    }
}
