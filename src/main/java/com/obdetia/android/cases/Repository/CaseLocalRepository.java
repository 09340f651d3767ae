/*
 * Keeps the device's copy of case data (public cases, private cases, hearings and advocates) in
 * Room and gives the rest of the app one object to read and write it through. The constructor
 * fills the two injected fields and then takes each DAO from the application's Room database once.
 * Reads go straight to a DAO, either as LiveData or as a blocking call. Most writes run on an
 * RxJava background scheduler: some are returned as an Observable for the caller to subscribe to,
 * and others are subscribed inside the method and finish after it returns. Remote case lists are
 * split into public and private entities, while hearings and public cases are upserted by looking
 * up an existing local id first.
 */
package com.obdetia.android.cases.Repository;

import android.arch.lifecycle.LiveData;
import android.database.Cursor;
import android.database.MatrixCursor;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.cases.CaseHelper;
import com.obdetia.android.cases.database.Entity.AdvocatesEntity;
import com.obdetia.android.cases.database.Entity.HearingEntity;
import com.obdetia.android.cases.database.dao.AdvocateDao;
import com.obdetia.android.cases.database.dao.HearingDao;
import com.obdetia.android.network.event.ErrorResponseEvent;
import com.obdetia.android.network.event.cases.AddCaseResponseEvent;
import com.obdetia.android.network.event.cases.Case;
import com.obdetia.android.network.event.cases.CaseDetailResponseEvent;
import com.obdetia.android.network.event.cases.CaseListResponseEvent;
import com.obdetia.android.network.event.cases.Hearing;
import com.obdetia.android.network.postvalue.AddAppointmentPostValues;
import com.obdetia.android.room.Daos.PrivateCaseDao;
import com.obdetia.android.room.Daos.PublicCaseDao;
import com.obdetia.android.room.Entities.PrivateCaseEntity;
import com.obdetia.android.room.Entities.PublicCaseDataEntity;
import com.obdetia.android.room.helper.CaseIdMapper;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.util.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Callers must build this object on a thread that can reach the application component, because the
 * constructor calls it at once.
 */
public class CaseLocalRepository {

    /**
     * The DAO fields are set once in the constructor and shared by every method, including the
     * background subscriptions.
     */
    private PublicCaseDao publicCaseDao;

    private PrivateCaseDao privateCaseDao;

    private HearingDao hearingDao;

    /**
     * Filled through the injector when the constructor calls inject(this). No other method in this
     * class reads it.
     */
    @Inject
    ObdeTiaApplication mApp;

    /**
     * Filled by the same injection call and read when an appointment becomes a case, to get the
     * stored "state" preference.
     */
    @Inject
    AccountPreferenceUtils accountPreferenceUtils;

    /**
     * A single Gson instance converts network models into Room entities by serialising to JSON and
     * parsing back.
     */
    private Gson gson;

    private boolean isPrivateCaseInsertionDone = false;

    private boolean isPublicCaseInsertionDone = false;

    private AdvocateDao advocateDao;

    /**
     * Replaced with new lists on each insertRemoteCasesToLocally call, and passed from there to
     * the two store methods.
     */
    private List<PrivateCaseEntity> privateCaseEntities;
    private List<PublicCaseDataEntity> publicCaseDataEntities;

    /**
     * Column names of the MatrixCursor built for case search suggestions. The order of ColumnNames
     * is the cursor's column order. Rows are filled by column name, so the order of the add calls
     * does not matter.
     */
    public static class CaseProperty {

        /**
         * Android cursor adapters need a column named "_id", which is why it is listed first.
         */
        public static final String ID = "_id";
        public static final String CASE_ID = "case_id";
        public static final String COLUMN_ID = "column_id";
        public static final String CASE_NUMBER = "case_number";
        public static final String CASE_TYPE = "case_type";
        public static final String REF_NO = "ref_no";


        public static final String[] ColumnNames = {
                ID,
                COLUMN_ID,
                CASE_ID,
                CASE_NUMBER,
                CASE_TYPE,
                REF_NO
        };
    }

