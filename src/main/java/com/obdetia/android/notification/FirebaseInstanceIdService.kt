/*
 * Receives Firebase Cloud Messaging pushes and token refreshes, turning pushes into system
 * notifications and storing data payloads as NotificationEntity rows. onMessageReceived registers
 * the channel. It then shows the notification part of a push with no data through
 * sendNotification, or passes a push with data to createNotification. After that it hands the data
 * map to saveNotification. saveNotification parses the msg JSON, chooses a task, meeting or
 * generic display, and inserts the entity through the injected repository. Notifications posted
 * here through NotificationManagerCompat share one id, so a newer one replaces the older.
 */
package com.obdetia.android.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.support.v4.app.NotificationCompat
import android.support.v4.app.NotificationManagerCompat
import android.support.v4.content.ContextCompat
import android.util.Log
import com.obdetia.android.ObdeTiaApplication
import com.obdetia.android.R
import com.obdetia.android.home.HomeActivity
import com.obdetia.android.room.Entities.NotificationEntity
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils
import com.obdetia.android.util.Utils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import javax.inject.Inject

class FirebaseInstanceIdService : FirebaseMessagingService() {
    companion object {
        private const val TAG = "vvFirebaseMessage"
        private const val CHANNEL_ID = "obdetia"
    }

    /**
     * Posting again under 10 replaces whatever this service last showed with it;
     * createNotification also uses it as the PendingIntent request code.
     */
    private val notificationId = 10

    /**
     * Filled by the component injection in onCreate; it must be set before saveNotification runs,
     * or the lateinit access throws.
     */
    @Inject
    lateinit var notificationLocalRepository: NotificationLocalRepository

    override fun onCreate() {
        super.onCreate()
        ObdeTiaApplication.getAppComponent().inject(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        createNotificationChannel()
        Log.i("vvmessage", "on receive")
        remoteMessage?.let {
            // Example: data {msg_type=task, msg=...} with no date key makes createNotification
            // post nothing, while saveNotification below still shows the task notification and
            // stores it; an empty data map with no notification part does nothing at all.
            if (remoteMessage.data == null || remoteMessage.data.isEmpty()) {
                if (remoteMessage.notification != null)
                    sendNotification(remoteMessage.notification!!.title, remoteMessage.notification!!.body)
            } else
                createNotification(remoteMessage)
            //for custom notification handler
            remoteMessage.data?.takeIf { it.isNotEmpty() }?.let {
                val messageData = remoteMessage.data
                val gson = Gson()
                messageData?.let {
                    saveNotification(it)
                }
            }
        }
    }

    /**
     * To save data in room database, also to display task, appointment or other type of notification
     */
    private fun saveNotification(data: Map<String, String>) {
        Log.i(TAG, "save notification")
        val gson = Gson()
        val notification = NotificationEntity()
        // Each field is copied only when its key is present and non-empty, so missing keys leave
        // the entity's defaults; a non-numeric id makes toLong throw NumberFormatException and
        // nothing is inserted.
        if (data.containsKey("id") && !Utils.isEmptyString(data["id"])) {
            notification.id = data["id"]!!.toLong()
            Log.i(TAG, "savenotification" + data)
        }

        if (data.containsKey("msg_type") && !Utils.isEmptyString(data["msg_type"])) {
            notification.type = data["msg_type"]!!
        }

        // msg holds JSON with title and body; malformed JSON makes Gson throw JsonSyntaxException
        // before the insert.
        if (data.containsKey("msg") && !Utils.isEmptyString(data["msg"])) {
            val msg = data["msg"]!!
            val message = gson.fromJson(msg, NotificationData.Message::class.java)
            notification.title = message.title
            notification.body = message.body
            val type = notification.type
            // msg_type must be copied above before this check; task and meeting go to
            // NotificationHelper with the entity id, and any other type or no type gets the
            // generic notification.
            if (type != null) {
                when (type) {
                    "task" -> {
                        NotificationHelper.taskNotification(this, notification.title, notification.body, notification.id)
                    }
                    "meeting" -> {
                        NotificationHelper.apptNotification(this, notification.title, notification.body, notification.id)
                    }
                    else -> {
                        sendNotification(notification.title, notification.body)
                    }
                }
            } else {
                sendNotification(notification.title, notification.body)
            }
        }

        // Runs even when msg is absent, so an entity with only id and type can be stored.
        notificationLocalRepository.insert(notification)
    }

    /**
     * CLEAR_TOP brings an existing HomeActivity forward instead of stacking a new one; request
     * code 0 with no flags hands back any matching PendingIntent already registered.
     */
    private fun sendNotification(messageTitle: String?, messageBody: String?) {
        val intent = Intent(this, com.obdetia.android.home.HomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, 0)
        val vectorBmp = BitmapFactory.decodeResource(
                resources,
                R.drawable.vc_cb_logo
        )
        val notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.vc_cb_logo)
                .setColor(ContextCompat.getColor(this, R.color.bgBlue))
                .setLargeIcon(vectorBmp)
                .setContentTitle(messageTitle)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
        val notificationManager = NotificationManagerCompat.from(this)
        notificationManager.notify(notificationId, notificationBuilder.build())
    }


    /**
     * Runs before each post and token update; on API 26+ notifications on CHANNEL_ID need this
     * channel, and registering an existing id again does not reset it.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library

            val name = getString(R.string.channel_name)
            val description = getString(R.string.channel_description)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_HIGH
                val channel = NotificationChannel(CHANNEL_ID, name, importance).apply {
                    this.description = description
                }
                // Register the channel with the system; you can't change the importance
                // or other notification behaviors after this
                val notificationManager = getSystemService(NotificationManager::class.java)!!
                notificationManager.createNotificationChannel(channel)
            } else {
                TODO("VERSION.SDK_INT < O")
            }

        }
    }


    /**
     * Posts only when the data map carries date, forwarding it to HomeActivity as the date extra;
     * title and body come from the notification part and are null for a push with only data.
     * FLAG_ONE_SHOT lets the PendingIntent fire once.
     */
    fun createNotification(remoteMessage: RemoteMessage) {
        if (remoteMessage.data["date"] != null) {
            val intent = Intent(this, HomeActivity::class.java)
            intent.putExtra("date", remoteMessage.data["date"])
            val pIntent = PendingIntent.getActivity(
                    this, notificationId, intent,
                    PendingIntent.FLAG_ONE_SHOT
            )
            val notification: NotificationCompat.Builder = BaseNotificationRequestHelper.buildNotification(this,
                    remoteMessage.notification?.title,
                    remoteMessage.notification?.body,
                    null,
                    null,
                    pIntent, false)
            val notificationManager = NotificationManagerCompat.from(this)
            notificationManager.notify(notificationId, notification.build())
        }
    }

    private fun showNotification(notification: Notification) {
        Log.i(TAG, "show notification")
        val notificationManager = NotificationManagerCompat.from(this)
        notificationManager.notify(notificationId, notification)
    }


    /**
     * Called when the messaging token is updated; stores the new token.
     */
    override fun onNewToken(token: String?) {
        createNotificationChannel()
        AccountPreferenceUtils.newInstance(applicationContext).set("device_token", token)
        super.onNewToken(token)
    }
}
