/*
 * Uploads one locally stored temporary task to the server as a WorkManager job and tells
 * WorkManager whether to retry. doWork loads the row named by the input id and copies it into an
 * AddTaskPostValues.Task. It then resolves the assignees and the case: contacts and private cases
 * that have no id yet are posted through their controllers, whose callbacks write the returned ids
 * back to Room. The task and its attachment are sent through the controller's Retrofit call while
 * the worker thread waits on a latch. A missing row, an empty conversion or a CREATED response
 * returns success; every other outcome returns retry.
 */
package com.obdetia.android.task.Repository;

import android.content.Context;
import android.support.annotation.NonNull;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.appointment.Repository.ApptLocalRepository;
import com.obdetia.android.appointment.Repository.ApptRemoteRepository;
import com.obdetia.android.cases.AddCaseController;
import com.obdetia.android.contact.ContactsController;
import com.obdetia.android.database.contract.TaskContract;
import com.obdetia.android.network.Params;
import com.obdetia.android.network.event.cases.AddCaseResponseEvent;
import com.obdetia.android.network.event.contacts.AddContactResponseEvent;
import com.obdetia.android.network.event.contacts.ContactResponseEvent;
import com.obdetia.android.network.event.tasks.TaskListResponseEvent;
import com.obdetia.android.network.postvalue.AddCasePostValues;
import com.obdetia.android.network.postvalue.AddTaskPostValues;
import com.obdetia.android.room.Daos.ContactDao;
import com.obdetia.android.room.Daos.PrivateCaseDao;
import com.obdetia.android.room.Daos.PublicCaseDao;
import com.obdetia.android.room.Daos.TempTaskDao;
import com.obdetia.android.room.Entities.ContactEntity;
import com.obdetia.android.room.Entities.PrivateCaseEntity;
import com.obdetia.android.room.Entities.PublicCaseDataEntity;
import com.obdetia.android.room.Entities.TempTaskEntity;
import com.obdetia.android.task.NewTaskActivityController;
import com.obdetia.android.util.LogUtils;
import com.obdetia.android.util.Utils;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class TaskRemoteWorker extends Worker {
    /**
     * Input Data key that holds the temporary task's Room id as a long. A missing key reads as 0,
     * and the task is then skipped.
     */
    public static final String TASK_ID = "task_id";
    private Context context;
    @Inject
    ApptLocalRepository localRepository;
    @Inject
    ApptRemoteRepository remoteRepository;
    @Inject
    AddCaseController addCaseController;
    @Inject
    ContactsController contactsController;
    @Inject NewTaskActivityController taskActivityController;
    @Inject TempTaskLocalRepository tempTaskLocalRepository;

    public TaskRemoteWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        // Field injection must run first because every controller used below is an injected field.
        // Each controller then receives the worker's context before it is called.
        ObdeTiaApplication.getAppComponent().inject(this);
        addCaseController.injectDependencies(context);
        contactsController.injectDependencies(context);
        taskActivityController.injectDependencies(context);
        TempTaskDao tempTaskDao = ObdeTiaApplication.getRoomDatabase().tempTaskDao();
        ContactDao contactDao = ObdeTiaApplication.getRoomDatabase().contactDao();
        PrivateCaseDao privateCaseDao = ObdeTiaApplication.getRoomDatabase().privateCaseDao();
        PublicCaseDao publicCaseDao = ObdeTiaApplication.getRoomDatabase().publicCaseDao();
        // Plain Gson used for JSON round trips that copy fields between entity and request classes
        // by their serialized names.
        Gson mGson = new Gson();
        TempTaskEntity tempTaskEntity = null;
        long task_id = getInputData().getLong(TASK_ID, 0);
        if (task_id != 0) {
            tempTaskEntity = tempTaskDao.getTaskById(task_id);
        }
        // A missing id or a row that is not found ends the work as success, so WorkManager does
        // not run it again.
        if(tempTaskEntity == null) {
            return Result.success();
        }
        // The entity becomes the request object by being serialized and parsed back. Fields whose
        // JSON names match are copied, and fields that Task does not declare are dropped.
        String tempString = mGson.toJson(tempTaskEntity);
        AddTaskPostValues.Task postValue = mGson.fromJson(tempString, AddTaskPostValues.Task.class);
        if (postValue == null) {
            return Result.success();
        }
        // With no assignee contact ids, the whole assignee object is replaced by one that has only
        // mAssignToSelf set to true.
        if (postValue.mAssginees == null || postValue.mAssginees.mContactId == null || Utils.isEmptyList(postValue.mAssginees.mContactId.mAddContactId)) {
            postValue.mAssginees = new AddTaskPostValues.Assignee();
            postValue.mAssginees.mAssignToSelf = true;
        } else {
            ContactEntity contactEntity = new ContactEntity();
            ContactResponseEvent.Contact contact = new ContactResponseEvent.Contact();
            HashMap<String, ContactEntity> update_contact = new HashMap<>();
            ArrayList<Long> contactIds = new ArrayList<>();
            ContactResponseEvent contactResponseEvent = new ContactResponseEvent();
            ArrayList<ContactResponseEvent.Contact> contacts = new ArrayList<>();
            // Each assignee id is a local contact row id. Rows whose mContactId is 0 are converted
            // to request contacts and queued for the add-contact call. Rows that already carry an
            // mContactId add it to contactIds as is.
            for (Long id : postValue.mAssginees.mContactId.mAddContactId) {
                contactEntity = contactDao.getContactById(id);
                if (contactEntity.mContactId == 0) {
                    contact = mGson.fromJson(mGson.toJson(contactEntity), ContactResponseEvent.Contact.class);
                    contacts.add(contact);
                    // Keyed by mobile number because the add-contact response is matched back by
                    // mobile. If two pending rows share a number, only the later one is kept.
                    update_contact.put(contactEntity.mMobile, contactEntity);
                } else {
                    contactIds.add(Long.valueOf(contactEntity.mContactId));
                }
            }
            contactResponseEvent.setContacts(contacts);
            // The add request is made even when contacts is empty. For each returned id whose
            // mobile matches a pending row, onNext writes the id into that row, clears its
            // sync-pending flag and adds the id to contactIds. It then saves all matched rows in
            // one updateContact call. Errors are only logged.
            contactsController.getAddContactObservable(contactResponseEvent)
                    .map(AddContactResponseEvent.WRITE_NAME_NUMBER_MAP(contactResponseEvent.getContacts()))
                    .subscribe(new Subscriber<AddContactResponseEvent>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    LogUtils.logException(e);
                }

                @Override
                public void onNext(AddContactResponseEvent addContactResponseEvent) {
                    List<ContactEntity> updateContactEntityList = new ArrayList<>();
                    for (AddContactResponseEvent.Id i : addContactResponseEvent.mIds) {
                        if (update_contact.containsKey(i.mMobile)) {
                            ContactEntity updatedContactEntity = update_contact.get(i.mMobile);
                            updatedContactEntity.mSyncPending = false;
                            updatedContactEntity.mContactId = i.mId;
                            updateContactEntityList.add(updatedContactEntity);
                            contactIds.add(Long.valueOf(i.mId));
                        }
                    }
                    contactDao.updateContact(updateContactEntityList.toArray(new ContactEntity[updateContactEntityList.size()]));
                }
            });
            // Replace the local contact ids with the server-side ones
            postValue.mAssginees.mContactId.mAddContactId.clear();
            postValue.mAssginees.mContactId.mAddContactId.addAll(contactIds);
        }
        // An empty mRefNo selects the public case table and a non-empty one selects the private
        // table. Both lookups use the entity's mCaseId.
        if (Utils.isEmptyString(tempTaskEntity.mRefNo)) {
            PublicCaseDataEntity publicCaseDataEntity = publicCaseDao.getCaseById(tempTaskEntity.mCaseId);
            // If no public case matches, mCaseId keeps whatever value the JSON round trip copied.
            if (publicCaseDataEntity != null) {
                postValue.mCaseId = String.valueOf(publicCaseDataEntity.caseId);
            }
        } else {
            PrivateCaseEntity privateCaseEntity = privateCaseDao.getCaseById(tempTaskEntity.mCaseId);
            AddCasePostValues.Data casePostValue = new AddCasePostValues.Data();
            // Without a private case row, no case is posted and mCaseId keeps its copied value.
            if (privateCaseEntity != null) {
                String asString = mGson.toJson(privateCaseEntity);
                casePostValue = mGson.fromJson(asString, AddCasePostValues.Data.class);
                // The private case is posted as an AddCasePostValues. onNext stores the returned
                // id on both the entity and the task request, clears the entity's sync-pending
                // flag and saves the entity.
                addCaseController.getAddCaseObserver(new AddCasePostValues(casePostValue)).subscribe(new Subscriber<AddCaseResponseEvent>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logException(e);
                    }

                    @Override
                    public void onNext(AddCaseResponseEvent addCaseResponseEvent) {
                        privateCaseEntity.mCaseId = addCaseResponseEvent.mId;
                        postValue.mCaseId = String.valueOf(addCaseResponseEvent.mId);
                        privateCaseEntity.mSyncPending = false;
                        privateCaseDao.updateCase(privateCaseEntity);
                    }
                });
            }
        }
        // The one-shot latch and the one-element array let the Retrofit callback hand its outcome
        // back to doWork. The callback runs on another thread and can only capture effectively
        // final locals.
        CountDownLatch uploadLatch = new CountDownLatch(1);
        boolean[] uploaded = new boolean[1];
        taskActivityController.getAssignTaskCall(context, postValue, tempTaskEntity.mAttachmentUri).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The flag is written before countDown, so doWork sees it once await returns. Only
                // a CREATED status counts as uploaded.
                uploaded[0] = response.code() == Params.StatusCode.CREATED;
                uploadLatch.countDown();
                // Parsing the body, inserting the task and deleting the temporary row all run
                // after the latch is released, so none of them changes the result doWork returns.
                if (response.code() == Params.StatusCode.CREATED) {
                    Gson mGson = new GsonBuilder().create();
                    try {
                        // Reading the body as a string can throw IOException, which is caught
                        // below and logged to Crashlytics.
                        TaskListResponseEvent.Task task = mGson.fromJson(response.body().string(), TaskListResponseEvent.Task.class);
                        if (task != null) {
                            // The task as returned by the server is inserted through the content
                            // resolver under TaskContract's URI before the temporary row is
                            // removed.
                            context.getContentResolver().insert(TaskContract.CONTENT_URI, TaskContract.getContentValues(task));
                            // A fresh entity that carries only the worker's input id is the key
                            // for the delete. The delete runs on the io scheduler, its count is
                            // ignored and its errors are logged.
                            TempTaskEntity uploadedTempTask = new TempTaskEntity();
                            uploadedTempTask.mId = task_id;
                            tempTaskLocalRepository.deleteTempTask(uploadedTempTask).subscribeOn(Schedulers.io())
                                    .subscribe(new Subscriber<Integer>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    LogUtils.logException(e);
                                    e.printStackTrace();
                                }

                                @Override
                                public void onNext(Integer integer) {

                                }
                            });
                        }
                    } catch (IOException e) {
                        Crashlytics.logException(e);
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LogUtils.logException(t);
                // A network failure releases the latch with uploaded still false, so the work is
                // retried.
                uploadLatch.countDown();
            }
        });
        // Waits for the upload to finish, so a failed upload causes WorkManager to retry.
        try {
            uploadLatch.await();
        } catch (InterruptedException e) {
            return Result.retry();
        }
        // Any status other than CREATED, a failed call or an interrupted wait returns retry, so
        // WorkManager runs the job again.
        return uploaded[0] ? Result.success() : Result.retry();
    }
}
