/*
 * Registers circular geofences around court locations with the Play services GeofencingClient and
 * removes them again. populateGeofenceList turns court details into an in-memory list.
 * addGeofences sends that list with a broadcast PendingIntent aimed at GeofenceBroadCastReceiver,
 * and removeGeofences removes the fences tied to that same intent. The requested operation stays
 * in mPendingGeofenceTask until onComplete sees it succeed, so performPendingGeoFenceTask can
 * resend it. On success, the outcome is stored as a boolean preference and true is posted on the
 * application bus.
 */
package com.obdetia.android.autoresponder.geofence;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.annotation.NonNull;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.R;
import com.obdetia.android.network.event.cases.CourtMasterDetail;
import com.obdetia.android.util.LogUtils;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.util.Utils;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Calendar;

public class GeoFence implements OnCompleteListener<Void> {
    /**
     * Fences built by populateGeofenceList; addGeofences sends whatever this holds at call time,
     * so the list must be populated first.
     */
    private ArrayList<Geofence> mGeofenceList;
    private GeofencingClient mGeofencingClient;
    private PendingIntent mGeoFencePendingIntent;
    private Context mContext;

    /**
     * Radius around each court's coordinates, in meters.
     */
    private static final float GEOFENCE_RADIUS_IN_METERS = 100;

    /**
     * Which request is in flight or awaiting a retry; NONE means nothing is outstanding.
     */
    private enum PendingGeofenceTask {
        ADD, REMOVE, NONE
    }

    private PendingGeofenceTask mPendingGeofenceTask = PendingGeofenceTask.NONE;


    public GeoFence(Context context) {
        mContext = context;
        mGeofenceList = new ArrayList<>();
        mGeoFencePendingIntent = null;
        mGeofencingClient = LocationServices.getGeofencingClient(mContext);
    }

    /**
     * Replaces any earlier fences with one per court, keyed by courtComplex and watching both
     * enter and exit. Coordinates are parsed with Double.valueOf, which throws on a non-numeric or
     * null string and leaves the list partly rebuilt. Courts that share a courtComplex get the
     * same request id.
     */
    public void populateGeofenceList(ArrayList<CourtMasterDetail> courtMasterDetailArrayList) {

        if (!Utils.isEmptyList(mGeofenceList))
            mGeofenceList.clear();

        for (CourtMasterDetail courtMasterDetail :
                courtMasterDetailArrayList) {

            mGeofenceList.add(new Geofence.Builder()

                    // Set the request ID of the geofence. This is a string to identify this
                    // geofence.
                    .setRequestId(courtMasterDetail.courtComplex)

                    // Set the circular region of this geofence.
                    .setCircularRegion(
                            Double.valueOf(courtMasterDetail.latitude),
                            Double.valueOf(courtMasterDetail.longitude),
                            GEOFENCE_RADIUS_IN_METERS
                    )

                    .setExpirationDuration(getExpirationLimitInMillisecond())
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER |
                            Geofence.GEOFENCE_TRANSITION_EXIT)
                    .build());


        }
    }

    public void addGeofences() {


        // Set before the call so onComplete knows which operation finished; on a SecurityException
        // nothing is sent and the task stays ADD.
        mPendingGeofenceTask = PendingGeofenceTask.ADD;
        try {

            mGeofencingClient
                    .addGeofences(getGeofencingRequest(),
                            getGeoFencePendingIntent())
                    .addOnCompleteListener(this);

        } catch (SecurityException securityException) {

            // Catch exception generated if the app does not use ACCESS_FINE_LOCATION permission.
            LogUtils.logException(securityException);
        }
    }


    public void removeGeofences() {

        // Removal goes by PendingIntent rather than by request id, so every fence registered with
        // that intent is removed.
        mPendingGeofenceTask = PendingGeofenceTask.REMOVE;
        if (mGeofencingClient != null) {

            mGeofencingClient
                    .removeGeofences(getGeoFencePendingIntent())
                    .addOnCompleteListener(this);
        }
    }


    private GeofencingRequest getGeofencingRequest() {

        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        builder.addGeofences(mGeofenceList);
        // INITIAL_TRIGGER_ENTER makes a device that is already inside a fence get an enter
        // transition right after adding, not only on a later entry.
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);
        return builder.build();
    }


    /**
     * Cached per GeoFence instance. With request code 0 and FLAG_UPDATE_CURRENT, the system hands
     * back the matching PendingIntent for this receiver and updates its extras.
     */
    private PendingIntent getGeoFencePendingIntent() {

        // Reuse the PendingIntent if we already have it.
        if (mGeoFencePendingIntent != null) {
            return mGeoFencePendingIntent;
        }
        Intent intent = new Intent(mContext, GeofenceBroadCastReceiver.class);

        // The same PendingIntent serves addGeofences() and removeGeofences().
        mGeoFencePendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return mGeoFencePendingIntent;
    }

    /**
     * Resends the operation that has not yet succeeded; with NONE it does nothing.
     */
    public void performPendingGeoFenceTask() {

        if (mPendingGeofenceTask == PendingGeofenceTask.ADD) {
            addGeofences();
        } else if (mPendingGeofenceTask == PendingGeofenceTask.REMOVE) {
            removeGeofences();
        }
    }

    /**
     * Reads the flag that onComplete stores, which reflects the last successful add or remove.
     */
    public boolean getGeofenceAdded() {

        return AccountPreferenceUtils.newInstance(mContext)
                .getBooleanPrefs(
                        "geofence_added_key"
                );
    }

    private void updateGeofencesAdded(boolean added) {

        AccountPreferenceUtils.newInstance(mContext)
                .set(
                        "geofence_added_key",
                        added
                );
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {

        if (task.isSuccessful()) {
            // A successful add turns the stored flag on and a successful remove turns it off.
            updateGeofencesAdded(mPendingGeofenceTask == PendingGeofenceTask.ADD);
            mPendingGeofenceTask = PendingGeofenceTask.NONE;
            // True is posted whether the successful operation was an add or a remove.
            ObdeTiaApplication.getBus().post(true);
        } else {

            // The task stays pending so performPendingGeoFenceTask can retry it; the exception is
            // logged and the message is built but not shown.
            LogUtils.logException(task.getException());
            getErrorString(task.getException());
        }
    }

    // milliseconds left until the end of the current day, counted in whole hours
    private long getExpirationLimitInMillisecond() {
        // Example: at 15:40, HOUR_OF_DAY is 15, so 9 × 3,600,000 = 32,400,000 ms and the fence
        // expires at 00:40. The int product peaks at 86,400,000 at hour 0, well within range.
        return (24 - Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) * 60 * 60 * 1000;
    }


    /**
     * Maps an ApiException to a message by its status code; any other exception, including null,
     * gets the generic unknown-error text.
     */
    public String getErrorString(Exception e) {

        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            return getErrorString(apiException.getStatusCode());
        } else {
            return mContext.getResources().getString(R.string.unknown_geofence_error);
        }
    }


    /**
     * Three status codes have their own text, and every other code falls to the default message.
     */
    public String getErrorString(int errorCode) {

        Resources mResources = mContext.getResources();

        switch (errorCode) {

            case GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE:
                return mResources.getString(R.string.geofence_not_available);

            case GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES:
                return mResources.getString(R.string.geofence_too_many_geofences);

            case GeofenceStatusCodes.GEOFENCE_TOO_MANY_PENDING_INTENTS:
                return mResources.getString(R.string.geofence_too_many_pending_intents);

            default:
                return mResources.getString(R.string.unknown_geofence_error);
        }
    }
}
