/*
 * Holds contact data for screens as LiveData and moves lookups and inserts off the main thread.
 * The full list comes straight from the Room DAO, while single-contact results arrive through
 * three MutableLiveData fields: contactId for id lookups, mInsertedContactDetails for a newly
 * inserted row read back by id, and contactEntityLiveData for an existing row found by mobile. The
 * chains feed into each other: getContactId(String, boolean) falls back to createContact, which
 * posts the id from the add-contact response, and fetchContact falls back to insertAndGetContact,
 * which re-reads the row and posts it. Injection must finish in the constructor before the
 * controller or DAO is touched.
 */
package com.obdetia.android.contact.Repository;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.contact.ContactsController;
import com.obdetia.android.network.event.contacts.AddContactResponseEvent;
import com.obdetia.android.network.event.contacts.ContactResponseEvent;
import com.obdetia.android.room.Daos.ContactDao;
import com.obdetia.android.room.Entities.ContactEntity;
import com.obdetia.android.util.CursorUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContactViewModel extends AndroidViewModel{
    @Inject
    ContactLocalRepository contactLocalRepository;
    @Inject
    ContactsController contactsController;
    private ContactDao contactDao;
    /**
     * Obtained once in the constructor and handed out as the same instance by getContacts.
     */
    private LiveData<List<ContactEntity>> mContactList;
    private MutableLiveData<ContactEntity> mInsertedContactDetails;

    /**
     * For getting back the contact id after inserted
     */
    private MutableLiveData<Long> contactId;

    /**
     * For getting back the existing contact entity over the given mobile number
     */

    public MutableLiveData<ContactEntity> contactEntityLiveData;

    /**
     * postValue lets this be called from the io thread in createContact's subscriber; observers
     * receive the value on the main thread.
     */
    public void setContactId(Long contactId) {
        this.contactId.postValue(contactId);
    }

    public MutableLiveData<Long> getContactId() {
        return contactId;
    }

    /**
     * Injection has to come first, because contactsController stays null until inject(this) fills
     * it and injectDependencies is called on it right after.
     */
    public ContactViewModel(@NonNull Application application) {
        super(application);
        ObdeTiaApplication.getAppComponent().inject(this);
        contactDao = ObdeTiaApplication.getRoomDatabase().contactDao();
        contactsController.injectDependencies(application);
        mContactList = contactDao.getAllContacts();
        mInsertedContactDetails = new MutableLiveData<>();
        contactId = new MutableLiveData<>();
        contactEntityLiveData = new MutableLiveData<>();
    }

    public void setmInsertedContactDetails(ContactEntity insertedContactDetails){
        this.mInsertedContactDetails.postValue(insertedContactDetails);
    }

    public LiveData<ContactEntity> getmInsertedContactDetails() {
        return mInsertedContactDetails;
    }

    public void insertContact(ContactEntity contactEntity){
        contactLocalRepository.insertContacts(contactEntity);
    }
    public void insertPostValueToDb( ContactResponseEvent contactResponseEvent){
        contactLocalRepository.insertContact(contactResponseEvent);
    }

    public void updateContact(ContactEntity contactEntity){
        contactLocalRepository.updateContact(contactEntity);
    }

    public void deleteContact(ContactEntity contactEntity){
        contactLocalRepository.deleteContact(contactEntity);
    }

    public LiveData<List<ContactEntity>> getContacts(){
        return mContactList;
    }

    /**
     * Two steps: the repository observable emits the new row id, and onNext passes it to
     * getContactById, whose result lands in mInsertedContactDetails. Nothing is posted if either
     * step errors, because both onError bodies are empty.
     */
    public void insertAndGetContact(ContactEntity contactEntity){

        Subscriber<Long> contactObserver = new Subscriber<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Long aLong) {
                getContactById(aLong);
            }
        };

        // observeOn only moves delivery to the main thread. No subscribeOn is set, so the thread
        // that does the insert depends on the repository's observable.
        contactLocalRepository.getInsertedContactObservable(contactEntity)
                .observeOn(AndroidSchedulers.mainThread())
        .subscribe(contactObserver);
    }

    private void getContactById(Long contactId){
        Subscriber<ContactEntity> contactObserver = new Subscriber<ContactEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ContactEntity contactEntity) {
                setmInsertedContactDetails(contactEntity);
            }
        };
        contactLocalRepository.getContactByIdObservable(contactId)
                .observeOn(AndroidSchedulers.mainThread())
        .subscribe(contactObserver);
    }

    /**
     * Overloads the getter of the same name. It looks up the id for a mobile on an io thread and
     * posts it to contactId when found, or creates the contact when the lookup returns null. For
     * example, an unknown number with isDemo true goes to createContact and is named "Demo client
     * - " followed by the number.
     */
    public void getContactId(String mobile,boolean isDemo){
        Single.create(new Single.OnSubscribe<Long>() {
            @Override
            public void call(SingleSubscriber<? super Long> singleSubscriber) {
               // Runs on Schedulers.io() because of the subscribeOn below, so the repository query
               // stays off the main thread.
               singleSubscriber.onSuccess(contactLocalRepository.getContactIdUsingMobile(mobile));
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleSubscriber<Long>() {
            @Override
            public void onSuccess(Long contactId) {
                if(contactId == null){
                    // Contact not present in db .. so create new contact and get id
                    createContact(mobile,isDemo);
                }else {
                    // Contact present .. pass id directly to view model..
                    ContactViewModel.this.contactId.postValue(contactId);
                }
            }

            @Override
            public void onError(Throwable error) {

            }
        });
    }

    /**
     * Wraps the single number in a ContactResponseEvent holding a list of one and sends it through
     * contactsController. A non-demo contact is sent with no name set.
     */
    private void createContact(String mobile,boolean isDemo){
        ContactResponseEvent.Contact contact = new ContactResponseEvent.Contact();
        contact.setMobile(mobile);
        if(isDemo){
            contact.setName("Demo client - "+mobile);
        }
        ContactResponseEvent contactResponseEvent = new ContactResponseEvent();
       ArrayList<ContactResponseEvent.Contact> contacts = new ArrayList<>();
       contacts.add(contact);
       contactResponseEvent.setContacts(contacts);

        Subscriber<AddContactResponseEvent> resultSubscriber = new Subscriber<AddContactResponseEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(AddContactResponseEvent addContactResponseEvent) {
                // Index 0 corresponds to the single contact placed in the list above.
                setContactId(addContactResponseEvent.mIds.get(0).mId);
            }
        };
        contactsController.getAddContactObservable(contactResponseEvent)
         .subscribeOn(Schedulers.io())
         .subscribe(resultSubscriber);
    }

    /**
     * Resolves a mobile to a ContactEntity. A stored row is posted to contactEntityLiveData.
     * Otherwise a new entity, named from the device contacts or from the number itself, goes
     * through insertAndGetContact and is delivered through mInsertedContactDetails. A screen needs
     * to observe both fields to see every outcome.
     */
    public void fetchContact(final String mobile){

        io.reactivex.Observable<ContactEntity> contactEntityObservable= io.reactivex.Observable.create(new ObservableOnSubscribe<ContactEntity>() {
            @Override
            public void subscribe(ObservableEmitter<ContactEntity> e) throws Exception {

                ContactEntity contactEntity = contactLocalRepository.fetchContactEntityOf(mobile);
                if(contactEntity == null){
                    // No contact with the mobile number..
                    String name = fetchContactName(mobile);
                    contactEntity = new ContactEntity();
                    // The new entity is flagged as pending sync and is given no id here; onNext
                    // below tells it apart from a stored row by checking mId > 0.
                    contactEntity.mSyncPending = true;
                    contactEntity.mMobile = mobile;
                    contactEntity.mName = name;
                    e.onNext(contactEntity);
                }else {
                    e.onNext(contactEntity);
                }
            }
        });

        contactEntityObservable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Observer<ContactEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ContactEntity contactEntity) {
                        if(contactEntity != null){
                            // Stored rows have a positive mId; any other entity is treated as new
                            // and inserted.
                            if(contactEntity.mId>0){
                                // Contact exists
                                contactEntityLiveData.postValue(contactEntity);
                            }else {
                                // Contact not exists ,, so insert and get from db
                                insertAndGetContact(contactEntity);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Queries the device contacts through PhoneLookup and returns the first match's display name.
     * It falls back to the number itself when the cursor is null or empty, so an unmatched number
     * comes back unchanged.
     */
    private String fetchContactName(String contactNumber) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(contactNumber));
        String[] projection = {ContactsContract.PhoneLookup.DISPLAY_NAME};
        Cursor contactData = getApplication().getContentResolver().query(uri,projection,null,null,null);
        String displayName = contactNumber;
        if (!CursorUtils.isCursorEmpty(contactData) && contactData.moveToFirst()) {
            // Column 0 is DISPLAY_NAME, the only column in the projection.
            displayName = contactData.getString(0);
        }
        // The resolver may return a null cursor, so it is closed only when one was returned.
        if (contactData != null) {
            contactData.close();
        }
        return displayName;
    }
}
