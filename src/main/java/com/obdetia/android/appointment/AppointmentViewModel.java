/*
 * Keeps appointment state for the screens of this package. Each public or package method starts
 * Room, repository or network work off the main thread and posts its result into a LiveData field
 * that screens observe. Chains use both RxJava 1 (rx.*) and RxJava 2 (io.reactivex.*) types, each
 * with its own schedulers. The constructor must run Dagger injection before anything else, because
 * both repositories arrive only through it. Several methods share one output: mAppointment is
 * written by three lookups, mUpdatedResult by two edit paths and contactEntityList by two contact
 * fetches, so an observer sees whichever finished last.
 */
package com.obdetia.android.appointment;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.util.Log;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.appointment.Repository.ApptLocalRepository;
import com.obdetia.android.appointment.Repository.ApptRemoteRepository;
import com.obdetia.android.appointment.database.ApptContactDao;
import com.obdetia.android.appointment.database.ApptContactEntity;
import com.obdetia.android.network.event.appointments.UpcomingAppointmentResponseEvent;
import com.obdetia.android.network.event.contacts.ContactResponseEvent;
import com.obdetia.android.network.postvalue.AddAppointmentPostValues;
import com.obdetia.android.network.postvalue.CompleteAppointmentPostValues;
import com.obdetia.android.room.Daos.AppointmentDao;
import com.obdetia.android.room.Daos.ContactDao;
import com.obdetia.android.room.Entities.AppointmentEntity;
import com.obdetia.android.room.Entities.ContactEntity;
import com.obdetia.android.syncprocess.OneTimeSyncHelperClass;
import com.obdetia.android.syncprocess.WorkRequestHelper;
import com.obdetia.android.util.Utils;
import com.google.gson.Gson;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Extends AndroidViewModel, so it holds the Application rather than an Activity and, as a
 * ViewModel, outlives configuration changes of the screen that owns it.
 */
public class AppointmentViewModel extends AndroidViewModel {
    private static final String TAG = "vvAppointmentViewModel";
    private AppointmentDao appointmentDao;


    @Inject
    ApptLocalRepository localRepository;
    /**
     * Fetched from the DAO once in the constructor, so every caller of getAllAppointment observes
     * the same LiveData instance.
     */
    private LiveData<List<AppointmentEntity>> mApptListLiveData;
    /**
     * Local row id of the last appointment saved by insertAppointmentLocally; nothing is posted
     * when that insert fails.
     */
    private MutableLiveData<Long> mInsertedApptId;
    /**
     * Row count of the last edit, posted by both editAppointmentlocally and editAppt.
     */
    private MutableLiveData<Integer> mUpdatedResult;
    /**
     * Last appointment looked up; getAppointmentById, getAppointmentByApptId, fetchAppointment and
     * setmAppointment all post into it.
     */
    private MutableLiveData<AppointmentEntity> mAppointment;
    /**
     * Latest HTTP response from completeAppointment, set through setStatusCode.
     */
    private MutableLiveData<Response<ResponseBody>> response;
    /**
     * Contacts of one appointment, filled by fetchAllApptContact or
     * fetchAllApptContactUsingApptId.
     */
    public MutableLiveData<List<ContactEntity>> contactEntityList;
    @Inject
    ApptRemoteRepository remoteRepository;
    /**
     * Used for log output and to copy fields between types by a JSON round trip.
     */
    private Gson gson;
    private ApptContactDao apptContactDao;
    private ContactDao contactDao;
    /**
     * Display rows built by getAllAppts, with contact names joined in.
     */
    public MutableLiveData<ArrayList<UpcomingAppointmentResponseEvent.Appointment>> upcommingApptList;

    public AppointmentViewModel(@NonNull Application application) {
        super(application);
        // Injection has to come first: until it runs, localRepository and remoteRepository are
        // null and the next line would throw a NullPointerException.
        ObdeTiaApplication.getAppComponent().inject(this);
        remoteRepository.injectDependancy(application);
        // The DAOs are taken straight from the application's database, not injected.
        appointmentDao = ObdeTiaApplication.getRoomDatabase().appointmentDao();
        mApptListLiveData = appointmentDao.getAllAppointments();
        mInsertedApptId = new MutableLiveData<>();
        mUpdatedResult = new MutableLiveData<>();
        mAppointment = new MutableLiveData<>();
        response = new MutableLiveData<>();
        contactEntityList = new MutableLiveData<>();
        gson = new Gson();
        apptContactDao = ObdeTiaApplication.getRoomDatabase().apptContactDao();
        contactDao = ObdeTiaApplication.getRoomDatabase().contactDao();
        upcommingApptList = new MutableLiveData<>();
    }

