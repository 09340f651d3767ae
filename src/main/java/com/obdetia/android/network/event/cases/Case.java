/*
 * Models a case that Gson fills from JSON keys and that Android components pass between them
 * through a Parcel. Gson fills every annotated field, including the nested PublicData, CourtData,
 * Contact and Hearing objects. The parcel path carries a subset of the fields. writeToParcel
 * writes them in a fixed order, and the protected Parcel constructor, which CREATOR calls, reads
 * them back in that same order. Each nested Parcelable class follows the same pattern with its own
 * CREATOR, write method and Parcel constructor. That lets Case embed PublicData through
 * writeParcelable and its hearings through writeTypedList.
 */
package com.obdetia.android.network.event.cases;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Case implements Parcelable
{

    @SerializedName("id")
    public long id;

    /**
     * Gson builds Case through the no-argument constructor, so fields initialised to "" keep that
     * value when their key is missing. An explicit JSON null still replaces the default with null.
     */
    @SerializedName("ref_no")
    public String refNo="";

    @SerializedName("time_spend")
    public String timeSpent;

    @SerializedName("state")
    public String state="";

    @SerializedName("state_full_name")
    public String stateFullName="";

    /**
     * courtData is neither written to nor read from the parcel, so a Case rebuilt from a Parcel
     * has it null.
     */
    @SerializedName("court_data")
    public CourtData courtData;

    @SerializedName("public_data")
    public PublicData publicData;

    @SerializedName("created_at")
    public String createdAt;

    @SerializedName("updated_at")
    public String updatedAt;

    @SerializedName("user_id")
    public String userId;

    /**
     * mStatus, like courtComplex, clientList and localId, is not in the parcel and comes back as
     * its default (null or 0) after a round trip.
     */
    @SerializedName("status")
    public String mStatus;


    /**
     * mIsSelected has no SerializedName key and is not parceled, so a Case created from a Parcel
     * starts with it false.
     */
    public boolean mIsSelected;

    @SerializedName("court_complex")
    public String courtComplex;


    @SerializedName("court_location")
    public String courtLocation="";

    @SerializedName("name")
    public String name="";

    @SerializedName("description")
    public String description="";

    @SerializedName("category_id")
    public long categoryId;

    @SerializedName("category")
    public String categoryName="";

    /**
     * client_name has no SerializedName key. Unlike clientList, it is written to and read from the
     * parcel.
     */
    public String client_name="";

    /**
     * The client key is parsed into a list of the nested Contact type.
     */
    @SerializedName("client")
    public ArrayList<Contact> clientList;

    @SerializedName("filing_date")
    public String filing_date="";

    @SerializedName("legal_notice_sent")
    public boolean legal_notice_sent;

    @SerializedName("case_type")
    public String case_type="";

    @SerializedName("respondent_advocate")
    public String respondent_advocate="";

    @SerializedName("petitioner_advocate")
    public String petitioner_advocate="";

    @SerializedName("petitioners")
    public String petitioners="";

    @SerializedName("respondents")
    public String respondents="";

    /**
     * localId has no SerializedName key and is not parceled, so it is 0 after unparceling.
     */
    public long localId;

    @SerializedName("hearing")
    public ArrayList<Hearing> hearing;

    /**
     * Android looks up this static CREATOR to rebuild Case objects. createFromParcel delegates to
     * the Parcel constructor, and newArray returns an array of the given size filled with nulls.
     */
    public static final Creator<Case> CREATOR = new Creator<Case>()
    {
        @Override
        public Case createFromParcel(Parcel in)
        {
            return new Case(in);
        }

        @Override
        public Case[] newArray(int size)
        {
            return new Case[size];
        }
    };

    public Case()
    {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. If a field is added,
     * removed or reordered on one side only, every later read picks up the wrong value. Field
     * initialisers run first, so a string written as null ends up null here and replaces the ""
     * default.
     */
    protected Case(Parcel in)
    {
        id = in.readLong();
        refNo = in.readString();
        timeSpent = in.readString();
        state = in.readString();
        stateFullName = in.readString();
        // The class loader lets the parcel find PublicData when it rebuilds that nested object. A
        // null publicData written by writeParcelable comes back as null.
        publicData = in.readParcelable(PublicData.class.getClassLoader());
        createdAt = in.readString();
        updatedAt = in.readString();
        userId = in.readString();
        courtLocation = in.readString();
        name = in.readString();
        description = in.readString();
        categoryId = in.readLong();
        categoryName = in.readString();
        client_name = in.readString();
        filing_date = in.readString();
        // The boolean travels as one byte. It is written as 1 for true and 0 for false, and any
        // non-zero byte reads back as true.
        legal_notice_sent = in.readByte() != 0;
        case_type = in.readString();
        respondent_advocate = in.readString();
        petitioner_advocate = in.readString();
        petitioners = in.readString();
        respondents = in.readString();
        // If writeTypedList was given a null list, createTypedArrayList returns null, so hearing
        // can be null after unparceling.
        hearing = in.createTypedArrayList(Hearing.CREATOR);
    }

    /**
     * This write order is the contract the Parcel constructor reads against. The flags value is
     * passed on to the nested PublicData write.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeLong(id);
        dest.writeString(refNo);
        dest.writeString(timeSpent);
        dest.writeString(state);
        dest.writeString(stateFullName);
        dest.writeParcelable(publicData, flags);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
        dest.writeString(userId);
        dest.writeString(courtLocation);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeLong(categoryId);
        dest.writeString(categoryName);
        dest.writeString(client_name);
        dest.writeString(filing_date);
        dest.writeByte((byte) (legal_notice_sent ? 1 : 0));
        dest.writeString(case_type);
        dest.writeString(respondent_advocate);
        dest.writeString(petitioner_advocate);
        dest.writeString(petitioners);
        dest.writeString(respondents);
        dest.writeTypedList(hearing);
    }

    /**
     * Returns 0 because none of the written values are file descriptors.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Nested block that Gson fills from the public_data key. Its parcel format is the seventeen
     * values writeToParcel writes, which the Parcel constructor reads back one for one.
     */
    public static class PublicData implements Parcelable
    {

        @SerializedName("case_number")
        public String case_number="";

        @SerializedName("status")
        public String status;

        @SerializedName("ldh")
        public String ldh="";

        @SerializedName("fdh")
        public String fdh="";

        @SerializedName("petitioners")
        public String petitioners="";

        @SerializedName("respondents")
        public String respondents="";

        /**
         * Both advocate ids are longs, so a missing key leaves 0 rather than null.
         */
        @SerializedName("petitioner_advocate_id")
        public long petitioner_advocate_id;

        @SerializedName("respondent_advocate_id")
        public long respondent_advocate_id;

        @SerializedName("petitioner_advocate")
        public String petitioner_advocate;

        @SerializedName("respondent_advocate")
        public String respondent_advocate;

        /**
         * Takes its value from the JSON key filling_date, spelled that way, and stores it in
         * filing_date.
         */
        @SerializedName("filling_date")
        public String filing_date = "";

        @SerializedName("case_type")
        public String case_type;

        @SerializedName("state")
        public String state = "";

        @SerializedName("stage")
        public String stage="";

        @SerializedName("bench")
        public String bench="";

        @SerializedName("legal_notice_sent")
        public boolean legal_notice_sent;

        @SerializedName("legal_notice_sent_date")
        public String legal_notice_sent_date="";

        public static final Creator<PublicData> CREATOR = new Creator<PublicData>()
        {
            @Override
            public PublicData createFromParcel(Parcel in)
            {
                return new PublicData(in);
            }

            @Override
            public PublicData[] newArray(int size)
            {
                return new PublicData[size];
            }
        };

        public PublicData()
        {

        }

        /**
         * Mirrors writeToParcel value for value. The two ids are read as longs between the
         * petitioners and respondents strings and the two advocate names.
         */
        protected PublicData(Parcel in) {
            case_number = in.readString();
            status = in.readString();
            ldh = in.readString();
            fdh = in.readString();
            petitioners = in.readString();
            respondents = in.readString();
            petitioner_advocate_id = in.readLong();
            respondent_advocate_id = in.readLong();
            petitioner_advocate = in.readString();
            respondent_advocate = in.readString();
            filing_date = in.readString();
            case_type = in.readString();
            state = in.readString();
            stage = in.readString();
            bench = in.readString();
            legal_notice_sent = in.readByte() != 0;
            legal_notice_sent_date = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(case_number);
            dest.writeString(status);
            dest.writeString(ldh);
            dest.writeString(fdh);
            dest.writeString(petitioners);
            dest.writeString(respondents);
            dest.writeLong(petitioner_advocate_id);
            dest.writeLong(respondent_advocate_id);
            dest.writeString(petitioner_advocate);
            dest.writeString(respondent_advocate);
            dest.writeString(filing_date);
            dest.writeString(case_type);
            dest.writeString(state);
            dest.writeString(stage);
            dest.writeString(bench);
            dest.writeByte((byte) (legal_notice_sent ? 1 : 0));
            dest.writeString(legal_notice_sent_date);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Nested block that Gson fills from the court_data key. It is Parcelable on its own, but
     * Case's own parcel does not include it.
     */
    public static class CourtData implements Parcelable
    {

        @SerializedName("state")
        public String state;


        @SerializedName("bench")
        public String bench;


        @SerializedName("court_code")
        public String courtCode;


        @SerializedName("dist_code")
        public String distCode;

        /**
         * Writes bench, state, distCode and courtCode in that order, which differs from the order
         * the fields are declared in. The Parcel constructor reads the same sequence, so the two
         * must change together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeString(bench);
            dest.writeString(state);
            dest.writeString(distCode);
            dest.writeString(courtCode);
        }

        public static final Creator<CourtData> CREATOR = new Creator<CourtData>()
        {
            @Override
            public CourtData createFromParcel(Parcel in)
            {
                return new CourtData(in);
            }

            @Override
            public CourtData[] newArray(int size)
            {
                return new CourtData[size];
            }
        };

        public CourtData()
        {

        }

        protected CourtData(Parcel in) {
            bench = in.readString();
            state = in.readString();
            distCode = in.readString();
            courtCode = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Its JSON fields are private behind getm and setm accessors. Gson still fills them directly
     * by reflection.
     */
    public static class Contact implements Parcelable
    {

        @SerializedName("id")
        private long mId;

        @SerializedName("mobile")
        private String mMobile="";

        @SerializedName("name")
        private String mName="";

        @SerializedName("email")
        private String mEmail="";

        /**
         * Has no JSON key, but it is parceled as the final byte.
         */
        public boolean isAlreadyAdded = false;


        public static final Creator<Contact> CREATOR = new Creator<Contact>()
        {
            @Override
            public Contact createFromParcel(Parcel in)
            {
                return new Contact(in);
            }

            @Override
            public Contact[] newArray(int size)
            {
                return new Contact[size];
            }
        };

        public Contact()
        {

        }

        /**
         * Reads the id, mobile, name and email, then the flag byte, matching the write order; any
         * non-zero byte reads as true.
         */
        protected Contact(Parcel in) {
            mId = in.readLong();
            mMobile = in.readString();
            mName = in.readString();
            mEmail = in.readString();
            isAlreadyAdded = in.readByte() != 0;
        }

        public long getmId() {
            return mId;
        }

        public void setmId(long mId) {
            this.mId = mId;
        }

        public String getmMobile() {
            return mMobile;
        }

        public void setmMobile(String mMobile) {
            this.mMobile = mMobile;
        }

        public String getmName() {
            return mName;
        }

        public void setmName(String mName) {
            this.mName = mName;
        }

        public String getmEmail() {
            return mEmail;
        }

        public void setmEmail(String mEmail) {
            this.mEmail = mEmail;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(mId);
            dest.writeString(mMobile);
            dest.writeString(mName);
            dest.writeString(mEmail);
            dest.writeByte((byte) (isAlreadyAdded ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
