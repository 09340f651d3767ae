/*
 * Connects the task screens to the Room DAOs, a local and a remote task repository, and background
 * work scheduling. The init block runs dependency injection and then fetches each DAO from the
 * application's Room database. Local writes (insert, edit, image and case inserts) return RxJava 2
 * Singles on a new thread, which the caller must subscribe to. Deletion, comments, counts and
 * status edits subscribe internally through RxJava 1 or Retrofit callbacks. They report back
 * through the status, errorMessage and commentlist LiveData using postValue, so results can be set
 * from background threads.
 */
package com.obdetia.android.ViewModel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.net.Uri
import android.util.Log

import com.obdetia.android.ObdeTiaApplication
import com.obdetia.android.event.TaskSeenPostValue
import com.obdetia.android.network.Params
import com.obdetia.android.network.event.tasks.TaskListResponseEvent
import com.obdetia.android.network.postvalue.AddCasePostValues
import com.obdetia.android.network.postvalue.AddTaskPostValues
import com.obdetia.android.network.postvalue.CommentListResponse
import com.obdetia.android.network.postvalue.TaskCommentPostValue
import com.obdetia.android.room.Daos.AttachmentDao
import com.obdetia.android.room.Daos.ContactDao
import com.obdetia.android.room.Daos.PrivateCaseDao
import com.obdetia.android.room.Daos.TaskDao
import com.obdetia.android.room.Daos.TempTaskDao
import com.obdetia.android.room.Entities.AttachmentEntity
import com.obdetia.android.room.Entities.PrivateCaseEntity
import com.obdetia.android.room.Entities.TaskEntity
import com.obdetia.android.room.Entities.TempTaskEntity
import com.obdetia.android.room.helper.ContactIdMapper
import com.obdetia.android.syncprocess.LocalToServerConverter
import com.obdetia.android.syncprocess.OneTimeSyncHelperClass
import com.obdetia.android.syncprocess.WorkRequestHelper
import com.obdetia.android.task.Repository.TaskLocalRepository
import com.obdetia.android.task.Repository.TaskRemoteRepository
import com.obdetia.android.task.database.NewTaskDao
import com.obdetia.android.task.database.NewTaskEntity
import com.obdetia.android.util.Utils
import com.google.gson.Gson

import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.SingleSource
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import rx.android.schedulers.AndroidSchedulers

class TaskViewModel(application: Application) : AndroidViewModel(application) {
    private var taskEntityLiveData: LiveData<TaskEntity>? = null
    @Inject
    lateinit var taskRemoteRepository: TaskRemoteRepository
    @Inject
    lateinit var taskLocalRepository: TaskLocalRepository
    @Inject
    lateinit var gson: Gson
    @Inject
    lateinit var workRequestHelper: WorkRequestHelper
    @Inject
    lateinit var localToServerConverter: LocalToServerConverter
    internal lateinit var taskDao: TaskDao
    /**
     * Assigned once in init from the repository's filtered query, so observers share that one
     * LiveData for the life of the view model.
     */
    lateinit var taskList: LiveData<List<NewTaskEntity>>
    internal lateinit var tempTaskDao: TempTaskDao
    lateinit var privateCaseDao: PrivateCaseDao

    val task: MutableLiveData<TaskEntity> =
        MutableLiveData<TaskEntity>()
    private val mInsertedTaskId = MutableLiveData<Long>()
    private val newTaskEntity = MutableLiveData<NewTaskEntity>()
    lateinit var attachmentDao: AttachmentDao
    lateinit var newTaskDao: NewTaskDao
    lateinit var contactDao: ContactDao
    /**
     * Receives the failure message from server deletes, local deletes and comment posting; a
     * throwable without a message posts null.
     */
    private val errorMessage = MutableLiveData<String>()
    /**
     * Set by deleteTaskLocally: true when at least one row was removed, false when the delete
     * matched nothing.
     */
    private val status = MutableLiveData<Boolean>()

    /**
     * Replaced as a whole by each successful getComments call; it is never appended to.
     */
    val commentlist = MutableLiveData<List<CommentListResponse?>?>()

