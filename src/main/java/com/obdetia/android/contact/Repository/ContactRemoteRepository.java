/*
 * Issues contact API calls through a RestClientManager and returns RxJava Single or Observable
 * values, so each request is sent only when a caller subscribes. injectDependancy must run first:
 * it fills the injected fields from the application component and obtains the rest client from the
 * factory, and every request method dereferences that client.
 */
package com.obdetia.android.contact.Repository;

import android.content.Context;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.network.RestClientManager;
import com.obdetia.android.network.RestClientManagerFactory;
import com.obdetia.android.network.event.contacts.AddContactResponseEvent;
import com.obdetia.android.network.event.contacts.ContactListResponseEvent;
import com.obdetia.android.network.event.contacts.ContactResponseEvent;
import com.obdetia.android.util.TimeUtils;

import java.util.Date;
import java.util.HashMap;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;

public class ContactRemoteRepository {
    private RestClientManager mRestClientManager;
    /**
     * Left package-private so ContactRemoteRepository_MembersInjector in this package can assign
     * it directly.
     */
    @Inject
    RestClientManagerFactory restClientManagerFactory;
    @Inject
    ContactLocalRepository contactLocalRepository;
    @Inject
    ObdeTiaApplication mApp;
    private ContactsSyncHelper contactsSyncHelper;

    public void injectDependancy(Context context) {
        ObdeTiaApplication.getAppComponent().inject(this);
        // The rest client is built only after injection has set restClientManagerFactory, so the
        // order of these two lines matters.
        mRestClientManager = restClientManagerFactory.getRestClient(context);
        contactsSyncHelper = new ContactsSyncHelper();
    }

    public Single<ContactListResponseEvent> getAllContacts() {
        return mRestClientManager.getContactsAPIs().getContactList();
    }

    public Observable<AddContactResponseEvent> postAddContact(ContactResponseEvent contactResponseEvent) {
        return mRestClientManager.getContactsAPIs().postAddContact(contactResponseEvent);

    }

    public Single<AddContactResponseEvent> postAddContact2(ContactResponseEvent contactResponseEvent) {
        return mRestClientManager.getContactsAPIs().postAddContact1(contactResponseEvent);
    }


    public Single<ContactListResponseEvent> getModifiedContactList() {
        // from_date is today's date as formatted by TimeUtils, taken at call time, so the request
        // asks for contacts changed from today onward.
        String dateString = TimeUtils.parseDateToPostValueYYYYMMDD(new Date());
        HashMap<String, String> query = new HashMap<>();
        query.put("from_date", dateString);
        return mRestClientManager.getContactsAPIs().getContactFrom(query);
    }


}
