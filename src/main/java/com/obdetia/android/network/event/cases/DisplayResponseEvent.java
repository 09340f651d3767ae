/*
 * Wraps a Gson-parsed list of display entries and makes both the wrapper and each entry
 * Parcelable. The wrapper's parcel holds only that list. It is written with writeTypedList and
 * read back with createTypedArrayList using Display.CREATOR. So each Display's writeToParcel and
 * Parcel constructor define the format of one entry. Unlike the other response types here, the
 * wrapper does not extend BaseResponseEvent.
 */
package com.obdetia.android.network.event.cases;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DisplayResponseEvent implements Parcelable {

    /**
     * Null when the display key is missing. A null list is parceled as a length of -1 and read
     * back as null, not as an empty list.
     */
    @SerializedName("display")
    public ArrayList<Display> mDisplayList;

    public static final Creator<DisplayResponseEvent> CREATOR = new Creator<DisplayResponseEvent>() {
        @Override
        public DisplayResponseEvent createFromParcel(Parcel in) {
            return new DisplayResponseEvent(in);
        }

        @Override
        public DisplayResponseEvent[] newArray(int size) {
            return new DisplayResponseEvent[size];
        }
    };

    /**
     * Mixes int and long fields: mCourtMasterId and mMoreToGo are ints, while mId and mCaseId are
     * longs. Gson rejects a JSON number too large for an int field, so changing one of these types
     * also changes which values parse.
     */
    public static class Display implements Parcelable {

        @SerializedName("id")
        public long mId;

        @SerializedName("court_master_id")
        public int mCourtMasterId;

        @SerializedName("more_to_go")
        public int mMoreToGo;

        @SerializedName("case_id")
        public long mCaseId;

        @SerializedName("state")
        public String mState;

        @SerializedName("court_hall_number")
        public String mCourtHallNumber;

        @SerializedName("list_number")
        public String mListNumber;

        @SerializedName("seq_number")
        public String mSeqNumber;

        @SerializedName("date")
        public String mDate;

        @SerializedName("bench")
        public String mBench;

        @SerializedName("case_type")
        public String mCaseType;

        @SerializedName("case_number")
        public String mCaseNumber;

        /**
         * Kept as an opaque string from the uniq_hash key and parceled unchanged.
         */
        @SerializedName("uniq_hash")
        public String mUniqHash;

        @SerializedName("online_display_date_time")
        public String mOnlineDisplayDateTime;

        @SerializedName("updated_at")
        public String mUpdatedAt;

        public static final Creator<Display> CREATOR = new Creator<Display>() {
            @Override
            public Display createFromParcel(Parcel in) {
                return new Display(in);
            }

            @Override
            public Display[] newArray(int size) {
                return new Display[size];
            }
        };

        public Display() {

        }

        /**
         * Reads in exactly the order writeToParcel writes. Each readInt pairs with a writeInt and
         * each readLong with a writeLong. A long is twice the size of an int in the parcel, so a
         * mismatch shifts every later value.
         */
        protected Display(Parcel in) {
            mId = in.readLong();
            mCourtMasterId = in.readInt();
            mMoreToGo = in.readInt();
            mCaseId = in.readLong();
            mState = in.readString();
            mCourtHallNumber = in.readString();
            mListNumber = in.readString();
            mSeqNumber = in.readString();
            mDate = in.readString();
            mBench = in.readString();
            mCaseType = in.readString();
            mCaseNumber = in.readString();
            mUniqHash = in.readString();
            mOnlineDisplayDateTime = in.readString();
            mUpdatedAt = in.readString();
        }

        /**
         * Fifteen values go out in declaration order: two ints in the second and third slots,
         * longs in the first and fourth, and strings after that.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(mId);
            dest.writeInt(mCourtMasterId);
            dest.writeInt(mMoreToGo);
            dest.writeLong(mCaseId);
            dest.writeString(mState);
            dest.writeString(mCourtHallNumber);
            dest.writeString(mListNumber);
            dest.writeString(mSeqNumber);
            dest.writeString(mDate);
            dest.writeString(mBench);
            dest.writeString(mCaseType);
            dest.writeString(mCaseNumber);
            dest.writeString(mUniqHash);
            dest.writeString(mOnlineDisplayDateTime);
            dest.writeString(mUpdatedAt);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    public DisplayResponseEvent() {

    }

    /**
     * Rebuilds the list entry by entry through Display.CREATOR, in the order the entries were
     * written.
     */
    protected DisplayResponseEvent(Parcel in) {
        mDisplayList = in.createTypedArrayList(Display.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mDisplayList);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
