// Plain stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), a push
// service this build does not rebuild: one push message read from a Bundle of string extras. Keys
// "gcm.notification.title" and "gcm.notification.body" make its notification part; keys that
// start with "gcm." or "google." and "from" and "collapse_key" are delivery fields; every other
// string extra is a data entry.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private static final String KEY_TITLE = "gcm.notification.title";
    private static final String KEY_BODY = "gcm.notification.body";

    private final Map<String, String> mData;
    private final Notification mNotification;

    RemoteMessage(Bundle extras) {
        Map<String, String> data = new HashMap<>();
        String title = null;
        String body = null;
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (!(value instanceof String)) {
                    continue;
                }
                if (KEY_TITLE.equals(key)) {
                    title = (String) value;
                } else if (KEY_BODY.equals(key)) {
                    body = (String) value;
                } else if (!key.startsWith("gcm.") && !key.startsWith("google.")
                        && !"from".equals(key) && !"collapse_key".equals(key)) {
                    data.put(key, (String) value);
                }
            }
        }
        mData = Collections.unmodifiableMap(data);
        mNotification = title != null || body != null ? new Notification(title, body) : null;
    }

    public Map<String, String> getData() {
        return mData;
    }

    public Notification getNotification() {
        return mNotification;
    }

    public static class Notification {
        private final String mTitle;
        private final String mBody;

        Notification(String title, String body) {
            mTitle = title;
            mBody = body;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getBody() {
            return mBody;
        }
    }
}
