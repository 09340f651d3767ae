/*
 * Concrete notification helper whose JSON and Bundle receive handlers both do nothing, so any
 * payload routed here is ignored.
 */
package com.obdetia.android.notification;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

public class AppointmentNotificationRequestHelper extends BaseNotificationRequestHelper {


    @Override
    public void onReceive(Context context, JSONObject data) {

    }

    @Override
    public void onReceive(Context context, Bundle dataBundle) {

    }

}
