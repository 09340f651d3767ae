/*
 * Shows a notification overlay screen whose buttons act on an appointment or a task named by the
 * extra id. start launches it as the root of a fresh task with the caller's bundle as extras.
 * onCreate reads the action and id from those extras and wires the buttons. onClick dispatches on
 * which view was tapped: it reschedules an appointment, queues a status update for a task, or
 * opens the home screen.
 */
package com.obdetia.android

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.obdetia.android.appointment.NewAppointmentActivity
import com.obdetia.android.home.HomeActivity
import com.obdetia.android.network.event.UserActivityResponseCombinedListEvent
import com.obdetia.android.task.Worker.TaskStatusUpdateWorker

class OverlayNotificationActivity : AppCompatActivity(), View.OnClickListener {

    val TASK_ID: String = "task_id"
    private var action: String = ""
    /**
     * One id with two meanings: the appointment id for rescheduling and the task id for the status
     * update.
     */
    private var extraId: Long = 0
    val list: ArrayList<UserActivityResponseCombinedListEvent> = ArrayList()

    /**
     * Identifies the tapped view by comparing it with a fresh findViewById lookup for each button.
     */
    override fun onClick(view: View?) {
        val bundle = Bundle()
        if (view == findViewById<Button>(R.id.reschedule_meeting)) {
            bundle.putBoolean("is_reschedule", true)
            bundle.putLong("extra_appt_id", extraId)
            NewAppointmentActivity.start(this, bundle)
        } else if (view == findViewById<Button>(R.id.in_progress_task)) {
            // The update runs in the background through WorkManager, so this screen does not wait
            // for or see its result.
            val myData =
                Data.Builder()
                    .putString("status", "IN_PROGRESS")
                    .putLong("task_id", extraId)
                    .build()
            val oneTimeWorkRequest =
                OneTimeWorkRequest.Builder(TaskStatusUpdateWorker::class.java)
                    .setInputData(myData)
                    .build()
            WorkManager.getInstance().enqueue(oneTimeWorkRequest)
        } else if (view == findViewById<RelativeLayout>(R.id.notification_lay)) {
            // The key read here has the same value as EXTRA_DATE.
            bundle.putString("date", intent.extras?.getString("date"))
            HomeActivity.start(this, bundle)
        }
    }

    companion object {
        const val TASK_ACTION = "task"
        const val APPT_ACTION = "appt"
        const val MY_BOARD_ACTION = "myboard"
        const val EXTRA_ACTION = "extra_action"
        const val EXTRA_ID = "extra_id"
        const val EXTRA_DATE = "date"


        /**
         * CLEAR_TASK together with NEW_TASK removes any activities already in the target task, so
         * this screen opens as its new root; NEW_TASK also allows launching from a non-activity
         * context.
         */
        fun start(context: Context, bundle: Bundle?) {
            val intent =
                Intent(context, OverlayNotificationActivity::class.java)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_overlay_notification)
        findViewById<Button>(R.id.reschedule_meeting).setOnClickListener(this)
        findViewById<Button>(R.id.in_progress_task).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.notification_lay).setOnClickListener(this)
        action = intent.extras?.getString(EXTRA_ACTION) ?: ""
        // getLong returns 0 when EXTRA_ID is absent.
        extraId = intent.extras?.getLong(EXTRA_ID) ?: 0L
        when(action){


        }

    }
}
