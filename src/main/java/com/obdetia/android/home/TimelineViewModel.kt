/*
 * Builds one day's user activity (appointments, tasks and hearings) for a timeline screen and
 * exposes it, a loading flag and errors as LiveData. The online path fetches it through
 * TimelineController and writes the returned hearings and their case data into the local case
 * store. The offline path rebuilds the same event shape from the local appointment, task and case
 * repositories. Results are posted rather than set, since the offline work runs on the io
 * scheduler. Pending work of both kinds is dropped in onCleared.
 */
package com.obdetia.android.home

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.util.Log

import com.obdetia.android.ObdeTiaApplication
import com.obdetia.android.ErrorDialogActivity
import com.obdetia.android.appointment.Repository.ApptLocalRepository
import com.obdetia.android.appointment.database.ApptContactDao
import com.obdetia.android.appointment.database.ApptContactResponseEvent
import com.obdetia.android.cases.Repository.CaseLocalRepository
import com.obdetia.android.cases.database.Entity.HearingEntity
import com.obdetia.android.network.event.ErrorResponseEvent
import com.obdetia.android.network.event.UserActivityResponseEvent
import com.obdetia.android.network.event.appointments.UpcomingAppointmentResponseEvent
import com.obdetia.android.network.event.cases.Case
import com.obdetia.android.network.event.cases.Hearing
import com.obdetia.android.network.event.tasks.TaskListResponseEvent
import com.obdetia.android.room.Daos.ContactDao
import com.obdetia.android.room.Entities.AppointmentEntity
import com.obdetia.android.room.Entities.ContactEntity
import com.obdetia.android.room.Entities.PublicCaseDataEntity
import com.obdetia.android.task.Repository.TaskLocalRepository
import com.obdetia.android.task.TaskHelper
import com.obdetia.android.task.database.NewTaskEntity
import com.obdetia.android.util.LogUtils
import com.obdetia.android.util.TimeUtils
import com.obdetia.android.util.Utils
import com.google.gson.Gson

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

import java.util.Date
import java.util.concurrent.TimeUnit

import javax.inject.Inject

class TimelineViewModel(application: Application) : AndroidViewModel(application) {

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var timelineController: TimelineController

    /**
     * The application context outlives any activity, so holding it here does not keep a screen
     * alive.
     */
    val context: Context = application

    /**
     * Set to true when either load subscribes, and back to false on completion, success or error.
     */
    val progressBar = MutableLiveData<Boolean>()
    val userActivity = MutableLiveData<UserActivityResponseEvent>()
    /**
     * Both load paths post here, always tagged "user_activity", after ErrorDialogActivity has
     * checked the error.
     */
    val errorResposeEvent = MutableLiveData<ErrorResponseEvent>()

    /**
     * Offline loads use RxJava 2 Singles and are kept here; online loads use RxJava 1 Observables
     * and are kept in subscriptions; onCleared clears both.
     */
    private val disposables = CompositeDisposable()
    private val subscriptions = CompositeSubscription()

    /**
     * Unlike the injected repositories, this one is built directly in init.
     */
    lateinit var caseLocalRepository: CaseLocalRepository

    @Inject
    lateinit var apptLocalRepository: ApptLocalRepository

    @Inject
    lateinit var taskLocalRepository: TaskLocalRepository

    lateinit var apptContactDao: ApptContactDao

    lateinit var contactDao: ContactDao


    init {
        // Injection must come first: timelineController is lateinit and is used on the next line,
        // so reading it earlier would throw.
        ObdeTiaApplication.getAppComponent().inject(this)
        timelineController.injectDependencies(application)

        caseLocalRepository = CaseLocalRepository()

        apptContactDao = ObdeTiaApplication.getRoomDatabase().apptContactDao()

        contactDao = ObdeTiaApplication.getRoomDatabase().contactDao()
    }

    /**
     * Posts the network result to userActivity, then stores its hearings locally so a later
     * offline load for the same date can rebuild them.
     */
    fun getUserActivityOnline(date: String) {
        Log.i("vvTVM", "online")
        subscriptions.add(timelineController.getUserActivity(date)
            .doOnSubscribe { progressBar.postValue(true) }
            .doOnCompleted { progressBar.postValue(false) }
            .doOnError { e ->
                progressBar.postValue(false)
                ErrorDialogActivity.checkError(e, context)
                errorResposeEvent.postValue(ErrorResponseEvent(e.message, "user_activity"))
            }
            .subscribe({
                userActivity.postValue(it)
                // A null result is still posted to observers but skips the local save.
                if (it != null) {
                    saveCaseHearings(it)
                }
            }, {
                // The onError consumer only logs; hiding the loader and reporting to the UI
                // already happened in doOnError.
                LogUtils.logException(it)
            }))
    }

