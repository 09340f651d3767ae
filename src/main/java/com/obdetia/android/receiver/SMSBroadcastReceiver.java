package com.obdetia.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.event.OtpSmsEvent;
import com.obdetia.android.util.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives the OTP message that the SMS Retriever API hands over after the sign-in screens start
 * it, and posts the first run of digits in the message as an OtpSmsEvent on the application bus.
 * The screens register it for SmsRetriever.SMS_RETRIEVED_ACTION while they are open.
 */
public class SMSBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "vvSMSBroadcastReceiver";
    private static final String DIGIT_PATTERN = "\\d+";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status == null) {
            return;
        }
        switch (status.getStatusCode()) {
            case CommonStatusCodes.SUCCESS:
                String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
                String otp = "";
                if (message != null) {
                    // The OTP is the first run of digits in the message.
                    Matcher matcher = Pattern.compile(DIGIT_PATTERN).matcher(message);
                    if (matcher.find()) {
                        otp = matcher.group();
                    }
                }
                // A message without digits posts nothing, so the user types the OTP instead.
                if (!Utils.isEmptyString(otp)) {
                    ObdeTiaApplication.getBus().post(new OtpSmsEvent(otp));
                }
                break;
            case CommonStatusCodes.TIMEOUT:
                // The retriever waits five minutes for the message; after that the OTP is typed.
                Log.i(TAG, "onReceive: SMS retriever timed out");
                break;
        }
    }
}
