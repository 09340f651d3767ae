/*
 * Pushes one locally stored fact to the server from a WorkManager job and writes the server's
 * reply over the local row. The fact is loaded by the local id in the input data, and its date and
 * description form the request map. Either request's success callback maps the response to a
 * FactEntity, clears syncPending and updates the row. The error callback instead sets a flag that
 * makes the job return retry.
 */
package com.obdetia.android.cases.bgwork

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.obdetia.android.ObdeTiaApplication
import com.obdetia.android.cases.Repository.CaseHistoryRemoteRepository
import com.obdetia.android.cases.database.Entity.FactEntity
import com.obdetia.android.util.TimeUtils
import com.google.gson.Gson
import javax.inject.Inject

class SyncFact(
    val context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    @Inject
    lateinit var caseHistoryRemoteRepository: CaseHistoryRemoteRepository

    @Inject
    lateinit var gson: Gson

    companion object {
        const val TAG = "vvSyncFact"
        const val DATA_LOCAL_ID = "local_id"
    }

    override fun doWork(): Result {
        val taskData = inputData
        // Fills the two @Inject fields; it has to run before caseHistoryRemoteRepository or gson
        // is touched, or the lateinit access throws.
        ObdeTiaApplication.getAppCaseComponent().inject(this)

        // 0 is the default when the key is absent, so a missing or zero id ends the job as
        // failure, which WorkManager does not retry.
        val factLocalId = taskData.getLong(DATA_LOCAL_ID, 0)

        if (factLocalId == 0L)
            return Result.failure()

        val factDao = ObdeTiaApplication.getRoomDatabase().factDao()

        caseHistoryRemoteRepository.injectDependancy(context)

        val fact = factDao.findItemUsingLocalId(factLocalId)
        val map = HashMap<String, String>()

        map["datetime"] = TimeUtils.parseDateToPostValueYYYYMMDD(fact.datetime)
        // The !! throws if the stored description is null, which aborts this run.
        map["description"] = fact.description!!

        var syncFailed = false

        // A fact without a server id is posted, otherwise the existing one is put.
        if(fact.factId == null||fact.factId== 0L){

            caseHistoryRemoteRepository.postFact(map, fact.case_id!!)
                .subscribe(
                    {
                        val factResponseResponseEntity =
                            gson.fromJson(gson.toJson(it), FactEntity::class.java)
                        factResponseResponseEntity.syncPending = false

                        // Copies the local id onto the mapped entity so the update is keyed to the
                        // row that was read.
                        factResponseResponseEntity.id= factLocalId
                        var result = factDao.updateFact(factResponseResponseEntity)
                        Log.i(TAG, " Result: $result")
                    },
                    {
                        Log.i(TAG, it.message ?: it.toString())
                        it.printStackTrace()
                        // Read by the final return, which asks WorkManager to retry instead of
                        // reporting success.
                        syncFailed = true
                    }
                )

        }else{

        caseHistoryRemoteRepository.putFact(map, fact.case_id!!, fact.factId!!)
            .subscribe(
                {
                    val factResponseResponseEntity =
                        gson.fromJson(gson.toJson(it), FactEntity::class.java)
                    factResponseResponseEntity.syncPending = false

                    factResponseResponseEntity.id= factLocalId
                    var result = factDao.updateFact(factResponseResponseEntity)
                    Log.i(TAG, " Result: $result")
                },
                {
                    Log.i(TAG, it.message ?: it.toString())
                    it.printStackTrace()
                    syncFailed = true

                }
            )

        }


        return if (syncFailed) Result.retry() else Result.success()
    }
}
