/*
 * Sends appointment create and reschedule requests to the appointments REST API and reports each
 * outcome as an event on the application bus. One of the injectDependencies overloads must run
 * first. It fills the injected fields through the app component, then builds the RestClientManager
 * for the given context and fetches the Room DAO. createAppointment runs an Rx request, stores the
 * returned appointments through the content provider and schedules a pull. editAppointment checks
 * connectivity and enqueues a Retrofit call. Successful writes set the "sync_appoinment"
 * preference flag, and the two getters hand back the raw request for callers to run themselves.
 */
package com.obdetia.android.appointment;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.database.contract.AppointmentContract;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.network.RestClientManager;
import com.obdetia.android.network.RestClientManagerFactory;
import com.obdetia.android.network.event.ErrorResponseEvent;
import com.obdetia.android.network.event.appointments.EditAppointmentResponseEvent;
import com.obdetia.android.network.event.appointments.FilterAppointmentListResponseEvent;
import com.obdetia.android.network.event.appointments.UpcomingAppointmentResponseEvent;
import com.obdetia.android.network.postvalue.AddAppointmentPostValues;
import com.obdetia.android.room.Daos.AppointmentDao;
import com.obdetia.android.room.Entities.AppointmentEntity;
import com.obdetia.android.syncprocess.WorkRequestHelper;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.util.Utils;
import com.google.gson.Gson;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddAppointmentController {

    private static final String TAG = "vvAddAC";

    /**
     * Built per context in injectDependencies. Every request method goes through it, so none can
     * run before an injectDependencies overload has.
     */
    private RestClientManager mRestClientManager;
    private AppointmentDao appointmentDao;
    private Gson gson;
    @Inject
    WorkRequestHelper workRequestHelper;
    @Inject
    ObdeTiaApplication mApp;
    @Inject
    RestClientManagerFactory mRestClientManagerFactory;

    @Inject
    Provider<Subscriber<FilterAppointmentListResponseEvent>> mAppointmentListResponseEventSubscriber;

    /**
     * For NewAppointmentActivity this overload also calls initViews, last, once the client and DAO
     * exist. Overloads are chosen by static type, so the same object passed as a plain Activity
     * takes the next overload and initViews is not called.
     */
    public void injectDependencies(NewAppointmentActivity activity) {
        ObdeTiaApplication.getAppComponent().inject(this);
        // inject must come first, because mRestClientManagerFactory stays null until the component
        // fills it.
        mRestClientManager = mRestClientManagerFactory.getRestClient(activity);
        appointmentDao = ObdeTiaApplication.getRoomDatabase().appointmentDao();
        gson = new Gson();
        activity.initViews();
    }

    public void injectDependencies(Activity activity) {
        ObdeTiaApplication.getAppComponent().inject(this);
        appointmentDao = ObdeTiaApplication.getRoomDatabase().appointmentDao();
        mRestClientManager = mRestClientManagerFactory.getRestClient(activity);
        gson = new Gson();
    }

    public void injectDependencies(Context context) {
        ObdeTiaApplication.getAppComponent().inject(this);
        appointmentDao = ObdeTiaApplication.getRoomDatabase().appointmentDao();
        mRestClientManager = mRestClientManagerFactory.getRestClient(context);
        gson = new Gson();
    }

    /**
     * Returns the request without subscribing. Nothing is sent until the caller subscribes and
     * chooses the threads.
     */
    public Observable<UpcomingAppointmentResponseEvent> getAddApptObserer(AddAppointmentPostValues postValues) {
        return mRestClientManager.getAppointmentsAPIs().
                postNewAppointment(postValues);
    }

    /**
     * Returns an unexecuted Call with the same RESCHEDULE action that editAppointment uses. The
     * caller runs it with execute or enqueue.
     */
    public Call<ResponseBody> getUpdateApptResponse(long appointmentId, AddAppointmentPostValues.Appointment postValues) {
        return mRestClientManager.getAppointmentsAPIs().
                postEditAppointment(appointmentId, "RESCHEDULE", postValues);
    }

    public void createAppointment(AddAppointmentPostValues postValues) {
        // The network call runs on the io scheduler, and results are handled on the main thread,
        // where the inserts and bus posts happen.
        mRestClientManager.getAppointmentsAPIs().
                postNewAppointment(postValues).cache()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpcomingAppointmentResponseEvent>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures become an ErrorResponseEvent tagged add_appt, so listeners can
                        // tell which operation failed.
                        ObdeTiaApplication.getBus().post(new ErrorResponseEvent(e.getMessage(), "add_appt"));

                    }

                    @Override
                    public void onNext(UpcomingAppointmentResponseEvent responseEvent) {
                        // Only a non-empty list sets the sync flag, writes locally and triggers
                        // the pull. The response event is posted either way, so an empty list
                        // still reaches subscribers.
                        if (!Utils.isEmptyList(responseEvent.mAppointments)) {
                            updateSyncPref();
                            for (UpcomingAppointmentResponseEvent.Appointment appointmentDBModel : responseEvent.mAppointments) {
                                // Each returned appointment gets its own content provider insert.
                                mApp.getContentResolver().insert(AppointmentContract.CONTENT_URI,
                                        AppointmentContract.getContentValues(appointmentDBModel));
                            }
                            workRequestHelper.pullAppointments();
                        }
                        ObdeTiaApplication.getBus().post(responseEvent);
                    }
                });
    }

    void editAppointment(long appointmentId, AddAppointmentPostValues.Appointment postValues) {
        // When offline, no request is made and DISCONNECTED is posted instead, so the screen can
        // react.
        if (NetworkChangeReceiver.isConnected(mApp.getApplicationContext())) {
            mRestClientManager.getAppointmentsAPIs().
                    postEditAppointment(appointmentId, "RESCHEDULE", postValues)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            // Any 2xx status counts as success. Any other status code posts an
                            // error event.
                            if (response.isSuccessful()) {
                                updateSyncPref();
                                ObdeTiaApplication.getBus().post(new EditAppointmentResponseEvent());
                            } else {
                                ObdeTiaApplication.getBus().post(new ErrorResponseEvent(response.message(), "edit_appt"));
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            ObdeTiaApplication.getBus().post(new ErrorResponseEvent(t.getMessage(), "edit_appt"));
                        }
                    });
        } else {
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);
        }
    }

    private void updateSyncPref() {
        // The key string must match wherever this flag is read. AppointmentDetailController sets a
        // different key, "sync_task".
        AccountPreferenceUtils.newInstance(mApp.getApplicationContext()).set("sync_appoinment", true);
    }

    public void insertAppointments(List<AppointmentEntity> appointmentEntities) {
        Log.i(TAG, "insertAppointments: ");
    }

    private List<Long> insertAppointmentList(AppointmentEntity... appointmentEntity) {
        return appointmentDao.insertappointments(appointmentEntity);
    }

}
