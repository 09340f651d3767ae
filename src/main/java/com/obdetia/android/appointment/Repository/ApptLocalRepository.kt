/*
 * Keeps appointments, their contact links and private cases in the app's Room database, standing
 * between callers and the DAOs. The init block injects dependencies and fetches the appointment
 * and contact DAOs once; other DAOs are fetched per call. New, edited and cancelled appointments
 * are built from post values by a Gson round trip and flagged mSyncPending, and markApptSynced
 * clears that flag. Results mix RxJava 1 (rx) and RxJava 2 (io.reactivex) types, so callers must
 * subscribe with the matching library.
 */
package com.obdetia.android.appointment.Repository

import android.arch.lifecycle.LiveData
import android.util.Log

import com.obdetia.android.ObdeTiaApplication
import com.obdetia.android.appointment.database.ApptContactEntity
import com.obdetia.android.network.event.appointments.UpcomingAppointmentResponseEvent
import com.obdetia.android.network.event.contacts.ContactResponseEvent
import com.obdetia.android.network.postvalue.AddAppointmentPostValues
import com.obdetia.android.room.Daos.AppointmentDao
import com.obdetia.android.room.Daos.ContactDao
import com.obdetia.android.room.Entities.AppointmentEntity
import com.obdetia.android.room.Entities.PrivateCaseEntity
import com.obdetia.android.util.LogUtils
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils
import com.obdetia.android.util.Utils
import com.google.gson.Gson

import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter

import java.util.ArrayList
import java.util.Date

import javax.inject.Inject

import rx.Observable
import rx.Subscriber
import rx.schedulers.Schedulers

class ApptLocalRepository {

    private val gson: Gson
    internal var appointmentDao: AppointmentDao
    internal var contactDao: ContactDao

    /**
     * Set by the inject call in init; getInsertCaseObservable reads the saved state from it, so
     * that call must run first.
     */
    @Inject
    lateinit var accountPreferenceUtils: AccountPreferenceUtils

    fun unSyncedAppt(): LiveData<List<AppointmentEntity>> {
        return appointmentDao.unSyncedAppt
    }

    fun unsyncedEditApptList(): List<AppointmentEntity> {
        return appointmentDao.unSyncedEditApptList
    }

    /**
     * Injection comes first so accountPreferenceUtils is set before any method runs; the Gson
     * instance and both DAOs then stay fixed for the object's life.
     */
    init {
        ObdeTiaApplication.getAppComponent().inject(this)
        gson = Gson()
        appointmentDao = ObdeTiaApplication.getRoomDatabase().appointmentDao()
        contactDao = ObdeTiaApplication.getRoomDatabase().contactDao()
    }

    /**
     * Writes the entity as given, without touching mSyncPending, and returns the DAO's insert
     * result.
     */
    fun insertAppointment(appointmentEntity: AppointmentEntity): Long? {
        return appointmentDao.insertAppointment(appointmentEntity)

    }

    /**
     * Saves a new appointment and emits its row id. With a non-empty reference number a private
     * case is inserted first and its id stored in mCaseId, so the copied entity carries the link;
     * otherwise the appointment is inserted alone. Both paths fill the contact name when the
     * contact exists, flag the row pending sync and write one link row per contact.
     */
    fun getInsertApptObservable(appointment: AddAppointmentPostValues.Appointment, contactList: ArrayList<ContactResponseEvent.Contact>): Observable<Long> {
        Log.i(TAG, gson.toJson(appointment))
        return if (!Utils.isEmptyString(appointment.mRefNumber)) {
            // create the private case first, then link the appointment to it
            getInsertCaseObservable(appointment).map { id ->
                appointment.mCaseId = id.toString()
                val contact = contactDao.getContactById(appointment.mContactId)
                // The JSON round trip copies fields whose serialized names match between post
                // value and entity, so the mCaseId set just above is carried over.
                val entity = gson.fromJson(gson.toJson(appointment), AppointmentEntity::class.java)
                if (contact != null) {
                    entity.mContactName = contact.mName
                }
                entity.mSyncPending = true
                val apptId = appointmentDao.insertAppointment(entity)
                insertAppointmentContactLocally(contactList, apptId)
                apptId
            }
        } else {
            // Without subscribeOn this path runs on the subscriber's thread, while the case path
            // continues on the io thread the case insert used.
            Observable.create { subscriber: Subscriber<in Long> ->
                val entity = gson.fromJson(gson.toJson(appointment), AppointmentEntity::class.java)
                val contact = contactDao.getContactById(appointment.mContactId)
                if (contact != null) {
                    entity.mContactName = contact.mName
                }
                entity.mSyncPending = true
                val apptId = appointmentDao.insertAppointment(entity)
                insertAppointmentContactLocally(contactList, apptId)
                subscriber.onNext(apptId)
            }
        }
    }

    /**
     * Builds one join row per contact, each marked "added" against apptLocalId with the contact's
     * id, and inserts them in a single insertAll call; an empty contactList still makes that call
     * with an empty list.
     */
    private fun insertAppointmentContactLocally(contactList: ArrayList<ContactResponseEvent.Contact>, apptLocalId: Long?) {
        val dao = ObdeTiaApplication.getRoomDatabase().apptContactDao()
        val list = ArrayList<ApptContactEntity>()
        for (contact in contactList) {
            Log.i(TAG, "insertAppointmentContactLocally: ")
            val entity = ApptContactEntity()
            entity.apptLocalId = apptLocalId
            entity.addedOrRemoved = "added"
            entity.contactLocalId = contact.id
            list.add(entity)
        }
        val returedResult = dao.insertAll(list)
        Log.i(TAG, "insertAppointmentContactLocally: ${returedResult.size}")
    }

