/*
 * Builds and posts the app's local notifications for tasks, appointments and a daily board
 * reminder. Each builder method creates a tap intent for a detail or home screen, gets a base
 * builder from BaseNotificationRequestHelper, adds icons and colour, and posts with a fixed ID per
 * kind. Task and appointment notifications also fill one shared expanded layout whose buttons send
 * broadcasts to NotificationActionReceiver. That receiver reads the action strings and id extras
 * defined here.
 */
package com.obdetia.android.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.support.v4.app.NotificationCompat
import android.support.v4.app.NotificationManagerCompat
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.RemoteViews

import com.obdetia.android.R
import com.obdetia.android.appointment.AppointmentDetailActivity
import com.obdetia.android.home.HomeActivity
import com.obdetia.android.notification.service.ApptActionService
import com.obdetia.android.task.TaskDetailActivity
import com.obdetia.android.util.ImageUtils

object NotificationHelper {
    /**
     * There is one fixed ID per kind, so a new notification of a kind replaces the one still
     * shown. The request codes below are a separate number space from these IDs.
     */
    const val TASK_NOTIFICATION_ID = 2
    const val APPT_NOTIFICATION_ID = 1
    const val MYBOARD_NOTIFICATION_ID = 10
    const val REQUEST_CODE_APPT = 10
    const val REQUEST_CODE_TASK = 11
    const val REQUEST_CODE_MYBOARD = 12

    /**
     * Extra keys and broadcast actions shared with the screens and receiver that consume these
     * intents. Changing a value here changes what they must match.
     */
    const val APPT_ID = "appt_id"
    const val TASK_ID = "task_id"
    const val TASK_DISABLE = "task_disable"
    const val APPT_DELAY_ACTION = "appt_delay_action"
    const val RESCHEDULE_ACTION = "reschedule_action"
    const val TASK_DISABLE_ACTION = "task_disable_action"
    const val ACTION_COMPLETE = "action_complete"
    const val ACTION_IN_PROGRESS = "action_in_progress"

    /**
     * Returns a one-shot service intent for ApptActionService that carries the given action. With
     * request code 1 and FLAG_ONE_SHOT it can be fired only once.
     */
    fun getApptRescheduleBtnPendingIntent(context: Context, action: String): PendingIntent {
        val apptActionIntent = Intent(context, ApptActionService::class.java)
        apptActionIntent.action = action
        return PendingIntent.getService(context, 1, apptActionIntent, PendingIntent.FLAG_ONE_SHOT)
    }

