/*
 * Sends one locally stored hearing to the server inside a WorkManager job and stores the server's
 * version back into the same local row. After Dagger injection, the local id from the input data
 * selects the row, whose location and reformatted date fill a PostHearingModel. The model is sent
 * by put or post, and a CountDownLatch holds the worker thread until either callback has run.
 * Because of that wait, the returned retry or success reflects the request's outcome.
 */
package com.obdetia.android.cases.bgwork

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.obdetia.android.ObdeTiaApplication
import com.obdetia.android.cases.Repository.CaseHistoryRemoteRepository
import com.obdetia.android.cases.database.Entity.HearingEntity
import com.obdetia.android.network.postvalue.PostHearingModel
import com.obdetia.android.util.TimeUtils
import com.google.gson.Gson
import java.util.concurrent.CountDownLatch
import javax.inject.Inject

class SyncHearing(
    val context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    @Inject
    lateinit var caseHistoryRemoteRepository: CaseHistoryRemoteRepository

    @Inject
    lateinit var gson: Gson

    companion object {

        const val TAG = "vvSyncHearing"


        const val DATA_LOCAL_ID = "local_id"
    }

    override fun doWork(): Result {
        val taskData = inputData
        ObdeTiaApplication.getAppCaseComponent().inject(this)

        val hearingLocalId = taskData.getLong(DATA_LOCAL_ID, 0)

        val hearingDao = ObdeTiaApplication.getRoomDatabase().hearingDao()

        caseHistoryRemoteRepository.injectDependancy(context)

        // A missing key reads as 0, which ends the job as failure so WorkManager does not retry
        // it.
        if (hearingLocalId == 0L) {
            return Result.failure()
        }

        Log.i(TAG, hearingLocalId.toString())
        var hearingEntity = hearingDao.fetchHearingUsingLocalId(hearingLocalId)

        var postHearingModel = PostHearingModel()

        postHearingModel.location = hearingEntity.location
        // The stored date is reformatted through the TimeUtils day-month-year helper before
        // sending.
        postHearingModel.date = TimeUtils.parseDateToDateDDMMYYYYDisplay(hearingEntity.date)

        var case_id = hearingEntity.caseId

        var syncFailed = false
        // Counted down once by whichever callback fires; await then blocks the worker thread until
        // the request settles, so syncFailed is read only after it is set.
        val syncDone = CountDownLatch(1)

        // A hearing with a server id is put under that id; one without (null or 0) is posted.
        if (hearingEntity.hearingId != null && hearingEntity.hearingId != 0L) {
            Log.i(
                TAG,
                "put ${gson.toJson(postHearingModel)} caseId: $case_id hearingId: ${hearingEntity.hearingId}"
            )
            caseHistoryRemoteRepository.putHearing(
                postHearingModel,
                case_id!!,
                hearingEntity.hearingId!!
            )
                .subscribe(
                    {
                        val mappedHearingEntity =
                            gson.fromJson(gson.toJson(it), HearingEntity::class.java)
                        mappedHearingEntity.sync_pending = false
                        // Restores the local id on the mapped entity so the update targets the row
                        // that was read.
                        mappedHearingEntity.mId = hearingLocalId
                        var result = hearingDao.updateHearing(mappedHearingEntity)

                        Log.i(TAG, "row $result")
                        syncDone.countDown()
                    },
                    {
                        Log.i(TAG, it.message ?: it.toString())
                        it.printStackTrace()
                        syncFailed = true
                        syncDone.countDown()
                    }
                )
            syncDone.await()
        } else {
            Log.i(TAG, "${gson.toJson(postHearingModel)} caseId: $case_id")
            // Without a case id nothing is sent, the latch is never awaited, and the job returns
            // success with sync_pending unchanged.
            if (case_id != null) {
                caseHistoryRemoteRepository.postHearing(postHearingModel, case_id)
                    .subscribe(
                        {
                            val mappedHearingEntity =
                                gson.fromJson(gson.toJson(it), HearingEntity::class.java)
                            mappedHearingEntity.sync_pending = false
                            mappedHearingEntity.mId = hearingLocalId
                            var result = hearingDao.updateHearing(mappedHearingEntity)

                            Log.i(TAG, "row $result")
                            syncDone.countDown()
                        },
                        {
                            Log.i(TAG, it.message ?: it.toString())
                            it.printStackTrace()
                            syncFailed = true
                            syncDone.countDown()
                        }
                    )
                syncDone.await()
            }
        }


        // Retry lets WorkManager run the job again later under its backoff policy; success ends
        // it.
        return if (syncFailed) Result.retry() else Result.success()
    }
}
