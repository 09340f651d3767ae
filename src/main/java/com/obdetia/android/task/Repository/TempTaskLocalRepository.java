/*
 * Keeps offline-created tasks in the local Room database and reads, updates and deletes them. Each
 * method returns an RxJava 1 Observable whose DAO call runs only on subscription. A new task is
 * copied from its post values into a TempTaskEntity, marked as pending sync and inserted. When a
 * task has a reference number but no case id, a private case is inserted first and its row id is
 * written into the task.
 */
package com.obdetia.android.task.Repository;

import android.net.Uri;
import android.util.Log;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.network.postvalue.AddTaskPostValues;
import com.obdetia.android.room.Daos.PrivateCaseDao;
import com.obdetia.android.room.Daos.TempTaskDao;
import com.obdetia.android.room.Entities.PrivateCaseEntity;
import com.obdetia.android.room.Entities.TempTaskEntity;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.util.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TempTaskLocalRepository {

    private static final String TAG = "vvTTLR";
    /**
     * Set by the application component in the constructor; only the case insert reads it, for the
     * "state" preference.
     */
    @Inject
    AccountPreferenceUtils accountPreferenceUtils;

    private TempTaskDao tempTaskDao;
    private Gson gson;

    /**
     * The inject call must run first so accountPreferenceUtils is set before any case insert.
     */
    public TempTaskLocalRepository() {
        ObdeTiaApplication.getAppComponent().inject(this);
        tempTaskDao = ObdeTiaApplication.getRoomDatabase().tempTaskDao();
        gson = new Gson();
    }

    /**
     * Emits the new task row id. The case-first branch runs only when mCaseId is empty and mRefNo
     * is not; if that case insert returns 12, the task is stored with mCaseId "12".
     */
    public Observable<Long> getInsertedTaskObservable(AddTaskPostValues.Task postValues, ArrayList<Uri> uriArrayList) {
        if (Utils.isEmptyString(postValues.mCaseId) && !Utils.isEmptyString(postValues.mRefNo)) {
            return getInsertCaseObservable(postValues).map(new Func1<Long, Long>() {
                @Override
                public Long call(Long caseId) {
                    // This writes into the caller's postValues object, so the case id stays set on
                    // it afterwards.
                    postValues.mCaseId = String.valueOf(caseId);
                    Log.i(TAG, "call 1: " + gson.toJson(postValues));
                    // The JSON round trip copies each field whose serialized name matches a
                    // TempTaskEntity field and drops the rest; attachments and the sync flag are
                    // set directly afterwards.
                    TempTaskEntity tempTaskEntity = gson.fromJson(gson.toJson(postValues), TempTaskEntity.class);
                    tempTaskEntity.mAttachmentUri = uriArrayList;
                    tempTaskEntity.mSyncPending = true;
                    Log.i(TAG, "call 1: " + gson.toJson(tempTaskEntity));
                    return tempTaskDao.insertTask(tempTaskEntity);
                }
            });
        } else {
            // With no subscribeOn here, the insert runs on whichever thread subscribes.
            return Observable.create(new Observable.OnSubscribe<Long>() {
                @Override
                public void call(Subscriber<? super Long> subscriber) {
                    Log.i(TAG, "call 2: " + gson.toJson(postValues));
                    TempTaskEntity tempTaskEntity = gson.fromJson(gson.toJson(postValues), TempTaskEntity.class);
                    tempTaskEntity.mAttachmentUri = uriArrayList;
                    tempTaskEntity.mSyncPending = true;
                    Log.i(TAG, "call 2: " + gson.toJson(tempTaskEntity));
                    subscriber.onNext(tempTaskDao.insertTask(tempTaskEntity));
                }
            });
        }
    }

    /**
     * Emits the row id of a case holding only the ref number and a state; subscribeOn moves this
     * insert, and the task insert mapped after it, onto the io scheduler.
     */
    private Observable<Long> getInsertCaseObservable(final AddTaskPostValues.Task task) {
        return Observable.create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> subscriber) {
                PrivateCaseDao privateCaseDao = ObdeTiaApplication.getRoomDatabase().privateCaseDao();
                PrivateCaseEntity privateCaseEntity = new PrivateCaseEntity();
                privateCaseEntity.mRefNo = task.mRefNo;
                String state = accountPreferenceUtils.getStringPrefs("state");
                // An empty state preference falls back to the fixed value "TN".
                privateCaseEntity.mState = Utils.isEmptyString(state) ? "TN" : state;
                subscriber.onNext(privateCaseDao.insertCase(privateCaseEntity));
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Emits whatever the DAO returns for the id, on the io scheduler.
     */
    public Observable<TempTaskEntity> getTaskObserverById(final long id) {
        return Observable.create(new Observable.OnSubscribe<TempTaskEntity>() {
            @Override
            public void call(Subscriber<? super TempTaskEntity> subscriber) {
                subscriber.onNext(tempTaskDao.getTaskById(id));
            }
        }).subscribeOn(Schedulers.io());
    }

    public Observable<Integer> updateTask(final TempTaskEntity entity) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                subscriber.onNext(tempTaskDao.updateTask(entity));
            }
        }).subscribeOn(Schedulers.io());
    }

    public Observable<TempTaskEntity> getTaskById(long id) {
        return Observable.create(new Observable.OnSubscribe<TempTaskEntity>() {
            @Override
            public void call(Subscriber<? super TempTaskEntity> subscriber) {
                subscriber.onNext(tempTaskDao.getTaskById(id));
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Without subscribeOn, this delete and the details lookup below run on the subscribing thread.
     */
    public Observable<Integer> deleteTempTask(TempTaskEntity tempTaskEntity) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                subscriber.onNext(tempTaskDao.deleteTask(tempTaskEntity));
            }
        });
    }

    public Observable<TempTaskEntity> getTaskByDetailsObserver(String name, String priority, String status) {
        return Observable.create(new Observable.OnSubscribe<TempTaskEntity>() {
            @Override
            public void call(Subscriber<? super TempTaskEntity> subscriber) {
                subscriber.onNext(tempTaskDao.getTaskByDetails(name, priority, status));
            }
        });
    }

}
