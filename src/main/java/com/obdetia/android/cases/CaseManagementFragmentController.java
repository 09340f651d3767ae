/*
 * Fetches case data and widget display data through RestClientManager and hands out the results.
 * The case list is written into the local case content provider and then posted on the application
 * bus, while display data is broadcast to the widget provider. One of the injectDependencies
 * overloads must be called first, because it fills the injected fields and creates the rest client
 * that getCases and getDisplay use. When there is no connection, both methods post a DISCONNECTED
 * state instead of making a request.
 */
package com.obdetia.android.cases;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.database.contract.CaseContract;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.network.RestClientManager;
import com.obdetia.android.network.RestClientManagerFactory;
import com.obdetia.android.network.event.ErrorResponseEvent;
import com.obdetia.android.network.event.cases.Case;
import com.obdetia.android.network.event.cases.CaseListResponseEvent;
import com.obdetia.android.network.event.cases.DisplayResponseEvent;
import com.obdetia.android.util.Utils;
import com.obdetia.android.widget.ObdetiaWidgetProvider;

import javax.inject.Inject;
import javax.inject.Provider;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CaseManagementFragmentController {

    @Inject ObdeTiaApplication mApp;
    @Inject Provider<Subscriber<CaseListResponseEvent>> mCreateCaseResponseEventSubscriber;
    @Inject RestClientManagerFactory mRestClientManagerFactory;

    private Activity mActivity;
    private RestClientManager mRestClientManager;

    /**
     * The Activity and Fragment overloads inject through the app component and keep the activity;
     * the Fragment overload needs the fragment to be attached so that getActivity is not null.
     */
    public void injectDependencies(Activity activity) {
        mActivity = activity;
        ObdeTiaApplication.getAppComponent().inject(this);
        mRestClientManager = mRestClientManagerFactory.getRestClient(activity);
    }

    public void injectDependencies(Fragment fragment) {
        mActivity = fragment.getActivity();
        ObdeTiaApplication.getAppComponent().inject(this);
        mRestClientManager = mRestClientManagerFactory.getRestClient(fragment.getActivity());
    }

    /**
     * mActivity stays null on this path; getCases posts its result through the main looper, so it
     * does not need it.
     */
    public void injectDependencies(Service service) {
        // Services inject through the case component rather than the app component.
        ObdeTiaApplication.getAppCaseComponent().inject(this);

        mRestClientManager = mRestClientManagerFactory.getRestClient(service.getApplicationContext());
    }

    public void getCases() {
        // mApp comes from injection, so this check already needs injectDependencies to have run.
        if (NetworkChangeReceiver.isConnected(mApp.getApplicationContext())) {
            // With subscribeOn and no observeOn, the callbacks run on an io thread. That is why
            // the content-provider writes happen inline and the bus posts are moved to the main
            // looper.
            mRestClientManager.getCaseAPIs()
                    .getCases()
                    .cache()
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<CaseListResponseEvent>() {
                        @Override
                        public void onCompleted() {

                        }

                        // The case lists show the failure and stop refreshing.
                        @Override
                        public void onError(final Throwable e) {
                            // The "get_Cases" tag tells bus subscribers which request failed.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    ObdeTiaApplication.getBus().post(new ErrorResponseEvent(e.getMessage(), "get_Cases"));
                                }
                            });
                        }

                        @Override
                        public void onNext(final CaseListResponseEvent event) {
                            // Stored cases are replaced only when the response has at least one
                            // case: the table is cleared, then one row is inserted per case, each
                            // built with the response's advocates. Example: 3 cases lead to one
                            // delete and 3 inserts. An empty or null list leaves the table as it
                            // was, but the event is still posted.
                            if(!Utils.isEmptyList(event.mCases)) {
                                mApp.getContentResolver().delete(CaseContract.CONTENT_URI, null, null);
                                for (Case caseInstance : event.mCases) {
                                    mApp.getContentResolver().insert(CaseContract.CONTENT_URI,
                                            CaseContract.getContentValues(caseInstance, event.mAdvocates));
                                }
                            }
                            // The post is made after the writes finish, so subscribers that read
                            // the local database see the new rows.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    ObdeTiaApplication.getBus().post(event);
                                }
                            });
                        }
                    });
        } else {
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);
        }
    }

    /**
     * observeOn the main thread means onNext runs there and sends the display list to
     * ObdetiaWidgetProvider as an explicit broadcast with the action "display_action".
     */
    public void getDisplay(String userId) {
        if (NetworkChangeReceiver.isConnected(mApp.getApplicationContext())) {
            Log.i("vvCMFC", "getDisplay: ");
            mRestClientManager.getCaseAPIs().getUserDisplay(userId)
                    .cache()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<DisplayResponseEvent>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(DisplayResponseEvent event) {
                            Intent intent = new Intent(mApp.getApplicationContext(), ObdetiaWidgetProvider.class);

                            intent.setAction("display_action");
                            intent.putParcelableArrayListExtra("display_data",event.mDisplayList);
                            mApp.sendBroadcast(intent);
                        }
                    });
        }else {
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);
        }
    }

}