    /**
     * inject(this) must run before any method reads accountPreferenceUtils. The DAOs come from the
     * same Room database, so all reads and writes here share one database.
     */
    public CaseLocalRepository() {
        ObdeTiaApplication.getAppComponent().inject(this);
        publicCaseDao = ObdeTiaApplication.getRoomDatabase().publicCaseDao();
        privateCaseDao = ObdeTiaApplication.getRoomDatabase().privateCaseDao();
        hearingDao = ObdeTiaApplication.getRoomDatabase().hearingDao();
        advocateDao = ObdeTiaApplication.getRoomDatabase().advocateDao();
        gson = new Gson();
    }


    /**
     * fetch public case from database table PublicCaseEntity
     *
     * @param caseId case id
     * @return LiveData of that public case
     */
    public LiveData<PublicCaseDataEntity> fetchPublicCase(long caseId) {
        // Room re-runs a LiveData query and notifies observers whenever the table changes, so the
        // caller sees later edits to this case.
        return publicCaseDao.getCaseByCaseId(caseId);
    }

    /**
     * fetch public case from database table PublicCaseEntity
     *
     * @param caseId case id
     * @return that public case
     */
    public PublicCaseDataEntity fetchCase(long caseId) {
        return publicCaseDao.fetchCaseByCaseId(caseId);
    }

    /**
     * fetch private case from database table PrivateCaseEntity
     *
     * @param caseId case refNo
     * @return LiveData of that private case
     */
    public LiveData<PrivateCaseEntity> fetchPrivateCase(String caseId) {
        // The lookup key is the reference number, passed as a String even though the parameter is
        // named caseId.
        return privateCaseDao.fetchPrivateCaseByRef(caseId);
    }

    /**
     * fetch private case from database table PrivateCaseEntity
     *
     * @param localId local id
     * @return that private case
     */
    public PrivateCaseEntity fetchPrivateCaseUsingLocalId(long localId) {
        // The DAO takes the local id as a String, so the long is converted first. For example, 42
        // becomes "42".
        return privateCaseDao.getCaseById(String.valueOf(localId));
    }

    /**
     * fetch private case from database table PrivateCaseEntity
     *
     * @param caseId case id
     * @return that private case
     */
    public PrivateCaseEntity fetchPrivateCaseUsingCaseId(long caseId) {
        // Looks up by the server case id, not by the local row id, unlike
        // fetchPrivateCaseUsingLocalId.
        return privateCaseDao.getPrivateCaseByCasId(caseId);
    }


    /**
     * delete all public cases and the synced private cases
     */

    void deleteCases() {
        // Public cases are all cleared, but on the private side only the DAO's synced-case delete
        // runs, so other private rows stay in the table.
        publicCaseDao.deleteAll();
        privateCaseDao.deleteSyncedCases();
    }

    /**
     * find private case ids from provided case ids
     *
     * @param caseIds case ids
     * @return system local case ids
     */
    public List<CaseIdMapper> findAllPrivateCaseLocalIdsFromCaseIds(List<Long> caseIds) {
        return privateCaseDao.findAllPrivateCaseLocalIdsFromCaseIds(caseIds);
    }

    /**
     * find public case ids from provided case ids
     *
     * @param caseIds case ids
     * @return system local case ids
     */
    public List<CaseIdMapper> findAllPublicCaseLocalIdsFromCaseIds(List<Long> caseIds) {
        return publicCaseDao.findAllPublicCaseLocalIdsFromCaseIds(caseIds);
    }

