/*
 * Holds the case screens' state as LiveData and fills it from a local Room-backed repository and a
 * remote repository, running most database and network work on background threads through RxJava
 * or Retrofit callbacks. Results come back through postValue, so main-thread observers see them
 * whatever thread produced them. The contact and edit paths mark a private case as sync pending,
 * then pass its local id to the work scheduler through postCase. Server case lists are split into
 * public and private rows before insertion. The constructor must run injection before any
 * repository is used, since the two case repositories start out null.
 */
package com.obdetia.android.cases.ViewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.util.Log;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.cases.CaseHelper;
import com.obdetia.android.cases.Repository.CaseLocalRepository;
import com.obdetia.android.cases.Repository.CaseRemoteRepository;
import com.obdetia.android.cases.database.ClientDetails;
import com.obdetia.android.contact.Repository.ContactLocalRepository;
import com.obdetia.android.contact.Repository.ContactRemoteRepository;
import com.obdetia.android.network.Params;
import com.obdetia.android.network.event.ResponseStatus;
import com.obdetia.android.network.event.cases.Case;
import com.obdetia.android.network.event.cases.CaseListResponseEvent;
import com.obdetia.android.network.event.contacts.AddContactResponseEvent;
import com.obdetia.android.network.event.contacts.ContactResponseEvent;
import com.obdetia.android.network.postvalue.AddCasePostValues;
import com.obdetia.android.room.Daos.PrivateCaseDao;
import com.obdetia.android.room.Daos.PublicCaseDao;
import com.obdetia.android.room.Entities.ContactEntity;
import com.obdetia.android.room.Entities.PrivateCaseEntity;
import com.obdetia.android.room.Entities.PublicCaseDataEntity;
import com.obdetia.android.syncprocess.WorkRequestHelper;
import com.obdetia.android.util.LogUtils;
import com.obdetia.android.util.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * AndroidViewModel gives access to the Application, which the constructor passes on to both remote
 * repositories.
 */
public class CaseViewModel extends AndroidViewModel {
    private static final String TAG = "vvCaseViewModel";

    @Inject
    CaseRemoteRepository caseRemoteRepository;

    @Inject
    CaseLocalRepository caseLocalRepository;

    /**
     * Unlike the case repositories, the contact repositories are built directly in the constructor
     * rather than injected.
     */
    ContactLocalRepository contactLocalRepository;

    ContactRemoteRepository contactRemoteRepository;

    /**
     * Inside this class each LiveData is written only with postValue, so the setters can be called
     * from I/O threads. If several values are posted before the main thread runs, observers
     * receive only the latest.
     */
    private MutableLiveData<List<PrivateCaseEntity>> mPrivateCases;
    private MutableLiveData<List<PublicCaseDataEntity>> mPublicCases;
    private MutableLiveData<Cursor> caseBasicDetailsLivedata;
    private MutableLiveData<Long> insertedCaseId;
    private MutableLiveData<ResponseStatus> statusMutableLiveData;
    private MutableLiveData<Integer> pendingCaseCount;

    /**
     * These are public so screens can observe them directly. contactIds carries one
     * local-to-server contact id pair per post, allCases carries the merged case list, and
     * actionFinish carries the outcome of the last add, edit, contact or server-load action.
     */
    public MutableLiveData<HashMap<Long,Long>> contactIds;
    public MutableLiveData<List<Case>> allCases;
    public MutableLiveData<Boolean> actionFinish;

    /**
     * Used for JSON round trips that copy one model into another with matching field names.
     */
    private Gson gson;
    private WorkRequestHelper workRequestHelper;

    PrivateCaseDao privateCaseDao;
    PublicCaseDao publicCaseDao;


    public CaseViewModel(@NonNull Application application) {
        super(application);
        // Injection must come first, because the next line dereferences caseRemoteRepository,
        // which is null until inject fills it.
        ObdeTiaApplication.getAppCaseComponent().inject(this);
        caseRemoteRepository.injectDependancy(application);

        // The DAOs are taken straight from the Room database for the delete and server-insert
        // paths, which bypass the local repository.
        privateCaseDao=ObdeTiaApplication.getRoomDatabase().privateCaseDao();
        publicCaseDao=ObdeTiaApplication.getRoomDatabase().publicCaseDao();

        mPrivateCases = new MutableLiveData<>();
        mPublicCases = new MutableLiveData<>();
        caseBasicDetailsLivedata = new MutableLiveData<>();
        statusMutableLiveData = new MutableLiveData<>();
        insertedCaseId = new MutableLiveData<>();
        pendingCaseCount = new MutableLiveData<>();

        gson = new Gson();
        contactLocalRepository = new ContactLocalRepository();
        contactRemoteRepository = new ContactRemoteRepository();
        contactRemoteRepository.injectDependancy(application);

        contactIds = new MutableLiveData<>();
        allCases = new MutableLiveData<>();
        actionFinish = new MutableLiveData<>();

        workRequestHelper = new WorkRequestHelper();
    }

