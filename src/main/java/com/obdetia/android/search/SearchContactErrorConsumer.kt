/*
 * Reports a failed contact search by logging the throwable's message at info level and passing it
 * to LogUtils.
 */
package com.obdetia.android.search

import android.util.Log
import com.obdetia.android.util.LogUtils
import io.reactivex.functions.Consumer

internal object SearchContactErrorConsumer: Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        Log.i("vvSHVM", "error: ${throwable.message}")
        LogUtils.logException(throwable)
    }

}