    private fun getInsertCaseObservable(appointment: AddAppointmentPostValues.Appointment): Observable<Long> {
        return Observable.create { subscriber: Subscriber<in Long> ->
            val dao = ObdeTiaApplication.getRoomDatabase().privateCaseDao()
            val entity = PrivateCaseEntity()
            entity.mRefNo = appointment.mRefNumber
            val state = accountPreferenceUtils.getStringPrefs("state")
            // Uses the saved state, or "TN" when Utils.isEmptyString reports it empty.
            entity.mState = if (Utils.isEmptyString(state)) "TN" else state
            entity.mSyncPending = true
            // Emits the row id the DAO returns for the new case; getInsertApptObservable stores it
            // as the appointment's mCaseId string.
            subscriber.onNext(dao.insertCase(entity))
        }.subscribeOn(Schedulers.io())
    }

    fun getApptById(id: Long): Single<AppointmentEntity> {
        return appointmentDao.getApptById(id)
    }

    fun getApptByApptId(id: Long): Single<AppointmentEntity> {
        return appointmentDao.getApptByApptId(id)
    }

    fun getLocalIdUsing(apptId: Long): Long {
        return appointmentDao.getLocalIdUsingApptId(apptId)
    }

    fun updateApptEntity(appt: AppointmentEntity): Int {
        return appointmentDao.updateAppoinment(appt)
    }

    fun apptFromId(localId: Long): AppointmentEntity {
        return appointmentDao.getApptbyId(localId)
    }

    fun updateApptEntities(appointments: List<AppointmentEntity>): Int {
        return appointmentDao.updateAppointments(appointments)
    }

    /**
     * Reads the row on a new thread and emits that single row.
     */
    fun getApptObserver(id: Long): io.reactivex.Observable<AppointmentEntity> {

        return io.reactivex.Observable.create { emitter: ObservableEmitter<AppointmentEntity> ->
            emitter.onNext(appointmentDao.getApptbyId(id))
        }.subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
    }

    /**
     * The entity is built when this is called, but the update only runs on subscribe, on the
     * subscriber's thread, and emits the DAO's update result; both ids are set so the copy refers
     * to the existing row.
     */
    fun getEditAppointmentObserver(id: Long, localId: Long, postValue: AddAppointmentPostValues.Appointment): Observable<Int> {

        val entity = gson.fromJson(gson.toJson(postValue), AppointmentEntity::class.java)
        entity.mId = localId
        entity.mApptId = id
        entity.mSyncPending = true
        return Observable.create { subscriber: Subscriber<in Int> ->
            subscriber.onNext(appointmentDao.updateAppoinment(entity))
        }

    }

    /**
     * Loads the row, sets mStatus to "COMPLETED" when markComplete is true and "IN_PROGRESS"
     * otherwise, flags it pending sync and emits the update result.
     */
    fun postStatusAppointment(id: Long, markComplete: Boolean): Single<Int> {
        return appointmentDao.getApptById(id).flatMap { it: AppointmentEntity ->
            it.mStatus = if (markComplete) "COMPLETED" else "IN_PROGRESS"
            it.mSyncPending = true
            Single.just(appointmentDao.updateAppointment(it))
        }
    }

    /**
     * Marks the stored row synced once the server has taken it. The row is read again on an io
     * thread, as Retrofit answers on the main thread, where Room refuses to run.
     */
    fun markApptSynced(localId: Long) {
        appointmentDao.getApptById(localId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe({
            // The flag is cleared before the write so the stored row reads as synced; a failed
            // read or update is only logged.
            it.mSyncPending = false
            appointmentDao.updateAppoinment(it)
        }, { LogUtils.logException(it) })
    }

    fun observeAppointmentByLocalId(localId: Long): LiveData<AppointmentEntity> {
        return appointmentDao.observeAppointmentByLocalId(localId)
    }

    fun observeAppointmentByApptId(apptId: Long): LiveData<AppointmentEntity> {
        return appointmentDao.observeAppointmentByApptId(apptId)
    }

    /**
     * mStatus is forced to "CANCELLED" whatever postValue holds, and the update runs on a new
     * thread once subscribed.
     */
    fun postCancelAppt(id: Long, apptId: Long, postValue: AddAppointmentPostValues.Appointment): Single<Int> {
        val appointmentEntity = gson.fromJson(gson.toJson(postValue), AppointmentEntity::class.java)
        appointmentEntity.mId = id
        appointmentEntity.mApptId = apptId
        appointmentEntity.mStatus = "CANCELLED"
        appointmentEntity.mSyncPending = true
        return Single.create { emitter: SingleEmitter<Int> ->
            Log.i("vvALR", gson.toJson(appointmentEntity))
            emitter.onSuccess(appointmentDao.updateAppoinment(appointmentEntity))
        }.subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
    }

    fun getSyncedApptCount(apptId: Long): Int {
        return appointmentDao.getSyncedApptCount(apptId)
    }

    /**
     * Read from the DAO on every access, not cached.
     */
    val count: Long
        get() = appointmentDao.count

    fun getApptOfSelectedDate(date: String): List<AppointmentEntity> {
        return appointmentDao.getApptOfSelectedDate(date)
    }

    fun getApptTempOfSelectedDate(date: Date): List<AppointmentEntity> {
        return appointmentDao.getApptTempOfSelectedDate(date)
    }

    fun fetExitingAppt(from: Date, to: Date): List<AppointmentEntity> {
        return appointmentDao.fetExitingAppt(from, to)
    }

    fun addApptsLocally(mAppointments: ArrayList<UpcomingAppointmentResponseEvent.Appointment>) {

    }

    companion object {
        /**
         * Log tag for this class; postCancelAppt logs under its own tag instead.
         */
        val TAG = "vvApptLocalRepository"
    }
}
