/*
 * Shows a floating caller-details popup for the phone number passed in the launching intent.
 * onCreate reads the extras, normalises the number and asks SearchHelperViewModel to look it up,
 * and callerDetailObserver renders the result. The caller card can be dragged vertically, and its
 * top margin lives in lastTopMarginValue until finishActivity saves it to account preferences, so
 * the next popup opens at the same height. When the OFF_CALL extra is true, a post-call panel
 * replaces the card. A broadcast receiver lives from onCreate to onDestroy and can close the
 * screen early.
 */
package com.obdetia.android.autoresponder

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.obdetia.android.R
import com.obdetia.android.appointment.NewAppointmentActivity
import com.obdetia.android.cases.AddClientActivity
import com.obdetia.android.model.CallerDetail
import com.obdetia.android.search.SearchHelperViewModel
import com.obdetia.android.task.NewTaskActivity
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils
import com.obdetia.android.util.TimeUtils
import com.obdetia.android.util.Utils
import com.obdetia.android.util.ValidationUtils
import com.google.gson.Gson
import android.widget.TextView

class CallerDetailsActivity : AppCompatActivity(), View.OnClickListener, View.OnTouchListener {


    // Keys read from the launching intent and from broadcast extras, plus the action the receiver
    // is registered for.
    companion object {
        const val TAG = "vvCDA"
        const val PHONE_NUMBER = "phone_number"
        const val INCREASE = "increase"
        const val DECREASE = "decrease"
        const val CLOSE_VIEW = "close_view"
        const val ACTION_CALL = "action_call"
        const val ON_CALL = "on_call"
        const val OFF_CALL = "off_call"
    }

    // Offsets between the touch point and the card's margins, captured on ACTION_DOWN; only
    // _yDelta is used while moving.
    var _xDelta: Int = 0
    var _yDelta: Int = 0
    lateinit var child: ViewGroup
    // Renamed getter keeps clear of Activity.getParent()
    @get:JvmName("getParent_2")
    lateinit var parent: ViewGroup
    lateinit var searchHelperViewModel: SearchHelperViewModel
    lateinit var accountPreferenceUtils: AccountPreferenceUtils
    // Set from the INCREASE extra; when true, the hardware volume keys adjust the voice-call
    // stream while this screen is in front.
    var volumeControl = false
    var phone_number = ""
    var isOnCall = true
    var isOffCall = false //is call disconnected
    // Current top margin of the card in pixels; overwritten from preferences in onCreate and on
    // every drag move.
    var lastTopMarginValue = 250
    // Views of activity_caller_details, looked up on first use (after setContentView).
    private val name_tv by lazy { findViewById<TextView>(R.id.name_tv) }
    private val case_number_tv by lazy { findViewById<TextView>(R.id.case_number_tv) }
    private val stage_tv by lazy { findViewById<TextView>(R.id.stage_tv) }
    private val next_appt_date by lazy { findViewById<TextView>(R.id.next_appt_date) }
    private val details by lazy { findViewById<TextView>(R.id.details) }
    private val add_meeting by lazy { findViewById<View>(R.id.add_meeting) }
    private val add_task by lazy { findViewById<View>(R.id.add_task) }
    private val add_case by lazy { findViewById<View>(R.id.add_case) }
    private val caller_layout by lazy { findViewById<ViewGroup>(R.id.caller_layout) }
    private val post_popup_parent by lazy { findViewById<View>(R.id.post_popup_parent) }
    private val parent_view by lazy { findViewById<FrameLayout>(R.id.parent_view) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_caller_details)

        accountPreferenceUtils = AccountPreferenceUtils(this)

        // The receiver is registered here and unregistered in onDestroy, so its lifetime matches
        // the activity.
        val filter = IntentFilter()
        filter.addAction(ACTION_CALL)
        registerReceiver(receiver, filter)

        searchHelperViewModel = ViewModelProviders.of(this).get(SearchHelperViewModel::class.java)
        // The observer is bound to this activity's lifecycle, so results only arrive while it is
        // active.
        searchHelperViewModel.observerCallerDetail().observe(this, callerDetailObserver)

        if (intent != null) {
            if (intent.extras != null) {
                // These values are only replaced when extras exist; otherwise the defaults "" and
                // false stay.
                phone_number = intent.extras.getString(PHONE_NUMBER)
                volumeControl = intent.extras.getBoolean(INCREASE)
                isOffCall = intent.extras.getBoolean(OFF_CALL)
            }
        }

        if(volumeControl) {
            volumeControlStream = AudioManager.STREAM_VOICE_CALL
        }

        // The number is normalised before the emptiness check, so the search and the displayed
        // text use the same form.
        phone_number = ValidationUtils().getProperMobileNumber(phone_number)

        // finishActivity only requests the finish, so the setup below still runs even when the
        // number is empty.
        if (!Utils.isEmptyString(phone_number)) {
            Log.i(TAG, "phone number: $phone_number")
            searchHelperViewModel.searchContactDetailsOf(phone_number)
        } else {
            Log.i(TAG, "phone number: $phone_number")
            lastTopMarginValue = accountPreferenceUtils.getIntegerPrefs("last_displayed_top_margin")
            finishActivity()
        }

        // The number is shown until the observer replaces it with the contact's name.
        name_tv.text = phone_number

        add_meeting.setOnClickListener(this)
        add_task.setOnClickListener(this)
        add_case.setOnClickListener(this)


        // Post-call mode hides the draggable card and shows the post-call panel on a gradient
        // background.
        if(isOffCall) {
            caller_layout.visibility = View.GONE
            post_popup_parent.visibility = View.VISIBLE
            parent_view.setBackgroundColor(ContextCompat.getColor(this, R.color.gradientWindowBackground))
        }