    /**
     * Injection must run first, because injectDependency and fetchFilteredTask below read lateinit
     * injected fields and would throw UninitializedPropertyAccessException otherwise.
     */
    init {
        ObdeTiaApplication.getAppComponent().inject(this)
        taskDao = ObdeTiaApplication.getRoomDatabase().taskDao()
        tempTaskDao = ObdeTiaApplication.getRoomDatabase().tempTaskDao()
        privateCaseDao = ObdeTiaApplication.getRoomDatabase().privateCaseDao()

        taskRemoteRepository.injectDependency(application)
        attachmentDao = ObdeTiaApplication.getRoomDatabase().attachmentDao()
        newTaskDao = ObdeTiaApplication.getRoomDatabase().newTaskDao()
        contactDao = ObdeTiaApplication.getRoomDatabase().contactDao()
        taskList = taskLocalRepository.fetchFilteredTask()
    }

    /**
     * The getter queries the DAO on every access, so each read returns a new LiveData; keep one
     * reference rather than observing the property repeatedly.
     */
    val allTask: LiveData<List<TaskEntity>>
        get() = taskDao.getAllTask()

    val allUnSyncedTask: LiveData<List<TempTaskEntity>>
        get() = tempTaskDao.getUnSyncedTask()

    /**
     * Looks up by the local row id, whereas getTaskByTaskId looks up by the server task id;
     * deleteTask treats a positive mTaskId as a task the server already knows.
     */
    fun getTaskByLocalId(localId: Long): LiveData<NewTaskEntity> {
        return taskLocalRepository.findTaskByLocalId(localId)
    }

    fun getTaskByTaskId(taskId: Long): LiveData<NewTaskEntity> {
        return taskLocalRepository.findTaskByTaskId(taskId)
    }

    /**
     * postValue can be called from any thread; if several values are posted before the main thread
     * runs, observers see only the last.
     */
    fun setTask(taskEntity: TaskEntity) {
        task.postValue(taskEntity)
    }

    /**
     * Publishes the id of the inserted task to its observers.
     */
    fun setInsertedTaskId(id: Long?) {
        mInsertedTaskId.postValue(id)
    }

    fun getmInsertedTaskId(): MutableLiveData<Long> {
        return mInsertedTaskId
    }

    fun observeStatus(): MutableLiveData<Boolean> {
        return status
    }

    fun observeErrorMessage(): MutableLiveData<String> {
        return errorMessage
    }

    fun insertTaskToLocally(task: AddTaskPostValues.Task, mUriArrayList: ArrayList<Uri>) {
        Log.i(TAG, gson.toJson(task))
        Log.i(TAG, gson.toJson(mUriArrayList))
        Log.i(TAG, mUriArrayList[0].path)
    }

    /**
     * Creates a fresh helper on each call and hands it the one-time work built for this id.
     */
    fun postTask(id: Long) {
        val oneTimeSyncHelper = OneTimeSyncHelperClass()
        oneTimeSyncHelper.performRequest(oneTimeSyncHelper.buildTaskWork(id))
    }

    /**
     * syncPending is set before the update so the stored row is marked for sync; the update count
     * is only logged and nothing is returned to the caller.
     */
    fun postStatusEdit(taskEntity: NewTaskEntity) {
        Log.i(TAG, " edit")
        taskEntity.syncPending = true
        rx.Single.create<Int> { subscriber ->
            subscriber.onSuccess(
                taskLocalRepository.update(
                    taskEntity
                )
            )
        }
            .subscribeOn(rx.schedulers.Schedulers.newThread())
            .subscribe(
                { integer -> Log.i(TAG, "edit count: $integer") }
            ) { e ->
                e.printStackTrace()
                Log.i(TAG, "edit task: " + e.message)
            }
    }

    private fun getPostValue(taskEntity: TaskEntity) {
        val contactIdMappers = ArrayList<ContactIdMapper>()
        val localIds: MutableList<Long?> = ArrayList<Long?>()
        if (taskEntity.mAssignees != null) {
            for (contact in taskEntity.mAssignees!!.getmContacts()!!) {
                localIds.add(contact.id)
            }
        }
        if (!Utils.isEmptyList(localIds)) {
            contactIdMappers.addAll(localToServerConverter.findAllContactIdsFromLocalIds(localIds))
        }
        // local contact id -> server contact id
        val contactHashMap = HashMap<Long?, Long?>()
        for (contactIdMapper in contactIdMappers) {
            // Duplicate local ids keep the last server id seen; a mapper with a null local or
            // server id throws a NullPointerException here.
            contactHashMap[contactIdMapper.localId!!] = contactIdMapper.serverId!!
        }
        val taskPostValue = gson.fromJson(
            gson.toJson(taskEntity),
            AddTaskPostValues.Task::class.java
        )
    }

