/*
 * Uploads one locally stored appointment to the backend in the background, together with what it
 * depends on. doWork reads the local appointment id from the input data and resolves each linked
 * contact to a server id, uploading contacts that have none. It then uploads a linked private case
 * or reuses a public case's id, posts the appointment, and blocks on a latch until that call ends.
 * The server reply is written back into the Room row, which also clears its sync-pending flag.
 * Only a failed or interrupted appointment upload makes the work return retry; every other path
 * returns success.
 */
package com.obdetia.android.appointment.Repository;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.ErrorDialogActivity;
import com.obdetia.android.appointment.AddAppointmentController;
import com.obdetia.android.appointment.database.ApptContactDao;
import com.obdetia.android.appointment.database.ApptContactEntity;
import com.obdetia.android.cases.AddCaseController;
import com.obdetia.android.contact.ContactsController;
import com.obdetia.android.network.event.appointments.UpcomingAppointmentResponseEvent;
import com.obdetia.android.network.event.cases.AddCaseResponseEvent;
import com.obdetia.android.network.event.contacts.AddContactResponseEvent;
import com.obdetia.android.network.event.contacts.ContactResponseEvent;
import com.obdetia.android.network.postvalue.AddAppointmentPostValues;
import com.obdetia.android.network.postvalue.AddCasePostValues;
import com.obdetia.android.room.Daos.AppointmentDao;
import com.obdetia.android.room.Daos.ContactDao;
import com.obdetia.android.room.Daos.PrivateCaseDao;
import com.obdetia.android.room.Daos.PublicCaseDao;
import com.obdetia.android.room.Entities.AppointmentEntity;
import com.obdetia.android.room.Entities.ContactEntity;
import com.obdetia.android.room.Entities.PrivateCaseEntity;
import com.obdetia.android.room.Entities.PublicCaseDataEntity;
import com.obdetia.android.util.LogUtils;
import com.obdetia.android.util.TimeUtils;
import com.obdetia.android.util.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.inject.Inject;

import rx.Subscriber;

public class ApptRemoteWorker extends Worker {
    /**
     * Key in the input Data for the local appointment id. A missing key reads as 0, which makes
     * doWork skip all work and return success.
     */
    public static final String APPT_ID = "appt_id";
    private static final String TAG="vvApptRemoteWorker";
    private Gson gson;
    /**
     * These field-injected controllers and repositories stay null until doWork calls the app
     * component's inject.
     */
    @Inject
    AddAppointmentController addAppointmentController;

    //contact
    @Inject
    ContactsController contactsController;

    //    case
    @Inject
    AddCaseController addCaseController;

    @Inject
    ApptRemoteRepository remoteRepository;


    @Inject
    ApptLocalRepository localRepository;

    private Context context;