    /**
     * Turns an appointment into a bare private case that holds only a reference number and a
     * state, then emits the new row id. The work starts on the IO scheduler when subscribed.
     */
    public Observable<Long> getInsertCaseObservable(AddAppointmentPostValues.Appointment appointment) {
        return Observable.create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> subscriber) {
                // Takes the DAO from the database again instead of using the privateCaseDao field.
                // Both come from the same Room database.
                PrivateCaseDao dao = ObdeTiaApplication.getRoomDatabase().privateCaseDao();
                PrivateCaseEntity entity = new PrivateCaseEntity();


                entity.mRefNo = appointment.mRefNumber;
                String state = accountPreferenceUtils.getStringPrefs("state");
                // If the "state" preference is empty, "KA" is stored instead. For example, an
                // unset preference gives mState = "KA", and a stored "MH" stays "MH".
                entity.mState = Utils.isEmptyString(state) ? "KA" : state;


                // Room's insert returns the new row id, and that id is what the subscriber
                // receives.
                Long id = dao.insertCase(entity);
                subscriber.onNext(id);
            }
        }).subscribeOn(Schedulers.io());
    }


    /**
     * @return case ids of all cases (public and private) stored locally
     */
    Observable<List<Long>> getCaseIdList() {
        // Emits the private case ids once and then completes.
        Observable<List<Long>> privateCases = Observable.create(new Observable.OnSubscribe<List<Long>>() {
            @Override
            public void call(Subscriber<? super List<Long>> subscriber) {
                List<Long> caseIds = privateCaseDao.getCaseIds();
                subscriber.onNext(caseIds);
                subscriber.onCompleted();
            }
        });


        // Emits the public case ids once. zip needs just one item from each source to produce its
        // single combined list.
        Observable<List<Long>> publicCases = Observable.create(new Observable.OnSubscribe<List<Long>>() {
            @Override
            public void call(Subscriber<? super List<Long>> subscriber) {
                List<Long> caseIds = publicCaseDao.getCaseIds();
                subscriber.onNext(caseIds);
            }
        });

        // zip joins the private id list and the public one into a single list of all ids.
        return Observable.zip(privateCases, publicCases, new Func2<List<Long>, List<Long>, List<Long>>() {
            @Override
            public List<Long> call(List<Long> privateIds, List<Long> publicIds) {
                // Private ids come first, then public ids. For example, private [5, 7] and public
                // [9] give [5, 7, 9]. Ids present in both tables appear twice.
                List<Long> ids = new ArrayList<>(privateIds);
                ids.addAll(publicIds);
                return ids;
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Splits a server case list into public and private entities, leaving out cases whose status
     * is DELETED, then hands each group to its own background batch insert. For example, three
     * cases (one DELETED, one with publicData, one without) give one public entity and one private
     * entity. Both inserts run asynchronously, so the method returns before any row is written,
     * and the two writes finish in no fixed order.
     */
    void insertRemoteCasesToLocally(CaseListResponseEvent casesList) {
        publicCaseDataEntities = new ArrayList<>();
        privateCaseEntities = new ArrayList<>();

        for (Case aCase : casesList.mCases) {
            // Converted field by field. This happens before the DELETED check, so deleted cases
            // are converted too and then discarded. A null mStatus throws below.
            PrivateCaseEntity privateCaseEntity = CaseHelper.getPrivateCaseEntity(aCase);

            // The match ignores case, so "deleted" and "Deleted" are skipped as well.
            if (aCase.mStatus.equalsIgnoreCase("DELETED")) {
                continue;
            }

            if (aCase.publicData != null) {

                // The JSON round trip copies publicData into the Room entity through matching
                // field names. caseId is then set by hand, because it comes from the case itself
                // and not from publicData.
                PublicCaseDataEntity entity = gson.fromJson(gson.toJson(aCase.publicData), PublicCaseDataEntity.class);
                entity.caseId = aCase.id;
                publicCaseDataEntities.add(entity);
            } else {
                privateCaseEntities.add(privateCaseEntity);
            }
        }

        storePrivateCase(privateCaseEntities);
        storePublicCase(publicCaseDataEntities);
    }

    /**
     * Upserts public cases by server case id on the IO scheduler. A local id of 0 from the lookup
     * means no row exists yet, so the entity is inserted. Otherwise the entity takes the stored id
     * and replaces that row. The method returns at once, and its subscriber does nothing with the
     * result or with errors.
     */
    public void insertOrUpdateCase(List<PublicCaseDataEntity> publicCaseDataEntities) {
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {

                for (PublicCaseDataEntity entity : publicCaseDataEntities) {
                    long localId = publicCaseDao.getIdFromCaseId(entity.caseId);
                    if (localId == 0) {
                        publicCaseDao.insertPublicCase(entity);
                    } else {
                        // Without the stored local id, the update would not match the existing
                        // row.
                        entity.mId = localId;
                        publicCaseDao.updatePublicCase(entity);
                    }
                }

                subscriber.onNext(true);

            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean b) {
                    }
                });
    }

    /**
     * Same upsert pattern for hearings, but the key is hearing id plus date, so a hearing id on
     * two dates gives two rows. Null entries in the list are skipped.
     */
    public void insertAllHearing(List<HearingEntity> hearingEntities) {
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {

                for (HearingEntity entity : hearingEntities) {
                    if (entity != null) {
                        long localId = hearingDao.findLocalId(entity.getHearingId(), entity.getDate());
                        if (localId == 0) {
                            hearingDao.insertHearing(entity);
                        } else {
                            entity.setMId(localId);
                            hearingDao.updateHearing(entity);
                        }
                    }

                }

                subscriber.onNext(true);

            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean b) {
                    }
                });
    }


    /**
     * Builds one cursor for search suggestions from both tables. An empty query loads every case's
     * basic details, and any other text uses the DAO's filtered query. No scheduler is set, so the
     * queries run on whichever thread subscribes.
     */
    public Observable<Cursor> getAllCaseBasicDetailsObservable(final String searchQuery) {
        return Observable.create(new Observable.OnSubscribe<Cursor>() {
            @Override
            public void call(Subscriber<? super Cursor> subscriber) {
                List<PrivateCaseEntity> privateCases = new ArrayList<>();
                List<PublicCaseDataEntity> publicCases = new ArrayList<>();
                if (Utils.isEmptyString(searchQuery)) {
                    privateCases.addAll(privateCaseDao.getAllCasesBasicDetails());
                    publicCases.addAll(publicCaseDao.getAllCasesBasicDetails());
                } else {
                    privateCases.addAll(privateCaseDao.getAllCasesBasicDetails(searchQuery));
                    publicCases.addAll(publicCaseDao.getAllCasesBasicDetails(searchQuery));
                }


                // using cursor adapter on suggestion view

                MatrixCursor matrixCursor = new MatrixCursor(CaseProperty.ColumnNames);
                // Private rows are added first. Their CASE_NUMBER is null because the private
                // entity supplies a reference number instead.
                for (PrivateCaseEntity privateCase : privateCases) {

                    MatrixCursor.RowBuilder builder = matrixCursor.newRow();
                    builder.add(CaseProperty.COLUMN_ID, privateCase.mId)
                            .add(CaseProperty.CASE_ID, privateCase.mCaseId)
                            .add(CaseProperty.CASE_NUMBER, null)
                            .add(CaseProperty.CASE_TYPE, privateCase.mCaseType)
                            .add(CaseProperty.REF_NO, privateCase.mRefNo);
                }

                for (PublicCaseDataEntity publicCase : publicCases) {


                    // Public rows follow, with REF_NO null and the public case number and type
                    // filled in.
                    matrixCursor.newRow()
                            .add(CaseProperty.COLUMN_ID, publicCase.mId)
                            .add(CaseProperty.CASE_ID, publicCase.caseId)
                            .add(CaseProperty.CASE_NUMBER, publicCase.case_number)
                            .add(CaseProperty.CASE_TYPE, publicCase.case_type)
                            .add(CaseProperty.REF_NO, null);
                }

                subscriber.onNext(matrixCursor);
            }
        });
    }


    /**
     * @param searchQuery the search string with which search need to be performed in private cases
     */

    public void getAllPrivateCasesBasicDetails(final String searchQuery) {

        List<PrivateCaseEntity> results = new ArrayList<>();
        // Queries private cases on the IO scheduler and delivers the list on the main thread. An
        // empty query selects all private cases.
        Observable.create(new Observable.OnSubscribe<List<PrivateCaseEntity>>() {
            @Override
            public void call(Subscriber<? super List<PrivateCaseEntity>> subscriber) {

                if (Utils.isEmptyString(searchQuery)) {
                    subscriber.onNext(privateCaseDao.getAllCasesBasicDetails());

                } else {
                    subscriber.onNext(privateCaseDao.getAllCasesBasicDetails(searchQuery));
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<PrivateCaseEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<PrivateCaseEntity> privateCases) {

                results.addAll(privateCases);

                for (PrivateCaseEntity privateCase : privateCases) {
                }
            }
        });
    }

    /**
     * @param searchQuery the search string with which search need to be performed in public cases
     */

    public void getAllPublicCasesBasicDetails(final String searchQuery) {

        List<PublicCaseDataEntity> results = new ArrayList<>();
        // Same as the private variant, but against the public case table.
        Observable.create(new Observable.OnSubscribe<List<PublicCaseDataEntity>>() {
            @Override
            public void call(Subscriber<? super List<PublicCaseDataEntity>> subscriber) {

                if (Utils.isEmptyString(searchQuery)) {
                    subscriber.onNext(publicCaseDao.getAllCasesBasicDetails());
                } else {
                    subscriber.onNext(publicCaseDao.getAllCasesBasicDetails(searchQuery));
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<PublicCaseDataEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<PublicCaseDataEntity> publicCases) {

                results.addAll(publicCases);

                for (PublicCaseDataEntity publicCase : publicCases) {
                }
            }
        });
    }

    /**
     * Batch-inserts public cases on the IO scheduler. Room returns one row id per entity, in the
     * same order as the input.
     */
    private void storePublicCase(List<PublicCaseDataEntity> publicCaseDataEntities) {
        Observable.create(new Observable.OnSubscribe<List<Long>>() {
            @Override
            public void call(Subscriber<? super List<Long>> subscriber) {

                // The array is sized to the list, so toArray fills this array instead of
                // allocating another. An empty list gives an empty batch.
                PublicCaseDataEntity[] publicCaseEntities = new PublicCaseDataEntity[publicCaseDataEntities.size()];

                subscriber.onNext(publicCaseDao.insertAllPublicCase(publicCaseDataEntities.toArray(publicCaseEntities)));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<Long>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<Long> longList) {


            }
        });
    }

    /**
     * Private counterpart of storePublicCase, using the same array sizing and the same background
     * insert.
     */
    private void storePrivateCase(List<PrivateCaseEntity> privateCaseEntities) {
        Observable.create(new Observable.OnSubscribe<List<Long>>() {
            @Override
            public void call(Subscriber<? super List<Long>> subscriber) {


                PrivateCaseEntity[] privateCaseEntityArray = new PrivateCaseEntity[privateCaseEntities.size()];
                subscriber.onNext(privateCaseDao.insertCases(privateCaseEntities.toArray(privateCaseEntityArray)));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<Long>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<Long> longList) {


            }
        });
    }


    /**
     * Emits the row id of a single inserted private case. No scheduler is applied, so the insert
     * runs on the subscribing thread unless the caller adds one.
     */
    public Observable<Long> getInsertCaseObservable(PrivateCaseEntity privateCaseEntity) {
        return Observable.create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> subscriber) {
                subscriber.onNext(insertCaseLocally(privateCaseEntity));
            }
        });
    }

    private Long insertCaseLocally(PrivateCaseEntity privateCaseEntity) {

        return privateCaseDao.insertCase(privateCaseEntity);
    }


    /**
     * @param privateCaseEntity insert the list of private case to the appropriate db
     */

    public void insertCases(PrivateCaseEntity... privateCaseEntity) {
        // Inserts the given private cases on a new thread, then reports on the main thread through
        // the application event bus. A failure posts an ErrorResponseEvent tagged "add_case".
        Observable.create(new Observable.OnSubscribe<List<Long>>() {
            @Override
            public void call(Subscriber<? super List<Long>> subscriber) {

                subscriber.onNext(insertCaseList(privateCaseEntity));
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<Long>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ObdeTiaApplication.getBus().post(new ErrorResponseEvent(e.getMessage(), "add_case"));
            }

            @Override
            public void onNext(List<Long> ids) {

                AddCaseResponseEvent addCaseEvent = new AddCaseResponseEvent();
                // Only the row id of the first entity is reported, so a call with several entities
                // still posts a single AddCaseResponseEvent.
                addCaseEvent.mId = ids.get(0);
                ObdeTiaApplication.getBus().post(addCaseEvent);
            }
        });
    }

    private List<Long> insertCaseList(PrivateCaseEntity... privateCaseEntity) {
        return privateCaseDao.insertCases(privateCaseEntity);
    }

    /**
     * Runs on the calling thread and returns the DAO's update result.
     */
    public int updateCase(PrivateCaseEntity privateCaseEntity) {
        return privateCaseDao.updateCase(privateCaseEntity);
    }

    /**
     * Runs the same update on the IO scheduler, and the row count it produces is discarded.
     */
    private void updateCaseLocally(final PrivateCaseEntity privateCaseEntity) {

        Single.create(new Single.OnSubscribe<Integer>() {
            @Override
            public void call(SingleSubscriber<? super Integer> singleSubscriber) {
                singleSubscriber.onSuccess(privateCaseDao.updateCase(privateCaseEntity));
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new SingleSubscriber<Integer>() {
                    @Override
                    public void onSuccess(Integer rowCount) {

                    }

                    @Override
                    public void onError(Throwable error) {

                    }
                });
    }

    /**
     * first find the local id from the case id then update the data to table
     *
     * @param data case data
     */
    public void updateCase(final Case data) {
        // Finds the local row for the server case id on the IO scheduler. Exceptions from the
        // lookup are passed to onError instead of being thrown.
        Single.create(new Single.OnSubscribe<Long>() {
            @Override
            public void call(SingleSubscriber<? super Long> singleSubscriber) {
                try {
                    Long id = privateCaseDao.getCaseByCasId(data.id);
                    singleSubscriber.onSuccess(id);
                } catch (Exception e) {
                    singleSubscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new SingleSubscriber<Long>() {
                    @Override
                    public void onSuccess(Long localId) {
                        // onSuccess runs on the IO thread because no observeOn is set. The case is
                        // rebuilt from the server data and given the local id, so the update
                        // replaces that existing row.
                        PrivateCaseEntity privateCaseEntity = CaseHelper.getPrivateCaseEntity(data);
                        privateCaseEntity.mId = localId;
                        updateCaseLocally(privateCaseEntity);
                    }

                    @Override
                    public void onError(Throwable error) {

                    }
                });
    }


    public Long getPrivateCaseCount() {
        return privateCaseDao.getCount();
    }

    public Long getPublicCaseCount() {
        return publicCaseDao.getCount();
    }

    /**
     * columnId is the COLUMN_ID text from the suggestion cursor. For example, "12" is parsed to
     * local row 12, and that row's case id is returned as a String. Text that is not numeric makes
     * Long.parseLong throw NumberFormatException.
     */
    public String getCaseIdFromPublicLocalId(String columnId) {
        return String.valueOf(publicCaseDao.getCaseIdFromId(Long.parseLong(columnId)));
    }

    public String getCaseIdFromPrivateLocalId(String columnId) {
        return String.valueOf(privateCaseDao.getCaseIdFromId(Long.parseLong(columnId)));
    }

    /**
     * Returns the local id for a server case id. insertOrUpdateCase treats a result of 0 as no
     * stored row.
     */
    public long getPublicLocalIdFromId(@NotNull long caseId) {
        return publicCaseDao.getIdFromCaseId(caseId);
    }

    /**
     * Uses the same lookup that updateCase(Case) uses to find the row it will overwrite.
     */
    public long getPrivateLocalIdFromId(@NotNull long caseId) {
        return privateCaseDao.getCaseByCasId(caseId);
    }

    public List<PrivateCaseEntity> getUnsyncedCaseList() {
        return privateCaseDao.getUnSyncedCase();
    }

    /**
     * A null event or a null hearing list returns without writing anything. Otherwise each network
     * Hearing is converted to a HearingEntity through a Gson JSON round trip, and the list is
     * upserted in the background.
     */
    public void insertOrUpdateCaseDetails(@Nullable CaseDetailResponseEvent responseEvent) {
        ArrayList<HearingEntity> hearingEntities = new ArrayList<>();
        if (responseEvent == null || responseEvent.hearings == null) {
            return;
        }
        for (Hearing hearing : responseEvent.hearings) {
            HearingEntity hearingEntity = gson.fromJson(gson.toJson(hearing), HearingEntity.class);
            hearingEntities.add(hearingEntity);
        }

        insertOrUpdateHearings(hearingEntities);

    }

    private void insertOrUpdateHearings(ArrayList<HearingEntity> hearingEntities) {
        // Each hearing is handled inside flatMap on a new thread. If a stored row matches the
        // hearing id and date, it is updated under that local id; otherwise a new row is inserted.
        Observable.from(hearingEntities)
                .flatMap(new Func1<HearingEntity, Observable<Long>>() {
                    @Override
                    public Observable<Long> call(HearingEntity hearing) {
                        long id;
                        long localId = hearingDao.findLocalId(hearing.getHearingId(), hearing.getDate());
                        if (localId != 0) {
                            hearing.setMId(localId);
                            id = hearingDao.updateHearing(hearing);
                        } else {
                            id = hearingDao.insertHearing(hearing);
                        }
                        return Observable.just(id);
                    }
                }).subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long id) {

                    }

                });
    }

    /**
     * Both of these LiveData queries pass the three filter lists straight to the public case DAO;
     * how they differ is decided by the DAO's queries.
     */
    public LiveData<List<PublicCaseDataEntity>> fetchCaseByStateStageType(List<String> state, List<String> stage, List<String> caseType) {
        return publicCaseDao.fetchCaseByStateStageType(state, stage, caseType);
    }

    public LiveData<List<PublicCaseDataEntity>> fetchCase(List<String> state, List<String> stage, List<String> caseType) {
        return publicCaseDao.fetchCase(state, stage, caseType);
    }

    /**
     * Adds a fourth list, complexList, to the filters and returns the result synchronously instead
     * of as LiveData.
     */
    public List<PublicCaseDataEntity> fetchFilteredCase(List<String> state, List<String> stage, List<String> caseType, ArrayList<String> complexList) {
        return publicCaseDao.fetchFilteredCase(state, stage, caseType, complexList);
    }

    /**
     * Returns the stored hearings that the DAO selects for the given date, synchronously.
     */
    public List<HearingEntity> getHearingsFromDate(Date date) {
        return hearingDao.fetchHearingList(date);
    }

    public List<PrivateCaseEntity> getAllPrivateCase() {
        return privateCaseDao.getAllPrivateCase();
    }

    public List<PublicCaseDataEntity> getAllPublicCase() {
        return publicCaseDao.getAllPublicCase();
    }

    public PublicCaseDataEntity getPublicCase(long caseId) {
        return publicCaseDao.fetchCaseByCaseId(caseId);
    }

    /**
     * Room returns one row id per advocate, in the same order as the list.
     */
    public List<Long> insertAdvocates(List<AdvocatesEntity> advocates) {
        return advocateDao.insertAll(advocates);
    }

    /**
     * Looks up advocates by the ids in the opponents list.
     */
    public List<AdvocatesEntity> fetchAdvocates(List<Long> opponents) {
        return advocateDao.fetchAdvocates(opponents);
    }

    public String fetchAdvocateName(Long advocate) {
        return advocateDao.fetchAdvocateName(advocate);
    }

    public AdvocatesEntity fetchAdvocate(Long advocateId) {
        return advocateDao.fetchAdvocate(advocateId);
    }

    /**
     * Inserts a single advocate and returns its new row id.
     */
    public Long insertAdvocate(AdvocatesEntity advocate) {
        return advocateDao.insert(advocate);
    }
}
