/*
 * Defines a Contact value, with a nullable id and three strings, that can be passed between
 * Android components in a Parcel. writeToParcel and the Parcel constructor must keep the same
 * field order of id, name, email, mobile. If that order changes on one side only, values get read
 * back into the wrong fields.
 */
package com.obdetia.android.appointment.database;

import android.os.Parcel;
import android.os.Parcelable;

public class ApptContactResponseEvent {

    public static class Contact implements Parcelable {

        public Long id;
        public String name;
        public String email;
        public String mobile;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeValue keeps a null id apart from a number. The Parcel constructor reads it back
            // with readValue and casts it to Long.
            dest.writeValue(this.id);
            dest.writeString(this.name);
            dest.writeString(this.email);
            dest.writeString(this.mobile);
        }

        public Contact() {
        }

        protected Contact(Parcel in) {
            this.id = (Long) in.readValue(Long.class.getClassLoader());
            this.name = in.readString();
            this.email = in.readString();
            this.mobile = in.readString();
        }

        /**
         * Android uses CREATOR to rebuild Contact objects and arrays from a Parcel, so the field
         * must keep this exact name.
         */
        public static final Parcelable.Creator<Contact> CREATOR = new Parcelable.Creator<Contact>() {
            @Override
            public Contact createFromParcel(Parcel source) {
                return new Contact(source);
            }

            @Override
            public Contact[] newArray(int size) {
                return new Contact[size];
            }
        };
    }

}
