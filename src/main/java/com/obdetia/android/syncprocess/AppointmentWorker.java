/*
 * Pushes appointments that are pending sync from the Room database to the server and clears their
 * pending flag after success. Rows with no server id (mApptId 0) are sent together in one add
 * request, and the reply gives each of them its server id. Rows that already have an id are sent
 * as one update call each through Retrofit's enqueue. A CountDownLatch holds doWork until every
 * update call has answered, and only rows with an OK reply are then saved as synced. doWork
 * reports success on every path; rows whose requests fail just keep mSyncPending set.
 */
package com.obdetia.android.syncprocess;

import android.content.Context;
import android.support.annotation.NonNull;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.ErrorDialogActivity;
import com.obdetia.android.appointment.AddAppointmentController;
import com.obdetia.android.network.Params;
import com.obdetia.android.network.event.appointments.UpcomingAppointmentResponseEvent;
import com.obdetia.android.network.postvalue.AddAppointmentPostValues;
import com.obdetia.android.room.Daos.AppointmentDao;
import com.obdetia.android.room.Entities.AppointmentEntity;
import com.obdetia.android.room.Entities.ContactEntity;
import com.obdetia.android.room.Entities.PrivateCaseEntity;
import com.obdetia.android.util.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;

public class AppointmentWorker extends Worker {


    private static final String TAG = "vvAppointmentWorker";


    /**
     * Created in doWork and used to copy entity fields into post values by a JSON round-trip.
     */
    private Gson gson;

    /**
     * Filled by AppointmentWorker_MembersInjector when doWork calls inject, not by the
     * constructor, so it is null until doWork starts.
     */
    @Inject
    AddAppointmentController controller;

    private AppointmentDao appointmentDao;
    private Context context;

