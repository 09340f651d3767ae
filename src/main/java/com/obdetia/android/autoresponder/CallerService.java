/*
 * Shows a draggable overlay with details about an incoming caller, looked up by phone number. A
 * start with a null intent or the stop action only stops the service; any other start disposes the
 * previous lookup, replaces the previous overlay with a freshly inflated one, and subscribes to
 * CallerHelper's search for the normalized number. The lookup result reaches updateUi on the main
 * thread, which fills the text views and stops the service when neither a case number nor an
 * appointment date came back. The view, window manager and subscription fields carry over between
 * starts, and onDestroy disposes the subscription and removes the overlay.
 */
package com.obdetia.android.autoresponder;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.obdetia.android.R;
import com.obdetia.android.model.CallerDetail;
import com.obdetia.android.notification.BaseNotificationRequestHelper;
import com.obdetia.android.util.DeviceUtils;
import com.obdetia.android.util.TimeUtils;
import com.obdetia.android.util.Utils;
import com.obdetia.android.util.ValidationUtils;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CallerService extends Service implements View.OnClickListener {

    private static final String TAG = "vvCallerService";
    public static final String ACTION_CALLER_START = "action_caller_start";
    public static final String ACTION_CALLER_STOP = "action_caller_stop";
    /**
     * The overlay currently on screen; it stays non-null from the first normal start onward, so
     * later starts and onDestroy use it to remove the old window.
     */
    private View mCallerDetailView;
    private WindowManager mWindowManager;
    private String phoneNumber;
    /**
     * Subscription of the latest lookup, kept so a new start or onDestroy can cancel it before its
     * result is written into a view that is no longer shown.
     */
    private Disposable mDisposable;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "onStartCommand:start "+(intent != null ? intent.getAction() : null) );
        // A stop request, or a restart without an intent, tears the service down without
        // inflating or adding a new overlay.
        if(intent == null || intent.getAction()!=null &&intent.getAction().equals(ACTION_CALLER_STOP)){
            finishService();
            return super.onStartCommand(intent, flags, startId);
        }
        Log.i(TAG, "onStartCommand: end");
        CallerHelper callerHelper = new CallerHelper(this);
        phoneNumber = intent.getStringExtra("phone_number");

        // Cancelling first keeps a slower lookup from an earlier call from filling in the overlay
        // built below for the new call.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // Without this removal the earlier window would stay on screen with nothing left
        // referencing it. mWindowManager is already set here, because it is assigned in the same
        // pass that first set mCallerDetailView.
        if (mCallerDetailView != null) {
            mWindowManager.removeView(mCallerDetailView);
        }
        mCallerDetailView = LayoutInflater.from(this).
                inflate(R.layout.activity_caller_details, null);
        // Full width and content height. FLAG_NOT_TOUCH_MODAL passes touches outside the overlay
        // to the windows behind it, and FLAG_NOT_FOCUSABLE keeps key input away from the overlay.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams( WindowManager.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                , PixelFormat.TRANSLUCENT);

        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        mWindowManager.addView(mCallerDetailView, params);

        mCallerDetailView.findViewById(R.id.close).setOnClickListener(this);
        // Lets the overlay be dragged around the screen
        mCallerDetailView.findViewById(R.id.container).setOnTouchListener(
                new View.OnTouchListener() {
                    // Window position and finger position captured on ACTION_DOWN, the fixed
                    // origin for every following move.
                    private int initialX;
                    private int initialY;
                    private float initialTouchX;
                    private float initialTouchY;

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {

                            case MotionEvent.ACTION_DOWN:

                                initialX = params.x;
                                initialY = params.y;
                                initialTouchX = event.getRawX();
                                initialTouchY = event.getRawY();
                                return true;
                            case MotionEvent.ACTION_UP:
                                return true;
                            case MotionEvent.ACTION_MOVE:
                                // The window moves by the finger's offset in raw screen
                                // coordinates: a window at x 0 pressed at rawX 100 and dragged to
                                // rawX 160 ends at x 60. params is the same object given to
                                // addView, so updateViewLayout applies the change.
                                params.x = initialX+ (int) (event.getRawX() -initialTouchX);
                               params.y = initialY+(int) (event.getRawY()-initialTouchY);
                                mWindowManager.updateViewLayout(mCallerDetailView, params);
                                return true;
                        }
                        // Other actions, such as a cancel, are left unconsumed.
                        return false;
                    }
                });
        ValidationUtils validationUtil = new ValidationUtils();
        // An empty normalized number means no lookup is possible, and the else branch stops the
        // service.
        String finalNumber = validationUtil.getProperMobileNumber(phoneNumber);
        if (!Utils.isEmptyString(finalNumber)) {
            // The search runs on the io scheduler; onNext, and the updateUi call inside it, run on
            // the main thread, which alone may touch the overlay's views. Errors and completion
            // are ignored, which leaves the overlay as it is.
            callerHelper.searchContactDetailsOf(finalNumber).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Observer<CallerDetail>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Kept so the next start or onDestroy can cancel this search.
                            mDisposable = d;
                        }

                        @Override
                        public void onNext(CallerDetail callerDetail) {
                            Log.i(TAG, "onNext: "+new Gson().toJson(callerDetail));
                            updateUi(callerDetail);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }else{
            finishService();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * stopSelf leads to onDestroy, which removes the overlay; stopForeground(true) also drops the
     * notification posted in onCreate.
     */
    private void finishService() {
        Log.i(TAG, "finishService: ");
        stopSelf();
        stopForeground(true);
    }

    /**
     * A null detail leaves the overlay unchanged. The name falls back to the raw phoneNumber
     * extra, not the normalized number. Each optional line is hidden when its value is empty: a
     * detail with no case number and a set appointment date shows the container, hides case_number
     * and fills apt_date with "Appointment: " and the formatted date.
     */
    private void updateUi(CallerDetail callerDetail) {

        if (callerDetail != null) {

            String caseNo = callerDetail.getCaseNumber();
            String apptDate = callerDetail.getApptDate();
            String callerName = callerDetail.getName();
            String caseStage = callerDetail.getCaseStage();

            if(Utils.isEmptyString(callerName)){
                callerName = phoneNumber;
            }
            TextView nameTxt = mCallerDetailView.findViewById(R.id.name);
            nameTxt.setText(callerName);

            // With neither a case number nor an appointment date the service stops, although the
            // remaining lines still update the view until onDestroy removes it.
            if (Utils.isEmptyString(caseNo) && Utils.isEmptyString(apptDate)) {
                finishService();
            } else {
                mCallerDetailView.findViewById(R.id.container).setVisibility(View.VISIBLE);
            }
            if (!Utils.isEmptyString(caseNo)) {
                String caseNoDisp = "Case: " + caseNo;
                TextView number = mCallerDetailView.findViewById(R.id.case_number);
                number.setText(caseNoDisp);

            } else {
                mCallerDetailView.findViewById(R.id.case_number).setVisibility(View.GONE);
            }
            if (!Utils.isEmptyString(caseStage)) {
                String stageDisp = "Stage: " + caseStage;
                TextView stageText = mCallerDetailView.findViewById(R.id.stage);
                stageText.setText(stageDisp);

            } else {
                mCallerDetailView.findViewById(R.id.stage).setVisibility(View.GONE);
            }
            if (!Utils.isEmptyString(apptDate)) {
                String apptDateDisp = "Appointment: " + TimeUtils.parseUtcToDateMMMYYYYTime(apptDate);
                TextView date = mCallerDetailView.findViewById(R.id.apt_date);
                date.setText(apptDateDisp);
            } else {
                mCallerDetailView.findViewById(R.id.apt_date).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        Log.i(TAG, "onCreate: ");
        super.onCreate();
        // When hasOreo holds, the service runs in the foreground with notification id 1 for its
        // whole life, until finishService removes it.
        if (DeviceUtils.hasOreo()) {
            NotificationCompat.Builder builder = BaseNotificationRequestHelper.buildNotification(this, "Obdetia",
                    "Caller service", null, null, null, false);
            Notification notification = builder.build();
            startForeground(1, notification);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy: "+mCallerDetailView);
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // mWindowManager is set whenever the view is, since both are assigned in the same pass of
        // onStartCommand.
        if (mCallerDetailView != null)
            mWindowManager.removeView(mCallerDetailView);
    }

    /**
     * Only the close button is handled; other clicks are ignored.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.close) {
            finishService();
        }
    }
}
