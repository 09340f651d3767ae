/*
 * Pushes locally pending changes to the server as a WorkManager job: new contacts, new cases, new
 * appointments and edited appointments. doWork reads the unsynced rows from the local repositories
 * and turns each entity into its request type by a Gson round trip. It posts each request through
 * the remote repositories and, on a response, writes server ids and a cleared pending flag back to
 * the local store. Injection, the DAO and gson must be set up before any conversion, so doWork
 * does that first. Remote errors go to ErrorDialogActivity.checkError, and the job reports success
 * whatever happens.
 */
package com.obdetia.android.syncprocess.pushdata

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.obdetia.android.ObdeTiaApplication
import com.obdetia.android.ErrorDialogActivity
import com.obdetia.android.appointment.Repository.ApptLocalRepository
import com.obdetia.android.appointment.Repository.ApptRemoteRepository
import com.obdetia.android.appointment.database.ApptContactDao
import com.obdetia.android.cases.Repository.CaseLocalRepository
import com.obdetia.android.cases.Repository.CaseRemoteRepository
import com.obdetia.android.contact.Repository.ContactLocalRepository
import com.obdetia.android.contact.Repository.ContactRemoteRepository
import com.obdetia.android.network.event.contacts.AddContactResponseEvent
import com.obdetia.android.network.event.contacts.ContactResponseEvent
import com.obdetia.android.network.postvalue.AddAppointmentPostValues
import com.obdetia.android.network.postvalue.AddCasePostValues
import com.obdetia.android.room.Entities.AppointmentEntity
import com.obdetia.android.room.Entities.ContactEntity
import com.obdetia.android.util.LogUtils
import com.obdetia.android.util.TimeUtils
import com.obdetia.android.util.Utils
import com.google.gson.Gson

import javax.inject.Inject

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import rx.Observable

/**
 * The fields are filled inside doWork rather than at construction, so no member may be read before
 * doWork has run its setup steps.
 */
