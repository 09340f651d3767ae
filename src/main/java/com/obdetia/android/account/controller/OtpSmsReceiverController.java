/*
 * Registers an OTP SMS receiver on an activity for incoming SMS broadcasts and unregisters it
 * later, with mReceiver as the only state shared between the two calls.
 */
package com.obdetia.android.account.controller;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.obdetia.android.receiver.OtpSmsReceiver;
import com.obdetia.android.util.DeviceUtils;
import com.obdetia.android.util.LogUtils;

public class OtpSmsReceiverController {

    private OtpSmsReceiver mReceiver;

    public void registerReceiver(Activity activity) {
        // Only one receiver is registered at a time; further calls do nothing until
        // unregisterReceiver clears mReceiver.
        if (mReceiver == null) {
            if (DeviceUtils.hasMarshmallow()
                    && ActivityCompat.checkSelfPermission(activity, Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED) {
                mReceiver = new OtpSmsReceiver();
                activity.registerReceiver(mReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mReceiver = new OtpSmsReceiver();
                activity.registerReceiver(mReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
            }
        }
    }

    public void unregisterReceiver(Context context) {
        if (mReceiver != null) {
            try {
                context.unregisterReceiver(mReceiver);
                mReceiver = null;
            } catch (IllegalArgumentException ex) {
                LogUtils.logException(ex);
            }
        }
    }
}
