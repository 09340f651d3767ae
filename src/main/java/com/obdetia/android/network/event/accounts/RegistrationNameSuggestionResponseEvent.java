/*
 * Holds a list of RegistrationNames entries that Gson fills from the JSON array advocates and that
 * Android can pass between components as a Parcelable. The outer class parcels the list with
 * writeTypedList and rebuilds it with createTypedArrayList through the nested CREATOR, so each
 * entry writes and reads itself. Each entry carries an id, a name and a reg_state string from the
 * JSON, plus a selection flag.
 */
package com.obdetia.android.network.event.accounts;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RegistrationNameSuggestionResponseEvent implements Parcelable {

    @SerializedName("advocates")
    public ArrayList<RegistrationNames> mRegistrationNames;

    public RegistrationNameSuggestionResponseEvent() {
    }

    protected RegistrationNameSuggestionResponseEvent(Parcel in) {
        // A null list written by writeTypedList comes back null here, not as an empty list.
        mRegistrationNames = in.createTypedArrayList(RegistrationNames.CREATOR);
    }

    public static final Creator<RegistrationNameSuggestionResponseEvent> CREATOR = new Creator<RegistrationNameSuggestionResponseEvent>() {
        @Override
        public RegistrationNameSuggestionResponseEvent createFromParcel(Parcel in) {
            return new RegistrationNameSuggestionResponseEvent(in);
        }

        @Override
        public RegistrationNameSuggestionResponseEvent[] newArray(int size) {
            return new RegistrationNameSuggestionResponseEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mRegistrationNames);
    }

    public static class RegistrationNames implements Parcelable {

        @SerializedName("id")
        public long mId;

        @SerializedName("name")
        public String mName;

        @SerializedName("reg_state")
        public String mRegStates;

        /**
         * Has no SerializedName, yet it still survives parceling as the first byte written.
         */
        public boolean mIsSelected;

        public RegistrationNames() {
        }

        RegistrationNames(Parcel in) {
            // Reads in exactly the order writeToParcel writes: flag byte, id, name, reg_state.
            // Changing one side alone shifts every later value.
            mIsSelected = in.readByte() != 0;
            mId = in.readLong();
            mName = in.readString();
            mRegStates = in.readString();
        }

        public static final Creator<RegistrationNames> CREATOR = new Creator<RegistrationNames>() {
            @Override
            public RegistrationNames createFromParcel(Parcel in) {
                return new RegistrationNames(in);
            }

            @Override
            public RegistrationNames[] newArray(int size) {
                return new RegistrationNames[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            dest.writeByte((byte) (mIsSelected ? 1 : 0));     // selected is written as 1, otherwise 0
            dest.writeLong(mId);
            dest.writeString(mName);
            dest.writeString(mRegStates);
        }
    }

}
