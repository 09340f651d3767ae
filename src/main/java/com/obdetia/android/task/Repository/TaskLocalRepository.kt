/*
 * Wraps the Room DAOs for tasks, temporary tasks, new tasks, attachments and private cases behind
 * one object, exposing each query in one of three styles: a direct call on the caller's thread,
 * Room LiveData, or a cold RxJava 1 Observable or Single. The main write path is
 * getInsertedTaskObservable, which copies AddTaskPostValues into a TempTaskEntity through a Gson
 * round trip. When there is a reference number but no case id, it first inserts a private case and
 * uses that case's row id. The DAOs are fetched once at construction, while accountPreferenceUtils
 * is injected in init and read only when a private case is inserted.
 */
package com.obdetia.android.task.Repository

import android.arch.lifecycle.LiveData
import android.net.Uri
import android.util.Log
import com.obdetia.android.ObdeTiaApplication
import com.obdetia.android.network.postvalue.AddTaskPostValues
import com.obdetia.android.room.Daos.AttachmentDao
import com.obdetia.android.room.Daos.PrivateCaseDao
import com.obdetia.android.room.Daos.TaskDao
import com.obdetia.android.room.Daos.TempTaskDao
import com.obdetia.android.room.Entities.AttachmentEntity
import com.obdetia.android.room.Entities.PrivateCaseEntity
import com.obdetia.android.room.Entities.TaskEntity
import com.obdetia.android.room.Entities.TempTaskEntity
import com.obdetia.android.task.database.NewTaskDao
import com.obdetia.android.task.database.NewTaskEntity
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils
import com.obdetia.android.util.Utils
import com.google.gson.Gson
import java.util.ArrayList
import java.util.Date
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscriber
import rx.functions.Func1
import rx.schedulers.Schedulers

class TaskLocalRepository {

    companion object {
        private val TAG = "vvTaskLocalRepository"
    }

    @Inject
    lateinit var accountPreferenceUtils: AccountPreferenceUtils

    init {
        // Kotlin runs init blocks and property initializers in declaration order, so injection
        // happens before the DAO fields below are assigned. accountPreferenceUtils is lateinit and
        // must be injected before getInsertCaseObservable is subscribed.
        ObdeTiaApplication.getAppComponent().inject(this)
    }

    /**
     * Each DAO is resolved once from the application's Room database and reused for every call on
     * this instance.
     */
    private val taskDao: TaskDao = ObdeTiaApplication.getRoomDatabase().taskDao()
    private val tempTaskDao: TempTaskDao = ObdeTiaApplication.getRoomDatabase().tempTaskDao()
    private val newTaskDao: NewTaskDao = ObdeTiaApplication.getRoomDatabase().newTaskDao()
    private val attachmentDao: AttachmentDao = ObdeTiaApplication.getRoomDatabase().attachmentDao()
    private val gson: Gson = Gson()

    /**
     * Each read returns the DAO's LiveData, which Room refreshes whenever the task table changes.
     */
    val allTask: LiveData<List<TaskEntity>>
        get() = taskDao.allTask

    fun findLocalIdFromTaskId(taskId: Long): Long {
        return taskDao.findLocalIdFromTaskId(taskId)
    }

    fun insert(taskEntity: TaskEntity): Long {
        return taskDao.insertTask(taskEntity)
    }

    fun update(taskEntity: TaskEntity): Int {
        return taskDao.updateTask(taskEntity)
    }

    fun update(taskEntity: NewTaskEntity): Int {
        return newTaskDao.updateTask(taskEntity)
    }

    /**
     * Returns a cold Observable, so nothing is inserted until it is subscribed. It emits the row
     * id returned by tempTaskDao.insertTask.
     */
    fun getInsertedTaskObservable(postValues: AddTaskPostValues.Task, uriArrayList: ArrayList<Uri>): Observable<Long> {
        val observable: Observable<Long>

        // Without a case id but with a reference number, a private case is created first and its id is used
        if (Utils.isEmptyString(postValues.mCaseId) && !Utils.isEmptyString(postValues.mRefNo)) {
            // The map runs on the io thread because the upstream applies subscribeOn. It writes
            // the new case id into the caller's postValues before serialising, so a case row id of
            // 42 becomes mCaseId "42" in the stored TempTaskEntity.
            observable = getInsertCaseObservable(postValues).map(object : Func1<Long, Long> {
                override fun call(caseId: Long): Long {
                    postValues.mCaseId = caseId.toString()
                    Log.i(TAG, "call: " + gson.toJson(postValues))
                    // The Gson round trip copies every field whose JSON name matches between the
                    // two classes. The URI list is then assigned to the entity directly rather
                    // than through JSON.
                    val tempTaskEntity = gson.fromJson(gson.toJson(postValues), TempTaskEntity::class.java)
                    tempTaskEntity.mAttachmentUri = uriArrayList
                    Log.i(TAG, "call: " + gson.toJson(tempTaskEntity))
                    return tempTaskDao.insertTask(tempTaskEntity)
                }
            })
        } else {
            // This branch has no subscribeOn, so the insert runs on whichever thread subscribes.
            observable = Observable.create(object : Observable.OnSubscribe<Long> {
                override fun call(subscriber: Subscriber<in Long>) {
                    val tempTaskEntity = gson.fromJson(gson.toJson(postValues), TempTaskEntity::class.java)
                    tempTaskEntity.mAttachmentUri = uriArrayList
                    subscriber.onNext(tempTaskDao.insertTask(tempTaskEntity))
                }
            })
        }
        return observable
    }

