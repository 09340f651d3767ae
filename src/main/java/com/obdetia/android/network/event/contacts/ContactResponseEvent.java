package com.obdetia.android.network.event.contacts;

import android.os.Parcel;
import android.os.Parcelable;

import com.obdetia.android.network.event.BaseResponseEvent;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Contacts under the "contacts" key; also the body sent to add contacts. The JSON keys of Contact
 * match ContactEntity, so the two convert into each other by a Gson round trip.
 */
public class ContactResponseEvent extends BaseResponseEvent {

    @SerializedName("contacts")
    private List<Contact> mContacts;

    public List<Contact> getContacts() {
        return mContacts;
    }

    public void setContacts(List<Contact> contacts) {
        mContacts = contacts;
    }

    /**
     * One contact; "id" is the server id, 0 for a contact the server does not hold yet. Parcel
     * order is id, name, mobile, email, category, tag in both directions.
     */
    public static class Contact implements Parcelable {

        @SerializedName("id")
        private long mId;

        @SerializedName("name")
        private String mName;

        @SerializedName("mobile")
        private String mMobile;

        @SerializedName("email")
        private String mEmail;

        @SerializedName("category")
        private String mCategory;

        @SerializedName("tag")
        private String mTag;

        public static final Creator<Contact> CREATOR = new Creator<Contact>() {
            @Override
            public Contact createFromParcel(Parcel in) {
                return new Contact(in);
            }

            @Override
            public Contact[] newArray(int size) {
                return new Contact[size];
            }
        };

        public Contact() {

        }

        protected Contact(Parcel in) {
            mId = in.readLong();
            mName = in.readString();
            mMobile = in.readString();
            mEmail = in.readString();
            mCategory = in.readString();
            mTag = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(mId);
            dest.writeString(mName);
            dest.writeString(mMobile);
            dest.writeString(mEmail);
            dest.writeString(mCategory);
            dest.writeString(mTag);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public long getId() {
            return mId;
        }

        public void setId(long id) {
            mId = id;
        }

        public String getName() {
            return mName;
        }

        public void setName(String name) {
            mName = name;
        }

        public String getMobile() {
            return mMobile;
        }

        public void setMobile(String mobile) {
            mMobile = mobile;
        }

        public String getEmail() {
            return mEmail;
        }

        public String getCategory() {
            return mCategory;
        }
    }
}
