package com.obdetia.android.network.event.contacts;

import com.obdetia.android.network.event.BaseResponseEvent;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.functions.Func1;

/**
 * Reply to adding contacts: the server id given to each mobile number sent, under "ids".
 */
public class AddContactResponseEvent extends BaseResponseEvent {

    @SerializedName("ids")
    public ArrayList<Id> mIds;

    /**
     * Returns a step that writes into each returned id the name that was sent with its mobile
     * number, so subscribers see name, number and id together.
     */
    public static Func1<AddContactResponseEvent, AddContactResponseEvent> WRITE_NAME_NUMBER_MAP(final List<ContactResponseEvent.Contact> contacts) {
        return new Func1<AddContactResponseEvent, AddContactResponseEvent>() {
            @Override
            public AddContactResponseEvent call(AddContactResponseEvent event) {
                if (event.mIds == null) {
                    return event;
                }
                HashMap<String, String> nameByNumber = new HashMap<>();
                for (ContactResponseEvent.Contact contact : contacts) {
                    nameByNumber.put(contact.getMobile(), contact.getName());
                }
                for (Id id : event.mIds) {
                    if (nameByNumber.containsKey(id.mMobile)) {
                        id.mName = nameByNumber.get(id.mMobile);
                    }
                }
                return event;
            }
        };
    }

    /**
     * One stored contact: its server id and mobile number. WRITE_NAME_NUMBER_MAP sets the name to
     * the one sent with that number.
     */
    public static class Id {

        @SerializedName("id")
        public long mId;

        @SerializedName("mobile")
        public String mMobile;

        @SerializedName("name")
        public String mName;
    }
}