    /**
     * postValue lets any thread call this. The value reaches observers later on the main thread,
     * and if several posts land before then, only the last is delivered.
     */
    public void setStatusCode(Response<ResponseBody> response) {
        this.response.postValue(response);
    }

    LiveData<AppointmentEntity> getAppointment() {
        return mAppointment;
    }

    public void setmAppointment(AppointmentEntity mAppointment) {
        this.mAppointment.postValue(mAppointment);
    }

    MutableLiveData<Integer> getmUpdatedResult() {
        return mUpdatedResult;
    }

    private void setmUpdatedResult(Integer updatedRow) {
        mUpdatedResult.postValue(updatedRow);
    }

    private void setmInsertedApptId(Long mInsertedApptId) {
        this.mInsertedApptId.postValue(mInsertedApptId);
    }

    LiveData<Long> getInsertedApptId() {
        return mInsertedApptId;
    }

    LiveData<List<AppointmentEntity>> getAllAppointment() {
        return mApptListLiveData;
    }

    /**
     * Not cached like getAllAppointment; each call asks localRepository again.
     */
    LiveData<List<AppointmentEntity>> getUnSyncedApptList() {
        return localRepository.unSyncedAppt();
    }


    /**
     * Runs the repository insert on the io scheduler and receives its result on the main thread;
     * the emitted Long is the new local row id, which goes to mInsertedApptId. Errors are only
     * printed, so observers of getInsertedApptId get no value on failure.
     */
    void insertAppointmentLocally(AddAppointmentPostValues.Appointment appointment, ArrayList<ContactResponseEvent.Contact> contacts) {
        localRepository.getInsertApptObservable(appointment, contacts).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Long mInsertedApptId) {
                Log.i(TAG, "onNext: " + mInsertedApptId);
                setmInsertedApptId(mInsertedApptId);
            }
        });
    }

    /**
     * Builds one join row per contact, each marked "added" and linking the appointment's local id
     * to contact.getId(), then inserts them all on the calling thread. Example: appointment 12
     * with contacts 5 and 9 gives rows (12, 5) and (12, 9), and the log reports 2 inserted ids.
     */
    private void insertAppointmentContactLocally(ArrayList<ContactResponseEvent.Contact> contacts, Long mInsertedApptId) {
        ArrayList<ApptContactEntity> apptContacts = new ArrayList<>();
        for (ContactResponseEvent.Contact contact : contacts) {
            Log.i(TAG, "insertAppointmentContactLocally: ");
            ApptContactEntity apptContactEntity = new ApptContactEntity();
            apptContactEntity.setApptLocalId(mInsertedApptId);
            apptContactEntity.setAddedOrRemoved("added");
            apptContactEntity.setContactLocalId(contact.getId());
            apptContacts.add(apptContactEntity);
        }

        List<Long> insertedRow = apptContactDao.insertAll(apptContacts);
        Log.i(TAG, "insertAppointmentContactLocally: " + insertedRow.size());
    }

    /**
     * Passes both the local and the server id to the repository's edit on the io scheduler. The
     * row count goes to mUpdatedResult, while errors are only logged.
     */
    public void editAppointmentlocally(long mApptLocalId, long mApptId, AddAppointmentPostValues.Appointment appointmentToUpdate) {
        localRepository.getEditAppointmentObserver(mApptLocalId, mApptId, appointmentToUpdate).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "onError:editAppt " + e.getMessage());
            }

            @Override
            public void onNext(Integer updatedRow) {
                setmUpdatedResult(updatedRow);
                Log.i(TAG, "onNext:Updated " + updatedRow);
            }
        });
    }


    /**
     * Reads the stored row by local id, then writes an update built from the form values; the
     * number of updated rows goes to mUpdatedResult. A failed read or write reaches onError, which
     * only logs, so observers get no value then.
     */
    void editAppt(long apptLocalId, AddAppointmentPostValues.Appointment appointment) {
        Log.i(TAG, "editAppt: " + apptLocalId + " appt: " + gson.toJson(appointment));
        // The chain subscribes on a new thread without observeOn, so the read, the update and the
        // observer callbacks all run there, which is why the result is posted rather than set.
        localRepository.getApptObserver(apptLocalId)
                .flatMap(new Function<AppointmentEntity, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(AppointmentEntity appointmentEntity) throws Exception {
                        // This hand-written source emits one value and then completes; an
                        // exception thrown by the update is passed to onError.
                        return new ObservableSource<Integer>() {
                            @Override
                            public void subscribe(Observer<? super Integer> observer) {
                                // Copies the form values into a new entity by a JSON round trip.
                                // Fields whose serialized names match are filled, and the rest
                                // keep the values a fresh AppointmentEntity would have.
                                AppointmentEntity updateEnity = gson.fromJson(gson.toJson(appointment), AppointmentEntity.class);
                                // These three fields come from the stored row, so the update keeps
                                // its local id, server id and contact name whatever the form held.
                                updateEnity.mId = appointmentEntity.mId;
                                updateEnity.mApptId = appointmentEntity.mApptId;
                                updateEnity.mContactName = appointmentEntity.mContactName;
                                // Marks the row as awaiting sync.
                                updateEnity.mSyncPending = true;
                                Log.i(TAG, "subscribe: " + gson.toJson(updateEnity));
                                Integer updatedRow;
                                try {
                                    updatedRow = localRepository.updateApptEntity(updateEnity);
                                } catch (Exception e) {
                                    observer.onError(e);
                                    return;
                                }
                                observer.onNext(updatedRow);
                                observer.onComplete();
                            }

                        };
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer updatedRow) {
                        Log.i(TAG, "onNext: " + updatedRow);
                        setmUpdatedResult(updatedRow);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Log.i(TAG, "edit Appt onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Builds a one-time work request for this server id and hands it to the helper. The method
     * returns at once and reports no result through LiveData.
     */
    void postAppt(Long mApptID) {
        Log.i(TAG, "postAppt: " + mApptID);
        OneTimeSyncHelperClass oneTimeSyncHelperClass = new OneTimeSyncHelperClass();
        oneTimeSyncHelperClass.performRequest(oneTimeSyncHelperClass.buildPostApptWork(mApptID));
    }

    public void syncApptLocalToServer() {
        Log.i(TAG, "syncApptLocalToServer: ");
        new WorkRequestHelper();

    }

    public void postEditAppt(Long mApptID) {
        WorkRequestHelper workRequestHelper = new WorkRequestHelper();
        workRequestHelper.editAppt();


    }

    void postEditAppt() {

    }

    /**
     * isCompleted true sends status "COMPLETED", false sends "IN_PROGRESS". The Retrofit call is
     * queued asynchronously. onResponse fires for any HTTP reply, error codes included, so
     * observers of the response must check its code, while a network failure publishes nothing.
     */
    void completeAppointment(Long mApptID, boolean isCompleted) {
        CompleteAppointmentPostValues values = new CompleteAppointmentPostValues();
        values.mStatus = isCompleted ? "COMPLETED" : "IN_PROGRESS";
        remoteRepository.postCompletedAppt(mApptID, values).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                setStatusCode(response);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Looks up by local row id; getAppointmentByApptId and fetchAppointment look up by server id.
     * On error null is published, so the previous appointment value is cleared.
     */
    public void getAppointmentById(long appointmentId) {
        // Has no observeOn, so the callbacks run on an io thread and publish through postValue.
        localRepository.getApptById(appointmentId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new SingleObserver<AppointmentEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(AppointmentEntity appointmentEntity) {
                setmAppointment(appointmentEntity);
            }

            @Override
            public void onError(Throwable e) {
                setmAppointment(null);
            }
        });
    }

    /**
     * Looks up by server id; errors are ignored, so mAppointment keeps its previous value.
     */
    public void getAppointmentByApptId(long mApptId) {
        localRepository.getApptByApptId(mApptId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new SingleObserver<AppointmentEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(AppointmentEntity appointmentEntity) {
                setmAppointment(appointmentEntity);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Queries the repository for appointments on the given date on the io scheduler, then logs the
     * list as JSON on the main thread; no LiveData is updated.
     */
    public void getApptOfSelectedDate(String mSelectedDate) {
        Log.i(TAG, "getApptOfSelectedDate: " + mSelectedDate);
        Single.create(new SingleOnSubscribe<List<AppointmentEntity>>() {
            @Override
            public void subscribe(SingleEmitter<List<AppointmentEntity>> emitter) throws Exception {
                List<AppointmentEntity> apptOfSelectedDate = localRepository.getApptOfSelectedDate(mSelectedDate);
                // RxJava 2 rejects null, so a null list from the repository reaches onError as a
                // NullPointerException and is only logged.
                emitter.onSuccess(apptOfSelectedDate);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<AppointmentEntity>>() {


                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<AppointmentEntity> appointmentEntities) {
                        Log.i(TAG, "onSuccess: " + gson.toJson(appointmentEntities));
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: " + e.getMessage());
                    }
                });
    }

    /**
     * Same server-id lookup as getAppointmentByApptId, with errors likewise leaving mAppointment
     * unchanged.
     */
    public void fetchAppointment(long appointmentId) {
        localRepository.getApptByApptId(appointmentId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new SingleObserver<AppointmentEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(AppointmentEntity appointmentEntity) {
                setmAppointment(appointmentEntity);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Does two reads on the io scheduler. The join table gives the contact local ids of the
     * appointment with this local id, then the contacts are loaded by those ids and posted to
     * contactEntityList. Errors are only logged, leaving the previous list in place.
     */
    public void fetchAllApptContact(long mApptLocalId) {


        Observable.create(new Observable.OnSubscribe<List<ContactEntity>>() {

            @Override
            public void call(Subscriber<? super List<ContactEntity>> subscriber) {
                List<Long> allcontactLocalId = apptContactDao.fetchAllcontactLocalId(mApptLocalId);
                subscriber.onNext(contactDao.fetchContactList(allcontactLocalId));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<ContactEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.i("vvAVM", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(List<ContactEntity> mContactEntityList) {
                contactEntityList.postValue(mContactEntityList);
            }
        });
    }

    /**
     * Same as fetchAllApptContact but finds the join rows by server appointment id. Both write
     * contactEntityList, so if both run, the one that finishes last wins.
     */
    public void fetchAllApptContactUsingApptId(long mApptId) {

        Observable.create(new Observable.OnSubscribe<List<ContactEntity>>() {

            @Override
            public void call(Subscriber<? super List<ContactEntity>> subscriber) {
                List<Long> allcontactLocalId = apptContactDao.fetchAllContactLocalIdUsing(mApptId);
                subscriber.onNext(contactDao.fetchContactList(allcontactLocalId));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<ContactEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.i("vvAVM", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(List<ContactEntity> mContactEntityList) {
                contactEntityList.postValue(mContactEntityList);
            }
        });

    }

    /**
     * Builds the display list from every stored row on the io scheduler. Each appointment needs
     * two more queries, first join ids and then contact names, so the query count grows with the
     * number of appointments. On success the list reaches upcommingApptList; on error an empty
     * list is posted, so observers always get a value.
     */
    public void getAllAppts() {
        Observable.create(new Observable.OnSubscribe<ArrayList<UpcomingAppointmentResponseEvent.Appointment>>() {
            @Override
            public void call(Subscriber<? super ArrayList<UpcomingAppointmentResponseEvent.Appointment>> subscriber) {


                ArrayList<UpcomingAppointmentResponseEvent.Appointment> appointments = new ArrayList<>();
                List<AppointmentEntity> allAppt = appointmentDao.getAllAppt();


                for (AppointmentEntity appointmentEntity : allAppt) {
                    List<Long> allcontactLocalId = apptContactDao.fetchAllcontactLocalId(appointmentEntity.mId);

                    // All contact names of this appointment are joined into one string by the
                    // Utils helper.
                    String allContactName = Utils.getCommaSplitedStringFromList(contactDao.fetchContactNameList(allcontactLocalId));

                    // Converts the entity to the response type by a JSON round trip. Only fields
                    // with matching serialized names carry over, so the local id is set by hand
                    // below.
                    UpcomingAppointmentResponseEvent.Appointment appointment = gson.fromJson(gson.toJson(appointmentEntity), UpcomingAppointmentResponseEvent.Appointment.class);
                    appointment.mApptLocalId = appointmentEntity.mId;
                    // Replaces any name from the copy with the names found through the join table.
                    appointment.mContactName = allContactName;

                    appointments.add(appointment);
                }
                // Emits the finished list once, which is empty when no appointments are stored.
                subscriber.onNext(appointments);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArrayList<UpcomingAppointmentResponseEvent.Appointment>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "getAllAppts onError", e);
                        upcommingApptList.postValue(new ArrayList<>());
                    }

                    @Override
                    public void onNext(ArrayList<UpcomingAppointmentResponseEvent.Appointment> appointments) {
                        upcommingApptList.postValue(appointments);
                    }
                });
    }
}
