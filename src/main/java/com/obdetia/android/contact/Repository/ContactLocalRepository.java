/*
 * Wraps the Room contact DAO for the rest of the app, mostly as pass-through calls that run
 * synchronously on the caller's thread. Three methods wrap a DAO call in an RxJava Observable on
 * the io scheduler, so the DAO call runs only when a caller subscribes. The two insertContact
 * overloads that take response events turn each server contact into a ContactEntity through a Gson
 * JSON round trip, then pass the array to insertContacts, which inserts on a new thread and posts
 * the resulting row ids to the application bus on the main thread. The constructor fetches the DAO
 * from the application's Room database, so that database must exist before construction.
 */
package com.obdetia.android.contact.Repository;

import android.arch.lifecycle.LiveData;
import android.util.Log;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.EventListIds;
import com.obdetia.android.network.event.contacts.ContactListResponseEvent;
import com.obdetia.android.network.event.contacts.ContactResponseEvent;
import com.obdetia.android.room.Daos.ContactDao;
import com.obdetia.android.room.Entities.ContactEntity;
import com.obdetia.android.room.helper.ContactIdMapper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContactLocalRepository {

    private static final String TAG = "vvCLR";

    private ContactDao contactDao;
    /**
     * Obtained once in the constructor; getContacts and getAllContacts return this same instance,
     * while getAllContact asks the DAO for a new one on each call.
     */
    private LiveData<List<ContactEntity>> contactList;
    private Gson gson;

    public LiveData<List<ContactEntity>> getAllContact() {
        return contactDao.getAllContacts();
    }

    public List<ContactEntity> getAllContactList() {
        return contactDao.getContactList();
    }

    public List<ContactEntity> getUnsyncedContact() {
        return contactDao.getUnSyncedContact();
    }

    public Long getIdFromContactId(long contactId) {
        return contactDao.getIdFromContactID(contactId);
    }

    public List<ContactIdMapper> findAllLocalIdsFromContactIds(List<Long> mList) {
        return contactDao.findAllLocalIdsFromContacts(mList);
    }

    public List<ContactIdMapper> findAllContactIdsFromLocalIds(List<Long> mList) {
        return contactDao.findAllContactIdsFromLocalIds(mList);
    }

    public List<ContactEntity> fetchContactList(List<Long> localIDs) {
        return contactDao.fetchContactList(localIDs);
    }

    public Long getContactIdFromLocalId(long localId) {
        return contactDao.getContactId(localId);
    }

    /**
     * Each subscription runs the DAO query on the io scheduler and emits its one result through
     * onNext; no onCompleted is sent by this code.
     */
    public Observable<List<Long>> getAllContactMobileObservable() {
        return Observable.create(new Observable.OnSubscribe<List<Long>>() {
            @Override
            public void call(Subscriber<? super List<Long>> subscriber) {
                subscriber.onNext(contactDao.getContactMobileList());
            }
        }).subscribeOn(Schedulers.io());
    }

    public Observable<Long> getInsertedContactObservable(final ContactEntity contact) {
        return Observable.create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> subscriber) {
                // Delegates to the synchronous insertContact(ContactEntity), so the emitted value
                // is the row id the DAO returns.
                subscriber.onNext(insertContact(contact));
            }
        }).subscribeOn(Schedulers.io());
    }

    public Observable<ContactEntity> getContactByIdObservable(final Long contactId) {
        return Observable.create(new Observable.OnSubscribe<ContactEntity>() {
            @Override
            public void call(Subscriber<? super ContactEntity> subscriber) {
                subscriber.onNext(contactDao.getContactById(contactId));
            }
        }).subscribeOn(Schedulers.io());
    }

    public ContactLocalRepository() {
        // ObdeTiaApplication's Room database must already be built, or this line fails.
        contactDao = ObdeTiaApplication.getRoomDatabase().contactDao();
        contactList = contactDao.getAllContacts();
        gson = new Gson();
    }

    public void insertContact(ContactListResponseEvent mContactListResponseEvent) {
        List<ContactEntity> mContactEntityList = new ArrayList<>();
        for (ContactResponseEvent.Contact contact : mContactListResponseEvent.mContacts) {
            ContactEntity mContactEntity = null;

            // Gson maps fields by their serialized names, so only fields whose JSON names match
            // between Contact and ContactEntity carry values over; the rest keep ContactEntity's
            // defaults.
            String json = gson.toJson(contact);
            mContactEntity = gson.fromJson(json, ContactEntity.class);
            mContactEntityList.add(mContactEntity);
        }

        // An empty contact list still reaches insertContacts as an empty array.
        insertContacts(mContactEntityList.toArray(new ContactEntity[mContactEntityList.size()]));
    }

    public void insertContact(ContactResponseEvent mContactResponseEvent_list) {
        List<ContactEntity> mContactEntityList = new ArrayList<>();
        for (ContactResponseEvent.Contact contact : mContactResponseEvent_list.getContacts()) {
            ContactEntity mContactEntity = null;
            String json = gson.toJson(contact);
            mContactEntity = gson.fromJson(json, ContactEntity.class);
            // Entities from this overload are marked sync-pending; the list overload above leaves
            // the flag as the Gson copy set it.
            mContactEntity.mSyncPending = true;
            mContactEntityList.add(mContactEntity);
        }
        insertContacts(mContactEntityList.toArray(new ContactEntity[mContactEntityList.size()]));
    }


    public void insertContacts(final ContactEntity... contacts) {
        Log.i(TAG, "insertContacts:1 ");
        // Errors are logged in onError, and a failed insert posts no event.
        Observable.create(
                new Observable.OnSubscribe<List<Long>>() {
                    @Override
                    public void call(Subscriber<? super List<Long>> subscriber) {
                        subscriber.onNext(insertLocalDb(contacts));
                    }
                }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Long>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "insertContacts failed", e);
                    }

                    @Override
                    public void onNext(List<Long> longs) {
                        // EventListIds carries the row ids returned for the inserted contacts to
                        // whoever listens on the application bus.
                        ObdeTiaApplication.getBus().post(new EventListIds(longs));
                    }

                });


    }

    public LiveData<List<ContactEntity>> getContacts() {
        return contactList;
    }


    /**
     * Runs the DAO insert on the calling thread and returns its row id.
     */
    public Long insertContact(ContactEntity contactEntity) {
        return contactDao.insertContact(contactEntity);
    }

    private List<Long> insertLocalDb(ContactEntity... contacts) {
        return contactDao.insertAllContact(contacts);
    }

    public int updateContact(ContactEntity mContactEntity) {
        return contactDao.updateContact(mContactEntity);
    }

    public int updateContacts(ContactEntity... mContactEntity) {
        return contactDao.updateContact(mContactEntity);
    }

    public int updateContacts(List<ContactEntity> synced_contact_list) {
        // Converts the list to an array so the varargs update runs as one DAO call; the return
        // value is the count the DAO reports.
        return updateContacts(synced_contact_list.toArray(new ContactEntity[synced_contact_list.size()]));
    }

    public void deleteContact(final ContactEntity contact) {
        contactDao.deleteContact(contact);
    }

    public void deleteSyncedContactAll() {
        contactDao.deleteSyncedContact();
    }

    public LiveData<List<ContactEntity>> getAllContacts() {
        return contactList;
    }


    public Long getCount() {
        return contactDao.getCount();
    }

    public Long getContactIdUsingMobile(String mobile) {
        return contactDao.getContactIdUsingMobile(mobile);
    }


    public ContactEntity fetchContactEntityOf(String mobile) {
        return contactDao.fetchContactOf(mobile);
    }

    public List<Long> insertContactList(List<ContactEntity> entityList) {
        return contactDao.insertContactList(entityList);
    }

    public Long fetchIdFromLocalId(Long id) {
        return contactDao.fetchIdFromLocalId(id);
    }

    public Long fetchLocalIdUsing(Long id) {
        return contactDao.fetchLocalIdUsing(id);
    }


}
