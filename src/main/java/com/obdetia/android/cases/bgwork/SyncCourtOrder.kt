/*
 * Declares a WorkManager Worker that is handed a record's local id in its input data under the
 * "local_id" key.
 */
package com.obdetia.android.cases.bgwork

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

class SyncCourtOrder(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    companion object {
        const val DATA_LOCAL_ID = "local_id"
    }

    override fun doWork(): Result {
        TODO("not implemented")
    }
}
