/*
 * Extends BaseResponseEvent with a list of Appointment entries that Gson fills from the JSON array
 * appointments, and moves that list through an Android Parcel. The outer writeToParcel hands the
 * list to writeTypedList, which calls each Appointment's writeToParcel. The Parcel constructor
 * rebuilds the list with createTypedArrayList and the nested CREATOR. Each Appointment writes its
 * parceled fields in one fixed order, and its Parcel constructor must read them back in that same
 * order.
 */
package com.obdetia.android.network.event.appointments;

import android.os.Parcel;
import android.os.Parcelable;

import com.obdetia.android.appointment.database.ApptContactResponseEvent;
import com.obdetia.android.network.event.BaseResponseEvent;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UpcomingAppointmentResponseEvent extends BaseResponseEvent
{
 
    /**
     * Null when the reply has no appointments key. A null list also round-trips through the parcel
     * as null.
     */
    @SerializedName("appointments")
    public ArrayList<Appointment> mAppointments;
    
    public UpcomingAppointmentResponseEvent()
    {
    }
    
    protected UpcomingAppointmentResponseEvent(Parcel in)
    {
        mAppointments = in.createTypedArrayList(Appointment.CREATOR);
    }
    
    public static final Parcelable.Creator<UpcomingAppointmentResponseEvent> CREATOR = new Parcelable.Creator<UpcomingAppointmentResponseEvent>()
    {
        @Override
        public UpcomingAppointmentResponseEvent createFromParcel(Parcel in)
        {
            return new UpcomingAppointmentResponseEvent(in);
        }
        
        @Override
        public UpcomingAppointmentResponseEvent[] newArray(int size)
        {
            return new UpcomingAppointmentResponseEvent[size];
        }
    };
    
    @Override
    public int describeContents()
    {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Writes only this list, so the Parcel constructor reads exactly one typed list and
        // nothing else.
        dest.writeTypedList(mAppointments);
    }
    
    public static class Appointment implements Parcelable
    {
        @SerializedName("id")
        public long mId;
        
        @SerializedName("name")
        public String mName;
        
        @SerializedName("case_id")
        public long mCaseId;
        
        @SerializedName("case_number")
        public String mCaseNumber;
        
        /**
         * Kept separate from mReferenceNumber, which comes from the key reference_number. Each of
         * the two is parceled on its own.
         */
        @SerializedName("ref_no")
        public String mRefNumber;
        
        @SerializedName("description")
        public String mDescription;
        
        /**
         * Start and end times stay as the raw strings from the JSON; nothing here parses them.
         */
        @SerializedName("start_datetime")
        public String mStartDate;
        
        @SerializedName("end_datetime")
        public String mEndDate;
        
        @SerializedName("contact_id")
        public long mContactId;
        
        @SerializedName("contact_name")
        public String mContactName;
        
        @SerializedName("status")
        public String mStatus;
        
        @SerializedName("contacts")
        public ArrayList<ApptContactResponseEvent.Contact> contacts;
        
        @SerializedName("user_id")
        public String mUserId;
        
        @SerializedName("location")
        public String mLocation;
        
        @SerializedName("notes")
        public ArrayList<String> mNotes;
        
        @SerializedName("case_type")
        public String mCaseType;
        
        @SerializedName("google_cal_event_id")
        public String mGoogleEventId;
        
        @SerializedName("reference_number")
        public String mReferenceNumber;
        
        /**
         * These three fields are transient, so Gson neither reads nor writes them, and neither
         * parcel method touches them. After a parcel round trip they are null, 0 and false.
         */
        public transient String mDate;
        public transient long mApptLocalId;
        public transient boolean mIsDateItemType;
        
        public Appointment()
        {
        }
        
        /**
         * Reads seventeen values in the same order writeToParcel writes them, long for long and
         * string for string. Adding a field to one method but not the other shifts every later
         * read. For example, a new long written after mId alone would corrupt mName and everything
         * after it.
         */
        protected Appointment(Parcel in)
        {
            mId = in.readLong();
            mName = in.readString();
            mCaseId = in.readLong();
            mCaseNumber = in.readString();
            mRefNumber = in.readString();
            mDescription = in.readString();
            mStartDate = in.readString();
            mEndDate = in.readString();
            mContactId = in.readLong();
            mContactName = in.readString();
            mStatus = in.readString();
            mUserId = in.readString();
            mLocation = in.readString();
            // Pairs with writeStringList, so a null notes list is written as absent and read back
            // as null.
            mNotes = in.createStringArrayList();
            mCaseType = in.readString();
            mGoogleEventId = in.readString();
            mReferenceNumber = in.readString();
        }
        
        public static final Creator<Appointment> CREATOR = new Creator<Appointment>()
        {
            @Override
            public Appointment createFromParcel(Parcel in)
            {
                return new Appointment(in);
            }
            
            @Override
            public Appointment[] newArray(int size)
            {
                return new Appointment[size];
            }
        };
        
        @Override
        public int describeContents()
        {
            return 0;
        }
        
        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            // The order here is the contract with the Parcel constructor: seventeen values, with
            // longs for id, case id and contact id and a string list for notes.
            dest.writeLong(mId);
            dest.writeString(mName);
            dest.writeLong(mCaseId);
            dest.writeString(mCaseNumber);
            dest.writeString(mRefNumber);
            dest.writeString(mDescription);
            dest.writeString(mStartDate);
            dest.writeString(mEndDate);
            dest.writeLong(mContactId);
            dest.writeString(mContactName);
            dest.writeString(mStatus);
            dest.writeString(mUserId);
            dest.writeString(mLocation);
            dest.writeStringList(mNotes);
            dest.writeString(mCaseType);
            dest.writeString(mGoogleEventId);
            dest.writeString(mReferenceNumber);
        }
    }
    
}