    public ApptRemoteWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context=context;
    }

    @NonNull
    @Override
    public Result doWork() {

        // Must run before any injected field is touched, because the constructor does not inject.
        ObdeTiaApplication.getAppComponent().inject(this);

        // Each controller receives the worker's context here, before its observables are requested
        // below.
        addCaseController.injectDependencies(context);
        contactsController.injectDependencies(context);
        addAppointmentController.injectDependencies(context);

        ApptContactDao apptContactDao = ObdeTiaApplication.getRoomDatabase().apptContactDao();
        AppointmentDao appointmentDao = ObdeTiaApplication.getRoomDatabase().appointmentDao();
        ContactDao contactDao = ObdeTiaApplication.getRoomDatabase().contactDao();

        PrivateCaseDao privateCaseDao = ObdeTiaApplication.getRoomDatabase().privateCaseDao();
        PublicCaseDao publicCaseDao = ObdeTiaApplication.getRoomDatabase().publicCaseDao();

        gson = new Gson();

        long apptId = getInputData().getLong(APPT_ID, 0);

        // addedContact collects server contact ids from up to three sources: the relation rows,
        // stored contacts, and the add-contact reply. Both it and the flag below are final, and
        // the flag is a one-element array, so the anonymous Subscriber callbacks can write to
        // them.
        final List<Long> addedContact = new ArrayList<>();
        // Set when the appointment upload fails or is interrupted, so the job is retried.
        final boolean[] apptFailed = {false};

        if (apptId != 0) {
            try {
                // create add appt post var
                AddAppointmentPostValues addApptPost = new AddAppointmentPostValues();
                addApptPost.mAppointments = new ArrayList<>();
                AddAppointmentPostValues.Appointment addAppt = new AddAppointmentPostValues.Appointment();
                // If this returns null, everything after the null check below is skipped, nothing
                // is posted, and the work succeeds.
                AppointmentEntity apptEntity = appointmentDao.getApptbyId(apptId);
                // get contact relation by appt id
                List<ApptContactEntity> contactRelation = apptContactDao.getAllContact(apptId);
                Log.i(TAG, "doWork: "+contactRelation.size());

                // local ids of contacts that have no server id yet
                List<Long> contactLocalIds = new ArrayList<>();
                // Each relation resolves in order of preference: its own non-zero contactId, else
                // the non-zero server id found for its local id, else its local id is queued for
                // upload. A relation with neither id set is ignored.
                for (ApptContactEntity relEntity : contactRelation) {
                    if (relEntity.getContactId() != null && relEntity.getContactId() != 0) {
                        addedContact.add(relEntity.getContactId());
                    } else if (relEntity.getContactLocalId() != null) {
                        Long id = contactDao.fetchIdFromLocalId(relEntity.getContactLocalId());
                        if (id != null && id != 0) {
                            addedContact.add(id);
                        } else {
                            contactLocalIds.add(relEntity.getContactLocalId());
                        }
                    }
                }
                List<ContactEntity> contactEntities = new ArrayList<>();
                // Only queried when at least one local id is still unresolved; otherwise the list
                // stays empty and no contacts are uploaded.
                if (!Utils.isEmptyList(contactLocalIds))
                    contactEntities = contactDao.fetchContactList(contactLocalIds);
                if (apptEntity != null) {
                    // Copies fields from the Room entity into the post type by serialising it with
                    // Gson and parsing the JSON back, so a field carries over only where the
                    // serialised names match.
                    AddAppointmentPostValues.Appointment appointment = gson.fromJson(gson.toJson(apptEntity), AddAppointmentPostValues.Appointment.class);
                    // The row holds the client's local contact id; the backend knows its server id.
                    Long clientId = contactDao.fetchIdFromLocalId(apptEntity.mContactId);
                    appointment.mContactId = clientId != null ? clientId : 0L;

                    // get contact object and json array
                    if (!Utils.isEmptyList(contactEntities)){
                        List<ContactResponseEvent.Contact> contactJsonArr = new ArrayList<>();
                            // A fetched contact that already has a server id goes straight into
                            // addedContact. Only contacts whose mContactId is 0 are sent.
                            for (ContactEntity contact : contactEntities) {
                                if (contact.mContactId == 0) {
                                    contactJsonArr.add(gson.fromJson(gson.toJson(contact), ContactResponseEvent.Contact.class));
                                } else {
                                    addedContact.add(contact.mContactId);
                                }
                            }

                        if (!Utils.isEmptyList(contactJsonArr)){
                            ContactResponseEvent contactResponseEvent = new ContactResponseEvent();
                            contactResponseEvent.setContacts(contactJsonArr);

                            //Add the contacts
                            contactsController.getAddContactObservable(contactResponseEvent).map(AddContactResponseEvent.WRITE_NAME_NUMBER_MAP(contactResponseEvent.getContacts())).subscribe(new Subscriber<AddContactResponseEvent>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    ErrorDialogActivity.Companion.checkError(e, context);

                                }

                                @Override
                                public void onNext(AddContactResponseEvent addContactResponseEvent) {
                                    for (AddContactResponseEvent.Id kv : addContactResponseEvent.mIds) {
                                        addedContact.add(kv.mId);
                                    }
                                }
                            });
                        }
                    }

                    // The ids are copied into the request at this point, so anything appended to
                    // addedContact afterwards is not part of the post.
                    appointment.contactIds.addAll(addedContact);

                    // add case here before appt
                    // Get the reference number
                    String refNumber = apptEntity.mRefNumber;
                    // With a case linked, an empty reference number leads to a public-case lookup
                    // whose caseId is sent as text. A non-empty reference number leads to a
                    // private-case lookup, and that case is uploaded first.
                    if (apptEntity.mCaseId != null) {
                        if (Utils.isEmptyString(refNumber)) {
                            //fetch CaseEntity
                            PublicCaseDataEntity caseEntity = publicCaseDao.getCaseById(apptEntity.mCaseId);
                            if (caseEntity != null) {
                                appointment.mCaseId = String.valueOf(caseEntity.caseId);
                            }
                        } else {
                            //fetch CaseEntity
                            PrivateCaseEntity caseEntity = privateCaseDao.getCaseById(apptEntity.mCaseId);
                            //Prepare add case post format
                            AddCasePostValues.Data caseJsonObj = new AddCasePostValues.Data();
                            if (caseEntity != null) {
                                caseJsonObj = gson.fromJson(gson.toJson(caseEntity), AddCasePostValues.Data.class);
                                //call add case api
                                addCaseController.getAddCaseObserver(new AddCasePostValues(caseJsonObj)).subscribe(new Subscriber<AddCaseResponseEvent>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        ErrorDialogActivity.Companion.checkError(e, context);

                                    }

                                    @Override
                                    public void onNext(AddCaseResponseEvent addCaseResponseEvent) {
                                        caseEntity.mCaseId = addCaseResponseEvent.mId;

                                        appointment.mCaseId = String.valueOf(addCaseResponseEvent.mId);
                                        caseEntity.mSyncPending = false;
                                        privateCaseDao.updateCase(caseEntity);
                                    }
                                });
                            }
                        }
                    }

                    addApptPost.mAppointments.add(appointment);
                    // Released exactly once, by whichever terminal callback runs (onCompleted or
                    // onError), so the await below returns once the appointment call ends either
                    // way.
                    final CountDownLatch apptLatch = new CountDownLatch(1);
                    // post value of addapptData through api call
                    addAppointmentController.getAddApptObserer(addApptPost).subscribe(new Subscriber<UpcomingAppointmentResponseEvent>() {
                        @Override
                        public void onCompleted() {
                            apptLatch.countDown();
                        }

                        @Override
                        public void onError(Throwable e) {
                            ErrorDialogActivity.Companion.checkError(e, context);
                            apptFailed[0] = true;
                            apptLatch.countDown();
                        }

                        @Override
                        public void onNext(UpcomingAppointmentResponseEvent upcomingAppointmentResponseEvent) {
                            // get server generated id
                            UpcomingAppointmentResponseEvent.Appointment serverAppt = upcomingAppointmentResponseEvent.mAppointments.get(0);
                            // Only the first appointment in the reply is read. Its id, sync flag,
                            // case fields, dates and status overwrite the local row before it is
                            // saved.
                            apptEntity.mApptId = serverAppt.mId;
                            apptEntity.mSyncPending = false;
                            apptEntity.mCaseNumber = serverAppt.mCaseNumber;
                            apptEntity.mCaseType = serverAppt.mCaseType;


                            // update entity from server and update on local
                            apptEntity.mStartTime = serverAppt.mStartDate;
                            apptEntity.mEndTime = serverAppt.mEndDate;
                            //parsed dates
                            apptEntity.mTempStartTime = TimeUtils.parseUtcToDate(serverAppt.mStartDate);
                            apptEntity.mTempEndTime = TimeUtils.parseUtcToDate(serverAppt.mEndDate);
                            apptEntity.mStatus = serverAppt.mStatus;
                            appointmentDao.updateAppoinment(apptEntity);
                        }
                    });
                    try {
                        // Blocks the background thread that doWork runs on until the latch is
                        // released. An interrupt counts as a failure, so the work is retried.
                        apptLatch.await();
                    } catch (InterruptedException ie) {
                        apptFailed[0] = true;
                    }
                }
            } catch (Exception e) {
                // Any exception raised above lands here, and doWork then returns according to
                // apptFailed. An exception thrown before the appointment call reports a failure
                // therefore leaves the flag false, and the work reports success.
                LogUtils.logException(e);
                e.printStackTrace();
            }
        }


        // retry asks WorkManager to run this work again later with the same input data; success
        // ends it.
        return apptFailed[0] ? Result.retry() : Result.success();
    }
}
