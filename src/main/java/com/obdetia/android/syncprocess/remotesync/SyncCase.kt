/*
 * Pulls the case list from the remote repository in a background job and copies it into local Room
 * tables. doWork fetches once, sorts the non-deleted cases into private and public lists, and
 * writes each one through an update-then-insert step. The two private helpers turn each Case into
 * a public or private entity. doWork then stores any advocates it hasn't seen before. The injected
 * fields and gson are set up at the start of doWork, so the helpers work only after that setup.
 */
package com.obdetia.android.syncprocess.remotesync

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.obdetia.android.ObdeTiaApplication
import com.obdetia.android.ErrorDialogActivity
import com.obdetia.android.cases.CaseHelper
import com.obdetia.android.cases.Repository.CaseLocalRepository
import com.obdetia.android.cases.Repository.CaseRemoteRepository
import com.obdetia.android.cases.database.ClientDetails
import com.obdetia.android.cases.database.Entity.AdvocatesEntity
import com.obdetia.android.network.event.cases.Case
import com.obdetia.android.network.event.cases.CaseListResponseEvent
import com.obdetia.android.room.Daos.ContactDao
import com.obdetia.android.room.Entities.PrivateCaseEntity
import com.obdetia.android.room.Entities.PublicCaseDataEntity
import com.obdetia.android.room.helper.ContactIdMapper
import com.obdetia.android.util.LogUtils
import com.obdetia.android.util.SharedPreference.CasePreferenceUtils
import com.obdetia.android.util.TimeUtils
import com.obdetia.android.util.Utils
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import javax.inject.Inject
import rx.Observable
import rx.Subscriber

/**
 * Worker that syncs cases, their public data and advocates from the server into the local database.
 */
