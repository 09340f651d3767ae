/*
 * Reacts to phone-state broadcasts in two ways. Each broadcast is forwarded to
 * HandlePhoneCallService when call blocking is switched on. The first broadcast also registers one
 * process-wide PhoneStateListener. That listener follows ringing, off-hook and idle: it starts
 * CallerService on a ring, may start RrbtForegroundService on an off-hook that had no ring before
 * it, and stops CallerService and opens CallerDetailsActivity when the call ends. Call state is
 * kept in static fields and in the listener, so each idle clears it and the next call starts
 * fresh.
 */
package com.obdetia.android.autoresponder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.network.event.CompleteEvent.CompleteResponseEvent;
import com.obdetia.android.util.DeviceUtils;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.util.TimeUtils;
import com.obdetia.android.util.Utils;
import com.obdetia.android.util.ValidationUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class CallListenReceiver extends BroadcastReceiver {
    private static final String ACTION_PHONE_STATE = "android.intent.action.PHONE_STATE";
    private boolean outgoingcall = false;
    private boolean oneTime = false;
    /**
     * Public and static, so other code can read it; it is set only on a ringing broadcast.
     */
    public static String mLastState = " ";
    public static final String INCOMING_NUMBER = "incoming_number";
    public static final String STATE = "state";
    /**
     * Set when the phone goes off-hook and reset to 0 at idle, so a value above 0 means the
     * current call was answered or placed.
     */
    private static long offhookTime;
    private static long idleTime;
    // The system reports the idle state without a number, so the ringing one is kept for the details screen.
    private static String ringingNumber = "";
    private boolean isRinging;

    @Override
    public void onReceive(Context context, Intent intent) {
        ValidationUtils validationUtils = new ValidationUtils();
        // The incoming number is normalised before the check below; a broadcast without that extra
        // yields whatever getProperMobileNumber returns for null.
        String phoneNumber = validationUtils.getProperMobileNumber(intent.getStringExtra(INCOMING_NUMBER));
        // a call from one of these numbers only posts a completion event
        if (phoneNumber != null && (phoneNumber.contains("5550100001") || phoneNumber.contains("5550100002") || phoneNumber.contains("5550100003") || phoneNumber.contains("5550100004"))) {
            ObdeTiaApplication.getBus().post(new CompleteResponseEvent());
            return;
        }
        redirect(context, intent);
        TelephonyManager telephony = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);
        // The listener field is static, so it is registered with the telephony service only once
        // per process, using the context of the first broadcast that got this far.
        if (listener == null) {
            listener = new MyPhoneStateListener(context);
            telephony.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * Only PHONE_STATE broadcasts with a state extra are forwarded; the service gets the state
     * every time and the incoming number only with RINGING.
     */
    public void redirect(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            switch (action) {
                case ACTION_PHONE_STATE:
                    Intent serviceIntent = new Intent(context, HandlePhoneCallService.class);
                    String phoneState = intent.getStringExtra(STATE);
                    if (outgoingcall || phoneState == null)
                        return;
                    // ringing state: pass the incoming number on to the service
                    if (phoneState.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                        mLastState = phoneState;
                        serviceIntent.putExtra(INCOMING_NUMBER, intent.getStringExtra(INCOMING_NUMBER));
                    }
                    serviceIntent.putExtra(STATE, phoneState);

                    // With call blocking off nothing is queued.
                    if (AccountPreferenceUtils.newInstance(context).getBooleanPrefs("auto_responder_call_block")) {
                        HandlePhoneCallService.enqueueWork(context, serviceIntent);
                    }
                    break;
            }
        }
    }

    static MyPhoneStateListener listener;

    /**
     * An inner class, so it reaches the isRinging field of the receiver that created it, while
     * stateRinging belongs to the listener itself.
     */
    public class MyPhoneStateListener extends PhoneStateListener {
        Context context;
        private boolean stateRinging;

        MyPhoneStateListener(Context context) {
            super();
            this.context = context;
            stateRinging = false;
        }

        @Override
        public void onCallStateChanged(final int state, final String incomingNumber) {

            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE: {
                    Calendar c = Calendar.getInstance();
                    idleTime = c.getTimeInMillis();
                    // callerState gates the details screen below; the preference is read a second
                    // time to decide on the CallerService stop.
                    boolean callerState = AccountPreferenceUtils.newInstance(context).getBooleanPrefs("caller_enabled", false);
                    Log.i("vvCLR", "onCallStateChanged: callerState: " + callerState);

                    if (AccountPreferenceUtils.newInstance(context).getBooleanPrefs("caller_enabled", false)) {
                        // The stop action goes to CallerService right away with the number the
                        // idle callback gives, while the details screen uses the number saved at
                        // ringing.
                        Intent serviceIntent = new Intent(context, CallerService.class);
                        serviceIntent.setAction("action_caller_stop");
                        serviceIntent.putExtra("phone_number", incomingNumber);
                        if (DeviceUtils.hasOreo()) {
                            context.startForegroundService(serviceIntent);

                        } else {
                            context.startService(serviceIntent);
                        }
                    }
                    if (callerState) {
                        Log.i("vvCLR", "onCallStateChanged: " + (offhookTime > 0 || isRinging));
                        // The details screen opens one second after the call ends, and only if the
                        // phone has gone off-hook or has rung during this call.
                        if (offhookTime > 0 || isRinging) {
                            // Read now, as this call's state is cleared below.
                            final String number = ringingNumber;
                            // The Timer runs the task on its own thread after 1000 ms, and the
                            // task cancels the timer so the thread ends after that single run.
                            Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    Intent i = new Intent(context, CallerDetailsActivity.class);
                                    i.putExtra("phone_number", number);
                                    i.putExtra("off_call", true);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    context.startActivity(i);
                                    timer.cancel();
                                }
                            }, 1000);
                        }
                    }
                    // Resets the ringing flag so the next off-hook counts as an outgoing call, and
                    // clears the ended call's state so that a later call is judged on its own.
                    stateRinging = false;
                    offhookTime = 0;
                    isRinging = false;
                    ringingNumber = "";
                    break;

                }
                case TelephonyManager.CALL_STATE_OFFHOOK: {
                    Calendar now = Calendar.getInstance();
                    offhookTime = now.getTimeInMillis();
                    boolean start = false;
                    // start is true when no last-played time is stored, or when the stored date
                    // comes before the current time once both pass through
                    // TimeUtils.getZeroDateCalendar. A stored string that does not parse leaves
                    // start false.
                    String lastRrtbPlayedTime = AccountPreferenceUtils.newInstance(context).getStringPrefs("rrbt_last_played_time");
                    if (!Utils.isEmptyString(lastRrtbPlayedTime)) {
                        Date lastDate = TimeUtils.parseDateStringToDateFormat(lastRrtbPlayedTime);
                        if (lastDate != null) {
                            Calendar lastCalender = TimeUtils.getZeroDateCalendar(lastDate);
                            if (lastCalender.before(TimeUtils.getZeroDateCalendar(Calendar.getInstance().getTime()))) {
                                start = true;
                            }
                        }
                    } else {
                        start = true;
                    }
                    if (start) {
                        Log.i("vvCLR", "onCallStateChanged: " + stateRinging);
                        // The service is started only when no ring came before this off-hook since
                        // the last idle, which treats this off-hook as an outgoing call.
                        if (!stateRinging) {
                            Intent rrbtIntent = new Intent(context, RrbtForegroundService.class);
                            rrbtIntent.setAction(Intent.ACTION_NEW_OUTGOING_CALL);
                            // DeviceUtils.hasOreo() decides between startForegroundService and
                            // startService; the same choice is made for CallerService in the other
                            // branches.
                            if (DeviceUtils.hasOreo()) {
                                context.startForegroundService(rrbtIntent);
                            } else {
                                context.startService(rrbtIntent);
                            }
                        }
                    }
                    break;
                }
                case TelephonyManager.CALL_STATE_RINGING: {
                    // Cleared again when the call ends.
                    isRinging = true;
                    stateRinging = true;
                    // Kept so the idle branch can give the details screen the ringing number; the
                    // idle callback's own number is only sent with the CallerService stop.
                    ringingNumber = incomingNumber;
                    boolean callerState = AccountPreferenceUtils.newInstance(context).getBooleanPrefs("caller_enabled", false);
                    if (callerState) {
                        // Starts CallerService 1000 ms after the ring on the timer's thread, even
                        // if the call has already ended by then.
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                Intent serviceIntent = new Intent(context, CallerService.class);
                                serviceIntent.setAction("action_caller_start");
                                serviceIntent.putExtra("phone_number", incomingNumber);
                                if (DeviceUtils.hasOreo()) {
                                    context.startForegroundService(serviceIntent);
                                } else {
                                    context.startService(serviceIntent);
                                }
                                timer.cancel();
                            }
                        }, 1000);
                    }

                    break;
                }
            }
        }
    }
}
