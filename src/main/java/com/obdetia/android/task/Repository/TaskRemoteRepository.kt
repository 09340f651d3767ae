/*
 * Wraps the task REST endpoints for the rest of the app, and `injectDependency` must run before
 * any other call. That call stores the context, fills the injected factory, and takes the task API
 * service from the rest client it builds. Most methods then delegate to that service and return Rx
 * Observables or Retrofit Calls without running them. Creating or editing a task sends the plain
 * post object when there are no attachments. With attachments it sends a Gson JSON body plus one
 * file part per URI instead. Seen notifications are enqueued in the background, and their outcome
 * is only logged.
 */
package com.obdetia.android.task.Repository

import android.content.Context
import android.net.Uri
import android.util.Log
import com.obdetia.android.ObdeTiaApplication
import com.obdetia.android.event.TaskSeenPostValue
import com.obdetia.android.network.RestClientManager
import com.obdetia.android.network.RestClientManagerFactory
import com.obdetia.android.network.TaskApiServicesManager
import com.obdetia.android.network.event.tasks.TaskListResponseEvent
import com.obdetia.android.network.postvalue.AddTaskPostValues
import com.obdetia.android.network.postvalue.TaskCommentPostValue
import com.obdetia.android.util.FileUtils
import com.obdetia.android.util.Utils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.ArrayList
import java.util.HashMap
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import rx.Observable

class TaskRemoteRepository {

    /**
     * Assigned in injectDependency; reading it or taskApiService earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mRestClientManager: RestClientManager
    lateinit var taskApiService: TaskApiServicesManager
    @Inject
    lateinit var restClientManagerFactory: RestClientManagerFactory
    lateinit var context: Context
    /**
     * The inject call must come before getRestClient, because it is what fills
     * restClientManagerFactory used on the next line.
     */
    fun injectDependency(context: Context) {
        this.context = context
        ObdeTiaApplication.getAppComponent().inject(this)
        mRestClientManager = restClientManagerFactory.getRestClient(context)
        taskApiService = mRestClientManager.taskAPIs
    }

    fun getAllTask(): Observable<TaskListResponseEvent> {
        return taskApiService.taskList
    }

    /**
     * The date string is passed through unchanged as the from_date query parameter.
     */
    fun getTaskFrom(date: String): Observable<TaskListResponseEvent> {
        val queryParam = HashMap<String, String>()
        queryParam.put("from_date", date)
        return taskApiService.getTaskFrom(queryParam)
    }

    /**
     * Picks one of two postNewTask1 overloads: when Utils.isEmptyList reports no URIs the task
     * object is sent directly, otherwise it becomes a JSON form body sent with the file parts.
     */
    fun postTask(postValues: AddTaskPostValues.Task, uriArrayList: ArrayList<Uri>): Observable<TaskListResponseEvent.Task> {
        val fileParts = getFileParts(context, uriArrayList)

        if (Utils.isEmptyList(uriArrayList)) {
            return taskApiService.postNewTask1(postValues)
        } else {

            // Serialising with Gson turns the task into a string so it can travel as one body
            // alongside the file parts.
            val gson = GsonBuilder().create()
            val jsonString = gson.toJson(postValues)
            val jsonBody = toRequestBody(jsonString)
            return taskApiService.postNewTask1(jsonBody, fileParts)
        }

    }

    /**
     * Same branching as postTask, with the numeric task id converted to a string for the service
     * call.
     */
    fun postEditTask(postValues: AddTaskPostValues.Task, uriArrayList: ArrayList<Uri>, taskId: Long): Observable<TaskListResponseEvent.Task>{
        val fileParts = getFileParts(context, uriArrayList)

        if (Utils.isEmptyList(uriArrayList)) {
            return taskApiService.postEditTask1(postValues, taskId.toString())
        } else {
            val gson = GsonBuilder().create()
            val jsonString = gson.toJson(postValues)
            val jsonBody = toRequestBody(jsonString)
            return taskApiService.postEditTask1(jsonBody,fileParts,taskId.toString());
        }
    }

    private fun getFileParts(context: Context, uriArrayList: ArrayList<Uri>): Array<MultipartBody.Part?> {
        val fileParts = arrayOfNulls<MultipartBody.Part>(uriArrayList.size)
        var i = 0
        for (uri in uriArrayList) {
            val file = FileUtils.getFile(context, uri)
            // Stored at index i, form field named with the 1-based position
            fileParts[i] = MultipartBody.Part.createFormData(
                    "attachment_" + ++i, file.getName(),
                    RequestBody.create(
                            MediaType.parse("image/*"), file
                    )
            )
        }
        return fileParts
    }

    /**
     * Returns the Call unexecuted; the caller must enqueue or execute it.
     */
    fun deleteTask(taskId: String): Call<ResponseBody>? {
        return taskApiService.deleteTask(taskId)
    }

    /**
     * Wraps the given text as a request body labelled multipart/form-data.
     */
    private fun toRequestBody(value: String): RequestBody {
        return RequestBody.create(MediaType.parse("multipart/form-data"), value)
    }

    /**
     * Returns immediately; the callbacks run later and only log the HTTP status code or the
     * failure message, so the caller learns nothing of the outcome.
     */
    fun sendSeenNootification(id:String , postData: TaskSeenPostValue){
        taskApiService.sendSeenNotification(id,postData).enqueue(
                object : Callback<ResponseBody>{
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        Log.i("vvTRR", "seen: ${response.code()}")
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        Log.i("vvTRR", t.message ?: t.toString())
                    }

                }
        )
    }
    fun postCommentss(id: String, postValue: TaskCommentPostValue) =
            taskApiService.postComments(id,postValue)

    /**
     * Reads the task API through mRestClientManager again instead of the cached taskApiService,
     * the same source injectDependency used.
     */
    fun getComments(id: String) =
            mRestClientManager.getTaskAPIs().getComments(id)

    fun getTaskDetails(taskId: Long) {

    }
}
