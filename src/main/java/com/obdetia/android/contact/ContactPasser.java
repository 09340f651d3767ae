package com.obdetia.android.contact;

import com.obdetia.android.room.Entities.ContactEntity;

/**
 * used to share selected contact between various screen/fragment including tabs
 */

public interface ContactPasser {
    /**
     * Called with the contact chosen on the sending screen.
     */
    void onContact(ContactEntity selectedContact);
}
