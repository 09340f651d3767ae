/*
 * Stand-in for Google Analytics (see README: analytics is a service this build does not
 * rebuild). The app reports screen and funnel events through this one class; here each event is
 * written to logcat with its parameters instead of being sent to an analytics backend.
 */
package com.obdetia.android;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * One shared instance per process. predefinedEvent reports a named event with no parameters;
 * customEvent reports a named event with the given parameters.
 */
public class GAManager {

    private static final String TAG = "vvGAManager";

    private static GAManager sInstance;

    private final String mPackageName;

    private GAManager(Context context) {
        mPackageName = context.getApplicationContext().getPackageName();
    }

    public static synchronized GAManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GAManager(context);
        }
        return sInstance;
    }

    public void predefinedEvent(String eventName) {
        Log.i(TAG, mPackageName + " event: " + eventName);
    }

    public void customEvent(String eventName, Bundle params) {
        StringBuilder builder = new StringBuilder();
        if (params != null) {
            for (String key : params.keySet()) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(key).append('=').append(params.get(key));
            }
        }
        Log.i(TAG, mPackageName + " event: " + eventName + " {" + builder + "}");
    }
}
