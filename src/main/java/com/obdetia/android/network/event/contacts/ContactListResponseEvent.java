package com.obdetia.android.network.event.contacts;

import com.obdetia.android.network.event.BaseResponseEvent;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The user's contacts as the server lists them, under the "contacts" key.
 */
public class ContactListResponseEvent extends BaseResponseEvent {

    @SerializedName("contacts")
    public ArrayList<ContactResponseEvent.Contact> mContacts;
}