        parent = this.parent_view

        child = this.caller_layout

        // Taps on the background close the popup; the card consumes its own touches in onTouch, so
        // taps on it do not reach this handler.
        parent.setOnClickListener(this)

        // A stored value of 0 is treated as unset below.
        lastTopMarginValue = accountPreferenceUtils!!.getIntegerPrefs("last_displayed_top_margin")

        var layoutParams = child!!.layoutParams
        // The existing params are copied into FrameLayout params, which is what lets onTouch cast
        // them safely.
        val frameParams = FrameLayout.LayoutParams(layoutParams)
        frameParams.leftMargin = 16
        frameParams.rightMargin = 16
        // For example, stored 0 gives a top margin of 200, and stored 340 gives 340.
        if(lastTopMarginValue == 0) {
            frameParams.topMargin = 200
        } else {
            frameParams.topMargin = lastTopMarginValue
        }
        child!!.layoutParams = frameParams

        child!!.setOnTouchListener(this)
    }

    var postCallPopUpRunner = Runnable {
        if(!isOffCall) {
        }
    }

    var finishActivityRunner = Runnable { }


    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (view == null || event == null)
            return false
        val x = event.rawX.toInt()
        val y = event.rawY.toInt()
        // Drag the popup vertically
        when (event.action and MotionEvent.ACTION_MASK) {
            // Example: with a top margin of 200 and a finger at rawY 450, _yDelta is 250; moving
            // to rawY 600 then gives a top margin of 350.
            MotionEvent.ACTION_DOWN -> {
                val lParams: FrameLayout.LayoutParams = view.layoutParams as FrameLayout.LayoutParams
                _xDelta = x - lParams.leftMargin
                _yDelta = y - lParams.topMargin
            }
            // Only the top margin changes, so the drag is vertical, and each move updates the
            // value that finishActivity saves.
            MotionEvent.ACTION_MOVE -> {
                val layoutParams: FrameLayout.LayoutParams = view.layoutParams as FrameLayout.LayoutParams
                lastTopMarginValue= y - _yDelta
                layoutParams.topMargin = lastTopMarginValue
                view.layoutParams = layoutParams
            }
        }
        parent.invalidate()
        // Returning true for every action keeps the whole gesture on the card.
        return true
    }

    // Each action button passes the number under "extra_mobile_number" and leaves the popup open;
    // only the background closes it.
    override fun onClick(view: View?) {
        if (view == parent_view) {
            finishActivity()
        } else if (view == add_meeting) {
            val b = Bundle()
            b.putString("extra_mobile_number", phone_number)
            NewAppointmentActivity.start(this, b)
        } else if (view == add_task) {
            val b = Bundle()
            b.putString("extra_mobile_number", phone_number)
            NewTaskActivity.start(this, b)
        } else if (view == add_case) {
            val b = Bundle()
            b.putString("extra_mobile_number", phone_number)
            AddClientActivity.start(this, b)
        }
    }

    // The position is saved before finishing; on Lollipop and later, finishAndRemoveTask also
    // drops the task from recents.
    fun finishActivity() {
        AccountPreferenceUtils.newInstance(this).set(
            "last_displayed_top_margin",
            lastTopMarginValue
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            finishAndRemoveTask()
        else
            finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }


    // Null results are ignored. In live-call mode, the popup closes when a result has neither a
    // case number nor an appointment date, and each field is otherwise filled or hidden. In
    // post-call mode, only the name is written, to details.
    val callerDetailObserver: Observer<CallerDetail> = object: Observer<CallerDetail> {
        override fun onChanged(detail: CallerDetail?) {
            Log.i(TAG, "${Gson().toJson(detail)}")
            if(detail != null) {
                if(!isOffCall) {
                    // finishActivity does not return early, so the fields below are still filled
                    // on the closing activity.
                    if (Utils.isEmptyString(detail?.caseNumber) && Utils.isEmptyString(detail?.apptDate)) {
                        finishActivity()
                    }
                    name_tv.text = detail.name
                    if (!Utils.isEmptyString(detail.caseNumber)) {
                        case_number_tv.text = "Case: ${detail?.caseNumber}"
                    } else {
                        case_number_tv.visibility = View.GONE
                    }
                    Log.i(TAG, "Case stage: ${detail?.caseStage}")
                    if (!Utils.isEmptyString(detail?.caseStage)) {
                        stage_tv.text = "Stage: ${detail?.caseStage}"
                    } else {
                        stage_tv.visibility = View.GONE
                    }
                    if (!Utils.isEmptyString(detail.apptDate)) {
                        // The appointment date is parsed as a UTC string and formatted by
                        // TimeUtils.
                        next_appt_date.text =
                            TimeUtils.parseUtcToDateMMMYYYYTime(detail?.apptDate)
                    } else {
                        next_appt_date.visibility = View.GONE
                    }
                } else {
                    details.text = detail.name
                }
            }
        }
    }

    // Only intents whose action equals ACTION_CALL are handled. DECREASE routes the volume keys to the
    // voice-call stream, then finish() closes the screen without going through finishActivity, so
    // the card position is not saved.
    internal var receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action.equals(ACTION_CALL)) {
                val bundleExtra = intent.extras ?: Bundle()
                val increase = bundleExtra.getBoolean(CallerDetailsActivity.INCREASE)
                val decrease = bundleExtra.getBoolean(CallerDetailsActivity.DECREASE)
                val closeView = bundleExtra.getBoolean(CallerDetailsActivity.CLOSE_VIEW)
                if (decrease) {
                    setVolumeControlStream(AudioManager.STREAM_VOICE_CALL)
                }
                finish()
            }
        }
    }



    // This unregisters the receiver registered in onCreate.
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(receiver)
    }
}
