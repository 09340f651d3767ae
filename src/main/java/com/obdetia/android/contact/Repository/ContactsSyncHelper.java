/*
 * Stores a list of contacts received as ContactResponseEvent.Contact objects in two places: the
 * Room table through ContactLocalRepository, and the ContactContract content provider table. When
 * the repository reports nothing stored, Room receives every contact. Otherwise it receives only
 * contacts whose id is non-zero and not among the stored values. The provider table is wiped and
 * fully rewritten on every call. The constructor injects mApp and the repository, so both are set
 * before insertContactToLocalDb runs.
 */
package com.obdetia.android.contact.Repository;

import android.content.ContentResolver;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.database.contract.ContactContract;
import com.obdetia.android.network.event.contacts.ContactResponseEvent;
import com.obdetia.android.room.Entities.ContactEntity;
import com.obdetia.android.util.LogUtils;
import com.obdetia.android.util.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;

public class ContactsSyncHelper {
    private static final String TAG = "vvContactSyncHelper";


    @Inject
    ObdeTiaApplication mApp;

    @Inject
    ContactLocalRepository contactLocalRepository;

    private Gson gson;

    ContactsSyncHelper() {
        ObdeTiaApplication.getAppComponent().inject(this);
        gson = new Gson();
    }


    /*
    Insert contact to local db
     */
    void insertContactToLocalDb(ArrayList<ContactResponseEvent.Contact> contacts) {
        ContentResolver resolver = mApp.getContentResolver();
        // No subscribeOn is set, so whether this Room step runs before or after the provider
        // rewrite below depends on the repository observable's scheduler.
        contactLocalRepository.getAllContactMobileObservable()
                .subscribe(new Subscriber<List<Long>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                e.printStackTrace();
            }

            @Override
            public void onNext(List<Long> longs) {
                ArrayList<ContactEntity> entities = new ArrayList<>();

                if(Utils.isEmptyList(longs)){
                    for (ContactResponseEvent.Contact contact : contacts) {

                        // The JSON round trip copies fields whose serialized names match between
                        // Contact and ContactEntity; any field without a match keeps its default
                        // value.
                        ContactEntity contactEntity = gson.fromJson(gson.toJson(contact),ContactEntity.class);
                        entities.add(contactEntity);
                    }
                }else {

                    for(ContactResponseEvent.Contact contact:contacts){

                        long id = contact.getId();
                        // Example: if the stored values are [5, 7] and the incoming ids are 0, 5
                        // and 9, only 9 is converted and inserted.
                        if(id == 0 || longs.contains(id))
                            continue;
                        else {

                            ContactEntity contactEntity = gson.fromJson(gson.toJson(contact),ContactEntity.class);
                            entities.add(contactEntity);
                        }
                    }
                }
                // The repository is called only when at least one new entity exists; this avoids
                // an insert with an empty array.
                if(!Utils.isEmptyList(entities))
                    contactLocalRepository.insertContacts(entities.toArray(new ContactEntity[entities.size()]));
            }
        });


        // A null selection deletes every row; the loop then re-inserts the full list, so the
        // provider table matches this call's contacts exactly.
        resolver.delete(ContactContract.CONTENT_URI, null, null);
        for (ContactResponseEvent.Contact contact : contacts) {
            resolver.insert(ContactContract.CONTENT_URI, ContactContract.getContactContentValues(contact));
        }
    }
}
