/*
 * Declares a WorkManager worker for witnesses that takes its local row id under the same
 * "local_id" input key as the other sync workers.
 */
package com.obdetia.android.cases.bgwork

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters

class SyncWitness(context: Context, workerParams: WorkerParameters) : Worker(context,workerParams)
{
    companion object {

        const val DATA_LOCAL_ID = "local_id"
    }

    override fun doWork(): ListenableWorker.Result {

        TODO("not implemented")
    }
}