    /**
     * Keeps the context for the controller's dependencies and for error dialogs.
     */
    public AppointmentWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context=context;

    }

    @NonNull
    @Override
    public Result doWork() {
        // Injection must come first, because the next line calls controller, which is null before
        // it.
        ObdeTiaApplication.getAppComponent().inject(this);
        controller.injectDependencies(context);
        appointmentDao = ObdeTiaApplication.getRoomDatabase().appointmentDao();
        gson = new Gson();

        // Lookup maps for replacing local contact and case ids; they are only read in the loop
        // below.
        HashMap<Long,ContactEntity> contactMap= new HashMap<>();
        HashMap<Long,PrivateCaseEntity> caseEntityMap =new HashMap<>();
        List<AppointmentEntity> apptList = appointmentDao.getUnSyncedApptList();

        // Keyed by server id, so that after the update calls the entity for each successful id can
        // be found again.
        LinkedHashMap<Long,AppointmentEntity> apptEntityMap =new LinkedHashMap<>();
        if(!Utils.isEmptyList(apptList)){
            ArrayList<AppointmentEntity> updatedApptList =new ArrayList<>();
            AddAppointmentPostValues appointmentPutValues= new AddAppointmentPostValues();
            // Post values for existing appointments, keyed by the same server ids; its key set
            // decides how many update calls run and the latch count.
            LinkedHashMap<Long, AddAppointmentPostValues.Appointment> apptputvalueMap =new LinkedHashMap<>();

            appointmentPutValues.mAppointments = new ArrayList<>();
            // New appointments are posted together, already synced ones are updated one by one
            for(AppointmentEntity apptEntity:apptList){
                AddAppointmentPostValues.Appointment appointment = new AddAppointmentPostValues.Appointment();

                // Copies matching fields from the entity into the post value by passing it through
                // JSON.
                String appointmentString = gson.toJson(apptEntity);


                appointment=gson.fromJson(appointmentString,AddAppointmentPostValues.Appointment.class);

                // An mApptId of 0 means the server has not assigned an id yet, so the appointment
                // joins the batch add request; otherwise it is queued for its own update.
                if(apptEntity.mApptId == 0){
                    if (!Utils.isEmptyMap(contactMap)) {
                        long localContactId = apptEntity.mContactId;
                        ContactEntity entity = contactMap.get(localContactId);
                        // When a mapped contact's id differs from the local one, the post value
                        // takes the mapped contact's id and name. The case block below does the
                        // same for the case id, type and reference number.
                        if(entity.mContactId != localContactId){
                            appointment.mContactId = entity.mContactId;
                            appointment.mContactName = entity.mName;
                        }
                    }
                    if (!Utils.isEmptyMap(caseEntityMap)) {
                        PrivateCaseEntity caseEntity = caseEntityMap.get(Long.valueOf(apptEntity.mCaseId));
                        if(caseEntity.mCaseId != Long.valueOf(apptEntity.mCaseId)){
                            appointment.mCaseId = String.valueOf(caseEntity.mCaseId);
                            appointment.mCaseType = caseEntity.mCaseType;
                            appointment.mRefNumber = caseEntity.mRefNo;
                        }
                    }
                    appointmentPutValues.mAppointments.add(appointment);
                }else{
                    apptEntityMap.put(apptEntity.mApptId,apptEntity);
                    apptputvalueMap.put(apptEntity.mApptId,appointment);
                }
            }

            // onError hands the throwable to ErrorDialogActivity with the worker's context;
            // onCompleted does nothing.
            controller.getAddApptObserer(appointmentPutValues).subscribe(new Subscriber<UpcomingAppointmentResponseEvent>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    ErrorDialogActivity.Companion.checkError(e, context);
                }

                @Override
                public void onNext(UpcomingAppointmentResponseEvent upcomingAppointmentResponseEvent) {
                    for(UpcomingAppointmentResponseEvent.Appointment appointment: upcomingAppointmentResponseEvent.mAppointments){
                        for(AppointmentEntity apptEntity:apptList){
                            // Server replies are matched to local rows by name. Each reply goes
                            // to the first local row of that name still without a server id.
                            if(apptEntity.mApptId == 0 && appointment.mName.equals(apptEntity.mName)){
                                // Example: two new local rows are both named "Visit" and two
                                // replies carry that name. The first reply sets the first row's
                                // id, and since that row is no longer 0, the second reply goes to
                                // the second row.
                                apptEntity.mApptId = appointment.mId;
                                apptEntity.mSyncPending = false;
                                updatedApptList.add(apptEntity);
                                break;
                            }
                        }
                    }
                }
            });
            // Writes the rows that onNext gave server ids and cleared of mSyncPending; an empty
            // list passes an empty array.
            appointmentDao.updateappointments(updatedApptList.toArray(new AppointmentEntity[updatedApptList.size()]));

            // The callbacks may run on several threads at once, so the map is synchronized.
            Map<Long,Boolean> updateApptSuccessMap = Collections.synchronizedMap(new LinkedHashMap<Long,Boolean>());
            Set<Long> apptIds = apptputvalueMap.keySet();
            // One count per existing appointment. Each callback counts down exactly once, in
            // onResponse or onFailure. With three ids, await returns after the third answer; with
            // none, it returns at once.
            final CountDownLatch updateLatch = new CountDownLatch(apptIds.size());

            for(final  Long id:apptIds){
                AddAppointmentPostValues.Appointment appointment = apptputvalueMap.get(id);
                Call<ResponseBody> responseBodyCall = controller.getUpdateApptResponse(id, appointment);
                responseBodyCall.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Only the OK status counts as success; any other code records false, and
                        // that row stays pending.
                        if(response.code() == Params.StatusCode.OK){
                            updateApptSuccessMap.put(id,true);
                        }else{
                            updateApptSuccessMap.put(id,false);
                        }
                        updateLatch.countDown();
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        updateApptSuccessMap.put(id,false);
                        updateLatch.countDown();

                    }
                });
            }

            try {
                updateLatch.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag and leaves without marking any row, so every updated
                // row stays pending.
                Thread.currentThread().interrupt();
                return Result.success();
            }

             // This loop runs after every queued call has reported its result.
             Set<Long> apptKeySet = updateApptSuccessMap.keySet();
            for(long apptId:apptKeySet){
                // Every key was put with a non-null Boolean by a callback, so unboxing here meets
                // no null. apptEntityMap holds the same ids, so the entity lookup finds a row.
                if(updateApptSuccessMap.get(apptId)){
                    AppointmentEntity entity=  apptEntityMap.get(apptId);
                    entity.mSyncPending = false;
                    appointmentDao.updateAppoinment(entity);
                }
            }
        }
        // Success is also returned when the list is empty or requests failed.
        return Result.success();

    }
}
