/*
 * Declares the Retrofit endpoints for contacts: a GET on api/v1/contacts, either bare or with
 * query parameters, and several POSTs to the single path api/v1/contacts/ that differ only in body
 * type and in the RxJava wrapper they return.
 */
package com.obdetia.android.network;

import com.obdetia.android.network.event.contacts.AddContactResponseEvent;
import com.obdetia.android.network.event.contacts.ContactListResponseEvent;
import com.obdetia.android.network.event.contacts.ContactResponseEvent;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Single;

/**
 * responsible for handling all APIs related to Contacts module
 */
public interface ContactsApiServiceManager {

    /**
     * Loads all the contacts of logged in user.
     *
     * @return list of Contacts wrapped in {@link Single}
     */
    @Headers("Content-Type: application/json")
    @GET("api/v1/contacts")
    Single<ContactListResponseEvent> getContactList();

    /**
     * Same GET as getContactList, but each map entry becomes a query parameter; an empty map sends
     * the bare list request.
     */
    @Headers("Content-Type: application/json")
    @GET("api/v1/contacts")
    Single<ContactListResponseEvent> getContactFrom(@QueryMap Map<String, String> params);

    @Headers("Content-Type: application/json")
    @POST("api/v1/contacts/")
    Observable<AddContactResponseEvent> postAddContact(@Body ContactResponseEvent modelTask);

    /**
     * Sends the same request as postAddContact, but wraps it in a Single, which emits one response
     * or an error.
     */
    @Headers("Content-Type: application/json")
    @POST("api/v1/contacts/")
    Single<AddContactResponseEvent> postAddContact1(@Body ContactResponseEvent modelTask);

    @Headers("Content-Type: application/json")
    @POST("api/v1/contacts/")
    Observable<AddContactResponseEvent> postEditContact(@Body ContactResponseEvent value);

    /**
     * Add, edit and delete all POST to one path, so on the client side this call differs from them
     * only by its string-map body.
     */
    @Headers("Content-Type: application/json")
    @POST("api/v1/contacts/")
    Observable<AddContactResponseEvent> postDeleteContact(@Body HashMap<String, String> value);
}
