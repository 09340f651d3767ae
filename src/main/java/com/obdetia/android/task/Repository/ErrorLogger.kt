/*
 * Rx error callback: prints the stack trace and logs the message, or toString when it has none,
 * under the sync tag.
 */
package com.obdetia.android.task.Repository

import android.util.Log

import com.obdetia.android.syncprocess.remotesync.SyncTask

import rx.functions.Action1

internal class ErrorLogger : Action1<Throwable> {

    override fun call(t: Throwable) {
        t.printStackTrace()
        Log.i(SyncTask.TAG, t.message ?: t.toString())
    }
}
