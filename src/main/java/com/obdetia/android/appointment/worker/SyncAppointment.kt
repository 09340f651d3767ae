/*
 * Runs as a WorkManager job that pulls upcoming appointments from the remote repository and
 * mirrors them into the local Room tables. doWork assigns the helpers it builds itself, fetches
 * the list, and records contact links for every appointment. Then, if the local appointment table
 * is empty, it inserts each converted entity; otherwise it converts each one with its local id,
 * updates that row, and inserts when no row changed. Both converters copy the response into an
 * AppointmentEntity through a Gson round trip, then map contact and case ids to local ones. The
 * gson, caseLocalRepository and apptContactDao fields are set at the top of doWork, so the private
 * helpers work only after that point.
 */
package com.obdetia.android.appointment.worker

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.obdetia.android.ObdeTiaApplication
import com.obdetia.android.ErrorDialogActivity
import com.obdetia.android.appointment.Repository.ApptLocalRepository
import com.obdetia.android.appointment.Repository.ApptRemoteRepository
import com.obdetia.android.appointment.database.ApptContactDao
import com.obdetia.android.appointment.database.ApptContactEntity
import com.obdetia.android.cases.Repository.CaseLocalRepository
import com.obdetia.android.contact.Repository.ContactLocalRepository
import com.obdetia.android.network.event.appointments.FilterAppointmentListResponseEvent
import com.obdetia.android.network.event.appointments.UpcomingAppointmentResponseEvent
import com.obdetia.android.room.Entities.AppointmentEntity
import com.obdetia.android.util.LogUtils
import com.obdetia.android.util.TimeUtils
import com.obdetia.android.util.Utils
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import rx.Observable
import rx.functions.Action1
import rx.functions.Func1

