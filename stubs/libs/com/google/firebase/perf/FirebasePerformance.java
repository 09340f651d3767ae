// Plain stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which no
// registry serves and whose service is not rebuilt: it hands out traces that time themselves in
// memory and log their duration.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {

    private static FirebasePerformance sInstance;

    public static synchronized FirebasePerformance getInstance() {
        if (sInstance == null) {
            sInstance = new FirebasePerformance();
        }
        return sInstance;
    }

    public Trace newTrace(String traceName) {
        return new Trace(traceName);
    }
}
