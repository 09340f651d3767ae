/*
 * Started service that, on each start, turns off the responder feature: it broadcasts a disable
 * message within the app, removes one notification and clears a stored flag, then stops itself.
 */
package com.obdetia.android.notification;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;

public class NotificationActionService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Receivers registered locally for the smarter_disable_action action get the extra
        // smarter_disable set to true.
        Intent smarterIntent = new Intent("smarter_disable_action");
        smarterIntent.putExtra("smarter_disable", true);
        LocalBroadcastManager.getInstance(this).sendBroadcast(smarterIntent);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes the notification posted with id 5; whoever posts it must use the same id for
        // this to match.
        manager.cancel(5);
        AccountPreferenceUtils.newInstance(this).set("auto_responder_call_block", false);
        stopSelf();
        return START_STICKY;
    }
}
