/*
 * Handles taps on notification action buttons. Appointment actions open the detail or
 * new-appointment screen with a bundle naming the appointment. Task actions enqueue a one-time
 * TaskStatusUpdateWorker carrying the new status and task id. Whenever a context is given, the
 * shade is then closed and the originating notification cancelled.
 */
package com.obdetia.android.notification

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.obdetia.android.appointment.AppointmentDetailActivity
import com.obdetia.android.appointment.NewAppointmentActivity
import com.obdetia.android.task.Worker.TaskStatusUpdateWorker

class NotificationActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        Log.i(TAG, "onReceive")
        intent?.let {
            Log.i(TAG, "action " + intent.action)
            val bundle = Bundle()
            // getLong gives 0 for a missing key, so an intent without task_id reads as 0, which
            // the cancel below treats as an appointment.
            val apptId = intent.extras.getLong("appt_id")
            val taskId = intent.extras.getLong("task_id")
            // Unknown actions fall through and still close the shade and cancel the notification.
            when (intent.action) {
                "appt_delay_action" ->
                {
                bundle.putLong("appt_id", apptId)
                bundle.putBoolean("is_delay", true)
                AppointmentDetailActivity.start(context,bundle)

                }
                "reschedule_action" -> {
                    // The reschedule screen gets the id under extra_appt_id, while the delay path
                    // uses appt_id.
                    bundle.putBoolean("is_reschedule", true)
                    bundle.putLong("extra_appt_id", apptId)
                    NewAppointmentActivity.start(context,bundle
                    )
                }

                "action_in_progress" -> {
                    // The status string and task_id form the worker's input; WorkManager runs it
                    // in the background so the receiver can return at once.
                    val data = Data.Builder()
                            .putString("status", "IN_PROGRESS")
                            .putLong("task_id", taskId)
                            .build()
                    val work = OneTimeWorkRequest.Builder(TaskStatusUpdateWorker::class.java)
                            .setInputData(data)
                            .build()
                    WorkManager.getInstance().enqueue(work)
                }

                "action_complete" ->{
                    val data = Data.Builder()
                            .putString("status", "COMPLETED")
                            .putLong("task_id", taskId)
                            .build()
                    val work = OneTimeWorkRequest.Builder(TaskStatusUpdateWorker::class.java)
                            .setInputData(data)
                            .build()
                    WorkManager.getInstance().enqueue(work)
                }
            }

            //close the shade layer after selecting any of the action
            context?.let {
                it.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
                // Dismisses the notification the action came from: task or appointment.
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                notificationManager!!.cancel(if (taskId > 0) NotificationHelper.TASK_NOTIFICATION_ID else NotificationHelper.APPT_NOTIFICATION_ID)
            }
        }
    }

    companion object {
        val TAG = "vvNotActionReceiver"
    }
}
