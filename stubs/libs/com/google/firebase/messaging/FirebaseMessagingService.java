// Plain stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), a push
// service this build does not rebuild. The app's service extends
// it; a push is handed to it as an Intent (for example by a test or another part of the app):
//   action ACTION_MESSAGING_EVENT, string extras = the message (data keys, plus
//     "gcm.notification.title" / "gcm.notification.body" for the notification part)
//     -> onMessageReceived(RemoteMessage)
//   action ACTION_NEW_TOKEN, extra "token" -> onNewToken(token)
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class FirebaseMessagingService extends Service {

    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    public static final String EXTRA_TOKEN = "token";
    private static final String TAG = "FirebaseMessaging";

    /**
     * Called for each message handed to the service; subclasses override it.
     */
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "Message received with no handler: " + remoteMessage.getData());
    }

    /**
     * Called when a new registration token is handed to the service; subclasses override it.
     */
    public void onNewToken(String token) {
        Log.d(TAG, "New token: " + token);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            if (ACTION_MESSAGING_EVENT.equals(action)) {
                onMessageReceived(new RemoteMessage(intent.getExtras()));
            } else if (ACTION_NEW_TOKEN.equals(action)) {
                onNewToken(intent.getStringExtra(EXTRA_TOKEN));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
