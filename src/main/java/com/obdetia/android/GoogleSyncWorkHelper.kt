/*
 * Loads local appointments and sorts incoming Google Calendar events for syncing. doWork injects
 * the dependencies and reads every stored appointment from Room. onEvent receives a batch of
 * calendar events from the Otto event bus. It skips events whose id matches an entry in
 * appointmentArrayList and that count as unchanged. It gathers timed single-day events as
 * appointment post values and collects multi-day and all-day events in mGoogleTaskEventList.
 * onEvent reads the injected preference helper, so doWork must run first; otherwise the lateinit
 * access throws.
 */
package com.obdetia.android

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.obdetia.android.appointment.AddAppointmentController
import com.obdetia.android.appointment.Repository.ApptRemoteRepository
import com.obdetia.android.network.event.appointments.UpcomingAppointmentResponseEvent
import com.obdetia.android.network.postvalue.AddAppointmentPostValues
import com.obdetia.android.room.Entities.AppointmentEntity
import com.obdetia.android.task.Repository.TaskRemoteRepository
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils
import com.obdetia.android.util.TimeUtils
import com.obdetia.android.util.Utils
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.util.DateTime
import com.google.api.services.calendar.model.Event
import com.google.api.services.calendar.model.Events
import com.squareup.otto.Subscribe
import javax.inject.Inject

