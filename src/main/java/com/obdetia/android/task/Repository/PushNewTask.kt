/*
 * Pushes one locally stored task to the server as a WorkManager worker, then writes the server's
 * reply back into the same local task row. doWork reads the local id from the input data and
 * builds an AddTaskPostValues.Task from the NewTaskEntity. It maps local contact ids to server ids
 * into mapper, collects attachment URIs, and then blocks on a latch while postTask or postEditTask
 * runs. parseResponseToTaskEntity reads mapper and attachmentList, which only doWork fills, so it
 * gives useful results only when called from doWork's response callback.
 */
package com.obdetia.android.task.Repository

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.obdetia.android.ObdeTiaApplication
import com.obdetia.android.network.event.tasks.TaskListResponseEvent
import com.obdetia.android.network.postvalue.AddTaskPostValues
import com.obdetia.android.room.Entities.AttachmentEntity
import com.obdetia.android.room.helper.ContactIdMapper
import com.obdetia.android.syncprocess.LocalToServerConverter
import com.obdetia.android.task.database.Assignee
import com.obdetia.android.task.database.Attachment
import com.obdetia.android.task.database.NewTaskEntity
import com.obdetia.android.util.TimeUtils
import com.obdetia.android.util.Utils
import com.google.gson.Gson
import java.util.concurrent.CountDownLatch
import javax.inject.Inject

