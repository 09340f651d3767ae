/*
 * Pushes one locally stored support act to the server in a WorkManager job and stores the reply
 * back into the same local row. doWork injects its dependencies, reads the local id from input
 * data, loads the entity, builds a form map of title and description, and issues a create or
 * update call depending on whether a server id is set. A latch holds the worker thread until one
 * callback fires; only a successful reply sets the synced flag, so any request error ends in retry
 * rather than failure.
 */
package com.obdetia.android.cases.bgwork

import android.content.Context
import android.util.Log
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.obdetia.android.ObdeTiaApplication
import com.obdetia.android.cases.Repository.CaseHistoryRemoteRepository
import com.obdetia.android.cases.database.Entity.SupportActEntity
import com.google.gson.Gson
import java.util.HashMap
import java.util.concurrent.CountDownLatch
import javax.inject.Inject

class  SyncSupportAct(val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams)
{
    companion object {
        const val TAG = "vvSyncSupportAct"
        /**
         * Key for the act's local row id; a missing key reads as 0, which fails the work.
         */
        const val DATA_LOCAL_ID = "local_id"
    }

    @Inject
    lateinit var caseHistoryRemoteRepository: CaseHistoryRemoteRepository

    @Inject
    lateinit var gson: Gson

    override fun doWork(): ListenableWorker.Result {

        // Must run before any injected field is used.
        ObdeTiaApplication.getAppCaseComponent().inject(this)
        caseHistoryRemoteRepository.injectDependancy(context)
        val local_id = inputData.getLong(DATA_LOCAL_ID,0)
        if(local_id == 0.toLong())
            return Result.failure()

        val supportActDao = ObdeTiaApplication.getRoomDatabase().supportActDao()
        // Declared non-null, so the row is expected to exist for this id.
        val supportActEntity: SupportActEntity = supportActDao.findItemUsingLocalId(local_id)



        // Only these two fields are sent, and both must be non-null.
        val postParams = HashMap<String,String>()
        postParams.put("title",supportActEntity.title!!)
        postParams.put("description",supportActEntity.description!!)

        // Starts false so that the error callback, which only releases the latch, yields a retry.
        var synced = false
        val latch = CountDownLatch(1)

        // An act without a server id is created, otherwise the existing one is updated
        if(supportActEntity.supportId == null  || supportActEntity.supportId == 0.toLong())
        {
            // The result may arrive asynchronously, so the work waits for it before
            // returning.
            caseHistoryRemoteRepository.postSupportAct(postParams,supportActEntity.case_id!!)
                    .subscribe(
                            {
                                // The reply is converted field by field into an entity through
                                // JSON.
                                val newSupportEntity = gson.fromJson(gson.toJson(it),SupportActEntity::class.java)
                                // Keeping the local id makes update overwrite the original row.
                                newSupportEntity.id = local_id
                                newSupportEntity.syncPending = false
                                // The log shows the value update returns; synced is set only after
                                // the update call.
                                Log.i(TAG," insert "+supportActDao.update(newSupportEntity))
                                synced = true
                                latch.countDown()
                            },
                            {
                                // The error is only logged, leaving synced false.
                                Log.i(TAG, it.message ?: it.toString())
                                latch.countDown()
                            }
                    )
        }else
        {
            caseHistoryRemoteRepository.putSupportAct(postParams ,supportActEntity.case_id!!,supportActEntity.supportId!!)
                    .subscribe(
                            {
                                val newSupportEntity = gson.fromJson(gson.toJson(it),SupportActEntity::class.java)
                                newSupportEntity.id = local_id
                                newSupportEntity.syncPending = false
                                Log.i(TAG," insert "+supportActDao.update(newSupportEntity))
                                synced = true
                                latch.countDown()
                            },
                            {
                                Log.i(TAG, it.message ?: it.toString())
                                latch.countDown()
                            }
                    )
        }
        latch.await()
        // The flag set by the success callback decides the result.
        return if (synced) Result.success() else Result.retry()
    }
}
