package com.obdetia.android.intent

import android.app.IntentService
import android.content.Intent
import com.obdetia.android.ObdeTiaApplication
import com.google.android.gms.location.LocationResult
import java.util.Calendar

/**
 * Receives location updates and looks up the upcoming appointments.
 */
class LocationUpdateIntentService : IntentService("location") {
    /**
     * Extracts the fused location batch from the intent; extractResult returns null when the
     * intent carries no location result, so the locations access is null-safe.
     */
    override fun onHandleIntent(intent: Intent?) {
        val result = LocationResult.extractResult(intent)
        result?.locations
        // Appointments from now until ten hours ahead
        val appointmentList = ObdeTiaApplication.getRoomDatabase().appointmentDao().fetchExitingAppt(
            Calendar.getInstance().time,
            Calendar.getInstance().apply { add(Calendar.HOUR, 10) }.time
        )
    }

}