    public MutableLiveData<Integer> getPendingCaseCount() {
        return pendingCaseCount;
    }

    public void setPendingCaseCount(Integer count) {
        this.pendingCaseCount.postValue(count);
    }

    public MutableLiveData<ResponseStatus> getStatusMutableLiveData() {
        return statusMutableLiveData;
    }

    public void setStatusMutableLiveData(ResponseStatus response) {
        this.statusMutableLiveData.postValue(response);
    }

    public MutableLiveData<List<PrivateCaseEntity>> getmPrivateCases() {
        return mPrivateCases;
    }

    public MutableLiveData<List<PublicCaseDataEntity>> getmPublicCases() {
        return mPublicCases;
    }

    public void setPrivateCase(List<PrivateCaseEntity> mPrivateCase) {
        this.mPrivateCases.postValue(mPrivateCase);
    }

    public void setPublicCase(List<PublicCaseDataEntity> mPublicCases) {
        this.mPublicCases.postValue(mPublicCases);
    }

    private void setCaseBasicDetailsLivedata(Cursor caseBasicDetailsLivedata) {
        this.caseBasicDetailsLivedata.postValue(caseBasicDetailsLivedata);
    }

    public MutableLiveData<Cursor> getCaseBasicDetailsLiveData() {
        return caseBasicDetailsLivedata;
    }

    public void setInsertedCaseId(Long caseId) {
        insertedCaseId.postValue(caseId);
    }

    public MutableLiveData<Long> observerInsertedCaseId() {
        return insertedCaseId;
    }


