/*
 * Background worker that pulls the server's task list and mirrors it into the local Room tables.
 * After injection it fetches all tasks, gathers every assignee contact id and resolves them to
 * local ids in a single lookup, then walks each task once. For each task it keeps only assignees
 * that have a local contact, reuses or inserts attachment rows keyed by server attachment id, and
 * builds a task entity whose local id is found from the server task id. Tasks with a start time
 * are updated when a local row exists and inserted otherwise. A fetch error makes the worker ask
 * for a retry; otherwise it reports success.
 */
package com.obdetia.android.task.Repository

import android.content.Context
import android.util.Log

import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.obdetia.android.ObdeTiaApplication
import com.obdetia.android.network.event.tasks.TaskListResponseEvent
import com.obdetia.android.room.Entities.AttachmentEntity
import com.obdetia.android.room.helper.ContactIdMapper
import com.obdetia.android.syncprocess.remotesync.ServerToLocalConverter
import com.obdetia.android.syncprocess.remotesync.SyncTask
import com.obdetia.android.task.database.Assignee
import com.obdetia.android.task.database.Attachment
import com.obdetia.android.task.database.NewTaskEntity
import com.obdetia.android.util.TimeUtils
import com.obdetia.android.util.Utils
import com.google.gson.Gson

import java.util.ArrayList
import java.util.HashMap

import javax.inject.Inject