    /**
     * Converts each network hearing's case data and nested hearings into Room entities through a
     * Gson round trip: serialise to JSON, then parse as the entity class. This only carries fields
     * whose JSON names match on both sides.
     */
    private fun saveCaseHearings(it: UserActivityResponseEvent) {
        // Only a response with at least one hearing writes anything.
        var hasHearings = Utils.isEmptyList(it.mHearings) == false
        if (hasHearings) {
            val cases = ArrayList<PublicCaseDataEntity>()
            val caseHearings = ArrayList<HearingEntity>()
            for (hearing in it.mHearings) {
                // A hearing with no case or no publicData is skipped, and so are its nested
                // hearings.
                if (hearing.cases != null && hearing.cases.publicData != null) {
                    cases.add(
                        gson.fromJson(
                            gson.toJson(hearing.cases.publicData),
                            PublicCaseDataEntity::class.java
                        )
                            .apply {
                                // The case id comes from the enclosing case rather than from
                                // publicData.
                                caseId = hearing.cases.id
                            }
                    )

                    for(hearin in hearing.cases.hearing){
                        caseHearings.add(gson.fromJson(gson.toJson(hearin), HearingEntity::class.java))
                    }
                }
            }
            // Both inserts run whenever at least one hearing came back, even if every hearing was
            // skipped and the lists are empty.
            caseLocalRepository.insertOrUpdateCase(cases)
            caseLocalRepository.insertAllHearing(caseHearings)
        }
    }

    fun getUserActivityOffline(date: String) {
        Log.i("vvTVM", "offline: $date")

        // The body runs on the io scheduler because of subscribeOn below. All three lists start
        // empty, so observers get empty lists rather than nulls when nothing matches.
        disposables.add(Single.create<UserActivityResponseEvent> {
            val userActivityResponseEvent = UserActivityResponseEvent()
            userActivityResponseEvent.mTasks = ArrayList()
            userActivityResponseEvent.mAppointments = ArrayList()
            userActivityResponseEvent.mHearings = ArrayList()

            val contactIds = ArrayList<String>()

            //fetch appointments of user  from db
            userActivityResponseEvent.mAppointments?.addAll(
                getAppointmentListFromEntities(
                    apptLocalRepository.getApptOfSelectedDate(date)
                )
            )


            //fetching tasks of user detail from db
            val truncatedDate = TimeUtils.getDateFromYYYYMMDD(date)
            // Every stored task is loaded and the date filter is applied in memory by
            // getAllTaskByDate.
            val taskList = taskLocalRepository.fetchAllTask()
            userActivityResponseEvent.mTasks?.addAll(getAllTaskByDate(truncatedDate, taskList))

            // group the day's hearings by case id
            val hearingEntityList = caseLocalRepository.getHearingsFromDate(truncatedDate)
            // Groups the day's hearings by case id. For example, hearings with case ids 7, 7 and 9
            // become {7: [h1, h2], 9: [h3]}. A null caseId makes !! throw, which fails the Single
            // and goes to doOnError.
            val map  = HashMap<Long, ArrayList<HearingEntity>>()

            for(hearing in hearingEntityList){
                if(Utils.isEmptyMap(map)){
                    val arrayList = ArrayList<HearingEntity>()
                    arrayList.add(hearing)
                    map.put(hearing.caseId!!, arrayList)
                }else{
                    if(map.containsKey(hearing.caseId)){
                        map[hearing.caseId]?.add(hearing)
                        map[hearing.caseId!!] = map[hearing.caseId]!!
                    }else{
                        val arrayList = ArrayList<HearingEntity>()
                        arrayList.add(hearing)
                        map.put(hearing.caseId!!, arrayList)
                    }

                }
            }

            // For each case, loads its stored case data and attaches that case's hearings. Because
            // a HashMap is used, the order of cases in mHearings is not fixed.
            val iterator = map.keys.iterator()
            while(iterator.hasNext()) {
                val caseId: Long?  = iterator.next()
                val caseEntity: PublicCaseDataEntity = caseLocalRepository.fetchCase(caseId!!)
                val hearingResponseEvent = UserActivityResponseEvent.Hearing()
                hearingResponseEvent.cases = Case()
                hearingResponseEvent.cases = gson.fromJson(gson.toJson(caseEntity), Case::class.java)
                // Copies caseId back into id, reversing what saveCaseHearings did when it stored
                // the case.
                hearingResponseEvent.cases.id = caseEntity.caseId
                val hearingEntities = map[caseId]
                val notEmpty = Utils.isEmptyList(hearingEntities) == false
                if(notEmpty && hearingEntities != null){
                    hearingResponseEvent.cases.hearing = ArrayList<Hearing>()
                    for(hearingEntit in hearingEntities) {
                        hearingResponseEvent.cases.hearing.add(gson.fromJson(gson.toJson(hearingEntit), Hearing::class.java))
                    }
                }
                userActivityResponseEvent.mHearings?.add(hearingResponseEvent)
            }

            // Emits only after appointments, tasks and all grouped cases are filled in. An
            // exception thrown earlier in the body fails the Single instead.
            it.onSuccess(userActivityResponseEvent)
        }
            .doOnSubscribe { progressBar.postValue(true) }
            .doOnSuccess { progressBar.postValue(false) }
            .doOnError { e ->
                progressBar.postValue(false)
                ErrorDialogActivity.checkError(e, context)
                errorResposeEvent.postValue(ErrorResponseEvent(e.message, "user_activity"))
            }
            .subscribeOn(Schedulers.io())
            .subscribe({ t ->
                Log.i("vvTVM", "Offline User Activity: " + Gson().toJson(t))
                // postValue is needed because this runs off the main thread.
                userActivity.postValue(t)
            }, {
                it.printStackTrace()
                LogUtils.logException(it)
            }))

    }


