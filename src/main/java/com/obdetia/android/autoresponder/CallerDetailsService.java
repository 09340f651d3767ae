package com.obdetia.android.autoresponder;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.obdetia.android.R;

/**
 * Full-screen-top overlay service. The overlay is added on every start command and removed in
 * onDestroy, so each start replaces the previous view and only the most recent is held in the view field.
 */
public class CallerDetailsService extends Service implements View.OnClickListener,View.OnTouchListener{
    private static final String TAG = "vvCallerDetailsService";
    WindowManager windowManager;
    View view;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "onStartCommand: ");
        // The overlay type draws above other apps. FLAG_WATCH_OUTSIDE_TOUCH lets the window
        // receive ACTION_OUTSIDE for touches beyond its bounds.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(type, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP;
        params.setTitle("Nothing");
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        if (view != null) {
            windowManager.removeView(view);
        }
        view = inflater.inflate(R.layout.activity_caller_details, null);

        // Tapping the option area stops the service, which removes the overlay in onDestroy.
        view.findViewById(R.id.option_layout).setOnClickListener(this);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.addView(view, params);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy: ");
        // The view field is expected to be set by onStartCommand before the service is destroyed.
        windowManager.removeView(view);
    }

    @Override
    public void onClick(View view) {
        Log.i(TAG, "onClick: ");
        stopSelf();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Log.i(TAG, "onTouch: ");
        stopSelf();
        return false;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