    /**
     * The entity is built on the calling thread, but the DAO insert runs only when the Single is
     * subscribed, on a new thread, and emits the new row id. uri.path is null for opaque URIs.
     */
    fun insertImage(uri: Uri): Single<Long> {
        val attachment = AttachmentEntity()
        attachment.attachmentUri = uri.toString()
        attachment.localLink = uri.path
        attachment.name = uri.lastPathSegment
        return Single.just(attachment).flatMap { attachmentEntity ->
            val insertedRowId = attachmentDao.insert(attachmentEntity)
            SingleSource<Long> { observer -> observer.onSuccess(insertedRowId) }
        }.subscribeOn(Schedulers.newThread())
    }

    /**
     * Before updating, any added assignee whose name is empty gets its name from the contacts
     * table by local id, which mutates the passed entity. The Single emits the number of updated
     * rows, 0 when no row matches.
     */
    fun editLocally(entity: NewTaskEntity): Single<Int> {
        return Single.just(entity).flatMap { taskEntity ->
            val assignee = taskEntity.assignee
            if (assignee != null && !Utils.isEmptyList(assignee.added) && taskEntity.assignee != null) {
                val contactList = taskEntity.assignee!!.added
                for (contact in contactList) {
                    if (Utils.isEmptyString(contact.getmName())) {
                        contact.setmName(contactDao.fetchNameByLocalId(contact.id))
                    }
                }
            }
            val updatedCount =
                newTaskDao.updateTask(taskEntity)
            SingleSource<Int> { observer -> observer.onSuccess(updatedCount) }
        }
            .subscribeOn(Schedulers.newThread())
    }

    /**
     * Same update as editLocally but without filling in missing assignee names.
     */
    fun updateTask(entity: NewTaskEntity): Single<Int> {
        return Single.just(entity).flatMap { taskEntity ->
            val updatedCount =
                newTaskDao.updateTask(taskEntity)
            SingleSource<Int> { observer -> observer.onSuccess(updatedCount) }
        }
            .subscribeOn(Schedulers.newThread())
    }

    /**
     * Fills missing assignee names exactly as editLocally does, then inserts the task and emits
     * the generated row id; that id is what postNewTask and getTaskByLocalId take.
     */
    fun inserLocally(entity: NewTaskEntity): Single<Long> {
        return Single.just(entity).flatMap { taskEntity ->
            val assignee = taskEntity.assignee
            if (assignee != null && !Utils.isEmptyList(assignee.added) && taskEntity.assignee != null) {
                val contactList = taskEntity.assignee!!.added
                for (contact in contactList) {
                    if (Utils.isEmptyString(contact.getmName())) {
                        contact.setmName(contactDao.fetchNameByLocalId(contact.id))
                    }
                }
            }
            val insertedRowId =
                newTaskDao.insert(taskEntity)
            SingleSource<Long> { observer -> observer.onSuccess(insertedRowId) }
        }
            .subscribeOn(Schedulers.newThread())
    }

    /**
     * Hands the task's local id to the work helper, which schedules the upload; nothing is sent
     * from this thread.
     */
    fun postNewTask(localId: Long) {
        workRequestHelper.pushNewTask(localId)
    }

    fun fetchAllAttachment(list: List<Long>): rx.Single<List<AttachmentEntity>> {
        return taskLocalRepository.fetchAllAttachment(list)
    }

    fun fetchTaskBasedOnFilter(stat: List<String>, pri: List<String>): LiveData<List<NewTaskEntity>> {
        return taskLocalRepository.fetchTaskBasedOnFilter(stat, pri)
    }

