/*
 * Fetches appointments from one week before to one week after today from the REST API, replaces
 * the locally stored appointment rows with the result, and posts outcomes on the application event
 * bus. injectDependencies must run first: it stores the activity, fills the @Inject fields through
 * the app component, and only then builds the REST client. Network work runs on the io scheduler,
 * while bus posts from the callbacks are moved to the UI thread through the activity.
 */
package com.obdetia.android.appointment;

import android.app.Activity;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.database.contract.AppointmentContract;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.network.RestClientManager;
import com.obdetia.android.network.RestClientManagerFactory;
import com.obdetia.android.network.event.ErrorResponseEvent;
import com.obdetia.android.network.event.appointments.FilterAppointmentListResponseEvent;
import com.obdetia.android.network.event.appointments.UpcomingAppointmentResponseEvent;
import com.obdetia.android.util.TimeUtils;
import com.obdetia.android.util.Utils;

import java.util.HashMap;

import javax.inject.Inject;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class AppointmentFragmentController {
    private Activity mActivity;
    @Inject
    RestClientManagerFactory mRestClientManagerFactory;

    private RestClientManager mRestClientManager;

    @Inject
    ObdeTiaApplication mApp;
    public AppointmentFragmentController(){

    }
    public void injectDependencies(Activity mActivity) {
        this.mActivity = mActivity;
        ObdeTiaApplication.getAppComponent().inject(this);
        // Uses the injected factory, so it must come after the inject call above.
        mRestClientManager = mRestClientManagerFactory.getRestClient(mActivity);
    }

    public  void getUpcomingAppointments(){
        HashMap<String, String> startAndEndDate = new HashMap<>();
        // one week before to one week after today
        startAndEndDate.put("start_date", TimeUtils.plusOrMinusDate(7 * -1));
        startAndEndDate.put("end_date", TimeUtils.plusOrMinusDate(7 ));
        // When offline no request is made; a DISCONNECTED state is posted instead, directly on the
        // calling thread.
        if(NetworkChangeReceiver.isConnected(mApp.getApplicationContext())) {
            mRestClientManager.getAppointmentsAPIs()
                    .getAppointmentList(startAndEndDate)
                    .cache()
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<FilterAppointmentListResponseEvent>() {
                        @Override
                        public void onCompleted() {
                        }

                        // The appointments screen shows the listing error with a retry.
                        @Override
                        public void onError(final Throwable e) {
                            // Tagged "upcoming_appt" so bus listeners can tell this error apart
                            // from others.
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ObdeTiaApplication.getBus().post(new ErrorResponseEvent(e.getMessage(), "upcoming_appt"));
                                }
                            });
                        }

                        @Override
                        public void onNext(final FilterAppointmentListResponseEvent event) {
                            // The stored table is wiped only when the response holds at least one
                            // appointment, so an empty or null list keeps the old rows. Each
                            // appointment is then inserted one at a time on the io thread.
                            if (!Utils.isEmptyList(event.mAppointments)) {
                                mApp.getContentResolver().delete(AppointmentContract.CONTENT_URI, null, null);
                                for (UpcomingAppointmentResponseEvent.Appointment appointment : event.mAppointments) {
                                    mApp.getContentResolver().insert(AppointmentContract.CONTENT_URI, AppointmentContract.getContentValues(appointment));
                                }
                            }
                            // The event is posted even when its list is empty, so subscribers must
                            // handle that case.
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ObdeTiaApplication.getBus().post(event);
                                }
                            });


                        }
                    });
        }else {
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);
        }

    }
}
