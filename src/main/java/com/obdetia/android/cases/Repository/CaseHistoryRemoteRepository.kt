/*
 * Sends case history changes to the server and fetches case details through the case API service,
 * returning RxJava 1 Observables for the caller to subscribe to. Dagger injects the client factory
 * during construction, but the API service is only resolved when injectDependancy receives a
 * Context, so that call must come before any request method. Each request method passes its body
 * and the case id unchanged to the service, and update methods also pass the id of the history
 * entry being changed.
 */
package com.obdetia.android.cases.Repository

import android.content.Context

import com.obdetia.android.ObdeTiaApplication
import com.obdetia.android.network.CaseApiServicesManager
import com.obdetia.android.network.RestClientManager
import com.obdetia.android.network.RestClientManagerFactory
import com.obdetia.android.network.event.cases.CaseDetailResponseEvent
import com.obdetia.android.network.event.cases.Facts
import com.obdetia.android.network.event.cases.Hearing
import com.obdetia.android.network.event.cases.Notes
import com.obdetia.android.network.event.cases.SupportAct
import com.obdetia.android.network.postvalue.PostHearingModel
import com.obdetia.android.network.postvalue.PostNotesModel

import java.util.HashMap

import javax.inject.Inject

import rx.Observable

class CaseHistoryRemoteRepository {

    @Inject
    lateinit var mRestClientManagerFactory: RestClientManagerFactory
    /**
     * Both lateinit fields stay unset until injectDependancy runs, so calling a request method
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mRestClientManager: RestClientManager
    private lateinit var caseApiServieceManage: CaseApiServicesManager

    init {
        // Fills mRestClientManagerFactory, which injectDependancy then dereferences to build the
        // client.
        ObdeTiaApplication.getAppCaseComponent().inject(this)
    }

    fun injectDependancy(context: Context){
        mRestClientManager = mRestClientManagerFactory.getRestClient(context)
        caseApiServieceManage = mRestClientManager.getCaseAPIs()
    }

    /**
     * Requests the case with its support acts, evidences, witnesses, court orders, hearings and
     * facts embedded, sent as one "includes" entry whose value is a comma-separated list.
     */
    fun getCaseDetails(id: String): Observable<CaseDetailResponseEvent> {
        val map = HashMap<String, String>()
        map.put(
            "includes",
            "support_acts,evidences,witnesses,court_orders,hearings,facts"
        )
        return caseApiServieceManage.getCaseDetail(id, map)
    }

    /*
     * Update an existing hearing on the server
     */
    fun putHearing(postValue: PostHearingModel, caseId: Long, historyId: Long) =
        caseApiServieceManage.editHearing(postValue,caseId,historyId)

    fun postHearing(postValue: PostHearingModel, caseId: Long): Observable<Hearing> {
        return caseApiServieceManage.addHearing(postValue,caseId)
    }

    fun postNotes(postValue: PostNotesModel, caseId: Long): Observable<Notes> {
        return caseApiServieceManage.postNotes(postValue,caseId)
    }

    fun putNotes(postValue: PostNotesModel,caseId: Long, historyId: Long): Observable<Notes> {
        return caseApiServieceManage.putNotes(postValue,caseId,historyId)
    }

    /**
     * Unlike hearings and notes, support acts and facts are sent as a raw string map rather than a
     * typed post model.
     */
    fun postSupportAct(postValue: HashMap<String, String>, caseId: Long): Observable<SupportAct> {
        return caseApiServieceManage.postSupportAct(postValue,caseId)
    }

    fun putSupportAct(posstValue: HashMap<String, String>,caseId: Long, historyId: Long): Observable<SupportAct> {
        return caseApiServieceManage.putSupportAct(posstValue,caseId,historyId)
    }

    fun postFact(postValue: HashMap<String, String>, caseId: Long): Observable<Facts> {
        return caseApiServieceManage.postFact(postValue,caseId)
    }

    fun putFact(postValue: HashMap<String, String>, caseId: Long, historyId: Long): Observable<Facts> {
        return caseApiServieceManage.putFact(postValue,caseId,historyId)
    }
}
