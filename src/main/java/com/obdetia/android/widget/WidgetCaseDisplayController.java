/*
 * Fetches what the widget should show for a date and reports it to ObdetiaWidgetProvider as a
 * DISPLAY_RESPONSE_ACTION broadcast. injectDependencies must run first, because it fills mApp and
 * builds mRestClientManager. getDisplay asks for the day's display list. When that list is empty,
 * getUserActivityList sends any hearings, otherwise a text summary of meetings and tasks. When
 * that summary is empty, getHolidayList sends the name of today's court-calendar entry or a
 * no-updates message. Requests run on the io scheduler, and results are handled on the main
 * thread.
 */
package com.obdetia.android.widget;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.R;
import com.obdetia.android.database.contract.CourtCalendarContract;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.network.RestClientManager;
import com.obdetia.android.network.RestClientManagerFactory;
import com.obdetia.android.network.event.UserActivityResponseEvent;
import com.obdetia.android.network.event.cases.DisplayResponseEvent;
import com.obdetia.android.util.CursorUtils;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.util.TimeUtils;
import com.obdetia.android.util.Utils;
import com.google.gson.Gson;

import java.util.Date;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Responsibilities {@link WidgetDisplayService} injects the dependencies to
 * {@link WidgetCaseDisplayController} and calls the web services and creates the broadcast
 * for the {@link ObdetiaWidgetProvider}
 */

public class WidgetCaseDisplayController {

    @Inject
    ObdeTiaApplication mApp;

    @Inject
    RestClientManagerFactory mRestClientManagerFactory;

    /**
     * Null until injectDependencies runs; getDisplay and getUserActivityList both need it set.
     */
    private RestClientManager mRestClientManager;

    /**
     * Injects mApp and mRestClientManagerFactory through the app component, then gets a REST
     * client bound to the service's application context.
     */
    public void injectDependencies(Service service) {
        ObdeTiaApplication.getAppCaseComponent().inject(this);
        mRestClientManager = mRestClientManagerFactory.getRestClient(service.getApplicationContext());
    }

