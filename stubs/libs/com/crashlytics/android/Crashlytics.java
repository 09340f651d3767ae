// Plain stand-in for Crashlytics (com.crashlytics.sdk.android:crashlytics), which no registry serves
// and whose crash-reporting service is not rebuilt: non-fatal exceptions go to the device log.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    private static final String TAG = "Crashlytics";

    public static void logException(Throwable throwable) {
        Log.e(TAG, "Non-fatal exception", throwable);
    }
}
