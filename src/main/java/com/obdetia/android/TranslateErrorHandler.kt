/*
 * Error callback for the translate subscription: it logs a failed translation.
 */
package com.obdetia.android

import com.obdetia.android.util.LogUtils

import rx.functions.Action1

internal object TranslateErrorHandler : Action1<Throwable> {
    override fun call(throwable: Throwable) {
        LogUtils.logException(throwable)
    }
}
