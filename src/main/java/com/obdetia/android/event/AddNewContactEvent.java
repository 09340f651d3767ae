/*
 * An event that carries a newly added contact to its subscribers.
 */
package com.obdetia.android.event;

import com.obdetia.android.network.event.contacts.ContactResponseEvent;

public class AddNewContactEvent {
    public ContactResponseEvent.Contact mContact;

    public AddNewContactEvent(ContactResponseEvent.Contact newContact) {
        this.mContact = newContact;
    }
}
