/*
 * Background job that writes a new status onto a stored task, then queues the task for pushing and
 * opens its detail screen. doWork injects the repositories first, reads the status and task id
 * from the input data, then loads and updates the task locally. Only when the update reports a
 * changed row does it call pushNewTask with the local id and start TaskDetailActivity with the
 * task id in a bundle.
 */
package com.obdetia.android.task.Worker

import android.content.Context
import android.os.Bundle
import android.util.Log

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.obdetia.android.ObdeTiaApplication
import com.obdetia.android.syncprocess.WorkRequestHelper
import com.obdetia.android.task.Repository.TaskLocalRepository
import com.obdetia.android.task.Repository.TaskRemoteRepository
import com.obdetia.android.task.TaskDetailActivity
import com.google.gson.Gson

import javax.inject.Inject

class TaskStatusUpdateWorker(val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    companion object {
        const val TAG = "vvTSUW"
        const val STATUS = "status"
        const val TASK_ID = "task_id"

    }
    /**
     * Both repositories stay uninitialised until the inject call at the top of doWork; reading
     * them before that throws.
     */
    @Inject lateinit var taskLocalRepository :TaskLocalRepository
    @Inject lateinit var  taskRemoteRepository : TaskRemoteRepository
    override fun doWork(): Result {
        ObdeTiaApplication.getAppComponent().inject(this)
        taskRemoteRepository.injectDependency(context)
        val status = inputData.getString(STATUS)
        // A missing id reads as 0 and a missing status as null; either one skips all work.
        val taskId = inputData.getLong(TASK_ID, 0L)
        if (taskId > 0 && status != null) {
            val task = taskLocalRepository.fetchTaskUsingTaskId(taskId)
            if (task != null) {
                task.mStatus = status
                Log.i(TAG, " ${Gson().toJson(task)}")
                val row = taskLocalRepository.update(task)
                if (row > 0) {
                    WorkRequestHelper().pushNewTask(task.mId)
                    val args = Bundle()
                    args.putLong(TASK_ID, taskId)
                    TaskDetailActivity.start(context, args)
                }
            }
        }
        // Every path returns success, so skipped or unmatched input is never retried.
        return Result.success()
    }


}
