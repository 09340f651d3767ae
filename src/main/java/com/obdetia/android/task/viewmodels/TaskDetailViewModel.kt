/*
 * Loads task counts and task lists from the local repository and exposes them through two LiveData
 * fields. Each load wraps a blocking repository query in Observable.create and runs it on the
 * RxJava io scheduler. The subscriber also runs on that io thread, so results reach the LiveData
 * through postValue. The three list loaders share one disposable and the tasks LiveData, so only
 * the most recent list request delivers its result. The count load is tracked separately and fills
 * taskData.
 */
package com.obdetia.android.task.viewmodels

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import android.util.Log

import com.obdetia.android.ObdeTiaApplication
import com.obdetia.android.task.Repository.TaskLocalRepository
import com.obdetia.android.task.Repository.TaskRemoteRepository
import com.obdetia.android.task.database.NewTaskEntity

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class TaskDetailViewModel(application: Application) : AndroidViewModel(application) {

    @Inject
    lateinit var taskLocalRepository: TaskLocalRepository
    @Inject
    lateinit var taskRemoteRepository: TaskRemoteRepository
    var taskData: MutableLiveData<TaskData>
    var tasks: MutableLiveData<List<NewTaskEntity>>
    /**
     * Holds whichever list query started last.
     */
    private var tasksDisposable: Disposable? = null

    companion object {
        const val TAG = "vvTDVM"
    }

    init {
        // Injection must come first, because the lateinit repositories throw if they are read
        // before it and the next line already uses one.
        ObdeTiaApplication.getAppComponent().inject(this)
        taskRemoteRepository.injectDependency(application)
        taskData = MutableLiveData()
        tasks = MutableLiveData()
    }

    fun getTaskCountDetails() {
        Observable.create(ObservableOnSubscribe<TaskData>
        {

            val data = TaskData(0, 0, 0)
            // If a count is null, the !! throws inside the create block and RxJava routes the
            // exception to the error handler below, so nothing is posted and only a log line
            // appears.
            data.high = taskLocalRepository.getStatusCount("HIGH")!!
            // The planned figure comes from the MEDIUM status count.
            data.planned = taskLocalRepository.getStatusCount("MEDIUM")!!
            data.assigned = taskLocalRepository.getAssignedStatusCount()!!
            it.onNext(data)
        }).subscribeOn(Schedulers.io()).subscribe({
            // Runs on an io thread, which is why this uses postValue rather than setValue.
            taskData.postValue(it)
        }, {
            Log.i(TAG, "getTaskCount: ${it.message}")
        })
    }


    fun fetAllTaskBasedOnPriority(priority: String) {
        tasksDisposable?.dispose()
        tasksDisposable = Observable.create(ObservableOnSubscribe<List<NewTaskEntity>>
        {
            // All three list queries post into the same tasks LiveData, so a new query disposes
            // the previous one.
            it.onNext(taskLocalRepository.fetAllTaskBasedOnPriority(priority))
        }).subscribeOn(Schedulers.io()).subscribe({
            tasks.postValue(it)
        }, {
            Log.i(TAG, "fetchAllTasks: ${it.message}")
        })
    }

    /**
     * Filters by both the given status values and the priority.
     */
    fun fetAllTaskBasedOnStatus(taskStatusList: MutableList<String>, priority: String) {
        tasksDisposable?.dispose()
        tasksDisposable = Observable.create(ObservableOnSubscribe<List<NewTaskEntity>>
        {
            it.onNext(taskLocalRepository.fetAllTaskBasedOnStatus(taskStatusList, priority))
        }).subscribeOn(Schedulers.io()).subscribe({
            tasks.postValue(it)
        }, {
            Log.i(TAG, "fetchAllTasks status: ${it.message}")
        })
    }


    /**
     * Unlike the other list loaders, this one takes no priority and filters only by the status
     * values.
     */
    fun fetchAllAssignedTask( taskStatusList: List<String>) {
        tasksDisposable?.dispose()
        tasksDisposable = Observable.create(ObservableOnSubscribe<List<NewTaskEntity>>
        {
            it.onNext(taskLocalRepository.fetchAllAssignedTask(taskStatusList))
        }).subscribeOn(Schedulers.io()).subscribe({
            tasks.postValue(it)
        }, {
            Log.i(TAG, "fetchAllTasks status: ${it.message}")
        })
    }


}
