/*
 * Fetches a case's details and history from the server and writes them to the content provider.
 * injectDependencies must run first to set the REST client. Both fetch methods check connectivity
 * first and post DISCONNECTED on the bus when offline. getCaseDetail only updates the stored case
 * row and posts nothing. getCaseHistory inserts each history entry and then posts the response on
 * the bus, and it posts DISCONNECTED on any error. Requests run on the io scheduler and results
 * are handled on the main thread, so the provider writes happen on the main thread.
 */
package com.obdetia.android.cases;

import android.app.Activity;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.database.contract.CaseContract;
import com.obdetia.android.database.contract.CaseHistoryContract;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.network.RestClientManager;
import com.obdetia.android.network.RestClientManagerFactory;
import com.obdetia.android.network.event.cases.CaseDetailResponseEvent;
import com.obdetia.android.network.event.cases.CaseHistoryResponseEvent;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Provider;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CaseDetailActivityController {

    @Inject
    ObdeTiaApplication mApp;

    @Inject
    RestClientManagerFactory mRestClientManagerFactory;

    @Inject
    Provider<Subscriber<CaseDetailResponseEvent>> mCaseDetailResponseEventSubscriber;

    private RestClientManager mRestClientManager;

    public void injectDependencies(Activity caseHistoryActivity) {
        ObdeTiaApplication.getAppComponent().inject(this);
        mRestClientManager = mRestClientManagerFactory.getRestClient(caseHistoryActivity);
    }

    public void getCaseDetail(long caseId) {
        HashMap<String, String> query = new HashMap<>();
        // Asks the server to embed these related collections in the detail response.
        query.put("includes", "support_acts,evidences,witnesses,court_orders,hearings,facts");
        if (NetworkChangeReceiver.isConnected(mApp.getApplicationContext())) {
            mRestClientManager.getCaseAPIs()
                                   .getCaseDetail("" + caseId, query)
                                   .cache()
                                   .subscribeOn(Schedulers.io())
                                   .observeOn(AndroidSchedulers.mainThread())
                                   .subscribe(new Subscriber<CaseDetailResponseEvent>() {
                                       @Override
                                       public void onCompleted() {

                                       }

                                       @Override
                                       public void onError(Throwable e) {

                                       }

                                       @Override
                                       public void onNext(CaseDetailResponseEvent caseDetailResponseEvent) {
                                           if (caseDetailResponseEvent != null) {
                                               // The row is chosen by the id in the response, not
                                               // by the caseId argument. For id 42 the selection is
                                               // "case_id=42". update only changes rows that
                                               // already exist.
                                               String selection = "case_id=" + caseDetailResponseEvent.caseItem.id;
                                               mApp.getContentResolver().update(CaseContract.CONTENT_URI, CaseContract.getContentValues(caseDetailResponseEvent), selection, null);
                                           }
                                       }
                                   });
        } else {
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);
        }

    }

    void getCaseHistory(long caseId) {
        if (NetworkChangeReceiver.isConnected(mApp.getApplicationContext())) {
            mRestClientManager.getCaseAPIs().getHistory("" + caseId).cache().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CaseHistoryResponseEvent>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // Every error, including a server error, is reported on the bus as
                    // DISCONNECTED.
                    ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);
                }

                @Override
                public void onNext(CaseHistoryResponseEvent caseHistoryResponseEvent) {
                    if (caseHistoryResponseEvent != null) {
                        // Each entry is tied to the caseId argument, not to an id taken from the
                        // response.
                        for (CaseHistoryResponseEvent.CaseHistory history : caseHistoryResponseEvent.caseHistory) {
                            mApp.getContentResolver().insert(CaseHistoryContract.CONTENT_URI, CaseHistoryContract.getContentValues(history, caseId));
                        }
                    }
                    // Posted after all inserts, on the same thread, so subscribers that query the
                    // provider find the new rows.
                    ObdeTiaApplication.getBus().post(caseHistoryResponseEvent);
                }
            });
        } else {
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);
        }
    }

    /**
     * Sets the boolean "sync_task" preference to true through AccountPreferenceUtils for the
     * application context.
     */
    private void updateSyncPref() {
        AccountPreferenceUtils preferenceUtils = AccountPreferenceUtils.newInstance(mApp.getApplicationContext());
        preferenceUtils.set("sync_task", true);
    }
}