    public void getDisplay(final String date) {

        // cache() replays one result to every subscriber. The request runs on the io scheduler and
        // onNext on the main thread. This call returns at once, so the calling job can end before
        // the response arrives.
        mRestClientManager.getCaseAPIs().getUserDisplay(date).cache()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DisplayResponseEvent>() {
            @Override
            public void onCompleted() {

            }

            // A failed request reaches here and sends no broadcast, so the widget keeps its
            // previous content.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(final DisplayResponseEvent displayResponseEvent) {

                // No display entries for the date, so the code falls back to the user's activity
                // for the same date.
                if (Utils.isEmptyList(displayResponseEvent.mDisplayList)) {
                    getUserActivityList(date);
                } else {
                    // Records in preferences that display data, not activity, was the last thing
                    // sent.
                    AccountPreferenceUtils.newInstance(mApp.getApplicationContext())
                            .set("is_display", true);

                    Intent intent = new Intent(mApp.getApplicationContext(), ObdetiaWidgetProvider.class);
                    intent.setAction(ObdetiaWidgetProvider.DISPLAY_RESPONSE_ACTION);
                    // The whole response goes as JSON in DATA and the list also as parcelables in
                    // DISPLAY_DATA. ObdetiaWidgetProvider copies DATA into the adapter intent but
                    // not DISPLAY_DATA.
                    intent.putExtra(ObdetiaWidgetProvider.DATA, new Gson().toJson(displayResponseEvent));
                    intent.putParcelableArrayListExtra(ObdetiaWidgetProvider.DISPLAY_DATA,
                            displayResponseEvent.mDisplayList);
                    intent.putExtra(ObdetiaWidgetProvider.IS_DISPLAY, true);
                    mApp.sendBroadcast(intent);
                }
            }
        });
    }

    public void getUserActivityList(final String date) {

        // Offline: only the DISCONNECTED event is posted on the bus, and nothing is broadcast.
        if (NetworkChangeReceiver.isConnected(mApp.getApplicationContext())) {
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.CONNECTED);

            mRestClientManager.getCommonAPIs().getUserActivity(date).cache()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<UserActivityResponseEvent>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(UserActivityResponseEvent userActivityResponseEvent) {

                    // Hearings take priority: they are sent as a JSON list, and the summary path
                    // is skipped.
                    if (!Utils.isEmptyList(userActivityResponseEvent.mHearings)) {
                        AccountPreferenceUtils.newInstance(mApp.getApplicationContext())
                                .set("is_display", false);

                        Intent intent = new Intent(mApp.getApplicationContext(), ObdetiaWidgetProvider.class);
                        intent.setAction(ObdetiaWidgetProvider.DISPLAY_RESPONSE_ACTION);
                        intent.putExtra(ObdetiaWidgetProvider.DATA, new Gson().toJson(userActivityResponseEvent.mHearings));
                        intent.putExtra(ObdetiaWidgetProvider.IS_DISPLAY, false);
                        mApp.sendBroadcast(intent);
                    } else {
                        // Builds the summary text. With 2 appointments and 1 task it becomes the
                        // meeting plural for 2, then ", ", then the task plural for 1. With
                        // neither it stays empty.
                        StringBuilder stringBuilder = new StringBuilder();
                        if (userActivityResponseEvent != null) {
                            if (!Utils.isEmptyList(userActivityResponseEvent.mHearings)) {
                                stringBuilder.append(mApp.getResources().getQuantityString(R.plurals.hearing,
                                        userActivityResponseEvent.mHearings.size(), userActivityResponseEvent.mHearings.size()));
                            }
                            if (!Utils.isEmptyList(userActivityResponseEvent.mAppointments)) {
                                // A separator is added only when earlier text exists, so the
                                // summary never starts with a comma.
                                if (!Utils.isEmptyString(stringBuilder.toString())) {
                                    stringBuilder.append(", ");
                                }
                                stringBuilder.append(mApp.getResources().getQuantityString(R.plurals.meeting,
                                        userActivityResponseEvent.mAppointments.size(), userActivityResponseEvent.mAppointments.size()));
                            }
                            if (!Utils.isEmptyList(userActivityResponseEvent.mTasks)) {
                                if (!Utils.isEmptyString(stringBuilder.toString())) {
                                    stringBuilder.append(", ");
                                }
                                stringBuilder.append(mApp.getResources().getQuantityString(R.plurals.task,
                                        userActivityResponseEvent.mTasks.size(), userActivityResponseEvent.mTasks.size()));
                            }

                            //Save value in preference.
                            AccountPreferenceUtils.newInstance(mApp.getApplicationContext())
                                    .set("activity_summary",
                                            stringBuilder.toString());
                        }

                        // An empty summary means there is nothing to list, so the holiday lookup
                        // supplies the text instead.
                        if (!Utils.isEmptyString(stringBuilder.toString())) {
                            Intent intent = new Intent(mApp.getApplicationContext(), ObdetiaWidgetProvider.class);
                            intent.setAction(ObdetiaWidgetProvider.DISPLAY_RESPONSE_ACTION);
                            // IS_SUMMARY marks the broadcast as carrying SUMMARY text rather than
                            // list data.
                            intent.putExtra(ObdetiaWidgetProvider.IS_SUMMARY, true);
                            intent.putExtra(ObdetiaWidgetProvider.SUMMARY, stringBuilder.toString());
                            intent.putExtra(ObdetiaWidgetProvider.IS_DISPLAY, false);
                            mApp.sendBroadcast(intent);
                        } else {
                            getHolidayList();
                        }
                    }
                }
            });
        } else {
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);
        }
    }

    /**
     * Looks up today's court-calendar row and broadcasts its name, or the no-updates string when
     * there is none.
     */
    private void getHolidayList() {
        // There is no subscribeOn here, so the query runs synchronously on the subscribing thread.
        // Here that is the main thread delivering getUserActivityList's onNext.
        Observable.create(new Observable.OnSubscribe<Cursor>() {
            @Override
            public void call(Subscriber<? super Cursor> subscriber) {
                // Matches rows whose date column equals today's date, as formatted by
                // parseDateToPostValueYYYYMMDD.
                String selection = "date" + "=" + "'"
                        + TimeUtils.parseDateToPostValueYYYYMMDD(new Date()) + "'";

                Cursor cursor = mApp.getContentResolver().query(CourtCalendarContract.CONTENT_URI,
                        CourtCalendarContract.ColumnNames.FULL_COLUMN_NAMES, selection, null, null);
                subscriber.onNext(cursor);
            }
        }).subscribe(new Subscriber<Cursor>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Cursor cursor) {
                String summary;
                // A null or empty cursor, or one with no first row, falls back to the no-updates
                // text; otherwise the first row's name column is used.
                if (CursorUtils.isCursorEmpty(cursor) || !cursor.moveToFirst()) {
                    summary = mApp.getString(R.string.no_updates);
                } else {
                    summary = cursor.getString(cursor.getColumnIndex("name"));
                }
                // The cursor is closed on both paths, after the value has been read.
                CursorUtils.closeCursor(cursor);


                Intent intent = new Intent(mApp.getApplicationContext(), ObdetiaWidgetProvider.class);
                intent.setAction(ObdetiaWidgetProvider.DISPLAY_RESPONSE_ACTION);
                intent.putExtra(ObdetiaWidgetProvider.IS_SUMMARY, true);
                intent.putExtra(ObdetiaWidgetProvider.SUMMARY, summary);
                intent.putExtra(ObdetiaWidgetProvider.IS_DISPLAY, false);
                mApp.sendBroadcast(intent);
            }
        });
    }
}
