/*
 * Receives incoming SMS broadcasts and reads the first message part. If its body contains a fixed
 * welcome-and-OTP greeting, it takes the first run of digits from the body and posts it on the
 * application's event bus as an OtpSmsEvent. On API 19 and up the platform's Telephony helper
 * parses the intent; below that, the raw "pdus" extra is decoded directly. Nothing is posted when
 * the intent, extras or message are missing, or when no digits are found.
 */
package com.obdetia.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.event.OtpSmsEvent;
import com.obdetia.android.util.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OtpSmsReceiver extends BroadcastReceiver {

    private static final String SMS_STRING_PATTERN = "Dear User,\nWelcome to Obdetia. Your One Time Password (OTP) is ";
    private static final String DIGIT_PATTERN = "\\d+";

    private static final String PDUS = "pdus";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // Stays empty unless an OTP is extracted, and the empty check at the end then skips
            // the post.
            String number = "";
            Bundle bundle = intent.getExtras();
            SmsMessage msg = null;
            if (bundle != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // Only index 0 is read, so digits carried in a later part of a multipart SMS
                    // are not seen.
                    msg = Telephony.Sms.Intents.getMessagesFromIntent(intent)[0];
                } else {
                    Object[] pdus = (Object[]) bundle.get(PDUS);
                    byte[] pdu = null;
                    if (pdus != null) {
                        pdu = (byte[]) pdus[0];
                    }
                    msg = SmsMessage.createFromPdu(pdu);
                }
                if (msg != null) {
                    String msgBody = msg.getMessageBody();
                    if (msgBody.contains(SMS_STRING_PATTERN)) {
                        // The OTP is the first run of digits in the message
                        Pattern pattern = Pattern.compile(DIGIT_PATTERN);
                        Matcher matcher = pattern.matcher(msgBody);
                        if (matcher.find()) {
                            number = matcher.group();
                        }
                    }
                }
            }

            if (!Utils.isEmptyString(number)) {
                ObdeTiaApplication.getBus().post(new OtpSmsEvent(number));
            }
        }
    }
}
