/*
 * Handles geofence transition intents as queued background work and records whether the device is
 * inside a court fence. An intent carrying an error is logged and dropped. An enter or exit sends
 * an analytics event, posts a notification and stores the matching boolean preference. Any other
 * transition type changes nothing.
 */
package com.obdetia.android.autoresponder.geofence;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;
import android.support.v4.app.NotificationCompat;

import com.obdetia.android.GAManager;
import com.obdetia.android.notification.BaseNotificationRequestHelper;
import com.obdetia.android.util.LogUtils;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

public class GeofenceTransitionService extends JobIntentService {
    /**
     * All work uses this one job id, so enqueued intents share a single queue.
     */
    private static final int JOB_ID = 10;
    public static void enqueueWork(Context context, Intent intent) {
        enqueueWork(context, GeofenceTransitionService.class, JOB_ID, intent);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        GeofencingEvent geofencingEvent    = GeofencingEvent.fromIntent(intent);
        // Returns before reading the transition, so an error event never changes the stored flag.
        if (geofencingEvent.hasError()) {
            String errorMessage = GeofenceErrorMessage.getErrorString(this,
                    geofencingEvent.getErrorCode());
            Log.e(GeofenceTransitionService.class.getSimpleName(), errorMessage);
            return;
        }
        int    geofenceTransition = geofencingEvent.getGeofenceTransition();

        if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER) {
            GAManager.getInstance(getApplicationContext()).predefinedEvent("geofence_enter");
            setAdvocateInsideCourtFlag(true);
        }

        if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) {
            GAManager.getInstance(this).predefinedEvent("geofence_exit");
            setAdvocateInsideCourtFlag(false);
        }
    }

    /**
     * Notification id 6 is reused, so each transition replaces the previous notice, and its text
     * shows the boolean as true or false. The preference holds only the latest state.
     */
    private void setAdvocateInsideCourtFlag(boolean insideCourt){
        NotificationCompat.Builder builder = BaseNotificationRequestHelper.buildNotification(this, "GeoFence", "You are inside "+insideCourt,
                null, null, null, false);
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(6, builder.build());
        AccountPreferenceUtils.newInstance(this).set("is_advo_inside_court", insideCourt);
    }
}