class GoogleSyncWorkHelper(
    private val context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {
    /**
     * Null until onEvent gets a batch with items, then replaced by a new list on each such batch,
     * so it only holds the latest batch's multi-day and all-day events.
     */
    private var mGoogleTaskEventList: ArrayList<Event>? = null
    /**
     * Assigned only in doWork; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mApptListData: List<AppointmentEntity>
    lateinit var credential: GoogleAccountCredential

    companion object {
        const val TAG = "vvSyncGoogle"
        const val DATA_LOCAL_ID = "local_id"

    }
    private var oneTimeTask = true

    /**
     * Injection must come before the repository calls, because those repositories are lateinit
     * fields that inject(this) fills.
     */
    override fun doWork(): Result {
        ObdeTiaApplication.getAppComponent().inject(this)
        apptRemoteRepository.injectDependancy(context)
        taskRemoteRepository.injectDependency(context)

        val localID = inputData.getString(DATA_LOCAL_ID)

        mApptListData =
            ObdeTiaApplication.getRoomDatabase().appointmentDao().fetchAllAppointments()

        return Result.success()
    }

    @Inject
    lateinit var mAccountPreferenceUtils: AccountPreferenceUtils

    @Inject
    lateinit var apptRemoteRepository: ApptRemoteRepository

    @Inject
    lateinit var taskRemoteRepository: TaskRemoteRepository

    @Inject
    lateinit var mAddAppointmentController: AddAppointmentController

    /**
     * Otto handler for a batch of calendar events; a null batch or a batch with null items only
     * updates the flags.
     */
    @Subscribe
    fun onEvent(events: Events?) {
        // The check avoids rewriting the preference once it is already true, so the flag flips
        // only on the first delivered batch.
        if (!mAccountPreferenceUtils.getBooleanPrefs(
                "google_sync_onetime",
                false
            )
        ) {
            mAccountPreferenceUtils.set("google_sync_onetime", true)
        }
        oneTimeTask = true


        if (events != null && events.items != null) {
            val googleEvents = events.items
            mGoogleTaskEventList = ArrayList()
            val addAppointments = AddAppointmentPostValues()
            addAppointments.mAppointments = ArrayList()
            val timeStringDatesList = HashMap<String, String>()
            for (googleEvent in googleEvents) {
                if (googleEvent != null) {
                    var isLocalGoogleEventUpdate = false
                    var isLocalGoogleEvent = false
                    var googleEventCreateTime: String? = null
                    var googleEventUpdateTime: String? = null

                    // A missing created or updated stamp leaves its string null, and the match
                    // below then treats the event as already local.
                    if (googleEvent.created != null)
                        googleEventCreateTime =
                                TimeUtils.dateTimeToTimeString(googleEvent.created)

                    if (googleEvent.updated != null)
                        googleEventUpdateTime =
                                TimeUtils.dateTimeToTimeString(googleEvent.updated)

                    // While appointmentArrayList is empty, no event counts as local and every
                    // timed event is considered for adding.
                    if (!Utils.isEmptyList(appointmentArrayList)) {
                        for (appointment in appointmentArrayList) {
                            // Matching is by Google event id, ignoring case; appointments with no
                            // Google id never match.
                            if (appointment.mGoogleEventId != null && appointment.mGoogleEventId.equals(
                                    googleEvent.id, ignoreCase = true)) {

                                if (Utils.isEmptyString(googleEventCreateTime) || Utils.isEmptyString(
                                            googleEventUpdateTime)
                                ) {
                                    isLocalGoogleEvent = true

                                    break
                                } else if (!googleEventCreateTime.equals(
                                                googleEventUpdateTime, ignoreCase = true)
                                ) {
                                    // the Google event was edited after it was created; keep looking
                                    val id=appointment.mId
                                    isLocalGoogleEventUpdate = true
                                } else {
                                    // Equal created and updated strings mean the event was never
                                    // edited, so the matching local copy is taken as current and
                                    // the search stops.
                                    isLocalGoogleEvent = true
                                    break
                                }

                            }
                        }

                    }

                    // Events already known locally are skipped; only unknown or edited events are
                    // sorted below.
                    if (!isLocalGoogleEvent && (googleEvent.start != null && googleEvent.end != null)) {

                        if (googleEvent.start.dateTime != null && googleEvent.end.dateTime != null) {
                            val startDate = googleEvent.start.dateTime
                            val endDate = googleEvent.end.dateTime

                            val startDateString =
                                TimeUtils.dateTimeToDateString(startDate)

                            val endDateString =
                                TimeUtils.dateTimeToDateString(endDate)
                            // A timed event whose start and end fall on the same day string
                            // becomes an appointment; one that ends on a later day goes to
                            // mGoogleTaskEventList instead.
                            if (startDateString.equals(endDateString, ignoreCase = true)) {
                                // Edited events that already match a local appointment are not
                                // added again as new appointments.
                                if (!isLocalGoogleEventUpdate) {
                                    addAppointments.mAppointments.add(
                                        getAppoinmentPostValueModel(
                                            googleEvent
                                        )
                                    )

                                }
                            } else {
                                mGoogleTaskEventList!!.add(googleEvent)
                            }

                        } else if (googleEvent.start.date != null && googleEvent.end.date != null) {
                            // All-day events carry only dates, not date-times, so they always go
                            // to the task list.
                            mGoogleTaskEventList!!.add(googleEvent)
                        }
                    }
                }
            }
        }
    }

    private fun getAppoinmentPostValueModel(event: Event): AddAppointmentPostValues.Appointment {
        val appointment = getAppoinmentStartAndEndTime(event)
        appointment.mGoogleEventId = event.id
        return appointment
    }

    /**
     * Dereferences start.dateTime and end.dateTime without checks; the only caller reaches here
     * after both were tested non-null.
     */
    private fun getAppoinmentStartAndEndTime(event: Event): AddAppointmentPostValues.Appointment {
        val appointment = AddAppointmentPostValues.Appointment()
        val start: DateTime

        start = event.start.dateTime
        val end = event.end.dateTime

        val strStartDate = TimeUtils.dateTimeToDateString(start)
        val strStartTime = TimeUtils.dateTimeToTimeString(start)
        val strEndDate = TimeUtils.dateTimeToDateString(end)
        val strEndTime = TimeUtils.dateTimeToTimeString(end)

        // Each value is the date string and the time string joined by one space; TimeUtils decides
        // the format of both parts.
        appointment.mStartDate = "$strStartDate $strStartTime"
        appointment.mEndDate = "$strEndDate $strEndTime"

        return appointment
    }

    /**
     * The local appointments that incoming event ids are compared against; it starts empty.
     */
    internal var appointmentArrayList: ArrayList<UpcomingAppointmentResponseEvent.Appointment> = ArrayList()
}
