/*
 * Declares the task endpoints under api/v1/tasks plus the comment calls. Create and edit come in
 * two forms on the same path: a name ending in 1 returns an Observable of the parsed Task, while
 * the plain name returns a Call of the raw ResponseBody, which the caller must execute or enqueue
 * and then parse. Create and edit are multipart, with the task in a part named data and, in some
 * overloads, an array of file parts.
 */
package com.obdetia.android.network;

import com.obdetia.android.event.TaskSeenPostValue;
import com.obdetia.android.network.event.tasks.TaskListResponseEvent;
import com.obdetia.android.network.postvalue.AddTaskPostValues;
import com.obdetia.android.network.postvalue.CommentListResponse;
import com.obdetia.android.network.postvalue.TaskCommentPostValue;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * responsible for handling all APIs related to task module
 */
public interface TaskApiServicesManager {

    /**
     * Loads all the Tasks.
     *
     * @return tasks wrapped in {@link Observable}
     */
    @Headers("Content-Type: application/json")
    @GET("api/v1/tasks")
    Observable<TaskListResponseEvent> getTaskList();

    /**
     * Loads the Tasks matching the given query options.
     *
     * @return tasks wrapped in {@link Observable}
     */
    @Headers("Content-Type: application/json")
    @GET("api/v1/tasks")
    Observable<TaskListResponseEvent> getTaskList(@QueryMap Map<String, String> options);


    /**
     * The task id fills {id} in the path; the comment goes as a JSON body.
     */
    @Headers("Content-Type: application/json")
    @POST("api/v1/tasks/{id}/add_comment")
    Call<ResponseBody> postComments(@Path("id") String strId, @Body TaskCommentPostValue comment);

    /**
     * Takes the body first and the id second, the reverse of postComments; the id here fills a
     * comments path, not a tasks path.
     */
    @Headers("Content-Type: application/json")
    @POST("api/v1/comments/{id}")
    Call<ResponseBody> postEditComments(@Body TaskCommentPostValue comment, @Path("id") String strId);
    /**
     * Loads the Tasks matching the given query parameters.
     *
     * @return tasks wrapped in {@link Observable}
     */
    @Headers("Content-Type: application/json")
    @GET("api/v1/tasks")
    Observable<TaskListResponseEvent> getTaskFrom(@QueryMap Map<String, String> params);

    /**
     * Returns the raw body; nothing is parsed.
     */
    @DELETE("api/v1/tasks/{id}")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> deleteTask(@Path("id") String id);

    /**
     * The client's converter serializes the Task object into the data part.
     */
    @POST("api/v1/tasks")
    @Multipart
    Observable<TaskListResponseEvent.Task> postNewTask1(@Part("data") AddTaskPostValues.Task model);

    @POST("api/v1/tasks")
    @Multipart
    Call<ResponseBody> postNewTask(@Part("data") AddTaskPostValues.Task modelTask);

    /**
     * Here the data part is a RequestBody the caller has already built, and each
     * MultipartBody.Part in files is sent as its own part.
     */
    @POST("api/v1/tasks")
    @Multipart
    Observable<TaskListResponseEvent.Task> postNewTask1(@Part("data") RequestBody map, @Part MultipartBody.Part[] files);

    @POST("api/v1/tasks")
    @Multipart
    Call<ResponseBody> postNewTask(@Part("data") RequestBody map, @Part MultipartBody.Part[] files);

    @PUT("api/v1/tasks/{id}")
    @Multipart
    Observable<TaskListResponseEvent.Task> postEditTask1(@Part("data") AddTaskPostValues.Task value, @Path("id") String id);

    @PUT("api/v1/tasks/{id}")
    @Multipart
    Call<ResponseBody> postEditTask(@Part("data") AddTaskPostValues.Task value, @Path("id") String id);

    /**
     * Unlike the PUT edits, this is a PATCH with a plain String body and no multipart.
     */
    @PATCH("api/v1/tasks/{id}")
    Call<ResponseBody> patchEditTask(@Body String value, @Path("id") String id);

    @PUT("api/v1/tasks/{id}")
    @Multipart
    Call<ResponseBody> postEditTask(@Part("data") RequestBody map, @Part MultipartBody.Part[] files, @Path("id") String id);

    @PUT("api/v1/tasks/{id}")
    @Multipart
    Observable<TaskListResponseEvent.Task> postEditTask1(@Part("data") RequestBody map, @Part MultipartBody.Part[] files, @Path("id") String id);

    @POST("api/v1/tasks/{id}/viewed_notification")
    Call<ResponseBody> sendSeenNotification(@Path("id") String id, @Body TaskSeenPostValue value);

    /**
     * Fetches one task by id, parsed into the same Task type that the create and edit Observables
     * return.
     */
    @GET("api/v1/tasks/{id}")
    @Headers("Content-Type: application/json")
    Observable<TaskListResponseEvent.Task> getTaskDetails(@Path("id") String id);

    /**
     * The response is a JSON array, mapped straight to a list of comments.
     */
    @Headers("Content-Type: application/json")
    @GET("api/v1/tasks/{id}/comments_list")
    Observable<List<CommentListResponse>> getComments(@Path("id") String strId);


}
