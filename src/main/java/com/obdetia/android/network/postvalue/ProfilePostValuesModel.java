/*
 * Holds the Gson body for a profile update, with six nested groups: personal info, professional
 * info, contact numbers, emails, addresses and professional details. The six groups start null.
 * ProfileDetails, RegPremises and CourtMaster each create their child up front, so a caller
 * holding a ProfileDetails can reach the court id list without null checks.
 */
package com.obdetia.android.network.postvalue;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProfilePostValuesModel {

    @SerializedName("personal_info")
    public PersonalInfo personalInfo;

    @SerializedName("professional_info")
    public ProfessionalInfo professionalInfo;

    @SerializedName("contact_numbers")
    public ContactNumbers contactNumbers;

    @SerializedName("emails")
    public Emails emails;

    @SerializedName("addresses")
    public Addresses addresses;

    @SerializedName("prof_details")
    public ProfileDetails profDetails;


    public static class PersonalInfo {
        @SerializedName("name")
        public String name;

        @SerializedName("gender")
        public String gender;

        @SerializedName("city_id")
        public String cityId;
    }

    public static class ProfessionalInfo {
        /**
         * The Java name differs from the key; Gson writes "e_no".
         */
        @SerializedName("e_no")
        public String registrationNo;
    }

    public static class ContactNumbers {
        @SerializedName("mobile")
        public String mobile;

        @SerializedName("landline")
        public String landline;
    }

    public static class Emails {
        @SerializedName("primary_email")
        public String primaryEmail;
    }

    public static class Addresses {
        @SerializedName("work")
        public String work;
    }

    /**
     * Serializes as nested objects, reg_premises then court_master, ending in an "ids" array that
     * is empty until filled.
     */
    public static class ProfileDetails {
        @SerializedName("reg_premises")
        public RegPremises regPremises = new RegPremises();
    }


    public static class RegPremises {

        @SerializedName("court_master")
        public CourtMaster courtMaster = new CourtMaster();
    }


    /**
     * These nested types match the shape of SignupPostValuesModel's but are separate classes
     * without Parcelable.
     */
    public static class CourtMaster {

        @SerializedName("ids")
        public ArrayList<Long> ids = new ArrayList<>();
    }


}
