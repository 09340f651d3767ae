package com.obdetia.android.syncprocess.remotesync

import com.obdetia.android.ErrorDialogActivity
import rx.functions.Action1

/**
 * Passes the error on to ErrorDialogActivity
 */
internal class SyncTaskDoWork4<T>(private val syncTask: SyncTask) : Action1<Throwable> {

    /**
     * The error must not be null, and syncTask supplies the context for the dialog.
     */
    override fun call(t: Throwable?) {
        ErrorDialogActivity.checkError(t!!, syncTask.context)
    }
}
