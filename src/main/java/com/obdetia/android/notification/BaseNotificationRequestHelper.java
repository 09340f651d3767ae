/*
 * Base for notification helpers: subclasses accept a payload either as JSON or as a Bundle, and
 * the shared static builder assembles a styled notification on one fixed channel.
 * buildNotification registers that channel first on Oreo and later, then returns the builder
 * without posting it, so callers can still adjust it before handing it to the notification
 * manager.
 */
package com.obdetia.android.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;

import com.obdetia.android.R;
import com.obdetia.android.util.DeviceUtils;

import org.json.JSONObject;

public abstract  class BaseNotificationRequestHelper {
    /**
     * Every notification built here uses this single channel id, and createNotificationChannel
     * registers the same id, so the two must stay equal.
     */
    private static final String CHANNEL_ID = "cb_channel_id";
    public abstract void onReceive(Context context, JSONObject data);
    public abstract void onReceive(Context context,Bundle data);

    public static NotificationCompat.Builder buildNotification(Context context, String title, String content, NotificationCompat.Style style, Bitmap image, PendingIntent pendingIntent, boolean autoCancel) {
        if (DeviceUtils.hasOreo()) {
            // Runs on every build, so the channel is registered before any notification on it is
            // shown.
            createNotificationChannel(context);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.vc_cb_logo)
                .setColor(ContextCompat.getColor(context, R.color.bgBlue));
        builder.setContentIntent(pendingIntent);
        if (style != null)
            builder.setStyle(style);

        // Title and content are parsed as HTML, so markup such as bold tags renders; an empty or
        // null string leaves the field unset instead of blank.
        if (!TextUtils.isEmpty(title))
            builder.setContentTitle(Html.fromHtml(title));
        if (!TextUtils.isEmpty(content))
            builder.setContentText(Html.fromHtml(content));

        // A null image keeps the default large icon, and below Lollipop any image is dropped.
        if (image != null && DeviceUtils.hasLollipop()) {
            builder.setLargeIcon(image);
        }
        builder.setAutoCancel(autoCancel);
        return builder;
    }

    private static void createNotificationChannel(Context context) {

        // NotificationChannel exists only from Oreo, so the check is repeated here to keep the
        // method correct if it is called from anywhere else.
        if (DeviceUtils.hasOreo()) {
            CharSequence name = context.getString(R.string.channel_name);
            String description = context.getString(R.string.channel_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            mChannel.setDescription(description);


            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(mChannel);
        }
    }
}