    fun fetchTaskBasedOnFilterWithAssigned(
        statusList: ArrayList<String>,
        priorityList: ArrayList<String>
    ): LiveData<List<NewTaskEntity>> {
        return taskLocalRepository.fetchTaskBasedOnFilterWithAssigned(statusList, priorityList)
    }
    /**
     * Only ref_no and state are copied into the case entity; the insert runs on a new thread when
     * subscribed and emits the row id.
     */
    fun insertCaseObservable(data: AddCasePostValues.Data): Single<Long> {
        val privateCaseEntity = PrivateCaseEntity()
        privateCaseEntity.mRefNo = data.ref_no
        privateCaseEntity.mState = data.state
        return Single.create(SingleOnSubscribe<Long> { emitter -> emitter.onSuccess(privateCaseDao!!.insertCase(privateCaseEntity)) }).subscribeOn(
            Schedulers.newThread())
    }

    /**
     * Only priority reaches the repository query; the resulting count is logged together with both
     * arguments and is not published anywhere.
     */
    fun getStatusCount(priority: String, status: String) {
        rx.Observable.create<Int> { subscriber ->
            subscriber.onNext(
                taskLocalRepository.getStatusCount(
                    priority
                )
            )
        }.subscribeOn(rx.schedulers.Schedulers.io()).subscribe(
            { integer -> Log.i(TAG, "count $priority & $status $integer") }
        ) { e -> Log.i(TAG, e.message ?: e.toString()) }
    }

    /**
     * Posts the task with an empty attachment list; nothing is sent until the caller subscribes to
     * the returned Observable, and the result may be null.
     */
    fun insertDemoTask(postValues: AddTaskPostValues.Task): rx.Observable<TaskListResponseEvent.Task>? {
        return taskRemoteRepository.postTask(
            postValues,
            ArrayList()
        ).subscribeOn(rx.schedulers.Schedulers.io())
    }

    fun deleteTask(taskEntity: NewTaskEntity) {
        // tasks already known to the server are deleted there first
        if (taskEntity.mTaskId != null && taskEntity.mTaskId!! > 0) {
            val call =
                taskRemoteRepository.deleteTask(taskEntity.mTaskId.toString())
            // A null call skips the request entirely, so the task is neither deleted nor reported
            // as failed.
            call?.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    // Only an OK status leads to the local delete; other response codes leave the
                    // row in place and change neither status nor errorMessage.
                    if (response.code() == Params.StatusCode.OK) {
                        deleteTaskLocally(taskEntity)
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    errorMessage.postValue(t.message)
                }
            })
        } else
            deleteTaskLocally(taskEntity)
    }

    /**
     * Runs the repository delete on the io scheduler; the returned row count decides status, and
     * an exception goes to errorMessage instead.
     */
    private fun deleteTaskLocally(taskEntity: NewTaskEntity) {
        rx.Observable.create<Int> { subscriber ->
            subscriber.onNext(
                taskLocalRepository.deleteTask(
                    taskEntity
                )
            )
        }.subscribeOn(rx.schedulers.Schedulers.io()).subscribe(
            { integer ->
                if (integer > 0)
                    status.postValue(true)
                else
                    status.postValue(false)
            }) { e -> errorMessage.postValue(e.message) }
    }

    /*
* send seen notification to server
* */
    fun sendSeenNotification(id: String, postData: TaskSeenPostValue) {
        // Sending the notification is left to the remote repository; no result or error comes back
        // through this view model.
        Log.i(TAG, "id: " + id)
        taskRemoteRepository.sendSeenNootification(id, postData)
    }

    /**
     * Any response, including error codes, triggers a fresh getComments for the same id, so the
     * list is reloaded even when posting failed on the server.
     */
    fun postComments(id: String, postValue: TaskCommentPostValue) {
        taskRemoteRepository.postCommentss(id, postValue)
            .enqueue(object : retrofit2.Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    errorMessage.postValue(t.message)
                }

                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    getComments(id)
                }
            })
    }

    /**
     * Results are observed on the main thread but still set with postValue. Errors are only
     * logged, leaving the previous comment list in place.
     */
    fun getComments(id: String) {
        taskRemoteRepository.getComments(id)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ responses ->
                commentlist.postValue(responses)
            }) { e ->
                Log.i("vvTVM", e.message ?: e.toString())
            }
    }

    /**
     * TAG labels every log line here except the getComments error, which uses its own tag.
     */
    companion object {
        val TAG = "vvTaskViewModel"
    }


}