class SyncNewTask(val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    @Inject
    lateinit var gson: Gson
    @Inject
    lateinit var taskLocalRepository: TaskLocalRepository
    @Inject
    lateinit var taskRemoteRepository: TaskRemoteRepository
    /**
     * Created in doWork and used only to turn server contact ids into local ids.
     */
    lateinit var converter: ServerToLocalConverter

    companion object {
        const val TAG = "vvSyncNewTask"
    }

    override fun doWork(): ListenableWorker.Result {
        // Inject app component
        ObdeTiaApplication.getAppComponent().inject(this)
        // The remote repository is given the worker's context before getAllTask is called.
        taskRemoteRepository.injectDependency(context)
        val attachmentDao = ObdeTiaApplication.getRoomDatabase().attachmentDao()
        val taskDao = ObdeTiaApplication.getRoomDatabase().newTaskDao()
        converter = ServerToLocalConverter()

        // Fetch task list from server
        val mainTaskList = ArrayList<TaskListResponseEvent.Task>()
        // The loop below reads mainTaskList right after subscribe returns, so it only sees tasks
        // emitted before that. An error is logged and the worker asks to be retried.
        var fetchFailed = false
        // The success callback appends each non-empty batch, while the error callback only sets
        // the flag, so any tasks gathered before an error are dropped by the retry return.
        taskRemoteRepository.getAllTask()
                .subscribe({ taskListEvent ->
                    if (!Utils.isEmptyList(taskListEvent.tasks)) {
                        mainTaskList.addAll(taskListEvent.tasks)
                    }
                }) { throwable ->
                    throwable.printStackTrace()
                    Log.i(SyncTask.TAG, throwable.message ?: throwable.toString())
                    fetchFailed = true
                }
        // Retry rather than failure, so WorkManager schedules another attempt with its backoff.
        if (fetchFailed)
            return ListenableWorker.Result.retry()

        // Collect server contact ids of all assignees
        val assigneeContactIds = ArrayList<Long>()
        // Ids from all tasks are collected so the local lookup runs once and not once per task;
        // duplicate ids are kept as they are.
        for (task in mainTaskList) {
            if (task.mAssignee != null && task.mAssignee.mContacts != null)
                for (contact in task.mAssignee.mContacts)
                    assigneeContactIds.add(contact.id)
        }
        val contactList = ArrayList<ContactIdMapper>()
        // The lookup is skipped when no task has any contacts.
        if (!Utils.isEmptyList(assigneeContactIds))
            contactList.addAll(converter.findAllLocalIdFromContactIds(assigneeContactIds))
        val serverLocalIdMap = HashMap<Long, Long>()
        // Builds a server id to local id map; a later mapper with the same server id overwrites an
        // earlier one, and a mapper missing either id throws on the non-null assertion.
        for (idMapper in contactList) {
            serverLocalIdMap[idMapper.serverId!!] = idMapper.localId!!
        }

        // Each server task becomes one NewTaskEntity; contacts with no local match are left out of
        // its assignee.
        for (task in mainTaskList) {
            // Add Assignee
            val assignee = Assignee()
            var hasLocalAssignee = false
            if (task.mAssignee != null) {
                if (task.mAssignee.mContacts != null) {
                    for (contact in task.mAssignee.mContacts) {
                        // Example: server contact 42 mapped to local 7 is stored with id 7, and a
                        // contact with no map entry is skipped.
                        if (serverLocalIdMap[contact.id] != null) {
                            // The contact object from the response is changed in place so that it
                            // carries the local id.
                            contact.id = serverLocalIdMap[contact.id]!!
                            contact.mName = contact.mName
                            contact.mSeenTime = contact.mSeenTime
                            contact.isAlreadyAdded = true
                            assignee.added.add(contact)
                            // Set once at least one contact resolves, and later copied into the
                            // task's isAssigned flag.
                            hasLocalAssignee = true
                        }
                    }
                }
                // The assign-to-self flag is copied even when no contact resolved.
                assignee.assignToSelf = task.mAssignee.isAssignedToSelf
            }
            // Add task attachment
            val mainAttachment = Attachment()
            if (!Utils.isEmptyList(task.attachments)) {
                for (attachmentEvent in task.attachments) {
                    // Check attachment attachmentId already added or not
                    // if yes then only add localId in taskAttachment list
                    // else add new attachment in attachment room table too ..
                    var localId = attachmentDao.findLocalIdUsingAttachmentId(attachmentEvent.id)
                    // A positive local id means the attachment is already stored, so only a
                    // reference is added and no row is written.
                    if (localId > 0) {
                        val taskAttachment = Attachment.TaskAttachmentInfo()
                        taskAttachment.localId = localId
                        taskAttachment.isAlreadyAdded = true
                        mainAttachment.added.add(taskAttachment)
                    } else {
                        // The JSON round trip copies every field with a matching name from the
                        // response object into the entity.
                        val attachmentEntity = gson.fromJson(gson.toJson(attachmentEvent), AttachmentEntity::class.java)
                        // Don't forget to map server's attachment id to local
                        // because that asset is already exists in server
                        attachmentEntity.attachmentId = attachmentEvent.id.toLong()
                        if (task.id != null) {
                            // Links the attachment to the server task id, not to the local task
                            // id.
                            attachmentEntity.linkableId = task.id.toLong()
                            attachmentEntity.linkableType = "TASK"
                        }
                        // Marked as not awaiting sync, since this data came from the server.
                        attachmentEntity.syncPending = false
                        // Add attachment to local db
                        localId = attachmentDao.insert(attachmentEntity)
                        // Insert returns the new row id; a non-positive value means no row was
                        // added, and that attachment is only logged.
                        if (localId > 0) {
                            val newTaskAttachment = Attachment.TaskAttachmentInfo()
                            newTaskAttachment.localId = localId
                            newTaskAttachment.isAlreadyAdded = true
                            mainAttachment.added.add(newTaskAttachment)
                        } else
                            Log.i(TAG, "something went wrong when add attachment")
                    }
                }
            }
            // Create newTaskEntity object
            val taskEntity = NewTaskEntity()
            taskEntity.mName = task.name
            taskEntity.mDescription = task.description
            taskEntity.mStatus = task.status
            // With no server id, the entity keeps its default mId and is inserted as a new row.
            if (!Utils.isEmptyString(task.id)) {
                taskEntity.mTaskId = task.id.toLong()
                val localId = taskDao.fetchLocalIdFromTaskId(task.id.toLong())
                // A positive local id found from the server task id turns the save below into an
                // update of that row.
                if (localId > 0) {
                    taskEntity.mId = localId
                }
            }
            taskEntity.mPriority = task.priority
            taskEntity.assignee = assignee
            taskEntity.attachment = mainAttachment
            taskEntity.caseNumber = task.mCaseNumber
            taskEntity.caseId = task.mCaseId
            taskEntity.caseType = task.mCaseType
            // An empty reference number leaves the entity's default value in place.
            if (!Utils.isEmptyString(task.mRefNo)) {
                taskEntity.refNumber = task.mRefNo
            }
            // Convert a Utc Date to local
            if (task.startDateTime != null) {
                // Tasks without a start time are neither inserted nor updated, although their
                // attachments were already stored above.
                val startLocalDate = TimeUtils.parseUtcToDate(task.startDateTime)
                taskEntity.mStartDateTime = startLocalDate
                // A missing due time defaults to the start time.
                if (task.dueDateTime != null) {
                    val dueLocalDate = TimeUtils.parseUtcToDate(task.dueDateTime)
                    taskEntity.mDueDateTime = dueLocalDate
                } else
                    taskEntity.mDueDateTime = startLocalDate
                // Add all information to taskAssignee object and save to localDb
                taskEntity.isAssigned = hasLocalAssignee
                // mId is above zero only when the lookup found an existing local row.
                if (taskEntity.mId > 0)
                    taskDao.updateTask(taskEntity)
                else
                    taskDao.insert(taskEntity)
            }
        }

        // Success is returned even when some attachment inserts failed, since those failures are
        // only logged.
        return ListenableWorker.Result.success()
    }
}
