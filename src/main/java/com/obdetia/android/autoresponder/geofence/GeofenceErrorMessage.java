package com.obdetia.android.autoresponder.geofence;

import android.content.Context;

import com.google.android.gms.location.GeofenceStatusCodes;
import com.obdetia.android.R;

/**
 * Turns the error code of a geofencing event into a readable message for the log.
 */
public class GeofenceErrorMessage {

    private GeofenceErrorMessage() {
    }

    /**
     * Uses the same messages as GeoFence.getErrorString; codes other than the three geofence
     * errors give the generic one.
     */
    public static String getErrorString(Context context, int errorCode) {
        switch (errorCode) {
            case GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE:
                return context.getString(R.string.geofence_not_available);
            case GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES:
                return context.getString(R.string.geofence_too_many_geofences);
            case GeofenceStatusCodes.GEOFENCE_TOO_MANY_PENDING_INTENTS:
                return context.getString(R.string.geofence_too_many_pending_intents);
            default:
                return context.getString(R.string.unknown_geofence_error);
        }
    }
}
