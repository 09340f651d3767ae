/*
 * Runs as a WorkManager job that pulls tasks from the remote repository and writes them into the
 * local task store. doWork collects the fetched tasks and gathers their assignee contact ids. It
 * looks up the local ids for those contacts through the converter and converts each task to a
 * TaskEntity with its assignee ids rewritten. Each entity then gets its local row id and is
 * inserted or updated. The injected fields and converter are set only inside doWork, so
 * getEntityFromTask works only after doWork has started.
 */
package com.obdetia.android.syncprocess.remotesync

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.obdetia.android.ObdeTiaApplication
import com.obdetia.android.ErrorDialogActivity
import com.obdetia.android.network.event.tasks.TaskListResponseEvent
import com.obdetia.android.room.Entities.TaskEntity
import com.obdetia.android.room.helper.ContactIdMapper
import com.obdetia.android.task.Repository.TaskLocalRepository
import com.obdetia.android.task.Repository.TaskRemoteRepository
import com.obdetia.android.util.Utils
import com.google.gson.Gson
import javax.inject.Inject
import rx.Observable

class SyncTask(val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    companion object {
        val TAG = "vvSyncTask"
    }

    @Inject
    lateinit var taskRemoteRepository: TaskRemoteRepository

    @Inject
    lateinit var taskLocalRepository: TaskLocalRepository

    lateinit var converter: ServerToLocalConverter

    @Inject
    lateinit var gson: Gson


    override fun doWork(): ListenableWorker.Result {
        // Fills the @Inject fields; every repository and gson use below depends on this running
        // first.
        ObdeTiaApplication.getAppComponent().inject(this)

        taskRemoteRepository.injectDependency(context)
        converter = ServerToLocalConverter()

        val taskList: MutableList<TaskListResponseEvent.Task> = arrayListOf()
        var fetchFailed = false
        var storeFailed = false

        taskRemoteRepository.getAllTask()
                .subscribe({
                    // Adds the tasks of a response to the task list; a response with no tasks adds
                    // nothing.
                    if (!Utils.isEmptyList(it.tasks)) {
                        taskList.addAll(it.tasks)
                    }

                }, {
                    // A failed fetch reports the error here, and the run asks to be retried.
                    ErrorDialogActivity.checkError(it, context)
                    fetchFailed = true
                })
        // fetchFailed is read as soon as subscribe returns, so it reflects only errors delivered
        // during that call.
        if (fetchFailed) return ListenableWorker.Result.retry()

        // get all contactIds from taskList
        var contactIdsFromAllTask: MutableList<Long> = arrayListOf()
        for (task in taskList) {
            task.getmAssignee()?.let {
                for (contactId in it.getmContacts()) {
                    contactIdsFromAllTask.add(contactId.id)
                }
            }
        }

        var listOfLocalServerIdMapper: MutableList<ContactIdMapper> = arrayListOf()
        // The converter lookup is skipped when no task has assignee contacts.
        if (!Utils.isEmptyList(contactIdsFromAllTask)) {
            listOfLocalServerIdMapper.addAll(converter.findAllLocalIdFromContactIds(contactIdsFromAllTask))
        }

        val mapOfIdServerIdMappedToLocalId = HashMap<Long, Long>()
        for (idMapper in listOfLocalServerIdMapper) {
            val serverId = idMapper.serverId
            val localId = idMapper.localId
            // Builds a server-id to local-id map; a mapper with a null serverId or localId throws
            // here.
            mapOfIdServerIdMappedToLocalId.put(serverId!!, localId!!)
        }

        var taskEntityListFromTaskList: MutableList<TaskEntity> = arrayListOf()
        for (task in taskList) {
            // Serializing the response task and parsing it as TaskEntity copies the fields whose
            // JSON names match.
            val taskJson = gson.toJson(task)

            val taskEntity = gson.fromJson(taskJson, TaskEntity::class.java)

            // change server id to local id
            if (taskEntity.mAssignees != null && !Utils.isEmptyList(taskEntity.mAssignees.getmContacts())) {
                for (assignee in taskEntity.mAssignees.getmContacts()) {
                    // Ids with no mapping keep their server value; with 42 mapped to 7, assignee
                    // 42 becomes 7 while an unmapped 43 stays 43.
                    if (mapOfIdServerIdMappedToLocalId.get(assignee.id) != null) {
                        assignee.id = mapOfIdServerIdMappedToLocalId.get(assignee.id)!!
                    }
                }
            }

            taskEntityListFromTaskList.add(taskEntity)
        }

        Observable.from(taskEntityListFromTaskList)
                .flatMap { taskEntity ->
                    val taskId = taskEntity.mTaskId
                    // The local row id is looked up by the task's server task id, so repeated
                    // syncs of one task reach the same row.
                    val entityId = taskLocalRepository.findLocalIdFromTaskId(taskId)
                    taskEntity.mId = entityId
                    Observable.just(taskEntity)
                }
                .subscribe({ entityToInsert ->
                    if (entityToInsert.mId == 0L) {
                        taskLocalRepository.insert(entityToInsert)
                    } else {
                        taskLocalRepository.update(entityToInsert)
                    }

                }, { t: Throwable? ->
                    t?.printStackTrace()
                    storeFailed = true
                })
        // SUCCESS is returned once the tasks are stored; a failed database write asks for a retry.
        if (storeFailed) return ListenableWorker.Result.retry()
        return ListenableWorker.Result.success()
    }

    /**
     * Builds the same entity lazily when subscribed, replacing every assignee id through
     * converter.findIdFromContactId unless the task is assigned to self. It needs converter and
     * gson, which doWork sets.
     */
    fun getEntityFromTask(task: TaskListResponseEvent.Task): Observable<TaskEntity> {
        return Observable.create(Observable.OnSubscribe<TaskEntity> { t ->

            val taskJson = gson.toJson(task)

            val taskEntity = gson.fromJson(taskJson, TaskEntity::class.java)

            // change server id to local id
            if (taskEntity.mAssignees != null && !taskEntity.mAssignees.isAssignedToSelf) {
                for (assignee in taskEntity.mAssignees.getmContacts()) {
                    assignee.id = converter.findIdFromContactId(assignee.id)
                }
            }

            // Emits exactly one entity, then completes.
            t.onNext(taskEntity)
            t.onCompleted()
        })
    }


}
