/*
 * Sends task create, edit and delete requests to the task API and reports the results on the app
 * event bus. An injectDependencies overload must run first, because it fills the injected fields
 * and gets the RestClientManager that every request uses. Create and edit send plain JSON when
 * there are no attachments. Otherwise they send a multipart body made of the task as JSON plus one
 * file part per Uri. On success the returned task is stored through the task content provider and
 * posted on the bus, and the "sync_task" preference is set. Failures post ErrorResponseEvent with
 * an operation tag, and with no connection the code posts DISCONNECTED and sends nothing.
 */
package com.obdetia.android.task;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.database.contract.TaskContract;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.network.Params;
import com.obdetia.android.network.RestClientManager;
import com.obdetia.android.network.RestClientManagerFactory;
import com.obdetia.android.network.TaskApiServicesManager;
import com.obdetia.android.network.event.CompleteEvent.CompleteResponseEvent;
import com.obdetia.android.network.event.ErrorResponseEvent;
import com.obdetia.android.network.event.tasks.AddTaskResponseEvent;
import com.obdetia.android.network.event.tasks.TaskListResponseEvent;
import com.obdetia.android.network.postvalue.AddTaskPostValues;
import com.obdetia.android.util.FileUtils;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.util.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewTaskActivityController {
    /**
     * This field and mApp are set by NewTaskActivityController_MembersInjector when the app
     * component injects this object.
     */
    @Inject
    RestClientManagerFactory mRestClientManagerFactory;
    @Inject
    ObdeTiaApplication mApp;
    /**
     * Stays null until an injectDependencies overload runs, and the request methods use it without
     * a null check.
     */
    private RestClientManager mRestClientManager;

    /**
     * Each overload injects the fields first and then asks the factory for a client bound to the
     * given activity or context. This order is required because mRestClientManagerFactory is null
     * until injection.
     */
    void injectDependencies(NewTaskActivity activity) {
        ObdeTiaApplication.getAppComponent().inject(this);
        mRestClientManager = mRestClientManagerFactory.getRestClient(activity);
    }

    void injectDependencies(TaskDetailActivity taskDetailActivity) {
        ObdeTiaApplication.getAppComponent().inject(this);
        mRestClientManager = mRestClientManagerFactory.getRestClient(taskDetailActivity);

    }


    public void injectDependencies(Activity activity) {
        ObdeTiaApplication.getAppComponent().inject(this);
        mRestClientManager = mRestClientManagerFactory.getRestClient(activity);

    }


    public void injectDependencies(Context context) {
        ObdeTiaApplication.getAppComponent().inject(this);
        mRestClientManager = mRestClientManagerFactory.getRestClient(context);
    }

    private void init(NewTaskActivity activity) {
        activity.initViews();
    }


    /**
     * Builds the create request without enqueuing it. The caller handles the response itself, and
     * no connectivity check is made here. The body is chosen the same way as in assignNewTask.
     */
    public Call<ResponseBody> getAssignTaskCall(Context context, AddTaskPostValues.Task taskPostValue, ArrayList<Uri> fileUris) {
        TaskApiServicesManager taskApiServicesManager = mRestClientManager.getTaskAPIs();
        Call<ResponseBody> call;
        // getFileParts is only called for a non-empty list, so a null fileUris list takes the
        // JSON path as isEmptyList allows.
        MultipartBody.Part[] fileParts = Utils.isEmptyList(fileUris) ? null : getFileParts(context, fileUris);
        if (Utils.isEmptyList(fileUris)) {
            call = taskApiServicesManager.postNewTask(taskPostValue);
        } else {
            Gson gson = new GsonBuilder()
                    .create();
            RequestBody jsonString = toRequestBody(gson.toJson(taskPostValue));
            call = taskApiServicesManager.postNewTask(jsonString, fileParts);
        }
        return call;
    }

    /**
     * Checks connectivity, then builds the create request and enqueues it. The result arrives
     * later on the bus, not as a return value.
     */
    public void assignNewTask(Context context, AddTaskPostValues.Task taskPostValue, ArrayList<Uri> fileUris) {
        Call<ResponseBody> call;
        if (NetworkChangeReceiver.isConnected(context)) {
            TaskApiServicesManager taskApiServicesManager = mRestClientManager.getTaskAPIs();

            MultipartBody.Part[] fileParts = Utils.isEmptyList(fileUris) ? null : getFileParts(context, fileUris);

            if (Utils.isEmptyList(fileUris)) {
                call = taskApiServicesManager.postNewTask(taskPostValue);
            } else {
                Gson gson = new GsonBuilder()
                        .create();
                RequestBody jsonString = toRequestBody(gson.toJson(taskPostValue));
                call = taskApiServicesManager.postNewTask(jsonString, fileParts);
            }

            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Only CREATED counts as success. Any other code, including other 2xx codes,
                    // posts ErrorResponseEvent with the response message tagged "add_task".
                    if (response.code() == Params.StatusCode.CREATED) {
                        updateSyncPref();
                        String jStr;
                        Gson gson = new GsonBuilder()
                                .create();
                        try {
                            // If reading the body throws IOException, the task is neither stored
                            // nor posted, but AddTaskResponseEvent is still posted below.
                            jStr = response.body().string();
                            final TaskListResponseEvent.Task task = gson.fromJson(jStr, TaskListResponseEvent.Task.class);
                            if (task != null) {
                                // Stores the task exactly as the server returned it, then posts
                                // the same object for listeners.
                                mApp.getContentResolver().insert(TaskContract.CONTENT_URI, TaskContract.getContentValues(task));
                                ObdeTiaApplication.getBus().post(task);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // Posted for every CREATED reply, even when the body parsed to null, so
                        // listeners can always end the create flow.
                        ObdeTiaApplication.getBus().post(new AddTaskResponseEvent());

                    } else {
                        ObdeTiaApplication.getBus().post(new ErrorResponseEvent(response.message(), "add_task"));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    ObdeTiaApplication.getBus().post(new ErrorResponseEvent(t.getMessage(), "add_task"));
                }
            });
        } else {
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);
        }
    }

    /**
     * Connectivity is checked with mApp's context, and context is only used to resolve attachment
     * files. Success here means OK (200), not CREATED.
     */
    public void editTask(Context context, AddTaskPostValues.Task task, ArrayList<Uri> files, String strTaskId) {
        if (NetworkChangeReceiver.isConnected(mApp.getApplicationContext())) {
            TaskApiServicesManager taskApiServicesManager = mRestClientManager.getTaskAPIs();
            Call<ResponseBody> call;
            if (Utils.isEmptyList(files)) {
                call = taskApiServicesManager.postEditTask(task, strTaskId);
            } else {
                MultipartBody.Part[] fileParts = getFileParts(context, files);
                Gson gson = new GsonBuilder()
                        .create();
                RequestBody jsonString = toRequestBody(gson.toJson(task));
                call = taskApiServicesManager.postEditTask(jsonString, fileParts, strTaskId);
            }

            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.code() == Params.StatusCode.OK) {
                        updateSyncPref();
                        String jStr;
                        Gson gson = new GsonBuilder()
                                .create();
                        try {
                            // Updates the rows whose task_id equals strTaskId with the returned
                            // task. If no row matches, nothing changes and nothing is inserted.
                            String where = "task_id" + "=?";
                            jStr = response.body().string();
                            final TaskListResponseEvent.Task task = gson.fromJson(jStr, TaskListResponseEvent.Task.class);
                            if (task != null) {
                                mApp.getContentResolver().update(TaskContract.CONTENT_URI, TaskContract.getContentValues(task), where, new String[]{strTaskId});
                                ObdeTiaApplication.getBus().post(task);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        ObdeTiaApplication.getBus().post(new AddTaskResponseEvent());

                    } else {
                        ObdeTiaApplication.getBus().post(new ErrorResponseEvent(response.message(), "edit_task"));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    ObdeTiaApplication.getBus().post(new ErrorResponseEvent(t.getMessage(), "edit_task"));
                }
            });
        } else {
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);
        }
    }

    /**
     * Deletes only on the server; no local task row is removed here. On 200 it posts
     * CompleteResponseEvent and then sets the sync flag.
     */
    void deleteTask(String taskID) {
        if (NetworkChangeReceiver.isConnected(mApp.getApplicationContext())) {
            TaskApiServicesManager taskApiServicesManager = mRestClientManager.getTaskAPIs();

            taskApiServicesManager.deleteTask(taskID).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Non-200 replies post an ErrorResponseEvent tagged "delete_task".
                    if (response.code() == Params.StatusCode.OK) {
                        ObdeTiaApplication.getBus().post(new CompleteResponseEvent());
                        updateSyncPref();
                    } else {
                        ObdeTiaApplication.getBus().post(new ErrorResponseEvent(response.message(), "delete_task"));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    ObdeTiaApplication.getBus().post(new ErrorResponseEvent(t.getMessage(), "delete_task"));
                }
            });
        } else {
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);
        }
    }


    private MultipartBody.Part[] getFileParts(Context context, ArrayList<Uri> fileUris) {
        MultipartBody.Part[] fileParts = new MultipartBody.Part[fileUris.size()];
        String mimeType = "image/*";
        int i = 0;
        for (Uri fileUri : fileUris
                ) {
            File file = FileUtils.getFile(context, fileUri);
            // index is the 1-based number used in the part name, while i stays the 0-based array
            // slot and advances to index after each file.
            int index = i + 1;
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("attachment_" + index, file.getName(), RequestBody.create(MediaType.parse(mimeType), file));
            fileParts[i] = filePart;
            i = index;
        }
        return fileParts;
    }

    /**
     * Wraps the task JSON as a text part for the multipart calls.
     */
    private RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), value);
    }

    /**
     * Runs after each successful create, edit or delete, so the "sync_task" account preference is
     * set to true.
     */
    private void updateSyncPref() {
        AccountPreferenceUtils preferences = AccountPreferenceUtils.newInstance(mApp.getApplicationContext());
        preferences.set("sync_task", true);
    }
}
