/*
 * Stores the cases from a case list response locally in two ways. Cases whose ids are not yet
 * stored go through CaseLocalRepository, and every case in the response goes to the content
 * resolver at CaseContract.CONTENT_URI along with the response's advocates. The constructor
 * injects the repository and the application from the app case component, so both are set before
 * insertCaseToLocalDb runs. All work happens in the subscriber's onNext once the stored id list
 * arrives, and errors are only logged.
 */
package com.obdetia.android.cases.Repository;

import android.util.Log;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.database.contract.CaseContract;
import com.obdetia.android.network.event.cases.Case;
import com.obdetia.android.network.event.cases.CaseListResponseEvent;
import com.obdetia.android.util.LogUtils;
import com.obdetia.android.util.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;

public class CaseHelperBridge {
    private static final String TAG = "vvCaseHelperBridge";

    @Inject
    CaseLocalRepository caseLocalRepository;
    @Inject
    ObdeTiaApplication mApp;

    private Gson gson;

    public CaseHelperBridge() {
        ObdeTiaApplication.getAppCaseComponent().inject(this);

        gson = new Gson();
    }

    public void insertCaseToLocalDb(CaseListResponseEvent responseEvent) {

        caseLocalRepository.getCaseIdList().subscribe(new Subscriber<List<Long>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
            }

            @Override
            public void onNext(List<Long> ids) {
                Log.i(TAG, "onNext: "+gson.toJson(ids));

                // With no stored ids every case in the response is passed to the repository
                // insert.
                if (!Utils.isEmptyList(ids)){

                    CaseListResponseEvent newCasesEvent = new CaseListResponseEvent();
                    newCasesEvent.mCases = new ArrayList<>();

                    // Example: stored ids [1, 2] and response ids [2, 3] give a new event holding
                    // only case 3.
                    for (Case aCase: responseEvent.mCases) {

                        if (!ids.contains(aCase.id)){
                            newCasesEvent.mCases.add(aCase);
                        }
                    }

                    // When every case is already stored the new list stays empty, and the
                    // repository is not called.
                    if (!Utils.isEmptyList(newCasesEvent.mCases))
                    caseLocalRepository.insertRemoteCasesToLocally(newCasesEvent);

                } else if (!Utils.isEmptyList(responseEvent.mCases)) {
                    caseLocalRepository.insertRemoteCasesToLocally(responseEvent);
                }


                // This loop runs for every case in the response, whether or not its id was already
                // stored.
                for (Case aCase: responseEvent.mCases) {

                    mApp.getContentResolver().insert(CaseContract.CONTENT_URI, CaseContract.getContentValues(aCase, responseEvent.mAdvocates));

                }

            }
        });
    }
}
