// Plain stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which no
// registry serves: a named trace that records when it was started and stopped, in memory, and logs
// its duration when stopped. A trace runs once; a stop without a start, or a second start or stop,
// is logged and ignored.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

public class Trace {

    private static final String TAG = "FirebasePerformance";

    private final String mName;
    private long mStartTime = -1;
    private long mStopTime = -1;

    public Trace(String name) {
        mName = name;
    }

    public void start() {
        if (mStartTime >= 0) {
            Log.w(TAG, "Trace '" + mName + "' has already started");
            return;
        }
        mStartTime = SystemClock.elapsedRealtime();
    }

    public void stop() {
        if (mStartTime < 0) {
            Log.w(TAG, "Trace '" + mName + "' has not been started");
            return;
        }
        if (mStopTime >= 0) {
            Log.w(TAG, "Trace '" + mName + "' has already stopped");
            return;
        }
        mStopTime = SystemClock.elapsedRealtime();
        Log.d(TAG, "Trace '" + mName + "' took " + (mStopTime - mStartTime) + " ms");
    }
}
