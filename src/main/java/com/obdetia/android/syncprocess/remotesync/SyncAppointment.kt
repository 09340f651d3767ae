/*
 * Runs as a WorkManager worker that pulls upcoming appointments from the server and writes them
 * into the local Room store. doWork injects the repositories, builds the case repository, DAO and
 * Gson, then subscribes to the remote call, whose success handler replaces apptList with the
 * response's list. The loop then works on apptList as it stands after that subscribe call returns.
 * Each appointment becomes an AppointmentEntity through a Gson round trip, with its contact and
 * case ids swapped for local ids. It is then updated or inserted, and its contacts are linked
 * through the appointment-contact table.
 */
package com.obdetia.android.syncprocess.remotesync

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
import com.obdetia.android.network.event.appointments.UpcomingAppointmentResponseEvent
import com.obdetia.android.room.Entities.AppointmentEntity
import com.obdetia.android.util.LogUtils
import com.obdetia.android.util.TimeUtils
import com.obdetia.android.util.Utils
import com.google.gson.Gson

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import rx.Observable

class SyncAppointment(private val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    @Inject lateinit var apptRemoteRepository : ApptRemoteRepository
    @Inject lateinit var apptLocalRepository: ApptLocalRepository
    lateinit var apptContactDao: ApptContactDao
    @Inject lateinit var contactLocalRepository: ContactLocalRepository
    lateinit var caseLocalRepository: CaseLocalRepository
    lateinit var gson : Gson
    lateinit var disposable: CompositeDisposable
    /**
     * Injection must come first: the lateinit fields are unset until then, and reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    override fun doWork(): Result {
        ObdeTiaApplication.getAppComponent().inject(this)
        apptRemoteRepository.injectDependancy(context)
        caseLocalRepository = CaseLocalRepository()
        val roomDatabase = ObdeTiaApplication.getRoomDatabase()
        apptContactDao = roomDatabase.apptContactDao()
        gson = Gson()

        var apptList = ArrayList<UpcomingAppointmentResponseEvent.Appointment>()
        // On error, checkError is called and apptList keeps its empty starting value, so the loop
        // below writes nothing.
        apptRemoteRepository.getUpcomingAppt()
                .subscribe({ upcomingAppointmentResponseEvent ->
                    apptList = upcomingAppointmentResponseEvent.mAppointments
                },
                    { error ->
                        ErrorDialogActivity.checkError(error,context)
                    })


        // In RxJava 1, with no scheduler set, this block runs during the subscribe call below, so
        // every database write finishes before doWork returns.
        Observable.create<Boolean> {
                subscriber ->
            for (appt in apptList ){
                // Serialising to JSON and parsing as AppointmentEntity copies each field whose
                // JSON name matches; the lines below then overwrite the fields that need local
                // values.
                val localAppt = gson.fromJson(gson.toJson(appt), AppointmentEntity::class.java)
                localAppt.mSyncPending = false
                val localId = contactLocalRepository.getIdFromContactId(localAppt.mContactId)
                // The lookup gives 0, not null, when the contact has no local row, so the
                // appointment is still written, with no contact link.
                localAppt.mContactId = localId!!
                localAppt.mTempStartTime = TimeUtils.parseUtcToDate(appt.mStartDate)
                localAppt.mTempEndTime = TimeUtils.parseUtcToDate(appt.mEndDate)
                val caseId = appt.mCaseId
                // A case id of 0 means no case. Otherwise an empty reference number picks the
                // public case lookup and a non-empty one the private lookup. For example, case 42
                // with an empty reference stores getPublicLocalIdFromId(42) as text.
                if (appt.mCaseId != 0L){
                    if (Utils.isEmptyString(appt.mReferenceNumber)) {
                        localAppt.mCaseId = getPublicCaseId(appt.mCaseId!!).toString()

                    }else{
                        localAppt.mCaseId = getPrivateCaseId(appt.mCaseId!!).toString()
                    }
                }

                if (!Utils.isEmptyString(appt.mReferenceNumber)) {
                    localAppt.mRefNumber = appt.mReferenceNumber

                }

                // Finds the local row already holding this server id, so the update below targets
                // that row.
                var insertedId: Long? = apptLocalRepository.getLocalIdUsing(appt.mId!!)
                localAppt.mId = insertedId!!

                var updatedRows :Int = apptLocalRepository.updateApptEntity(localAppt)
                // Zero rows updated means the appointment has no local row yet, so it is inserted
                // and insertedId becomes the new row id used for the contact links.
                if (updatedRows == 0 ) {
                    insertedId = apptLocalRepository.insertAppointment(localAppt)

                }

                if (insertedId != null)
                insertOrUpdateContact(appt, insertedId!!)

            }
            // One true is emitted after every appointment is handled. An exception thrown inside
            // the loop goes to the error handler instead, and the remaining appointments are
            // skipped.
            subscriber.onNext(true)

        }.subscribe({
            b ->
            Log.i("vvSyncAppointment: ",""+b)
        },{
            e->
            ErrorDialogActivity.checkError(e,context)
            Log.i("vvError",""+e.message)
            LogUtils.logException(e)

        })


        // Success is returned even when the remote call or the loop failed, so WorkManager never
        // retries this work.
        return Result.success()
    }

    /**
     * Builds the same entity as the doWork loop, but with a caller-given local id, and only when
     * the returned Observable is subscribed.
     */
    private fun getApptEntityObservable(appt: UpcomingAppointmentResponseEvent.Appointment, id: Long): Observable<AppointmentEntity> {

        return Observable.create {
                subscriber ->
            val apptEntity = gson.fromJson(gson.toJson(appt), AppointmentEntity::class.java)
            apptEntity.mId = id
            apptEntity.mSyncPending = false
            val localId = contactLocalRepository.getIdFromContactId(apptEntity.mContactId)
            apptEntity.mContactId = localId!!


            if (appt != null) {
                apptEntity.mTempStartTime = TimeUtils.parseUtcToDate(appt.mStartDate)
                apptEntity.mTempEndTime = TimeUtils.parseUtcToDate(appt.mEndDate)
            }

            if (appt.mCaseId != 0L){
                if (Utils.isEmptyString(appt.mReferenceNumber)) {
                    apptEntity.mCaseId = getPublicCaseId(appt.mCaseId!!).toString()

                }else{
                    apptEntity.mCaseId = getPrivateCaseId(appt.mCaseId!!).toString()
                }
            }

            if (!Utils.isEmptyString(appt.mReferenceNumber)) {
                apptEntity.mRefNumber = appt.mReferenceNumber

            }
            subscriber.onNext(apptEntity)
        }
    }

    /**
     * Unlike getApptEntityObservable, the conversion runs at once when called; the returned
     * Observable just emits the finished entity to each subscriber.
     */
    private fun getApptEntity(appt: UpcomingAppointmentResponseEvent.Appointment): Observable<AppointmentEntity> {
        val apptEntity = gson.fromJson(gson.toJson(appt), AppointmentEntity::class.java)
        apptEntity.mSyncPending = false
        val localId = contactLocalRepository.getIdFromContactId(apptEntity.mContactId)

        apptEntity.mContactId = localId!!

        apptEntity.mTempStartTime = TimeUtils.parseUtcToDate(appt.mStartDate)
        apptEntity.mTempEndTime = TimeUtils.parseUtcToDate(appt.mEndDate)


        apptEntity.mTempStartTime = TimeUtils.parseUtcToDate(appt.mStartDate)
        apptEntity.mTempEndTime = TimeUtils.parseUtcToDate(appt.mEndDate)

        val caseId = appt.mCaseId
        if (appt.mCaseId != 0L){
            if (Utils.isEmptyString(appt.mReferenceNumber)) {
                apptEntity.mCaseId = getPublicCaseId(appt.mCaseId!!).toString()

            }else{
                apptEntity.mCaseId = getPrivateCaseId(appt.mCaseId!!).toString()
            }
        }

        if (!Utils.isEmptyString(appt.mReferenceNumber)) {
            apptEntity.mRefNumber = appt.mReferenceNumber

        }
        return Observable.create { sub-> sub.onNext(apptEntity)}

    }
    /**
     * Adds a link row only for contacts that have no row for this local appointment and contact id
     * yet. Existing links are left as they are, and links are never removed here.
     */
    private fun insertOrUpdateContact(apptNew: UpcomingAppointmentResponseEvent.Appointment, insertedId: Long) {
        for (contact in apptNew.contacts!!) {
           val apptContact = apptContactDao.findBy(insertedId,contact.id)
            if ( apptContact == null){
               val apptContactEntity = ApptContactEntity();
                apptContactEntity.addedOrRemoved = "added";
                apptContactEntity.isAlreadyAdded = true;
                apptContactEntity.apptId = apptNew.mId!!
                apptContactEntity.apptLocalId = insertedId;
                apptContactEntity.contactId = contact.id;
                // Both the server contact id and its local id are kept on the link row.
                apptContactEntity.contactLocalId = contactLocalRepository.fetchLocalIdUsing(contact.id);
                val insert = apptContactDao.insert(apptContactEntity)
                Log.i("vvSync","InsertContact: "+insert)
            }

        }
    }
    /**
     * Both helpers turn a server case id into a local case id; the caller picks one by whether the
     * appointment has a reference number.
     */
    private fun getPublicCaseId(id: Long): Long {
        return caseLocalRepository.getPublicLocalIdFromId(id)
    }

    private fun getPrivateCaseId(id: Long): Long {
        return caseLocalRepository.getPrivateLocalIdFromId(id)
    }
}