    /**
     * Loads the case details cursor on an I/O thread and delivers it on the main thread. Each
     * emitted cursor replaces the previous LiveData value, and this class never closes it, so the
     * observer owns it.
     */
    public void getCaseBasicDetails(String caseId) {

        caseLocalRepository.getAllCaseBasicDetailsObservable(caseId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Cursor>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Cursor cursor) {
                        setCaseBasicDetailsLivedata(cursor);
                    }
                });
    }


    public void insertCase(AddCasePostValues caseData) {
        // Converts the request payload into a Room entity by serialising mData to JSON and parsing
        // it back, so only fields whose JSON names match PrivateCaseEntity are carried over.
        PrivateCaseEntity privateCaseEntity = gson.fromJson(gson.toJson(caseData.mData), PrivateCaseEntity.class);
        insertCase(privateCaseEntity);
    }

    /**
     * Runs the insert on an I/O thread and posts the new row id to insertedCaseId, which callers
     * watch through observerInsertedCaseId. A failed insert is only printed and posts nothing.
     */
    public void insertCase(PrivateCaseEntity privateCaseEntity) {
        caseLocalRepository.getInsertCaseObservable(privateCaseEntity).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Long id) {
                        setInsertedCaseId(id);
                    }
                });
    }




    /**
     * Deletion is server-first: local rows are touched only after the server answers, so when the
     * request fails the case stays in both tables.
     */
    public void deleteCase(String caseId) {
        caseRemoteRepository.getCaseDeleteResponse(caseId).enqueue(
                new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(
                            Call<ResponseBody> call, Response<ResponseBody> response) {
                        ResponseStatus responseStatus = new ResponseStatus(response.code());
                        setStatusMutableLiveData(responseStatus);
                        // Local rows are removed only on HTTP 200. Any other code, including other
                        // 2xx codes, is only reported through the status LiveData. A network
                        // failure is only logged.
                        if(response.code() == Params.StatusCode.OK)
                            deleteCaseLocally(caseId);
                    }
                    @Override
                    public void onFailure(
                            Call<ResponseBody> call, Throwable t) {
                        LogUtils.logException(t);
                    }
                }
        );


    }

    /**
     * Deletes the case from both tables on an I/O thread. The public lookup parses caseId as a
     * long, while the private lookup uses the string as is.
     */
    private void deleteCaseLocally(final String caseId){
        Single.create(new Single.OnSubscribe<Integer>() {
            @Override
            public void call(SingleSubscriber<? super Integer> singleSubscriber) {
                // rows ends up as the private delete count when a private row exists, otherwise as
                // the public count, otherwise 0, and it is only logged.
                int rows=0;
                PublicCaseDataEntity publicCaseDataEntity=publicCaseDao.fetchCaseByCaseId(Long.parseLong(caseId));
                if(publicCaseDataEntity != null)
                    rows=publicCaseDao.deleteCase(publicCaseDataEntity);
                PrivateCaseEntity privateCase=privateCaseDao.getCaseByCaseId(caseId);
                if(privateCase != null)
                    rows=privateCaseDao.deleteCase(privateCase);
                singleSubscriber.onSuccess(rows);
            }
        }).subscribeOn(Schedulers.io()).subscribe(new SingleSubscriber<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                Log.i(TAG, "onSuccess: delete: "+integer);
            }

            @Override
            public void onError(Throwable error) {
                error.printStackTrace();
                LogUtils.logException(error);
            }
        });
    }

    /**
     * Hands the local id to WorkRequestHelper to schedule the upload. Both callers in this class
     * mark the entity sync pending before calling it.
     */
    public void postCase(Long localCaseId) {
        workRequestHelper.syncCaseAfterContact(localCaseId);
    }


    /**
     * Returns the Retrofit call without running it; the caller must enqueue or execute it and
     * handle the response.
     */
    public Call<ResponseBody> editCase(AddCasePostValues.Data caseData, String caseId) {
        return caseRemoteRepository.getEditCaseResponse(caseData, caseId);
    }

    /**
     * Runs on the caller's thread, since no scheduler is applied here.
     */
    public void updateCase(Case caseData) {
        caseLocalRepository.updateCase(caseData);
    }

    public LiveData<List<PublicCaseDataEntity>> fetchCaseByStateStageType(List<String> stateList, List<String> stageList, List<String> typeList) {
        return caseLocalRepository.fetchCaseByStateStageType(stateList, stageList, typeList);
    }

    public LiveData<List<PublicCaseDataEntity>> fetchCase(List<String> stateList, List<String> stageList, List<String> typeList) {
        return caseLocalRepository.fetchCase(stateList, stageList, typeList);
    }

    /**
     * Builds Case objects for the filtered public rows, pairing each with its private row looked
     * up by caseId, and posts the list to allCases. When the query yields no rows an empty list is
     * posted, which replaces any earlier result.
     */
    public void fetchFilteredCase(final List<String> stateList, final List<String> stageList, final List<String> typeList,final ArrayList<String> complexList) {
        Observable.create(new Observable.OnSubscribe<List<Case>>() {
            @Override
            public void call(Subscriber<? super List<Case>> subscriber) {
                List<Case> caseList = new ArrayList<>();
                List<PublicCaseDataEntity> list = caseLocalRepository.fetchFilteredCase(stateList, stageList, typeList,complexList);
                if (!Utils.isEmptyList(list)) {
                    for (PublicCaseDataEntity publicCaseEntity : list) {
                        Case caseItem=new Case();
                        // Null entries in the query result are skipped.
                        if (publicCaseEntity != null) {
                            PrivateCaseEntity privateCaseEntity = caseLocalRepository.fetchPrivateCaseUsingCaseId(publicCaseEntity.caseId);
                            caseItem = CaseHelper.getCaseFromPublicCaseEntity(publicCaseEntity, privateCaseEntity);
                            caseList.add(caseItem);

                        }
                    }
                }
                // The list is emitted once with no completion signal, and the subscriber acts only
                // in onNext.
                subscriber.onNext(caseList);
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Subscriber<List<Case>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<Case> caseList) {
                Log.i(TAG, "onNext: "+caseList.size());
                allCases.postValue(caseList);
            }
        });
    }

    /**
     * Posts every private row to mPrivateCases from an I/O thread; errors are only printed.
     */
    public void getAllPrivateCase() {
        Single.create(new Single.OnSubscribe<List<PrivateCaseEntity>>() {

            @Override
            public void call(SingleSubscriber<? super List<PrivateCaseEntity>> singleSubscriber) {
                List<PrivateCaseEntity> privateCaseEntities = caseLocalRepository.getAllPrivateCase();
                singleSubscriber.onSuccess(privateCaseEntities);
            }
        }).subscribeOn(Schedulers.io()).subscribe(new SingleSubscriber<List<PrivateCaseEntity>>() {
            @Override
            public void onSuccess(@NonNull List<PrivateCaseEntity> privateCaseEntities) {
                setPrivateCase(privateCaseEntities);
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Merges private rows with their public counterparts. A private row with mCaseId 0, or with no
     * matching public row, becomes a private-only Case, and the rest combine both entities.
     * Private-only cases come first: rows A (mCaseId 0), B (mCaseId 5, public row found) and C
     * (mCaseId 7, none found) yield [A, C, B].
     */
    public void getAllCases(){
        Single.create(new Single.OnSubscribe<List<Case>>() {
            @Override
            public void call(SingleSubscriber<? super List<Case>> singleSubscriber) {
                List<PrivateCaseEntity> privateCaseEntities = caseLocalRepository.getAllPrivateCase();
                List<Case> caseList=new ArrayList<>();
                List<Case> normalCase=new ArrayList<>();
                for (PrivateCaseEntity caseEntity:privateCaseEntities){
                    if (caseEntity!=null){
                        PublicCaseDataEntity publicCaseDataEntity=null;
                        if(caseEntity.mCaseId != 0)
                            publicCaseDataEntity=caseLocalRepository.getPublicCase(caseEntity.mCaseId);
                        if (publicCaseDataEntity!=null)
                            caseList.add(CaseHelper.getCaseFromPublicCaseEntity(publicCaseDataEntity,caseEntity));
                        else normalCase.add(CaseHelper.getCaseFromPrivateCaseEntity(caseEntity));
                    }
                }
                normalCase.addAll(caseList);
                singleSubscriber.onSuccess(normalCase);
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Subscriber<List<Case>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(List<Case> caseList) {
                allCases.postValue(caseList);
            }
        });
    }

    /**
     * Posts every public row to mPublicCases from an I/O thread; errors are only printed.
     */
    public void getAllPublicCase() {
        Single.create(new Single.OnSubscribe<List<PublicCaseDataEntity>>() {
            @Override
            public void call(SingleSubscriber<? super List<PublicCaseDataEntity>> singleSubscriber) {
                List<PublicCaseDataEntity> publicCaseData = caseLocalRepository.getAllPublicCase();
                singleSubscriber.onSuccess(publicCaseData);
            }
        }).subscribeOn(Schedulers.io()).subscribe(new SingleSubscriber<List<PublicCaseDataEntity>>() {
            @Override
            public void onSuccess(@NonNull List<PublicCaseDataEntity> publicCaseDataEntities) {
                setPublicCase(publicCaseDataEntities);
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Looks up the server id of a local contact. A server id of 0 means the contact has not
     * reached the server yet, so only a non-null, non-zero id is posted, as a one-entry map. For
     * example, local 12 with server id 340 posts {12=340}.
     */
    public void getContactServerId(final long id) {
        Single.create(new Single.OnSubscribe<Long>() {
            @Override
            public void call(SingleSubscriber<? super Long> singleSubscriber) {
                singleSubscriber.onSuccess(contactLocalRepository.getContactIdFromLocalId(id));
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Long contactId) {
                if(contactId !=null && contactId!=0) {
                    HashMap<Long, Long> map=new HashMap<>();
                    map.put(id,contactId);
                    contactIds.postValue(map);
                }
            }
        });
    }

    /**
     * Passes the client id lists straight to the remote repository for the given case id.
     */
    public void updateContacts(AddCasePostValues.Client contactIds, long id) {
        caseRemoteRepository.updateContacts(contactIds, id);
    }

    /**
     * Attaches a contact to a local case offline. mClientName holds ClientDetails as JSON. The
     * contact is appended to its added list, or a new ClientDetails is created when the field is
     * empty, and the JSON is written back with mSyncPending set. Sync is scheduled whenever the
     * case row exists. actionFinish gets true only if the update touched a row, and an unknown
     * localCaseId posts false.
     */
    public void contact(final ContactResponseEvent.Contact contact,final long localCaseId){
        Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                PrivateCaseEntity privateCaseEntity=caseLocalRepository.fetchPrivateCaseUsingLocalId(localCaseId);
                boolean success=false;
                if (privateCaseEntity!=null){
                    ClientDetails clientDetails=null;
                    if (!Utils.isEmptyString(privateCaseEntity.mClientName))
                        clientDetails=gson.fromJson(privateCaseEntity.mClientName,ClientDetails.class);

                    // The contact is copied into Case.Contact through JSON, and if that yields
                    // null the four fields are copied by hand.
                    Case.Contact caseContact=gson.fromJson(gson.toJson(contact), Case.Contact.class);
                    if(caseContact == null){
                        caseContact = new Case.Contact();
                        caseContact.setmId(contact.getId());
                        caseContact.setmEmail(contact.getEmail());
                        caseContact.setmMobile(contact.getMobile());
                        caseContact.setmName(contact.getName());
                    }
                    if(clientDetails != null){
                        clientDetails.getAdded().add(caseContact);
                    }
                    else{
                        clientDetails = new ClientDetails();
                        ArrayList<Case.Contact> contactList = new ArrayList<Case.Contact>();
                        contactList.add(caseContact);
                        clientDetails.setAdded(contactList);
                    }
                    privateCaseEntity.mClientName=gson.toJson(clientDetails);
                    privateCaseEntity.mSyncPending=true;

                    int rows=caseLocalRepository.updateCase(privateCaseEntity);
                    postCase(localCaseId);
                    success=(rows != 0);
                }
                singleSubscriber.onSuccess(success);
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                actionFinish.postValue(aBoolean);
            }
        });
    }

    /**
     * Links a contact to a server case. The local contact's server id is resolved first: a
     * non-zero id passes straight on, 0 triggers a remote create whose returned id is stored
     * locally and passed on, and null ends in an error. The map step then sends that one id as the
     * added list for caseId, and actionFinish reports the result.
     */
    public void updateContacts(final ContactResponseEvent.Contact contact, final long caseId) {
        Observable.create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> subscriber) {
                final long contactLocalId = contact.getId();
                Long id = contactLocalRepository.getContactIdFromLocalId(contactLocalId);
                if(id!=null){
                    if(id==0){
                        // No server id yet: create the contact remotely first
                        ContactResponseEvent localResponse=new ContactResponseEvent();
                        ArrayList<ContactResponseEvent.Contact> contacts=new ArrayList<>();
                        ContactResponseEvent.Contact newContact = new ContactResponseEvent.Contact();
                        newContact.setName(contact.getName());
                        newContact.setMobile(contact.getMobile());
                        contacts.add(newContact);
                        localResponse.setContacts(contacts);
                        // The create call is subscribed inside this OnSubscribe, so its id reaches
                        // the outer chain only through subscriber.onNext or onError.
                        contactRemoteRepository.postAddContact(localResponse).subscribe(new Subscriber<AddContactResponseEvent>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                subscriber.onError(e);
                            }

                            @Override
                            public void onNext(AddContactResponseEvent response) {
                                ContactEntity contactEntity=new ContactEntity();
                                // Only the first returned id is used, since exactly one contact
                                // was posted.
                                contactEntity.mContactId=response.mIds.get(0).mId;
                                contactEntity.mId=contactLocalId;
                                // Storing the server id with mSyncPending false marks the contact
                                // as synced, so a later call takes the non-zero branch.
                                contactEntity.mSyncPending=false;
                                contactLocalRepository.updateContacts(contactEntity);
                                subscriber.onNext(response.mIds.get(0).mId);
                            }
                        });
                    }else
                        subscriber.onNext(id);
                }else{
                    // A null id means the local contact was not found. The error reaches the
                    // onError below, which posts false to actionFinish.
                    subscriber.onError(new Throwable("Invalid Action"));
                }
            }
        }).map(new Func1<Long, Boolean>() {
            @Override
            public Boolean call(Long id) {
                AddCasePostValues.Client contactIds = new AddCasePostValues.Client();
                // addedList is created fresh, so only this one contact is sent as added.
                contactIds.addedList = new ArrayList<>();
                contactIds.addedList.add(id);
                caseRemoteRepository.updateContacts(contactIds, caseId);
                return true;
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                actionFinish.postValue(false);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                actionFinish.postValue(aBoolean);
            }
        });
    }

    /**
     * Rebuilds the private entity from the edited data merged with the stored row, replaces its
     * client JSON with clientDetails and marks it sync pending.
     */
    public void updateCaseLocally(final AddCasePostValues.Data caseData,
                                  final long localId,final ClientDetails clientDetails) {
        Single.create(new Single.OnSubscribe<Long>() {
            @Override
            public void call(SingleSubscriber<? super Long> singleSubscriber) {
                PrivateCaseEntity oldCaseEntity = caseLocalRepository.fetchPrivateCaseUsingLocalId(localId);
                PrivateCaseEntity privateCaseEntity = CaseHelper.getPrivateCaseEntity(caseData,oldCaseEntity);
                // clientDetails is serialised as given, so a null argument is stored as the JSON
                // text null.
                privateCaseEntity.mClientName=gson.toJson(clientDetails);
                privateCaseEntity.mSyncPending=true;
                int rows=caseLocalRepository.updateCase(privateCaseEntity);
                // Sync is scheduled and actionFinish is posted true only when at least one row was
                // updated. Otherwise actionFinish is posted false.
                if (rows>0)
                    singleSubscriber.onSuccess(localId);
                else singleSubscriber.onError(new Throwable());

            }
        }).subscribeOn(Schedulers.io()).subscribe(new SingleSubscriber<Long>() {
            @Override
            public void onSuccess(Long localId) {
                postCase(localId);
                actionFinish.postValue(true);
            }

            @Override
            public void onError(Throwable error) {
                LogUtils.logException(error);
                actionFinish.postValue(false);
            }
        });
    }

    /**
     * Downloads the case list and stores it on an I/O thread. Cases whose status equals DELETED in
     * any letter case are skipped. Cases with publicData go to the public table with caseId copied
     * from the case id, and the rest go to the private table. For three cases, one deleted, one
     * with publicData and one without, one row goes into each table. actionFinish gets true when
     * either insert returns ids.
     */
    public void getAllCaseFromServer(){
        caseRemoteRepository.getAllCaseFromServer().map(new Func1<CaseListResponseEvent, Boolean>() {
            @Override
            public Boolean call(CaseListResponseEvent caseListResponseEvent) {
                boolean newInsertion=false;
                if(caseListResponseEvent != null && !Utils.isEmptyList(caseListResponseEvent.mCases)){
                    List<PublicCaseDataEntity> publicCaseDataEntities=new ArrayList<>();
                    List<PrivateCaseEntity> privateCaseEntities=new ArrayList<>();
                    for(Case caseItem:caseListResponseEvent.mCases){
                        // Built for every case but used only for cases without publicData.
                        PrivateCaseEntity caseEntity=CaseHelper.getPrivateCaseEntity(caseItem);
                        boolean deleted=(caseItem.mStatus !=null && caseItem.mStatus.equalsIgnoreCase("DELETED"));
                        if(!deleted){
                            if(caseItem.publicData != null){
                                PublicCaseDataEntity caseDataEntity=gson.fromJson(gson.toJson(caseItem.publicData),PublicCaseDataEntity.class);
                                caseDataEntity.caseId=caseItem.id;
                                publicCaseDataEntities.add(caseDataEntity);
                            }else privateCaseEntities.add(caseEntity);
                        }
                    }
                    // Each table gets one batch insert, which runs even when its array is empty.
                    List<Long> insertedPrivateIds = privateCaseDao.insertCases(privateCaseEntities.toArray(new
                            PrivateCaseEntity[privateCaseEntities.size()]));
                    List<Long> insertedPublicIds = publicCaseDao.insertAllPublicCase(publicCaseDataEntities.toArray(new
                            PublicCaseDataEntity[publicCaseDataEntities.size()]));
                    newInsertion = (!Utils.isEmptyList(insertedPublicIds) || !Utils.isEmptyList(insertedPrivateIds));
                }
                return newInsertion;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "onError: "+e.getMessage());
                e.printStackTrace();
            }

            @Override
            public void onNext(Boolean listNonEmpty) {
                Log.i(TAG, "onNext: "+listNonEmpty);
                actionFinish.postValue(listNonEmpty);
            }
        });
    }

    /**
     * Fetches the server's pending-case count on a new thread and posts mPendingCases to
     * pendingCaseCount; failures post nothing.
     */
    public void pendingCasesCount(){
        caseRemoteRepository.getPendingCaseCount().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CaseListResponseEvent>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CaseListResponseEvent response) {
                        setPendingCaseCount(response.mPendingCases);
                    }
                });
    }

}