    /**
     * Posts the task reminder. Tapping opens TaskDetailActivity for id in a fresh task stack, and
     * the expanded view offers in-progress and complete buttons for the same id.
     */
    fun taskNotification(context: Context, title: String, body: String, id: Long) {
        val notificationIntent = Intent(context, TaskDetailActivity::class.java)
        notificationIntent.putExtra(TASK_ID, id)
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // FLAG_ONE_SHOT lets this tap intent be sent once; after that the system cancels it.
        val pendingIntent = PendingIntent.getActivity(context, REQUEST_CODE_TASK, notificationIntent, PendingIntent.FLAG_ONE_SHOT)
        val bitmap = ImageUtils.drawableToBitmap(ContextCompat.getDrawable(context, R.drawable.ic_task_shortcut))

        val notificationBuilder = BaseNotificationRequestHelper.buildNotification(context, title, body, null, bitmap, pendingIntent, false)

        val collapsedView = RemoteViews(context.packageName, R.layout.notification_expanded)

        val intentDisable = Intent(context, NotificationActionReceiver::class.java)
        intentDisable.setAction(ACTION_IN_PROGRESS)
        intentDisable.putExtra(NotificationHelper.TASK_ID, id)


        val intentOk = Intent(context, NotificationActionReceiver::class.java)
        intentOk.setAction(ACTION_COMPLETE)
        intentOk.putExtra(NotificationHelper.TASK_ID, id)


        // Both broadcasts use request code 0 but stay distinct because their actions differ.
        // FLAG_UPDATE_CURRENT makes a later notification with the same action overwrite the
        // TASK_ID extra; for example, posting task 7 after task 3 leaves both button intents
        // carrying 7.
        val disablePendingIntent = PendingIntent.getBroadcast(context, 0, intentDisable, PendingIntent.FLAG_UPDATE_CURRENT)
        val okPendingIntent = PendingIntent.getBroadcast(context, 0, intentOk, PendingIntent.FLAG_UPDATE_CURRENT)

        with(collapsedView) {
            setOnClickPendingIntent(R.id.notification_in_progress_btn, disablePendingIntent)
            setOnClickPendingIntent(R.id.notification_complete_btn, okPendingIntent)
            setTextViewText(R.id.title, title)
            setTextViewText(R.id.body, body)
            setImageViewBitmap(R.id.big_icon, bitmap)
            // notification_expanded holds both button groups. This call shows task_lay, while
            // apptNotification shows appt_lay from the same layout.
            setViewVisibility(R.id.task_lay, View.VISIBLE)
        }
        // DecoratedCustomViewStyle keeps the system header and actions around the custom big view,
        // which appears when the notification is expanded.
        notificationBuilder.setSmallIcon(R.drawable.vc_cb_logo)
                .setColor(ContextCompat.getColor(context, R.color.bgBlue))
                .setCustomBigContentView(collapsedView)
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.vc_cb_notification))

        val notificationManagerCompat = NotificationManagerCompat.from(context)
        notificationManagerCompat.notify(TASK_NOTIFICATION_ID, notificationBuilder.build())
    }

    /**
     * Follows the same steps as taskNotification for an appointment. The tap opens
     * AppointmentDetailActivity, and the expanded buttons broadcast APPT_DELAY_ACTION and
     * RESCHEDULE_ACTION with APPT_ID.
     */
    fun apptNotification(context: Context, title: String, body: String, id: Long) {
        val notificationIntent = Intent(context, AppointmentDetailActivity::class.java)
        notificationIntent.putExtra(APPT_ID, id)
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val pendingIntent = PendingIntent.getActivity(context, REQUEST_CODE_APPT, notificationIntent, PendingIntent.FLAG_ONE_SHOT)
        val bitmap = ImageUtils.drawableToBitmap(ContextCompat.getDrawable(context, R.drawable.ic_meeting_task_shortcut))

        val notificationBuilder = BaseNotificationRequestHelper.buildNotification(context, title, body, null, bitmap, pendingIntent, false)

        val collapsedView = RemoteViews(context.packageName, R.layout.notification_expanded)

        val intentDisable = Intent(context, NotificationActionReceiver::class.java)
        intentDisable.setAction(APPT_DELAY_ACTION)
        intentDisable.putExtra(NotificationHelper.APPT_ID, id)

        val intentOk = Intent(context, NotificationActionReceiver::class.java)
        intentOk.setAction(RESCHEDULE_ACTION)
        intentOk.putExtra(NotificationHelper.APPT_ID, id)

        // As in taskNotification, the two request-code-0 broadcasts differ only by action, and a
        // newer appointment notification updates their APPT_ID extra.
        val disablePendingIntent = PendingIntent.getBroadcast(context, 0, intentDisable, PendingIntent.FLAG_UPDATE_CURRENT)
        val okPendingIntent = PendingIntent.getBroadcast(context, 0, intentOk, PendingIntent.FLAG_UPDATE_CURRENT)

        with(collapsedView) {
            setOnClickPendingIntent(R.id.delay_btn, disablePendingIntent)
            setOnClickPendingIntent(R.id.reschedule_btn, okPendingIntent)
            setTextViewText(R.id.title, title)
            setTextViewText(R.id.body, body)
            setImageViewBitmap(R.id.big_icon, bitmap)
            setViewVisibility(R.id.appt_lay, View.VISIBLE)

        }

        notificationBuilder.setSmallIcon(R.drawable.vc_cb_logo)
                .setColor(ContextCompat.getColor(context, R.color.bgBlue))
                .setCustomBigContentView(collapsedView)
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.vc_cb_notification))

        val notificationManagerCompat = NotificationManagerCompat.from(context)
        notificationManagerCompat.notify(APPT_NOTIFICATION_ID, notificationBuilder.build())
    }

    /**
     * Posts the board reminder with a fixed title and text and no custom view or buttons. Tapping
     * opens HomeActivity with time under the "date" extra, which may be null.
     */
    fun myBoardNotification(context: Context, time: String?) {
        val homeIntent = Intent(context, HomeActivity::class.java)
        homeIntent.putExtra("date", time)
        homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        val homePendingIntent = PendingIntent.getActivity(context, REQUEST_CODE_MYBOARD, homeIntent, PendingIntent.FLAG_ONE_SHOT)
        val bitmap = ImageUtils.drawableToBitmap(ContextCompat.getDrawable(context, R.drawable.vc_myboard))
        val notificationBuilder = BaseNotificationRequestHelper.buildNotification(context, "My Board", "Good Morning Advocate, its time to check MyBoard", null, bitmap, homePendingIntent, false)

        notificationBuilder.setSmallIcon(R.drawable.vc_cb_logo)
                .setColor(ContextCompat.getColor(context, R.color.bgBlue))
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.vc_cb_notification))

        val notificationManagerCompat = NotificationManagerCompat.from(context)
        notificationManagerCompat.notify(MYBOARD_NOTIFICATION_ID, notificationBuilder.build())


    }

}
