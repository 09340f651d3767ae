/*
 * WorkManager worker that does no work and reports success every time it runs.
 */
package com.obdetia.android.syncprocess

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

class RefreshAppWorker(val context: Context, workParameters: WorkerParameters) : Worker(context, workParameters) {
    override fun doWork(): Result {
        return Result.success()
    }
}
