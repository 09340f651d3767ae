/*
 * Holds Gson-mapped assignee data, with Parcelable support so instances can be passed through
 * Android parcels. The outer class only groups two static nested types. Assignee owns a list of
 * Contact entries plus a self-assignment flag. In both types, the order of writes in writeToParcel
 * must match the order of reads in the Parcel constructor, or every field after the first mismatch
 * is read as the wrong value.
 */
package com.obdetia.android.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AssigneeResponse {

    /**
     * Parcel layout: the contact list first, then the self-assignment flag as one byte.
     */
    public static class Assignee implements Parcelable{
        public boolean isAssignedToSelf() {
            return mAssignedToSelf;
        }

        public void setAssignedToSelf(boolean assignedToSelf) {
            mAssignedToSelf = assignedToSelf;
        }

        @SerializedName("assigned_to_self")
        private boolean mAssignedToSelf;

        @SerializedName("contacts")
        private ArrayList<Contact> mContacts;

        /**
         * Rebuilds every list element through Contact.CREATOR. A null list is written by
         * writeTypedList as a marker that createTypedArrayList turns back into null, so a missing
         * contacts array survives the round trip.
         */
        protected Assignee(Parcel in) {
            mContacts = in.createTypedArrayList(Contact.CREATOR);
            // The flag travels as a byte: writeToParcel stores 1 for true and 0 for false, and any
            // non-zero byte reads back as true.
            mAssignedToSelf = in.readByte() != 0;
        }

        /**
         * No-argument constructor, which Gson can use when it builds an instance from JSON.
         */
        public Assignee() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(mContacts);
            dest.writeByte((byte) (mAssignedToSelf ? 1 : 0));
        }

        public static final Creator<Assignee> CREATOR = new Creator<Assignee>() {
            @Override
            public Assignee createFromParcel(Parcel in) {
                return new Assignee(in);
            }

            @Override
            public Assignee[] newArray(int size) {
                return new Assignee[size];
            }
        };

        public ArrayList<Contact> getmContacts() {
            return mContacts;
        }

        public void setmContacts(ArrayList<Contact> mContacts) {
            this.mContacts = mContacts;
        }
    }

    /**
     * Parcel layout: id, name, the already-added flag as one byte, then the seen time.
     */
    public static class Contact implements Parcelable {

        @SerializedName("id")
        private long id;

        @SerializedName("name")
        private String mName;

        /**
         * Has no SerializedName, so Gson maps it under its own field name. It defaults to false
         * and is still carried through the parcel together with the JSON fields.
         */
        public boolean isAlreadyAdded = false;

        @SerializedName("seen_datetime")
        private String mSeenTime;


        /**
         * Reads in exactly the write order; for example, swapping name and seen time here would
         * give each field the other's value.
         */
        protected Contact(Parcel in) {
            id = in.readLong();
            mName = in.readString();
            isAlreadyAdded = in.readByte() != 0;
            mSeenTime = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(id);
            dest.writeString(mName);
            dest.writeByte((byte) (isAlreadyAdded ? 1 : 0));
            dest.writeString(mSeenTime);
        }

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
    }

}
