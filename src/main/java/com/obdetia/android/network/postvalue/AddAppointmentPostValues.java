/*
 * Holds the Gson request body for adding appointments, with a list of Appointment entries under
 * the "appointments" key. Each @SerializedName field is written under its annotation's JSON key.
 * Appointment also implements Parcelable, so a single entry can be written to an Android Parcel
 * and rebuilt from it. Its Parcel constructor reads values in exactly the order its writeToParcel
 * writes them.
 */
package com.obdetia.android.network.postvalue;

import android.os.Parcel;
import android.os.Parcelable;

import com.obdetia.android.network.event.BaseResponseEvent;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AddAppointmentPostValues extends BaseResponseEvent {

    /**
     * There is no initializer, so this stays null until the caller assigns a list.
     */
    @SerializedName("appointments")
    public ArrayList<AddAppointmentPostValues.Appointment> mAppointments;

    public AddAppointmentPostValues() {
    }


    protected AddAppointmentPostValues(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }


    public static final Creator<AddAppointmentPostValues> CREATOR = new Creator<AddAppointmentPostValues>() {
        @Override
        public AddAppointmentPostValues createFromParcel(Parcel in) {
            return new AddAppointmentPostValues(in);
        }

        @Override
        public AddAppointmentPostValues[] newArray(int size) {
            return new AddAppointmentPostValues[size];
        }
    };

    public static class Appointment implements Parcelable {

        /**
         * Starts at 0 rather than null because writeToParcel passes it to writeLong, which unboxes
         * it; the field must stay non-null whenever the entry is parceled.
         */
        @SerializedName("contact_id")
        public Long mContactId = new Long(0);

        /**
         * Starts as an empty list because the Parcel constructor fills it with readList, which
         * adds to the list it is given rather than creating one.
         */
        @SerializedName("contact_ids")
        public ArrayList<Long> contactIds = new ArrayList<>();


        @SerializedName("name")
        public String mName;

        @SerializedName("start_datetime")
        public String mStartDate;
        @SerializedName("end_datetime")
        public String mEndDate;
        @SerializedName("location")
        public String mLocation;
        @SerializedName("case_id")
        public String mCaseId;
        @SerializedName("ref_no")
        public String mRefNumber;
        @SerializedName("description")
        public String mDescription;
        @SerializedName("notes")
        public ArrayList<String> mNotes;
        @SerializedName("status")
        public String mStatus;
        @SerializedName("case_type")
        public String mCaseType;
        @SerializedName("google_cal_event_id")
        public String mGoogleEventId;

        /**
         * Gson skips transient fields by default, and writeToParcel never writes this one, so it
         * lives only in this instance; a copy rebuilt from a Parcel has it null.
         */
        public transient String mContactName;

        public Appointment() {

        }

        /**
         * Reads a long, the name, the contact id list, nine more strings with the notes list after
         * the description, and the status, case type and calendar event id last, mirroring
         * writeToParcel. If either method's order changes without the other, every later value
         * lands in the wrong field. Field initializers run before this body, so contactIds is
         * already an empty list.
         */
        protected Appointment(Parcel in) {
            mContactId = in.readLong();
            mName = in.readString();
            in.readList(contactIds, Long.class.getClassLoader());
            mStartDate = in.readString();
            mEndDate = in.readString();
            mLocation = in.readString();
            mCaseId = in.readString();
            mRefNumber = in.readString();
            mDescription = in.readString();
            // When writeStringList was given null, this returns null, so a null notes list
            // survives the round trip as null.
            mNotes = in.createStringArrayList();
            mStatus = in.readString();
            mCaseType = in.readString();
            mGoogleEventId = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(mContactId);
            dest.writeString(mName);
            dest.writeList(contactIds);
            dest.writeString(mStartDate);
            dest.writeString(mEndDate);
            dest.writeString(mLocation);
            dest.writeString(mCaseId);
            dest.writeString(mRefNumber);
            dest.writeString(mDescription);
            dest.writeStringList(mNotes);
            dest.writeString(mStatus);
            dest.writeString(mCaseType);
            dest.writeString(mGoogleEventId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android finds this static field by name to rebuild an Appointment from a Parcel;
         * newArray supplies typed arrays when a Parcel holds several.
         */
        public static final Creator<Appointment> CREATOR = new Creator<Appointment>() {
            @Override
            public Appointment createFromParcel(Parcel in) {
                return new Appointment(in);
            }

            @Override
            public Appointment[] newArray(int size) {
                return new Appointment[size];
            }
        };
    }
}
