/*
 * Loads case details from the local database or the remote repository and publishes them through
 * LiveData. It also writes hearings, notes, support acts and facts to local storage on background
 * threads and posts each new row id. Upload work is queued through WorkManager. The init block
 * must inject the repositories before any method runs. RxJava 1 (`rx.*`) and RxJava 2
 * (`io.reactivex.*`) chains are mixed, so each chain uses the scheduler classes of its own
 * library. All three case loaders write to the same caseDetails, and all four add methods write to
 * the same insertRecordId.
 */
package com.obdetia.android.cases.ViewModel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData

import androidx.work.Operation
import androidx.work.WorkManager

import com.obdetia.android.ObdeTiaApplication
import com.obdetia.android.cases.CaseHelper
import com.obdetia.android.cases.Repository.CaseHistoryLocalRepository
import com.obdetia.android.cases.Repository.CaseHistoryRemoteRepository
import com.obdetia.android.cases.Repository.CaseLocalRepository
import com.obdetia.android.cases.Repository.CaseRemoteRepository
import com.obdetia.android.cases.database.Entity.CourtOrderEntity
import com.obdetia.android.cases.database.Entity.EvidenceEntity
import com.obdetia.android.cases.database.Entity.FactEntity
import com.obdetia.android.cases.database.Entity.HearingEntity
import com.obdetia.android.cases.database.Entity.NotesEntity
import com.obdetia.android.cases.database.Entity.SupportActEntity
import com.obdetia.android.cases.database.Entity.WitnessEntity
import com.obdetia.android.network.event.cases.Case
import com.obdetia.android.network.event.cases.CaseDetailResponseEvent
import com.obdetia.android.room.Entities.PublicCaseDataEntity
import com.obdetia.android.syncprocess.WorkRequestHelper
import com.obdetia.android.util.LogUtils
import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.SingleSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import okhttp3.ResponseBody

import retrofit2.Response

import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

class CaseDetailViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * [scope] for coroutines launched on the main thread
     */
    protected val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Disposed in onCleared. Only subscriptions added to it are cut off when the view model is
     * cleared; addHearing adds its own.
     */
    private val disposable = CompositeDisposable()

    val hearingList: MutableLiveData<List<HearingEntity>> = MutableLiveData()

    /**
     * addHearing, addNotes, addSupportAct and addFact all post here, so the value alone does not
     * say which kind of record produced the id.
     */
    val insertRecordId = MutableLiveData<Long>()

    @Inject
    lateinit var caseRemoteRepository: CaseRemoteRepository

    val response: MutableLiveData<Response<ResponseBody>> = MutableLiveData()

    @Inject
    lateinit var caseHistoryRemoteRepository: CaseHistoryRemoteRepository

    @Inject
    lateinit var caseHistoryLocalRepository: CaseHistoryLocalRepository

    @Inject
    lateinit var caseLocalRepository: CaseLocalRepository

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var workRequestHelper: WorkRequestHelper

    val hearing: MutableLiveData<HearingEntity> = MutableLiveData()

    val note: MutableLiveData<NotesEntity> = MutableLiveData()

    val support: MutableLiveData<SupportActEntity> = MutableLiveData()

    val evidance: MutableLiveData<EvidenceEntity> = MutableLiveData()

    val witness: MutableLiveData<WitnessEntity> = MutableLiveData()

    val court_Order: MutableLiveData<CourtOrderEntity> = MutableLiveData()

    /**
     * Written by getCaseDetailResponse, getCaseDetailResponseOfServerId and syncCase, so whichever
     * of them posts last is what observers see.
     */
    val caseDetails: MutableLiveData<CaseDetailResponseEvent> = MutableLiveData()

    init {
        // Injection fills every lateinit repository field, so it has to come before the next two
        // calls; reading any of them earlier throws UninitializedPropertyAccessException.
        ObdeTiaApplication.getAppCaseComponent().inject(this)
        caseRemoteRepository.injectDependancy(application)
        caseHistoryRemoteRepository.injectDependancy(application)
    }


    fun getCaseDetails(id: Long) {
        // The result is not posted to caseDetails; it is stored through caseLocalRepository.
        // Because of observeOn, that store call runs on the main thread.
        caseRemoteRepository.getCaseDetail(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ caseDetailResponseEvent ->
                this.caseLocalRepository.insertOrUpdateCaseDetails(caseDetailResponseEvent)
            }, { it ->
                LogUtils.logException(it)
            })

    }

    fun fetchHearingList(date: Date) {
        // RxJava 1 chain. The blocking local query runs inside flatMap on a new thread, so the
        // list has to be delivered with postValue rather than setValue.
        Single.just(date)
            .flatMap { date ->
                return@flatMap Single.create<List<HearingEntity>> { emitter ->
                    emitter.onSuccess(this.caseHistoryLocalRepository.fetchHearingList(date))
                }
            }
            .subscribeOn(Schedulers.newThread())
            .subscribe({ hearingList ->
                this.hearingList.postValue(hearingList)
            }, { it ->
                it.printStackTrace()
            })
    }

    fun addHearing(hearingEntity: HearingEntity) {
        // subscribeOn applies to the whole chain, so the insert inside flatMap runs on a new
        // thread and the returned row id is posted from there.
        val addHearingDisposable = io.reactivex.Single.just(hearingEntity)
            .flatMap { hearingEntity ->
                val recordId = this.caseHistoryLocalRepository.addHearing(hearingEntity)
                return@flatMap SingleSource<Long> { it.onSuccess(recordId) }
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
            .subscribe({ recordId ->
                insertRecordId.postValue(recordId)
            }, { it ->
                it.printStackTrace()
            })
        // Keeping this subscription lets onCleared cancel it; if the insert is still pending, no
        // id is posted afterwards.
        disposable.add(addHearingDisposable)
    }

    fun addNotes(notesEntity: NotesEntity) {
        // Same pattern as addHearing, but the result goes to the shared insertRecordId.
        val addNotesDisposable = io.reactivex.Single.just(notesEntity)
            .flatMap { noteEntity ->
                val recordId = this.caseHistoryLocalRepository.addNotes(noteEntity)
                return@flatMap SingleSource<Long> { it.onSuccess(recordId) }
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
            .subscribe({ recordId ->
                insertRecordId.postValue(recordId)
            }, { it ->
                it.printStackTrace()
            })
    }

    fun addSupportAct(supportActEntity: SupportActEntity) {
        // Same pattern as addHearing, posting the support act's row id to the shared
        // insertRecordId.
        val addSupportAct = io.reactivex.Single.just(supportActEntity)
            .flatMap { supportActEntity ->
                val recordId = this.caseHistoryLocalRepository.addSupportAct(supportActEntity)
                return@flatMap SingleSource<Long> { it.onSuccess(recordId) }
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
            .subscribe({ recordId ->
                insertRecordId.postValue(recordId)
            }, { it ->
                it.printStackTrace()
            })
    }

    fun addFact(factEntity: FactEntity) {
        // Same pattern as addHearing, posting the fact's row id to the shared insertRecordId.
        val addFactDisposable = io.reactivex.Single.just(factEntity)
            .flatMap { factEntity ->
                val recordId = this.caseHistoryLocalRepository.addFact(factEntity)
                return@flatMap SingleSource<Long> { it.onSuccess(recordId) }
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
            .subscribe({ recordId ->
                insertRecordId.postValue(recordId)
            }, { it ->
                it.printStackTrace()
            })
    }

    /**
     * Each post method only enqueues the request that workRequestHelper builds for the given local
     * id. The upload runs later inside WorkManager, and the returned Operation reports only on the
     * enqueue step.
     */
    fun postHearing(localId: Long): Operation {
        return WorkManager.getInstance().enqueue(workRequestHelper.syncHearing(localId))
    }

    fun postNotes(localId: Long): Operation {
        return WorkManager.getInstance().enqueue(workRequestHelper.syncNote(localId))
    }

    fun postSupportAct(localId: Long): Operation {
        return WorkManager.getInstance().enqueue(workRequestHelper.syncSupportAct(localId))
    }

    fun postEvidence(localId: Long): Operation {
        return WorkManager.getInstance().enqueue(workRequestHelper.syncEvidence(localId))
    }

    fun postWitness(localId: Long): Operation {
        return WorkManager.getInstance().enqueue(workRequestHelper.syncWitness(localId))
    }

    fun postCourtOrder(localId: Long): Operation {
        return WorkManager.getInstance().enqueue(workRequestHelper.syncCourtOrder(localId))
    }

    fun postFact(localId: Long): Operation {
        return WorkManager.getInstance().enqueue(workRequestHelper.syncFact(localId))
    }

    /**
     * Unlike the add methods, this runs synchronously on the caller's thread and posts no id.
     */
    fun updateHearing(hearingEntity: HearingEntity) {
        caseHistoryLocalRepository.updateHearing(hearingEntity)
    }

    override fun onCleared() {
        // Disposed before super.onCleared so pending add work cannot post into a cleared view
        // model.
        disposable.dispose()
        super.onCleared()
    }


    /**
     * Both fetch methods return the repository result directly; no scheduler is applied here.
     */
    fun fetchPublicCase(mCaseId: Long) = caseLocalRepository.fetchPublicCase(mCaseId)
    fun fetchPrivateCase(mRefId: String) = caseLocalRepository.fetchPrivateCase(mRefId)


     /**
      * Looks up the private case by local id. If it has a linked public case, the two are merged
      * and the advocate names are filled in. If no private case matches, nothing is emitted and
      * caseDetails keeps its previous value.
      */
     fun getCaseDetailResponse(localId: Long) {
        LogUtils.log("getCaseDetailResponse $localId")
        Observable.create(object : ObservableOnSubscribe<CaseDetailResponseEvent> {
            override fun subscribe(emitter: ObservableEmitter<CaseDetailResponseEvent>) {
                val privateCase = caseLocalRepository.fetchPrivateCaseUsingLocalId(localId)
                if (privateCase != null) {
                    var publicCase: PublicCaseDataEntity? = null
                    // An mCaseId of 0 skips the public lookup. Example: a private case with
                    // mCaseId 0 goes to the else branch and is built from private data only.
                    if (privateCase.mCaseId != 0.toLong()) {
                        publicCase = caseLocalRepository.getPublicCase(privateCase.mCaseId)
                    }
                    val caseItem: Case
                    if (publicCase != null) {
                        caseItem =
                            CaseHelper.getCaseFromPublicCaseEntity(publicCase, privateCase)
                        // The public entity holds only advocate ids, so each name is looked up
                        // separately and written into the merged case's public data.
                        caseItem.publicData.respondent_advocate =
                            caseLocalRepository.fetchAdvocateName(publicCase.respondent_advocate_id)
                        caseItem.publicData.petitioner_advocate =
                            caseLocalRepository.fetchAdvocateName(publicCase.petitioner_advocate_id)
                    } else {
                        caseItem = CaseHelper.getCaseFromPrivateCaseEntity(privateCase)
                    }
                    val event = CaseDetailResponseEvent()
                    event.caseItem = caseItem
                    // Exactly one event is emitted and onComplete is never called; the subscriber
                    // just receives this single value.
                    emitter.onNext(event)
                }
            }

        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(object : Consumer<CaseDetailResponseEvent> {
                override fun accept(t: CaseDetailResponseEvent) {
                    // Runs on an io thread, so postValue is required.
                    caseDetails.postValue(t)

                }
            }, object : Consumer<Throwable> {
                override fun accept(t: Throwable) {
                    t.printStackTrace()
                    LogUtils.logException(t)
                }
            })
    }


     /**
      * Same merge as getCaseDetailResponse, keyed by server case id. When no local private case
      * exists, it falls back to the remote repository, and the remote result is only posted, not
      * stored locally.
      */
     fun getCaseDetailResponseOfServerId(caseId:Long) {
        Observable.create(object : ObservableOnSubscribe<CaseDetailResponseEvent> {
            override fun subscribe(emitter: ObservableEmitter<CaseDetailResponseEvent>) {
                val privateCase = caseLocalRepository.fetchPrivateCaseUsingCaseId(caseId)
                if (privateCase != null) {
                    var publicCase: PublicCaseDataEntity? = null
                    if (privateCase.mCaseId != 0.toLong()) {
                        publicCase = caseLocalRepository.getPublicCase(privateCase.mCaseId)
                    }
                    val caseItem: Case
                    if (publicCase != null) {
                        caseItem =
                            CaseHelper.getCaseFromPublicCaseEntity(publicCase, privateCase)
                        caseItem.publicData.respondent_advocate =
                            caseLocalRepository.fetchAdvocateName(publicCase.respondent_advocate_id)
                        caseItem.publicData.petitioner_advocate =
                            caseLocalRepository.fetchAdvocateName(publicCase.petitioner_advocate_id)
                    } else {
                        caseItem = CaseHelper.getCaseFromPrivateCaseEntity(privateCase)
                    }
                    val event = CaseDetailResponseEvent()
                    event.caseItem = caseItem
                    emitter.onNext(event)

                } else {

                    // The remote result is emitted from the callback below once it arrives. A null
                    // result or an error emits an empty event, which the screen reads as not found.
                    caseRemoteRepository.getCaseDetail(caseId)
                        .subscribe(object : rx.functions.Action1<CaseDetailResponseEvent> {
                            // This inner RxJava 1 subscription sets no scheduler, so the callback
                            // runs on whatever thread getCaseDetail delivers on. It then feeds the
                            // outer RxJava 2 emitter.
                            override fun call(t: CaseDetailResponseEvent?) {
                                emitter.onNext(t ?: CaseDetailResponseEvent())
                            }
                        }, object : rx.functions.Action1<Throwable> {
                            override fun call(t: Throwable?) {
                                t?.printStackTrace()
                                LogUtils.logException(t)
                                emitter.onNext(CaseDetailResponseEvent())
                            }
                        })
                }
            }

        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(object : Consumer<CaseDetailResponseEvent> {
                override fun accept(t: CaseDetailResponseEvent) {
                    // Receives either the merged local case, the remote event or an empty event
                    // from the fallback.
                    caseDetails.postValue(t)
                }
            }, object : Consumer<Throwable> {
                override fun accept(t: Throwable) {
                    t.printStackTrace()
                    LogUtils.logException(t)
                }
            })
    }
    fun syncCase(case_id:Long?){
        // A null case_id throws NullPointerException here, before any subscription starts.
        caseRemoteRepository.getCaseDetail(case_id!!).cache()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object:rx.functions.Action1<CaseDetailResponseEvent>{
                override fun call(t: CaseDetailResponseEvent?) {
                    // The nullable result goes straight to caseDetails without a local write, so a
                    // null delivery reaches observers as null.
                    caseDetails.postValue(t)
                }

            },object:rx.functions.Action1<Throwable>{
                override fun call(t: Throwable?) {
                    // Errors are only logged, so caseDetails keeps whatever value it held before.
                    LogUtils.logException(t)
                }
            })
    }
}