class PushData(
    private val context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    @Inject
    lateinit var contactRemoteRepository: ContactRemoteRepository

    @Inject
    lateinit var contactLocalRepository: ContactLocalRepository

    @Inject
    lateinit var apptRemoteRepository: ApptRemoteRepository

    @Inject
    lateinit var apptLocalRepository: ApptLocalRepository

    /**
     * Set in doWork from the Room database, not injected; used only while building new
     * appointments.
     */
    lateinit var apptContactDao: ApptContactDao

    /**
     * Created in doWork before the first conversion, because getContactPostValue uses it; reading
     * it earlier would throw UninitializedPropertyAccessException.
     */
    lateinit var gson: Gson

    override fun doWork(): Result {
        // Fills the @Inject fields; every repository call below depends on this running first.
        ObdeTiaApplication.getAppComponent().inject(this)
        // The case repositories are built here rather than injected, so they live only for this
        // run.
        val caseLocalRepository = CaseLocalRepository()
        val caseRemoteRepository = CaseRemoteRepository()
        caseRemoteRepository.injectDependancy(context)
        contactRemoteRepository.injectDependancy(context)
        apptRemoteRepository.injectDependancy(context)

        apptContactDao = ObdeTiaApplication.getRoomDatabase().apptContactDao()

        gson = Gson()

        try {
            val unsyncedContactEntities = contactLocalRepository.unsyncedContact
            val updatedEntities = ArrayList<ContactEntity>()

            // With no unsynced contacts this yields an empty list, and the contacts region below
            // is skipped.
            val contactResponseEvent = getContactPostValue(unsyncedContactEntities)

            // Holds both new appointments (mApptId 0) and edited ones; they are split further
            // down.
            val editAppointmentList = apptLocalRepository.unsyncedEditApptList()

            val unsyncedCaseList = caseLocalRepository.unsyncedCaseList

            //region CONTACTS
            if (!Utils.isEmptyList(contactResponseEvent.contacts)) {
                // The map step pairs the server reply with the same list that was posted, so the
                // entities saved are the ones read at the start, now carrying server ids where one
                // came back.
                Observable.just(contactResponseEvent)
                    .flatMap { event -> contactRemoteRepository.postAddContact(event) }
                    .map { event ->
                        return@map getContactEntities(
                            unsyncedContactEntities,
                            event
                        )
                    }
                    .subscribe({ entities ->
                        updatedEntities.addAll(entities)
                        // Every posted contact is saved, including those the server answered with
                        // id 0, which keep their pending flag.
                        contactLocalRepository.updateContacts(entities)
                    }, { throwable -> ErrorDialogActivity.checkError(throwable, context) })
            }
            //endregion

            //region CASE
            for (privateCase in unsyncedCaseList) {
                // A case id of 0 means the server has no copy yet; cases that already hold a
                // server id are not posted by this loop.
                if (privateCase.mCaseId == 0L) {
                    // Gson writes the entity to JSON and reads it back as the post type, so fields
                    // carry over by matching JSON names and the rest are dropped.
                    val data =
                        gson.fromJson(gson.toJson(privateCase), AddCasePostValues.Data::class.java)
                    val addCasePostValues = AddCasePostValues(data)
                    caseRemoteRepository.postAddCase(addCasePostValues)
                        .subscribe({ addCaseResponseEvent ->
                            privateCase.mCaseId = addCaseResponseEvent.mId
                            // The pending flag is cleared only on success; after an error the case
                            // stays unsynced and is posted again on a later run.
                            privateCase.mSyncPending = false
                            caseLocalRepository.updateCase(privateCase)
                        }, { throwable -> ErrorDialogActivity.checkError(throwable, context) })
                }
            }
            //endregion


            //region APPOINTMENTS
            val newAppts = ArrayList<AppointmentEntity>()
            val editAppts = ArrayList<AppointmentEntity>()
            val addAppointmentPostValues = AddAppointmentPostValues()
            val appointmentList = ArrayList<AddAppointmentPostValues.Appointment>()
            addAppointmentPostValues.mAppointments = appointmentList

            // A server id of 0 means the appointment does not exist on the server, so it joins the
            // batch add; any other goes to its own edit call.
            for (entity in editAppointmentList) {
                if (entity.mApptId == 0L) {
                    newAppts.add(entity)
                } else
                    editAppts.add(entity)
            }


            //region ADD NEW APPOINTMENT
            for (entity in newAppts) {
                // Kept so the entity gets its local case id back once the request copy has been
                // made.
                val localCaseId = entity.mCaseId
                if (entity.mCaseId != null) {
                    // An empty reference number selects the public lookup and any other the
                    // private one; a null mCaseId is left null and sent as such.
                    if (Utils.isEmptyString(entity.mRefNumber)) {
                        // The server id is only for the post value: the entity gets its local id
                        // back below, as it is saved after the post.
                        entity.mCaseId = caseLocalRepository.getCaseIdFromPublicLocalId(entity.mCaseId)
                    } else {
                        entity.mCaseId = caseLocalRepository.getCaseIdFromPrivateLocalId(entity.mCaseId)
                    }
                }
                val appointment =
                    gson.fromJson(gson.toJson(entity), AddAppointmentPostValues.Appointment::class.java)
                entity.mCaseId = localCaseId

                val apptContactList = apptContactDao.getAllContact(entity.mId)

                for (apptContact in apptContactList) {
                    // Contacts with no server id yet (null or 0) are left off the request rather
                    // than sent as 0.
                    val contactId = contactLocalRepository.fetchIdFromLocalId(apptContact.contactLocalId)
                    if (contactId != null && contactId != 0L) {
                        appointment!!.contactIds.add(contactId)
                    }
                }
                // All new appointments go in one request, which is posted below only if at least
                // one was collected.
                appointmentList.add(appointment)
            }

            // Also records which server ids are already taken, so two local appointments with the
            // same slot map to different server appointments.
            val updatedAppts = ArrayList<AppointmentEntity>()

            if (!Utils.isEmptyList(appointmentList)) {
                apptRemoteRepository.postNewAppointment(addAppointmentPostValues)
                    .subscribe({ event ->
                        for (entity in newAppts) {
                            for (appointment in event.mAppointments) {

                                // Normalise the am/pm suffix to upper case.
                                var appStartTime = TimeUtils.parseStandardToYYYYMMDDHHMMA(appointment.mStartDate)
                                var appEndTime = TimeUtils.parseStandardToYYYYMMDDHHMMA(appointment.mEndDate)
                                // Example: "09:15 pm" ends in "pm", takes the else branch and
                                // becomes "09:15 PM"; a value already ending in "AM" passes the
                                // first test, and replace finds nothing to change.
                                if (!Utils.isEmptyString(appStartTime)) {
                                    appStartTime = appStartTime.trim()
                                    if (appStartTime.substring(appStartTime.length - 2).equals("am", ignoreCase = true)) {
                                        appStartTime = appStartTime.replace("am", "AM")
                                    } else {
                                        appStartTime = appStartTime.replace("pm", "PM")
                                    }
                                }
                                if (!Utils.isEmptyString(appEndTime)) {
                                    if (appEndTime.substring(appEndTime.length - 2).equals("am", ignoreCase = true)) {
                                        appEndTime = appEndTime.replace("am", "AM")
                                    } else {
                                        appEndTime = appEndTime.replace("pm", "PM")
                                    }
                                }

                                // Match the server appointment to the local one by start and end time.
                                // Each local one takes the first server one of its slot that no
                                // other has taken, as the server answers in the order posted.
                                if (entity.mStartTime.equals(appStartTime) && entity.mEndTime.equals(appEndTime)
                                    && updatedAppts.none { it.mApptId == appointment.mId }) {
                                    // Set only on a match; a local appointment that matches
                                    // nothing keeps mApptId 0 and its pending flag, so it is
                                    // posted again next run.
                                    entity.mSyncPending = false
                                    // The temporary times come from the raw server strings, while
                                    // the match above used the reformatted values.
                                    entity.mTempStartTime = TimeUtils.parseUtcToDate(appointment.mStartDate)
                                    entity.mTempEndTime = TimeUtils.parseUtcToDate(appointment.mEndDate)
                                    entity.mApptId = appointment.mId
                                    updatedAppts.add(entity)
                                    break
                                }

                            }
                        }
                        // Runs once per response, after each local appointment has been
                        // compared with the reply.
                        apptLocalRepository.updateApptEntities(updatedAppts)

                    }, { throwable ->
                        ErrorDialogActivity.checkError(throwable, context)
                        LogUtils.logException(throwable)
                    })
            }
            //endregion

            //region EDIT APPT
            for (entity in editAppts) {
                // Same case-id lookup as for new appointments, but here the local id is not
                // restored afterwards.
                if (entity.mCaseId != null) {
                    if (Utils.isEmptyString(entity.mRefNumber)) {
                        entity.mCaseId = caseLocalRepository.getCaseIdFromPublicLocalId(entity.mCaseId)
                    } else {
                        entity.mCaseId = caseLocalRepository.getCaseIdFromPrivateLocalId(entity.mCaseId)
                    }
                }
                // The contact id is swapped for its server id the same way before the request copy
                // is made.
                entity.mContactId =
                    contactLocalRepository.getContactIdFromLocalId(entity.mContactId)
                val appointment =
                    gson.fromJson(gson.toJson(entity), AddAppointmentPostValues.Appointment::class.java)
                val call = apptRemoteRepository.postEditAppt(entity.mApptId, "", appointment)
                // enqueue returns at once, so doWork may finish before the edit is answered. A
                // successful response marks the stored row synced; the entity here holds server
                // ids, so the row is read again rather than saved from it.
                call.enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>?, response: Response<ResponseBody>?) {
                        // A response that is not successful leaves the row pending with no log or
                        // dialog; only transport failures reach onFailure.
                        if (response?.isSuccessful == true) {
                            apptLocalRepository.markApptSynced(entity.mId)
                        }
                    }

                    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
                        LogUtils.logException(t)
                        // The throwable is nullable in this signature, so the dialog check runs
                        // only when it is non-null, while logging runs either way.
                        t?.run {
                            ErrorDialogActivity.checkError(t, context)
                        }

                    }
                })
            }
            //endregion

            //endregion

        } catch (e: Exception) {
            // Only exceptions thrown directly in this block land here; errors passed to the
            // subscribers' error handlers or the Retrofit callbacks do not.
            LogUtils.logException(e)
        }

        // Success is returned even after an exception, so WorkManager does not retry this run;
        // rows still flagged pending are picked up by the next one.
        return Result.success()
    }

    /**
     * Writes the server ids from an add-contact reply onto the posted entities by matching mobile
     * numbers, and returns every entity in input order, whether or not it got an id, ready to be
     * saved.
     */
    private fun getContactEntities(
        unsyncedContactEntities: List<ContactEntity>,
        addContactResponseEvent: AddContactResponseEvent
    ): List<ContactEntity> {

        val contactEntities = ArrayList<ContactEntity>()

        // Keyed by mobile number; if the reply lists the same mobile twice, the later id wins.
        val map = HashMap<String, Long>()
        for (responseMobileId in addContactResponseEvent.mIds) {
            map[responseMobileId.mMobile] = responseMobileId.mId
        }
        for (contactEntity in unsyncedContactEntities) {
            // getValue throws NoSuchElementException when a mobile is missing from the reply;
            // inside the map step that goes to the error handler, and nothing is saved.
            val contactId = map.getValue(contactEntity.mMobile)
            // Example: a reply with m1→12 and m2→0 gives the m1 entity id 12 and clears its
            // pending flag; the m2 entity stays pending but is still returned.
            if (contactId != 0L) {
                contactEntity.mContactId = contactId
                contactEntity.mSyncPending = false
            }
            contactEntities.add(contactEntity)
        }
        return contactEntities
    }

    /**
     * Builds the add-contact request by converting each unsynced entity with a Gson round trip, in
     * input order; the reply is later matched back by mobile, not by position.
     */
    private fun getContactPostValue(unSyncedContactList: List<ContactEntity>): ContactResponseEvent {
        val contactResponseEvent = ContactResponseEvent()
        val contacts = ArrayList<ContactResponseEvent.Contact>()
        for (entity in unSyncedContactList) {
            val contact =
                gson.fromJson(gson.toJson(entity), ContactResponseEvent.Contact::class.java)
            contacts.add(contact)
        }
        contactResponseEvent.contacts = contacts
        return contactResponseEvent
    }

}
