/*
 * Holds the signup request body, sent by Gson under each field's annotated key and also
 * Parcelable. writeToParcel and the Parcel constructor must agree on a sequence of 17 values: nine
 * strings, the ProfileDetails parcelable, three more strings, three flag bytes and a final string.
 * ProfileDetails, RegPremises and CourtMaster each parcel their single child in turn, so the
 * nested tree ends at the court id list.
 */
package com.obdetia.android.network.postvalue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SignupPostValuesModel implements Parcelable {

    @SerializedName("full_name")
    public String fullName;

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("gender")
    public String gender;

    @SerializedName("email")
    public String email;

    /**
     * The JSON key's spelling differs from the field name; Gson sends the annotation's string
     * exactly as written.
     */
    @SerializedName("enrollement_number")
    public String enrollmentNumber;

    @SerializedName("city_id")
    public String cityId;

    @SerializedName("otp")
    public String otp;

    @SerializedName("device_token")
    public String deviceToken;

    @SerializedName("device_type")
    public String deviceType;

    /**
     * Starts null, unlike the children inside ProfileDetails; writeParcelable and readParcelable
     * carry a null through as null.
     */
    @SerializedName("prof_details")
    public ProfileDetails profileDetails;

    @SerializedName("pin")
    public String pin;

    @SerializedName("dob")
    public String dob;

    @SerializedName("google_sso_er")
    public String googleSSOEr;

    /**
     * The three flags default to false and each is parceled as one byte.
     */
    @SerializedName("is_admin")
    public boolean mIsAdmin;

    @SerializedName("is_client")
    public boolean mIsClient;

    @SerializedName("is_team_member")
    public boolean mIsTeamMember;

    @SerializedName("parent_id")
    public String mParentId;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The next nine writes set the first part of the order the Parcel constructor follows.
        parcel.writeString(this.fullName);
        parcel.writeString(this.mobile);
        parcel.writeString(this.gender);
        parcel.writeString(this.email);
        parcel.writeString(this.enrollmentNumber);
        parcel.writeString(this.cityId);
        parcel.writeString(this.otp);
        parcel.writeString(this.deviceToken);
        parcel.writeString(this.deviceType);

        // Writes the class name and then the nested tree, inline at this point in the sequence.
        parcel.writeParcelable(this.profileDetails, flags);

        parcel.writeString(this.pin);
        parcel.writeString(this.dob);
        parcel.writeString(this.googleSSOEr);
        // Stores 1 for true and 0 for false; the reader treats any non-zero byte as true.
        parcel.writeByte(mIsAdmin ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.mIsClient ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.mIsTeamMember ? (byte) 1 : (byte) 0);
        parcel.writeString(this.mParentId);

    }

    public SignupPostValuesModel() {
    }

    /**
     * Reads in the same order writeToParcel writes. For example, moving the pin read above
     * profileDetails would make readParcelable parse string data.
     */
    protected SignupPostValuesModel(Parcel in) {
        this.fullName = in.readString();
        this.mobile = in.readString();
        this.gender = in.readString();
        this.email = in.readString();
        this.enrollmentNumber = in.readString();
        this.cityId = in.readString();
        this.otp = in.readString();
        this.deviceToken = in.readString();
        this.deviceType = in.readString();

        // ProfileDetails' class loader is used to load the class named in the parcel; the result
        // is null if null was written.
        this.profileDetails = in.readParcelable(ProfileDetails.class.getClassLoader());

        this.pin = in.readString();
        this.dob = in.readString();
        this.googleSSOEr = in.readString();
        this.mIsAdmin = in.readByte() != 0;
        this.mIsClient = in.readByte() != 0;
        this.mIsTeamMember = in.readByte() != 0;
        this.mParentId = in.readString();
    }

    /**
     * Android finds this field by name to rebuild the signup model from a Parcel.
     */
    public static final Parcelable.Creator<SignupPostValuesModel> CREATOR = new Parcelable.Creator<SignupPostValuesModel>() {
        @Override
        public SignupPostValuesModel createFromParcel(Parcel parcel) {
            return new SignupPostValuesModel(parcel);
        }

        @Override
        public SignupPostValuesModel[] newArray(int size) {
            return new SignupPostValuesModel[size];
        }
    };


    /**
     * reg_premises is created with each instance, so a new ProfileDetails always has a RegPremises
     * until it is replaced.
     */
    public static class ProfileDetails implements Parcelable {

        @SerializedName("reg_premises")
        public RegPremises regPremises = new RegPremises();

        public ProfileDetails() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeParcelable(this.regPremises, flags);
        }

        /**
         * The field initializer has already made a RegPremises; this line replaces it with the one
         * read, which is null if null was written.
         */
        protected ProfileDetails(Parcel in) {
            this.regPremises = in.readParcelable(RegPremises.class.getClassLoader());
        }

        public static final Parcelable.Creator<ProfileDetails> CREATOR = new Parcelable.Creator<ProfileDetails>() {
            @Override
            public ProfileDetails createFromParcel(Parcel parcel) {
                return new ProfileDetails(parcel);
            }

            @Override
            public ProfileDetails[] newArray(int size) {
                return new ProfileDetails[size];
            }
        };
    }


    /**
     * Parcels only its CourtMaster, using the same write and read pattern as ProfileDetails.
     */
    public static class RegPremises implements Parcelable {

        @SerializedName("court_master")
        public CourtMaster courtMaster = new CourtMaster();

        public RegPremises() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeParcelable(this.courtMaster, flags);
        }

        /**
         * As in ProfileDetails, this replaces the initializer's CourtMaster with the parceled one,
         * or with null.
         */
        protected RegPremises(Parcel in) {
            this.courtMaster = in.readParcelable(CourtMaster.class.getClassLoader());
        }

        public static final Parcelable.Creator<RegPremises> CREATOR = new Parcelable.Creator<RegPremises>() {
            @Override
            public RegPremises createFromParcel(Parcel parcel) {
                return new RegPremises(parcel);
            }

            @Override
            public RegPremises[] newArray(int size) {
                return new RegPremises[size];
            }
        };
    }


    /**
     * Holds the court ids at the bottom of the nested tree, starting as an empty list.
     */
    public static class CourtMaster implements Parcelable {

        @SerializedName("ids")
        public ArrayList<Long> ids = new ArrayList<Long>();

        public CourtMaster() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // writeList writes the list size and then each element with a type tag, so Long values
            // come back as Long.
            parcel.writeList(this.ids);
        }

        protected CourtMaster(Parcel in) {
            this.ids = new ArrayList<Long>();
            // readList adds to the list it is given, so the list must already exist and be empty
            // here.
            in.readList(this.ids, Long.class.getClassLoader());
        }

        /**
         * Android finds this field by name to rebuild a CourtMaster; RegPremises reaches it
         * through readParcelable.
         */
        public static final Parcelable.Creator<CourtMaster> CREATOR = new Parcelable.Creator<CourtMaster>() {
            @Override
            public CourtMaster createFromParcel(Parcel parcel) {
                return new CourtMaster(parcel);
            }

            @Override
            public CourtMaster[] newArray(int size) {
                return new CourtMaster[size];
            }
        };
    }
}