class SyncCase(internal val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    lateinit var contactDao: ContactDao
    var serverToLocalConverter: ServerToLocalConverter = ServerToLocalConverter()
    @Inject
    lateinit var caseRemoteRepository: CaseRemoteRepository
    @Inject
    lateinit var caseLocalRepository: CaseLocalRepository
    lateinit var gson: Gson
    @Inject
    lateinit var casePreferenceUtils: CasePreferenceUtils
    /**
     * Filled by the fetch callback in doWork and read by the advocate loop at its end.
     */
    val advocates = ArrayList<CaseListResponseEvent.Advocate>()

    override fun doWork(): Result {
        LogUtils.log("Case sync started.")
        contactDao = ObdeTiaApplication.getRoomDatabase().contactDao()
        gson = Gson()
        ObdeTiaApplication.getAppCaseComponent().inject(this)
        caseRemoteRepository.injectDependancy(context)
        val privateCaseDao = ObdeTiaApplication.getRoomDatabase().privateCaseDao()
        val publicCaseDao = ObdeTiaApplication.getRoomDatabase().publicCaseDao()
        var caseList = ArrayList<Case>()

        val privateCases = ArrayList<Case>()
        val publicCases = ArrayList<Case>()

        var courtDataList = ArrayList<CaseListResponseEvent.CourtComplex>()

        val compositeDisposable = CompositeDisposable()
        // On success this replaces caseList and courtDataList and appends to advocates; the steps
        // below read whatever these hold when they run. An error only goes to checkError and is
        // not rethrown.
        caseRemoteRepository.cases
                .subscribe(
                        { caseListResponseEvent: CaseListResponseEvent ->
                            caseList = caseListResponseEvent.mCases
                            courtDataList = caseListResponseEvent.courtData
                            advocates.addAll(caseListResponseEvent.mAdvocates)
                        },
                        { throwable: Throwable -> ErrorDialogActivity.checkError(throwable, context) })

        val calendar = Calendar.getInstance()

        // This runs before any case is written, so it is set even when the fetch reported an
        // error.
        casePreferenceUtils.set("last_case_sync_datetime", TimeUtils.parseDateToPostValueYYYYMMDD(calendar.time))


        // Every non-deleted case is stored privately; those with public data are stored publicly as well
        Observable.from(caseList)
                .subscribe(
                        { c: Case ->
                            if (c.mStatus == null || c.mStatus != "DELETED") {
                                // A null status counts as not deleted. For example, status "OPEN"
                                // with publicData goes into both lists, "OPEN" without it only
                                // into privateCases, and "DELETED" into neither.
                                privateCases.add(c)
                                if (c.publicData != null)
                                    publicCases.add(c)
                            }
                        },
                        { throwable: Throwable -> ErrorDialogActivity.checkError(throwable, context) })




        // Each entity carries the row id found by case number, so the update hits the existing
        // row; zero rows updated means there is none yet, and it is inserted.
        if (!Utils.isEmptyList(publicCases))
            Observable.from(publicCases)
                    .flatMap { c: Case -> getPublicCaseEntityObservable(c, publicCaseDao.getIdUsingCaseNumber(c.publicData.case_number), courtDataList) }
                    .subscribe({ publicCaseDataEntity ->
                        if (publicCaseDao.updatePublicCase(publicCaseDataEntity) == 0) {
                            publicCaseDao.insertPublicCase(publicCaseDataEntity)
                        }
                    }, { throwable: Throwable ->
                        throwable.printStackTrace()
                        // Under RxJava's contract onError ends the stream, so public cases after a
                        // failing one are not written in this run.
                        LogUtils.logException(throwable)
                        Log.i(TAG, "error: " + throwable.message)
                    })

        // Same upsert for private cases, keyed by the local id looked up from the server case id.
        if (!Utils.isEmptyList(privateCases))
            Observable.from(privateCases)
                    .flatMap { c: Case -> getPrivateCaseEntityObservable(c, privateCaseDao.getIdUsingCaseId(c.id)) }
                    .subscribe({ privateCaseEntity ->
                        if (privateCaseDao.updateCase(privateCaseEntity) == 0) {
                            privateCaseDao.insertCase(privateCaseEntity)
                        }
                    }, { throwable: Throwable ->
                        throwable.printStackTrace()
                        LogUtils.logException(throwable)
                        Log.i(TAG, "error: " + throwable.message)
                    })


        // Advocates are only added: one already present by id is left as stored, not updated with
        // the new name.
        for (advocate in advocates) {
            if (caseLocalRepository.fetchAdvocate(advocate.id) == null) {
                val entity = AdvocatesEntity()
                entity.advocate_id = advocate.id
                entity.name = advocate.name
                caseLocalRepository.insertAdvocate(entity)
            }
        }
        LogUtils.log("Case sync ended.")
        // Success is returned whatever the fetch or the writes reported.
        return Result.success()
    }


    /**
     * Emits a single entity built from the case's public data, the local row id and the matched
     * court complex.
     */
    private fun getPublicCaseEntityObservable(case: Case, id: Long, courtDataList: ArrayList<CaseListResponseEvent.CourtComplex>): Observable<PublicCaseDataEntity> {
        return Observable.create { subscriber: Subscriber<in PublicCaseDataEntity> ->
            val publicCaseDataEntity = gson.fromJson(gson.toJson(case.publicData), PublicCaseDataEntity::class.java)
            publicCaseDataEntity.mId = id
            publicCaseDataEntity.caseId = case.id

            val court_data = case.courtData
            // Each court field overrides the copied value only when the server sent a non-empty
            // one.
            if (court_data != null && !Utils.isEmptyString(court_data.state)) {
                publicCaseDataEntity.state = court_data.state
            }
            if (court_data != null && !Utils.isEmptyString(court_data.bench)) {
                publicCaseDataEntity.bench = court_data.bench
            }
            if (court_data != null && !Utils.isEmptyString(court_data.courtCode)) {
                publicCaseDataEntity.courtCode = court_data.courtCode
            }
            if (court_data != null && !Utils.isEmptyString(court_data.distCode)) {
                publicCaseDataEntity.distCode = court_data.distCode
            }
            // Match the court complex by bench and state, or by district, court code and state when there is no bench
            if (!Utils.isEmptyList(courtDataList) && court_data != null) {
                for (eachCourtType in courtDataList) {
                    if (court_data.bench != null) {
                        if (eachCourtType.bench != null && court_data.bench == eachCourtType.bench)
                            if (court_data.state != null && eachCourtType.state != null && court_data.state == eachCourtType.state) {
                                publicCaseDataEntity.courtComplex = eachCourtType.courtComplex
                            }
                    } else if (court_data.distCode != null && eachCourtType.distCode != null && court_data.distCode == eachCourtType.distCode)
                        if (court_data.courtCode != null && eachCourtType.courtCode != null && court_data.courtCode == eachCourtType.courtCode) {
                            if (court_data.state != null && eachCourtType.state != null && court_data.state == eachCourtType.state) {
                                publicCaseDataEntity.courtComplex = eachCourtType.courtComplex
                            }
                        }
                }

            }
            subscriber.onNext(publicCaseDataEntity)
        }
    }


    /**
     * Emits a single private entity built by CaseHelper, with its primary key and the client list
     * rewritten to local contact ids.
     */
    private fun getPrivateCaseEntityObservable(case: Case, pk: Long): Observable<PrivateCaseEntity> {
        return Observable.create { subscriber: Subscriber<in PrivateCaseEntity> ->
            val privateCaseEntity = CaseHelper.getPrivateCaseEntity(case)
            // pk comes from getIdUsingCaseId, so the update in doWork targets the existing row.
            privateCaseEntity.mId = pk

            if (case.clientList != null) {
                val contactIdList = java.util.ArrayList<Long>()
                for (contact in case.clientList) contactIdList.add(contact.getmId())
                val contactMapList = java.util.ArrayList<ContactIdMapper>()
                // Looks up local ids for all server contact ids in one call; an empty id list
                // skips the lookup.
                if (!Utils.isEmptyList(contactIdList)) contactMapList.addAll(serverToLocalConverter.findAllLocalIdFromContactIds(contactIdList))

                // Server contact id -> local contact id
                val clientIdMap = HashMap<Long, Long>()
                for (contactIdMapper in contactMapList) {
                    // A mapper with a null serverId or localId throws here, and that error goes to
                    // the caller's onError.
                    clientIdMap[contactIdMapper.serverId!!] = contactIdMapper.localId!!

                }

                var clientDetails = ClientDetails()
                clientDetails.added = ArrayList<Case.Contact>()

                for (contact in case.clientList) {

                    // Contacts with a mapping are changed in place on the Case. For example,
                    // server id 42 mapped to local 7 becomes 7; unmapped contacts keep their
                    // server id.
                    if (clientIdMap[contact.getmId()] != null) {
                        contact.setmId(clientIdMap[contact.getmId()]!!)
                    }
                    // Every contact is marked as already added and put in ClientDetails.added,
                    // whether or not it was mapped.
                    contact.isAlreadyAdded = true
                    clientDetails.added!!.add(contact)
                }

                // The client details are stored as JSON in mClientName; when clientList is null,
                // this field keeps whatever CaseHelper set.
                privateCaseEntity.mClientName = gson.toJson(clientDetails)
            }
            subscriber.onNext(privateCaseEntity)

        }
    }


    companion object {
        /**
         * Log tag used by the write error handlers in doWork.
         */
        const val TAG = "vvSyncCase"
    }
}