class PushNewTask(val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    @Inject
    lateinit var taskLocalRepository: TaskLocalRepository

    @Inject
    lateinit var taskRemoteRepository: TaskRemoteRepository;


    /**
     * Maps local contact id to server contact id for every added and removed assignee the
     * converter resolved. parseResponseToTaskEntity reads it reversed to turn server contact ids
     * back into local ones.
     */
    val mapper: MutableMap<Long, Long> = mutableMapOf()

    /**
     * Holds the entities of attachments newly added in this push; it stays empty when the task has
     * no attachment object. The response parser matches server attachments against it by name or
     * URI.
     */
    var attachmentList: List<AttachmentEntity> = mutableListOf()

    init {
        // Injection runs at construction, so the lateinit repositories are set before doWork
        // touches them.
        ObdeTiaApplication.getAppComponent().inject(this)
    }

    val localToServerConverter = LocalToServerConverter()


    override fun doWork(): Result {
        // The remote repository receives the worker's context before any post call is made.
        taskRemoteRepository.injectDependency(context)
        val taskDao = ObdeTiaApplication.getRoomDatabase().newTaskDao()
        val gson = Gson()
        // 0L is the default for a missing key, so a worker started without DATA_LOCAL_ID fails at
        // once and is not retried.
        val localId = inputData.getLong(DATA_LOCAL_ID, 0L)
        if (localId == 0L) {
            return Result.failure()
        }
        val taskEntity: NewTaskEntity = taskDao.fetchTask(localId)

        var postTask = AddTaskPostValues.Task()
        postTask.mName = taskEntity.mName
        postTask.mDescription = taskEntity.mDescription
        postTask.mPriority = taskEntity.mPriority
        postTask.mStatus = taskEntity.mStatus
        postTask.mRefNo = taskEntity.refNumber

        // An empty case id or the string "0" counts as no case, so mCaseId is left unset.
        if (!Utils.isEmptyString(taskEntity.caseId) && taskEntity.caseId != "0") {
            postTask.mCaseId = taskEntity.caseId

        }

        postTask.mStartDatetime = TimeUtils.parseDateToPostValueYYYYMMDD(taskEntity.mStartDateTime)
        postTask.mDueDatetime = TimeUtils.parseDateToPostValueYYYYMMDD(
            taskEntity.mDueDateTime
        )

        val assignee: Assignee? = taskEntity.assignee
        val attachment: Attachment? = taskEntity.attachment


        val assigneePost = AddTaskPostValues.Assignee()

        val assignedList: MutableList<Long> = mutableListOf()
        val removeAssignedList: MutableList<Long> = mutableListOf()

        // Collects both added and removed contact ids so that a single converter lookup resolves
        // them all.
        val contactIds: MutableList<Long> = mutableListOf()

        val addItems: MutableList<TaskListResponseEvent.Contact> = mutableListOf()
        val removedItems: MutableList<TaskListResponseEvent.Contact> = mutableListOf()

        var contactPost = AddTaskPostValues.Contacts()

        Log.i(TAG, gson.toJson(assignee))

        // With a null assignee, no assignee fields are set on postTask at all.
        if (assignee != null) {

            for (item in assignee.added) {
                assignedList.add(item.id)
                contactIds.add(item.id)
            }


            for (item in assignee.removed) {
                removeAssignedList.add(item.id)
                contactIds.add(item.id)
            }



            //first fetch the list of contacts and find their server ids
            val contactInfoList: List<ContactIdMapper> = localToServerConverter.findAllContactIdsFromLocalIds(contactIds);
            for (i in contactInfoList) {
                mapper[i.localId!!] = i.serverId!!
            }

            // pick each item and set them to post field

            for (item in assignee.added) {
                // Contacts already known to the server are skipped, and so are contacts that have
                // no server id in mapper. For example, added [A (already added), B] sends only B's
                // server id.
                if (!item.isAlreadyAdded) {
                    if (mapper[item.id] != null) {
                        contactPost.mAddContactId.add(mapper[item.id]!!)
                    }
                }
            }

            for (item in assignee.removed) {
                contactPost.mRemoveContactId.add(mapper[item.id]!!)
            }


            Log.i(TAG, gson.toJson(contactPost))

            // new task without a server id yet
            if (taskEntity.mTaskId == 0L) {


                assigneePost.mContactId = contactPost
                postTask.mAssginees = assigneePost


                // assign to self when no contact was added
                if (Utils.isEmptyList(contactPost.mAddContactId)) {
                    // A new task whose add list ends up empty after filtering is assigned to the
                    // creator instead.
                    assigneePost.mAssignToSelf = true
                }
            }
            // task already known to the server
            else {

                // For an edit, assignees are attached with their contacts when there are added
                // contacts or when nothing is removed, and also when there are removals.
                if (!Utils.isEmptyList(contactPost.mAddContactId) || Utils.isEmptyList(
                        contactPost.mRemoveContactId
                    )
                ) {
                    assigneePost.mContactId = contactPost
                    postTask.mAssginees = assigneePost
                }

                // Together with the check above this covers every combination of empty and
                // non-empty add and remove lists. An edited task with a non-null assignee
                // therefore always carries contactPost.
                if (!Utils.isEmptyList(contactPost.mRemoveContactId)) {
                    assigneePost.mContactId = contactPost
                    postTask.mAssginees = assigneePost
                }


            }

        }


        // handle attachment
        val attachmentPost = AddTaskPostValues.Attachments()

        val removedAttachmentIds: MutableList<Long> = mutableListOf()
        val attachmentUris = ArrayList<Uri>()


        if (attachment != null) {


            // Fetch attachment IDs from the local IDs of removed attachments and set them to the remove list
            removedAttachmentIds.addAll(attachment.removed)
            // Local ids of removed attachments are translated to server attachment ids for the
            // remove list.
            attachmentPost.mRemove.addAll(localToServerConverter.fetchAttachmentIds(removedAttachmentIds))

            // now go through all attachments. If any is already present, ignore it, else add
            val localIds = mutableListOf<Long>()
            // Attachments already on the server are not uploaded again; only the local ids of new
            // ones are fetched.
            for (i in attachment.added) if (!i.isAlreadyAdded) localIds.add(i.localId)
            this.attachmentList = localToServerConverter.fetchAttachmentsUsingLocalIds(localIds)
            // Entities without a URI stay in attachmentList for name matching, but nothing is
            // uploaded for them.
            for (entity in this.attachmentList) if (entity.attachmentUri != null) attachmentUris.add(Uri.parse(entity.attachmentUri))

            }


        // The latch counts one response. Both callbacks count it down, and the finally block
        // counts down even if parsing or the database update throws.
        val done = CountDownLatch(1)
        // This flag is written in the error callback and read after await. The latch's
        // countDown/await pair makes that write visible to this thread.
        var failed = false

        // A non-zero server task id means the server already has this task, so it is edited rather
        // than created.
        if (taskEntity.mTaskId != 0L) {


            taskRemoteRepository.postEditTask(postTask, attachmentUris, taskEntity.mTaskId!!)
                .subscribe({  task -> try { val taskEntity = parseResponseToTaskEntity(task, localId)
                taskDao.updateTask(taskEntity) } finally { done.countDown() } }, { error -> error.printStackTrace(); failed = true; done.countDown() })

        } else {


            taskRemoteRepository.postTask(postTask, attachmentUris).subscribe( { task -> try { val taskEntity = parseResponseToTaskEntity(task, localId)
            taskDao.updateTask(taskEntity) } finally { done.countDown() } }, { error -> error.printStackTrace(); failed = true; done.countDown() })

        }


        // The worker waits for the response; an error from the call asks for a retry.
        done.await()
        if (failed) {
            // A retry result asks WorkManager to run the worker again later with its backoff
            // policy.
            return Result.retry()
        }
        return Result.success()

    }

    /**
     * Builds a fresh entity rather than editing the stored one. A field the response leaves empty
     * takes the entity's default, not the previous local value.
     */
    fun parseResponseToTaskEntity(
        it: TaskListResponseEvent.Task,
        localId: Long
    ): NewTaskEntity {
        val taskEntity = NewTaskEntity()

        taskEntity.mId = localId

        // The response must carry a task id, and it becomes the local row's server task id.
        taskEntity.mTaskId = it.id!!.toLong()

        if (!Utils.isEmptyString(it.name)) {
            taskEntity.mName = it.name
        }
        if (!Utils.isEmptyString(it.description)) {
            taskEntity.mDescription = it.description
        }
        if (!Utils.isEmptyString(it.priority)) {
            taskEntity.mPriority = it.priority
        }
        if (!Utils.isEmptyString(it.status)) {
            taskEntity.mStatus = it.status
        }

        if (!Utils.isEmptyString(it.getmCaseId())) {
            taskEntity.caseId = it.getmCaseId()
        }

        if (!Utils.isEmptyString(it.getmRefNo())) {
            taskEntity.refNumber = it.getmRefNo()
        }
        if (!Utils.isEmptyString(it.getmCaseNumber())) {
            taskEntity.caseNumber = it.getmCaseNumber()
        }

        if (!Utils.isEmptyString(it.getmCaseId())) {
            taskEntity.caseId = it.getmCaseId()
        }

        if (!Utils.isEmptyString(it.getmCaseNumber())) {
            taskEntity.caseNumber = it.getmCaseNumber()
        }
        if (!Utils.isEmptyString(it.mCaseType)) {
            taskEntity.caseType = it.mCaseType
        }
        // Dates come back as UTC strings and are converted to local date values.
        taskEntity.mStartDateTime = TimeUtils.parseUtcToDate(
            it.startDateTime
        )
        taskEntity.mDueDateTime = TimeUtils.parseUtcToDate(
            it.dueDateTime
        )

        var assignee: Assignee = Assignee()
        val taskAssignee = it.getmAssignee()

        var assigneeExist = false
        // filter items which are only local contact and store them to added list as they are the one which
        // creates the task and has access

        // store in local ID, using server Id as key
        val newMapper: MutableMap<Long, Long> = mutableMapOf()
        // Reverses mapper to server id → local id. If two local ids shared one server id, the
        // later entry would win.
        for (entry in mapper) {
            newMapper[entry.value] = entry.key
        }


        if (taskAssignee != null) {
            //add item
            if (taskAssignee.getmContacts() != null) {
                for (contact in taskAssignee.getmContacts()) {

                    // Marking contacts as already added means the next push of this task skips
                    // them (see the add loop in doWork). Their ids are rewritten from server ids
                    // to local ids, so stored assignees always use local ids.
                    contact.isAlreadyAdded = true
                    contact.setId(newMapper[contact.id]!!)
                    assignee.added.add(contact)
                    assigneeExist = true
                }
            }
            //set assign to self
            assignee.assignToSelf = taskAssignee.isAssignedToSelf
        }

        taskEntity.assignee = assignee
        // isAssigned is true only when the response listed at least one contact. Assign-to-self
        // alone leaves it false.
        taskEntity.isAssigned = assigneeExist



        // Attachment rows and infos are touched only when the response lists attachments.
        if (!Utils.isEmptyList(it.attachments)) {

            val attachment = Attachment()

            val serverAttachments = it.attachments

            var entityIdMap: MutableMap<String?, Long> = HashMap<String?, Long>()

            for (entity in attachmentList) {
                entityIdMap.put(entity!!.name!!, entity.mId)
            }


            val addedAttachmentList: MutableList<AttachmentEntity> = mutableListOf()
            val addedTaskAttachmentInfoList: MutableList<Attachment.TaskAttachmentInfo> = mutableListOf()
            //figure out local Id from each attachment. First check name and if not found then check uri.


            for (item in serverAttachments) {


                // Each server attachment is compared with every entity sent in this push. It
                // matches when its name contains the local name, or failing that, the local URI
                // string. For example, server name "12_report.pdf" matches local name
                // "report.pdf". One server attachment can match several entities and produce
                // several rows.
                for (entity in attachmentList) {
                    if (item.name != null) {


                        val fullName = item.name
                        var match = false

                        if (entity!!.name != null && fullName.contains(entity.name!!)) match = true
                        if(!match) {
                            if (entity!!.attachmentUri != null && fullName.contains(entity.attachmentUri.toString())) match = true
                        }
                        if (match) {
                            val newAddedAttachment = AttachmentEntity()

                            newAddedAttachment.name = item.name
                            newAddedAttachment.link = item.link
                            newAddedAttachment.linkableId = it.id.toLong()
                            newAddedAttachment.linkableType = "TASK"
                            newAddedAttachment.attachmentId = item.id
                            newAddedAttachment.syncPending = false
                            // Keeps the local attachment's own id, so the saved record refers to
                            // the same local attachment while taking the server's id, name and
                            // link.
                            newAddedAttachment.mId = entity.mId

                            addedAttachmentList.add(newAddedAttachment)
                            val newAddedTaskAttachmentInfo = Attachment.TaskAttachmentInfo()
                            newAddedTaskAttachmentInfo.localId = entity.mId
                            newAddedTaskAttachmentInfo.isAlreadyAdded = true
                            addedTaskAttachmentInfoList.add(newAddedTaskAttachmentInfo)
                        }
                    }
                }
            }


            // Matched attachments are recorded as already added, so the next push does not upload
            // them again.
            taskEntity.attachment!!.added.addAll(addedTaskAttachmentInfoList)
            // Attachment rows are saved here, before doWork updates the task row itself.
            ObdeTiaApplication.getRoomDatabase().attachmentDao().updateList(addedAttachmentList)
        }
        // Clears the pending flag, since the row now reflects the server's state.
        taskEntity.syncPending = false

        return taskEntity
    }


    companion object {
        const val TAG = "vvPushNewTask"
        /**
         * Input-data key under which the caller must put the task's local row id.
         */
        const val DATA_LOCAL_ID = "local_id"
    }


}
