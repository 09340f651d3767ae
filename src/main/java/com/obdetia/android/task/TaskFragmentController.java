/*
 * Fetches the task list from the REST API, copies it into the local task content provider and
 * announces the result on the app's event bus. injectDependencies must run before either fetch
 * method. It fills mApp and mRestClientManagerFactory through the app component and builds
 * mRestClientManager, and both fetches rely on those fields. getTaskList replaces the stored tasks
 * with the server's list, then posts the response or an ErrorResponseEvent on the activity's UI
 * thread. When offline it posts a DISCONNECTED state instead. getNewTask sends a date-filtered
 * request, but only when online.
 */
package com.obdetia.android.task;

import android.app.Activity;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.database.contract.TaskContract;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.network.RestClientManager;
import com.obdetia.android.network.RestClientManagerFactory;
import com.obdetia.android.network.event.ErrorResponseEvent;
import com.obdetia.android.network.event.tasks.TaskListResponseEvent;
import com.obdetia.android.util.Utils;

import java.util.HashMap;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class TaskFragmentController {

    @Inject
    ObdeTiaApplication mApp;

    @Inject
    RestClientManagerFactory mRestClientManagerFactory;

    private RestClientManager mRestClientManager;

    /**
     * Activity whose UI thread receives the bus posts; it is set in injectDependencies and kept
     * for the controller's lifetime.
     */
    private Activity mActivity;

    public void injectDependencies(Activity activity) {
        mActivity = activity;

        // Injection has to come before the next line, because mRestClientManagerFactory is null
        // until the component fills it.
        ObdeTiaApplication.getAppComponent().inject(this);

        mRestClientManager = mRestClientManagerFactory.getRestClient(activity);
    }

    /**
     * Requests tasks from the given date, sent as the "from_date" parameter. When there is no
     * connection, no request is made and nothing is posted.
     */
    public void getNewTask(String date) {

        HashMap<String, String> params = new HashMap<>();
        params.put("from_date", date);

        if (NetworkChangeReceiver.isConnected(mApp.getApplicationContext())) {

            mRestClientManager
                    .getTaskAPIs()
                    .getTaskList(params)
                    .cache()
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<TaskListResponseEvent>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(TaskListResponseEvent taskResponseEvent) {

                        }
                    });
        }
    }


    public void getTaskList(HashMap<String, String> params) {

        // Check for internet connectivity
        if (NetworkChangeReceiver.isConnected(mApp.getApplicationContext())) {

            Observable<TaskListResponseEvent> taskListObservable;

            // A null map selects the unfiltered API overload; any other map, even an empty one,
            // goes to the parameterised overload.
            if (params == null) {
                taskListObservable = mRestClientManager.getTaskAPIs().getTaskList();
            } else {
                taskListObservable = mRestClientManager.getTaskAPIs().getTaskList(params);
            }

            // The subscription is made on an IO thread. No observeOn is applied, so onNext and
            // onError run on whatever thread emits, which is why both bus posts go through
            // runOnUiThread.
            taskListObservable
                    .cache()
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<TaskListResponseEvent>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(final Throwable e) {
                            // Post the failure to subscribers via event bus, under the tag the task
                            // screen shows
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ObdeTiaApplication.getBus().post(new ErrorResponseEvent(e.getMessage(), "task_list"));
                                }
                            });
                        }

                        @Override
                        public void onNext(final TaskListResponseEvent taskResponseEvent) {
                            // A null selection deletes every stored task before the inserts. The
                            // table then holds exactly this response's tasks, and an empty or null
                            // list leaves it empty.
                            mApp.getContentResolver().delete(TaskContract.CONTENT_URI, null, null);

                            if (!Utils.isEmptyList(taskResponseEvent.getTasks())) {
                                for (TaskListResponseEvent.Task task :
                                        taskResponseEvent.getTasks()) {
                                    mApp.getContentResolver().insert(TaskContract.CONTENT_URI,
                                            TaskContract.getContentValues(task));
                                }
                            }
                            // Post results to subscribers via event bus
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ObdeTiaApplication.getBus().post(taskResponseEvent);
                                }
                            });
                        }
                    });
        } else {
            // With no connection no request is made, and the state is posted at once on the
            // caller's thread.
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);
        }
    }
}
