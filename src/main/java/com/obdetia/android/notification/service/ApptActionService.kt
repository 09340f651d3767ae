/*
 * Android Service whose creation only runs the base setup; binding to it throws
 * UnsupportedOperationException.
 */
package com.obdetia.android.notification.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

class ApptActionService : Service() {
    override fun onCreate() {
        super.onCreate()
    }

    override fun onBind(intent: Intent?): IBinder {
        throw UnsupportedOperationException("Not yet implemented")
    }
}
