/*
 * Performs actions on one appointment against the appointments API: fetch its details, cancel it,
 * mark it completed or in progress, and delay it. Each action checks connectivity first and posts
 * DISCONNECTED to the bus when offline. injectDependencies must run before any of them to provide
 * the injected fields and the REST client. The fetch streams into an injected Rx subscriber. The
 * edits use Retrofit callbacks that, on a Params.StatusCode.OK status, set the "sync_task" flag
 * and post a success event for that action, and otherwise post an ErrorResponseEvent tagged with
 * the action name.
 */
package com.obdetia.android.appointment;

import android.app.Activity;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.database.contract.AppointmentContract;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.network.Params;
import com.obdetia.android.network.RestClientManager;
import com.obdetia.android.network.RestClientManagerFactory;
import com.obdetia.android.network.event.ErrorResponseEvent;
import com.obdetia.android.network.event.appointments.CompleteAppointmentResponseEvent;
import com.obdetia.android.network.event.appointments.DelayAppointmentResponseEvent;
import com.obdetia.android.network.event.appointments.DeleteAppointmentResponseEvent;
import com.obdetia.android.network.event.appointments.UpcomingAppointmentResponseEvent;
import com.obdetia.android.network.postvalue.AddAppointmentPostValues;
import com.obdetia.android.network.postvalue.CompleteAppointmentPostValues;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.util.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Provider;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AppointmentDetailController {

    /**
     * Set only in injectDependencies.
     */
    private RestClientManager mRestClientManager;

    @Inject
    ObdeTiaApplication mApp;

    @Inject
    RestClientManagerFactory mRestClientManagerFactory;

    /**
     * A Provider, so each fetch calls get() for the subscriber that handles its result.
     */
    @Inject
    Provider<Subscriber<UpcomingAppointmentResponseEvent.Appointment>> mAppointmentDetailResponseEventSubscriber;

    /**
     * inject must come first, because mRestClientManagerFactory is null until then.
     */
    public void injectDependencies(Activity activity) {
        ObdeTiaApplication.getAppComponent().inject(this);
        mRestClientManager = mRestClientManagerFactory.getRestClient(activity);
    }


    void getAppointmentDetails(String appointmentId) {
        if (NetworkChangeReceiver.isConnected(mApp.getApplicationContext())) {
            // Results and errors go to the provided subscriber, not to this class. Network work
            // runs on io and delivery happens on the main thread.
            mRestClientManager.getAppointmentsAPIs().getAppointmentDetail(appointmentId).cache()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mAppointmentDetailResponseEventSubscriber.get());
        } else {
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);
        }
    }

    void cancelAppointment(long appointmentId, AddAppointmentPostValues.Appointment postValues) {
        // This changes the caller's object before the connectivity check, so the status stays
        // CANCELLED even when nothing is sent.
        postValues.mStatus = "CANCELLED";
        if (NetworkChangeReceiver.isConnected(mApp.getApplicationContext())) {
            // Sends an empty action string, where delay sends DELAY and AddAppointmentController
            // sends RESCHEDULE.
            mRestClientManager.getAppointmentsAPIs().
                    postEditAppointment(appointmentId, "", postValues)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            // Only a status equal to Params.StatusCode.OK counts as success,
                            // unlike the isSuccessful check in
                            // AddAppointmentController.editAppointment. Any other status posts an
                            // ErrorResponseEvent.
                            if (response.code() == Params.StatusCode.OK) {
                                updateSyncPref();
                                ObdeTiaApplication.getBus().post(new DeleteAppointmentResponseEvent());
                            } else {
                                ObdeTiaApplication.getBus().post(new ErrorResponseEvent(response.message(), "delete_appt"));
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            ObdeTiaApplication.getBus()
                                    .post(new ErrorResponseEvent(t.getMessage(), "delete_appt"));
                        }
                    });
        } else {
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);
        }
    }

    void completeAppointment(long appointmentId, boolean status) {
        CompleteAppointmentPostValues postValues = new CompleteAppointmentPostValues();
        // true maps to COMPLETED and false to IN_PROGRESS, so the same call can set either state.
        postValues.mStatus = status ? "COMPLETED" : "IN_PROGRESS";
        if (NetworkChangeReceiver.isConnected(mApp.getApplicationContext())) {
            // Uses the postEditAppointment overload that takes CompleteAppointmentPostValues and
            // no action string.
            mRestClientManager.getAppointmentsAPIs().
                    postEditAppointment(appointmentId, postValues)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.code() == Params.StatusCode.OK) {
                                updateSyncPref();
                                // The success event is posted before the body is parsed and the
                                // local row is updated, so listeners can read the content provider
                                // before that update lands.
                                ObdeTiaApplication.getBus().post(new CompleteAppointmentResponseEvent());
                                // The numeric id is joined into the selection, so id 42 gives
                                // "appointment_id=42", and no selection arguments are passed.
                                String appointmentIdSelection = "appointment_id=" + appointmentId;
                                Gson gson = new GsonBuilder().create();
                                try {
                                    // string() reads the body once and may throw IOException,
                                    // which is caught and printed. Gson returns null for an empty
                                    // body, which the next check handles.
                                    UpcomingAppointmentResponseEvent.Appointment appointment = gson.fromJson(response.body().string(),
                                                    UpcomingAppointmentResponseEvent.Appointment.class);
                                    if (appointment != null) {
                                        // Only rows that match the selection are changed. If none
                                        // match, nothing is inserted.
                                        mApp.getContentResolver().update(AppointmentContract.CONTENT_URI,
                                                AppointmentContract.getContentValues(appointment), appointmentIdSelection,
                                                null);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                ObdeTiaApplication.getBus().post(new ErrorResponseEvent(response.message(), "complete_appt"));
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            ObdeTiaApplication.getBus().post(new ErrorResponseEvent(t.getMessage(), "complete_appt"));
                        }
                    });
        } else {
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);
        }
    }

    void delayAppointment(AddAppointmentPostValues.Appointment appointmentPostValues, long appointmentId, int time, String appointmentStartDate, String appointmentEndDate) {
        // Both ends are shifted by the same time, so the appointment keeps its length. The
        // caller's object is changed before the connectivity check.
        appointmentPostValues.mStartDate = TimeUtils.delayTime(appointmentStartDate, time);
        appointmentPostValues.mEndDate = TimeUtils.delayTime(appointmentEndDate, time);
        if (NetworkChangeReceiver.isConnected(mApp.getApplicationContext())) {
            // The DELAY action is sent with the shifted dates.
            mRestClientManager.getAppointmentsAPIs().
                    postEditAppointment(appointmentId, "DELAY", appointmentPostValues)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            // Like cancel and complete, a non-200 response posts an error with the
                            // HTTP message.
                            if (response.code() == Params.StatusCode.OK) {
                                updateSyncPref();
                                ObdeTiaApplication.getBus().post(new DelayAppointmentResponseEvent());
                            } else {
                                ObdeTiaApplication.getBus().post(new ErrorResponseEvent(response.message(), "delay_appt"));
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            ObdeTiaApplication.getBus().post(new ErrorResponseEvent(t.getMessage(), "delay_appt"));
                        }
                    });
        } else {
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);
        }
    }

    private void updateSyncPref() {
        // Uses a different key from AddAppointmentController, which sets "sync_appoinment", so
        // these actions raise a separate flag.
        AccountPreferenceUtils.newInstance(mApp.getApplicationContext()).set("sync_task", true);
    }
}