class SyncAppointment(private val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    /**
     * Created in doWork; both converters use it to copy a response object into an entity by
     * serializing and re-parsing it.
     */
    lateinit var gson: Gson

    lateinit var caseLocalRepository: CaseLocalRepository

    /**
     * doWork reads these without assigning them, so they must be injected before the work runs;
     * reading one that is unset throws UninitializedPropertyAccessException.
     */
    lateinit @Inject var apptLocalRepository: ApptLocalRepository
    lateinit @Inject var apptRemoteRepository: ApptRemoteRepository
    lateinit @Inject var contactLocalRepository: ContactLocalRepository
    /**
     * Taken from the application's Room database in doWork; holds the appointment-contact links,
     * looked up by local appointment id and contact id.
     */
    lateinit var apptContactDao: ApptContactDao
    lateinit var disposable: CompositeDisposable

    override fun doWork(): Result {
        // Called before getUpcomingAppt so the remote repository has the worker's context when the
        // request is made.
        apptRemoteRepository.injectDependancy(context)
        caseLocalRepository = CaseLocalRepository()
        apptContactDao = ObdeTiaApplication.getRoomDatabase().apptContactDao()
        gson = Gson()

        // Starts empty and is replaced by the response's mAppointments when the success action
        // runs; if the request fails, checkError gets the throwable and the list stays empty, so
        // both sync paths below write nothing.
        var apptList = ArrayList<UpcomingAppointmentResponseEvent.Appointment>()

        apptRemoteRepository.getUpcomingAppt().subscribe(object : Action1<FilterAppointmentListResponseEvent> {
            override fun call(filterAppointmentListResponseEvent: FilterAppointmentListResponseEvent) {
                apptList = filterAppointmentListResponseEvent.mAppointments
            }
        }, Action1<Throwable> { ErrorDialogActivity.checkError(it, context) })

        // Contact links made here are keyed by the local appointment id (setApptLocalId), as the
        // update path below keys them, and also carry the remote id (setApptId).
        insertOrUpdateContact(apptList)

        // An empty table takes the plain insert path, which needs no local id lookups; otherwise
        // each appointment is matched to its existing local row.
        if (apptLocalRepository.count == 0L) {

            // Insert new event on local DB from Sync
            Observable.from<UpcomingAppointmentResponseEvent.Appointment>(apptList).flatMap(object : Func1<UpcomingAppointmentResponseEvent.Appointment, Observable<AppointmentEntity>> {
                override fun call(appointment: UpcomingAppointmentResponseEvent.Appointment): Observable<AppointmentEntity> {
                    // getApptEntity builds the entity when called and emits it as soon as flatMap
                    // subscribes, with no scheduler involved, so each insert runs inside this
                    // subscribe call.
                    return getApptEntity(appointment)
                }
            }).subscribe(object : Action1<AppointmentEntity> {
                override fun call(appointment: AppointmentEntity) {
                    apptLocalRepository.insertAppointment(appointment)
                }
            }, Action1<Throwable> { t ->
                t.printStackTrace()
                // Failures here are only printed and logged; the work still reports success.
                LogUtils.logException(t)
            })
        } else {

            // Each remote appointment gives one entity; doWork waits for all of them, so the rows
            // are written before the work reports its result.
            Observable.from<UpcomingAppointmentResponseEvent.Appointment>(apptList).flatMap(object : Func1<UpcomingAppointmentResponseEvent.Appointment, Observable<AppointmentEntity>> {
                override fun call(appointment: UpcomingAppointmentResponseEvent.Appointment): Observable<AppointmentEntity> {
                    // getLocalIdUsing maps the remote mId to the local row id, which the entity
                    // takes as its mId so the update hits that row. flatMap subscribes to every
                    // delayed inner observable at once, so the 1000 ms delays overlap; five
                    // appointments still arrive about one second later, not five.
                    return getApptEntityObservable(appointment, apptLocalRepository.getLocalIdUsing(appointment.mId)).delay(1000, TimeUnit.MILLISECONDS)
                }
            }).take(apptList.size).toBlocking().subscribe(object : Action1<AppointmentEntity> {
                override fun call(entity: AppointmentEntity) {
                    // A result of 0 is taken to mean no row carried that local id, and the entity
                    // is inserted instead.
                    if (apptLocalRepository.updateApptEntity(entity) == 0) {
                        apptLocalRepository.insertAppointment(entity)
                    }
                }
            }, Action1<Throwable> { t -> ErrorDialogActivity.checkError(t, context) })
        }

        // Returned on every path; errors reach only checkError or the log above.
        return Result.success()
    }

    /**
     * Unlike getApptEntity, the work runs lazily inside create, once per subscription, and it also
     * adds missing contact links keyed by localId without setting apptId.
     */
    private fun getApptEntityObservable(appt: UpcomingAppointmentResponseEvent.Appointment, localId: Long): Observable<AppointmentEntity> {


        return Observable.create<AppointmentEntity>({ subscriber ->
            var entity: AppointmentEntity
            entity = gson.fromJson(gson.toJson(appt), AppointmentEntity::class.java)

            Log.i("vvSyncAppointment", "Size: " + appt?.contacts?.size)
            // Adding the appointment's contacts that are missing in the local DB
            if (appt!= null) {
                // The contacts list and each contact id are forced non-null, so a null list or id
                // throws inside create.
                for (contact in appt.contacts!!) {
                    val contactId = contact?.id

                    // Conditional Sync contact From Remote Server to Appointment
                    if (apptContactDao.findBy(localId, contactId!!) == null) {
                        val apptContactEntity = ApptContactEntity()
                        apptContactEntity.addedOrRemoved = "added"
                        apptContactEntity.isAlreadyAdded = true
                        apptContactEntity.apptLocalId = localId
                        apptContactEntity.contactId = contact?.id!!
                        val i = apptContactDao.insert(apptContactEntity)
                        Log.i("vvSync ", "Contact: $i")
                    }
                }
            }
            // Replaces whatever id the Gson copy carried with the local row id the caller looked
            // up.
            entity.mId = localId
            entity.mSyncPending = false
            // Swaps the contact id copied from the response for the id contactLocalRepository
            // returns for it.
            val idFromContactId = contactLocalRepository.getIdFromContactId(entity.mContactId)
            entity.mContactId = idFromContactId
            if (appt!= null) {
                entity.mTempStartTime = TimeUtils.parseUtcToDate(appt.mStartDate)
                entity.mTempEndTime = TimeUtils.parseUtcToDate(appt.mEndDate)
            }

            // A case id of 0 means no case, and mCaseId keeps its copied value. For example, case
            // id 42 with an empty reference number stores the public lookup's local id for 42 as a
            // string; a non-empty reference number uses the private lookup instead.
            if (appt!!.mCaseId != 0L) {
                // If refnumber is empty, use the local id of the public case
                // Else use the local id of the private case
                if (Utils.isEmptyString(appt.mReferenceNumber)) {
                    entity.mCaseId = getPublicCaseId(appt.mCaseId).toString()
                } else {
                    entity.mCaseId = getPrivateCaseId(appt.mCaseId).toString()
                }
            }

            // The reference number is written only when non-empty.
            if (!Utils.isEmptyString(appt.mReferenceNumber))
                entity.mRefNumber = appt.mReferenceNumber
            // Emits one entity and no completion, which is why the caller bounds the stream with
            // take.
            subscriber.onNext(entity)
        })


    }

    // Builds a local AppointmentEntity from an appointment of the remote server
    private fun getApptEntity(appt: UpcomingAppointmentResponseEvent.Appointment): Observable<AppointmentEntity> {


        // Built eagerly when called, before any subscriber, and mId is not set here, so the entity
        // keeps whatever id the Gson copy gives it.
        val entity = gson.fromJson(gson.toJson(appt), AppointmentEntity::class.java)
        entity.mSyncPending = false
        val idFromContactId = contactLocalRepository.getIdFromContactId(entity.mContactId)
        entity.mContactId = idFromContactId
        entity.mTempStartTime = TimeUtils.parseUtcToDate(appt.mStartDate)
        entity.mTempEndTime = TimeUtils.parseUtcToDate(appt.mEndDate)
        entity.mTempStartTime = TimeUtils.parseUtcToDate(appt.mStartDate)
        entity.mTempEndTime = TimeUtils.parseUtcToDate(appt.mEndDate)

        val case_id = appt.mCaseId

        if (appt.mCaseId != 0L) {
            // If refnumber is empty, use the local id of the public case
            // Else use the local id of the private case
            if (Utils.isEmptyString(appt.mReferenceNumber)) {
                entity.mCaseId = getPublicCaseId(appt.mCaseId).toString()
            } else {
                entity.mCaseId = getPrivateCaseId(appt.mCaseId).toString()
            }
        }

        if (!Utils.isEmptyString(appt.mReferenceNumber))
            entity.mRefNumber = appt.mReferenceNumber

        // Wraps the finished entity; each subscription re-emits the same instance without
        // completing.
        return Observable.create<AppointmentEntity>({ subscriber -> subscriber.onNext(entity) })
    }

    // Insert Appointment Contacts from Remote Server that are missing in the DB
    private fun insertOrUpdateContact(apptList: ArrayList<UpcomingAppointmentResponseEvent.Appointment>) {
        // Runs before either sync path, so the link check in getApptEntityObservable finds these
        // links already present.
        for (appointment in apptList) {
            // Links are looked up and kept by the local appointment id, as the update path does.
            val localId = apptLocalRepository.getLocalIdUsing(appointment.mId)
            for (contact in appointment.contacts) {
                //Conditional Sync contact From Remote Server to Appointment
                if (apptContactDao.findBy(localId, contact.id!!) == null) {
                    val apptContactEntity = ApptContactEntity()
                    apptContactEntity.addedOrRemoved = "added"
                    apptContactEntity.isAlreadyAdded = true
                    apptContactEntity.apptId = appointment.mId
                    apptContactEntity.apptLocalId = localId
                    apptContactEntity.contactId = contact.id!!
                    apptContactDao.insert(apptContactEntity)
                    Log.i("vvSync", "InsertContact")
                }
            }
        }

    }


    /**
     * Maps a remote case id to a local id through caseLocalRepository; chosen when the reference
     * number is empty.
     */
    private fun getPublicCaseId(id: Long): Long {
        return caseLocalRepository.getPublicLocalIdFromId(id)
    }

    /**
     * Same mapping through the private-case lookup; chosen when a reference number is present.
     */
    private fun getPrivateCaseId(id: Long): Long {
        return caseLocalRepository.getPrivateLocalIdFromId(id)
    }

}