    //tasks whose start/due range covers the date, plus any task that is not completed
    fun getAllTaskByDate(date: Date, taskEntities: List<NewTaskEntity>): ArrayList<TaskListResponseEvent.Task> {
        val tasks = ArrayList<TaskListResponseEvent.Task>()
        val isEmpty = Utils.isEmptyList(taskEntities)
        val notEmpty = isEmpty == false
        if (notEmpty) {
            taskEntities.forEach {
                if (it.mStartDateTime != null && it.mDueDateTime != null) {
                    //get tasks having startdatetime before the end of date's day and duedatetime >= date
                    if (it.mStartDateTime!! < Date(date.time + TimeUnit.DAYS.toMillis(1)) && it.mDueDateTime!! >= date) {
                        tasks.add(TaskHelper.parseEntityToTask(it))
                    } else if (it.mStatus != null && it.mStatus != "COMPLETED") {
                        tasks.add(TaskHelper.parseEntityToTask(it))
                    }
                }
            }

        }
        return tasks
    }

    /**
     * Turns appointment entities into response objects through a Gson round trip. It then keeps
     * the local id and attaches the appointment's contacts, which it finds in two steps: contact
     * local ids from the join DAO, then the contact rows.
     */
    fun getAppointmentListFromEntities(
        entities: List<out AppointmentEntity>
    ): ArrayList<UpcomingAppointmentResponseEvent.Appointment> {
        val appointments = ArrayList<UpcomingAppointmentResponseEvent.Appointment>()
        val notEmpty = Utils.isEmptyList(entities) == false
        if (notEmpty) {
            for (appt in entities) {
                val appointment: UpcomingAppointmentResponseEvent.Appointment =
                    gson.fromJson(
                        gson.toJson(appt),
                        UpcomingAppointmentResponseEvent.Appointment::class.java
                    )
                appointment.mApptLocalId = appt.mId
                val contactIds: List<Long>? = apptContactDao.fetchAllcontactLocalId(appt.mId)
                val contactEntities: List<ContactEntity>? =
                    contactDao.fetchContactList(contactIds)
                // Always set to a list, even with no contacts, so callers can iterate it directly.
                appointment.contacts = ArrayList()
                if (Utils.isEmptyList(contactEntities) == false) {
                    for (contactEntity in contactEntities!!) {
                        val contact: ApptContactResponseEvent.Contact =
                            ApptContactResponseEvent.Contact()
                        // Only the mobile and name of each contact are copied.
                        contact.mobile = contactEntity.mMobile
                        contact.name = contactEntity.mName
                        appointment.contacts.add(contact)
                    }
                }
                appointments.add(appointment)
            }
        }
        return appointments
    }

    override fun onCleared() {
        // Clearing disposes any load still running, so its result is never posted to LiveData that
        // no longer has observers.
        disposables.clear()
        subscriptions.clear()
        super.onCleared()
    }

    companion object {
        const val TAG = "vvTimeVM"
    }
}
