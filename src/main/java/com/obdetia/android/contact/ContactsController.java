/*
 * Talks to the contacts REST API and mirrors the server's contact list into local storage. One of
 * the injectDependencies overloads has to run before anything else, since it fills the injected
 * fields and builds mRestClientManager, which every other method uses. addNewContact posts a
 * contact and delivers the mapped response on the main thread to a subscriber drawn from the
 * injected provider. getContactList fetches the full list, rewrites the content-provider table
 * with it and passes it to the local repository.
 */
package com.obdetia.android.contact;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;

import com.obdetia.android.BaseAppCompatActivity;
import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.contact.Repository.ContactLocalRepository;
import com.obdetia.android.database.contract.ContactContract;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.network.RestClientManager;
import com.obdetia.android.network.RestClientManagerFactory;
import com.obdetia.android.network.event.contacts.AddContactResponseEvent;
import com.obdetia.android.network.event.contacts.ContactListResponseEvent;
import com.obdetia.android.network.event.contacts.ContactResponseEvent;
import com.obdetia.android.util.Utils;
import com.google.gson.Gson;

import javax.inject.Inject;
import javax.inject.Provider;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContactsController {
    private static final String TAG = "vvContactsController";
    @Inject
    ObdeTiaApplication mApp;
    @Inject
    RestClientManagerFactory mRestClientManagerFactory;
    @Inject
    ContactLocalRepository contactLocalRepository;
    @Inject
    Provider<Subscriber<AddContactResponseEvent>> mAddContactResponseEventSubscriber;
    private RestClientManager mRestClientManager;
    private Gson gson;
    /**
     * The three overloads do the same steps and differ only in the argument handed to the factory;
     * inject(this) must come first because mRestClientManagerFactory is null until it runs.
     */
    public void injectDependencies(BaseAppCompatActivity activity) {
        ObdeTiaApplication.getAppComponent().inject(this);
        mRestClientManager = mRestClientManagerFactory.getRestClient(activity);
        gson = new Gson();
    }
    public void injectDependencies(Application activity) {
        ObdeTiaApplication.getAppComponent().inject(this);
        mRestClientManager = mRestClientManagerFactory.getRestClient(activity);
        gson = new Gson();
    }

    public void injectDependencies(Context context) {
        ObdeTiaApplication.getAppComponent().inject(this);
        mRestClientManager = mRestClientManagerFactory.getRestClient(context);
        gson = new Gson();
    }
    /**
     * Returns the post call with no schedulers or subscriber, so the caller decides the threading
     * and when the request starts.
     */
    public Observable<AddContactResponseEvent> getAddContactObservable(ContactResponseEvent contactResponseEvent){
        return mRestClientManager.getContactsAPIs().postAddContact(contactResponseEvent);
    }

    public void addNewContact(ContactResponseEvent contactResponseEvent) {
        // cache() lets later subscribers reuse one response instead of posting again. The request
        // runs on the io scheduler, while the map and the subscriber run on the main thread
        // because observeOn comes before them.
        mRestClientManager.getContactsAPIs().
                postAddContact(contactResponseEvent)
                .cache()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(AddContactResponseEvent.WRITE_NAME_NUMBER_MAP(contactResponseEvent.getContacts()))
                .subscribe(mAddContactResponseEventSubscriber.get());
    }


    public void getContactList() {

        // Offline calls return at once and leave the local data as it is.
        if(!NetworkChangeReceiver.isConnected(mApp.getApplicationContext()))
            return;

        // No observeOn is set, so onNext and all the content-resolver writes below run on the io
        // thread; errors end in the empty onError.
        mRestClientManager.getContactsAPIs().getContactList().toObservable()
        .subscribeOn(Schedulers.io())
        .subscribe(new Subscriber<ContactListResponseEvent>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ContactListResponseEvent contactResponseEvent) {

                // An empty reply keeps the stored contacts, since the delete below would otherwise
                // clear them with nothing to replace them.
                if(Utils.isEmptyList(contactResponseEvent.mContacts)){
                    return;
                }

                ContentResolver cr = mApp.getContentResolver();

                // A null selection removes every row, so the loop below replaces the table rather
                // than appending to it.
                cr.delete(ContactContract.CONTENT_URI,null,null);

                contactLocalRepository.insertContact(contactResponseEvent);

                for (ContactResponseEvent.Contact contact: contactResponseEvent.mContacts) {

                    ContentValues cv = ContactContract.getContactContentValues(contact);

                    mApp.getApplicationContext().getContentResolver().insert(ContactContract.CONTENT_URI, cv);

                }

            }
        });
    }

}
