/*
 * Forwards each geofence broadcast intent unchanged to GeofenceTransitionService as queued
 * background work.
 */
package com.obdetia.android.autoresponder.geofence;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GeofenceBroadCastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        GeofenceTransitionService.enqueueWork(context, intent);

    }
}