    /**
     * Inserts a PrivateCaseEntity holding only the task's reference number and a state, then emits
     * the generated row id on the io scheduler.
     */
    private fun getInsertCaseObservable(task: AddTaskPostValues.Task): Observable<Long> {
        return Observable.create(object : Observable.OnSubscribe<Long> {
            override fun call(subscriber: Subscriber<in Long>) {
                // Unlike the other DAOs, privateCaseDao is looked up anew on each subscription.
                val privateCaseDao: PrivateCaseDao = ObdeTiaApplication.getRoomDatabase().privateCaseDao()
                val caseEntity = PrivateCaseEntity()
                caseEntity.mRefNo = task.mRefNo
                // Reads the stored "state" preference, which may be null or empty.
                val state: String? = accountPreferenceUtils.getStringPrefs("state")
                // Falls back to "TN" when no state is stored
                caseEntity.mState = if (Utils.isEmptyString(state)) "TN" else state
                subscriber.onNext(privateCaseDao.insertCase(caseEntity))
            }
        }).subscribeOn(Schedulers.io())
    }

    /**
     * Emits the single result of getTaskById on the io scheduler, once per subscription.
     */
    fun getTaskObserverById(id: Long): Observable<TaskEntity> {
        return Observable.create(object : Observable.OnSubscribe<TaskEntity> {
            override fun call(subscriber: Subscriber<in TaskEntity>) {
                subscriber.onNext(taskDao.getTaskById(id))
            }
        }).subscribeOn(Schedulers.io())
    }

    /**
     * Emits the number of rows that Room reports as updated.
     */
    fun updateTask(entity: TaskEntity): Observable<Int> {
        return Observable.create(object : Observable.OnSubscribe<Int> {
            override fun call(subscriber: Subscriber<in Int>) {
                subscriber.onNext(taskDao.updateTask(entity))
            }
        }).subscribeOn(Schedulers.io())
    }

    fun findTaskByLocalId(localId: Long): LiveData<NewTaskEntity> {
        return newTaskDao.findTaskByLocalId(localId)
    }

    fun findTaskByTaskId(taskId: Long): LiveData<NewTaskEntity> {
        return newTaskDao.findTaskByTaskId(taskId)
    }

    /**
     * The Single delivers the attachments whose local ids appear in the list, running on a fresh
     * thread for each subscription.
     */
    fun fetchAllAttachment(list: List<Long>): Single<List<AttachmentEntity>> {
        return Single.create(object : Single.OnSubscribe<List<AttachmentEntity>> {
            override fun call(subscriber: SingleSubscriber<in List<AttachmentEntity>>) {
                subscriber.onSuccess(attachmentDao.fetchAttachmentUsingLocalIds(list))
            }
        }).subscribeOn(Schedulers.newThread())
    }

    /**
     * Runs the count query on each property read, on the caller's thread.
     */
    val taskCount: Long
        get() = taskDao.count

    /**
     * Returns LiveData for new tasks filtered by both the status list and the priority list.
     */
    fun fetchTaskBasedOnFilter(stat: List<String>, pri: List<String>): LiveData<List<NewTaskEntity>> {
        return newTaskDao.fetchTaskBasedOnFilter(stat,pri)
    }

    fun fetchFilteredTask(): LiveData<List<NewTaskEntity>> {
        return newTaskDao.fetchFilteredTask()
    }

    fun fetchTaskBasedOnFilterWithAssigned(stat: List<String> , pri: MutableList<String>): LiveData<List<NewTaskEntity>> {
        return newTaskDao.fetchTaskBasedOnFilterWithAssigned(stat,pri)
    }

    /**
     * Passes the priority string straight to the DAO count query and returns its result
     * synchronously.
     */
    fun getStatusCount(priorty: String): Int {
        return newTaskDao.getStatusCount(priorty)
    }

    fun getAssignedStatusCount(): Int {
        return newTaskDao.getAssignedStatusCount()
    }

    /**
     * This method and the list queries below run synchronously on the caller's thread and return
     * plain lists.
     */
    fun fetAllTaskBasedOnPriority(pri:String):List<NewTaskEntity>{
        return newTaskDao.fetAllTaskBasedOnPriority(pri);
    }

    fun fetAllTaskBasedOnStatus(taskStatusList:MutableList<String>,priorty: String): List<NewTaskEntity> {
        return newTaskDao.fetAllTaskBasedOnStatus(taskStatusList,priorty);
    }

    fun fetchAllAssignedTask(taskStatusList: List<String>): List<NewTaskEntity> {
        return newTaskDao.fetchAllAssignedTask(taskStatusList);
    }

    /**
     * Logs the date before querying tasks from that start date.
     */
    fun fetchTaskFromStartDate(date:Date): List<NewTaskEntity> {
        Log.i(TAG, "date: $date")
        return newTaskDao.fetchTaskFromStartDate(date);
    }

    fun fetchAllTask():List<NewTaskEntity>{
        return newTaskDao.allTask()
    }

    /**
     * Returns the number of rows Room deleted, which is 0 if no row matched.
     */
    fun deleteTask(taskEntity: NewTaskEntity): Int {
        return newTaskDao.deleteTask(taskEntity)
    }

    fun fetchTaskUsingTaskId(taskId: Long): NewTaskEntity {
       return newTaskDao.fetchTaskUsingTaskId(taskId)
    }

}
