// Plain stand-in for the old Places API (com.google.android.gms:play-services-places <= 16), which no
// registry serves: a PendingResult whose result is already known. await returns it; a result
// callback gets it on the main thread, unless the result was cancelled first.
package com.google.android.gms.location.places;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;

import java.util.concurrent.TimeUnit;

class CompletedPendingResult<R extends Result> extends PendingResult<R> {

    private final R mResult;
    private volatile boolean mCanceled;

    CompletedPendingResult(R result) {
        mResult = result;
    }

    @Override
    public R await() {
        return mResult;
    }

    @Override
    public R await(long time, TimeUnit unit) {
        return mResult;
    }

    @Override
    public void cancel() {
        mCanceled = true;
    }

    @Override
    public boolean isCanceled() {
        return mCanceled;
    }

    @Override
    public void setResultCallback(final ResultCallback<? super R> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!mCanceled) {
                    callback.onResult(mResult);
                }
            }
        });
    }

    @Override
    public void setResultCallback(ResultCallback<? super R> callback, long time, TimeUnit unit) {
        setResultCallback(callback);
    }
}
