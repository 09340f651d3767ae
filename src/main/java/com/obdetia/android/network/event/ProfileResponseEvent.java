/*
 * Gson model of a user profile: top-level strings for contact, validity and registration, nested
 * personal and professional details, team statistics, team members and staff requests. Every field
 * is public and filled by JSON key; a missing key leaves an object or list null and a number 0.
 */
package com.obdetia.android.network.event;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProfileResponseEvent {

    @SerializedName("unverified_email")
    public String mUnverifiedemail;

    @SerializedName("email")
    public String email;

    @SerializedName("mobile")
    public String mobile;

    /**
     * Validity arrives as text and is not parsed here.
     */
    @SerializedName("validity")
    public String validity;

    @SerializedName("e_no")
    public String enrollmentNumber;

    /**
     * Holds a single string, while the per-state premises come as a list inside
     * professionalDetails.
     */
    @SerializedName("reg_states")
    public String regStates;

    @SerializedName("pd")
    public PersonalDetails personalDetails;

    @SerializedName("prof_details")
    public ProfessionalDetails professionalDetails;

    @SerializedName("cd")
    public ArrayList<ContactDetails> contactDetails;

    @SerializedName("addresses")
    public ArrayList<Address> addresses;

    @SerializedName("roles")
    public ArrayList<String> mRoles;

    @SerializedName("team_stats")
    public TeamStats mTeamStats;

    /**
     * Holds one object with the registered and unregistered lists, not a list itself.
     */
    @SerializedName("team_members")
    public TeamMember mTeamMember;

    @SerializedName("staff_requests")
    public ArrayList<StaffRequest> mStaffRequests;

    public static class PersonalDetails {
        @SerializedName("name") public String name;
        @SerializedName("dob") public String dob;
        @SerializedName("city_id") public String cityId;
        @SerializedName("gender") public String gender;
    }

    public static class ProfessionalDetails {
        @SerializedName("reg_premises") public ArrayList<RegPremises> regPremises;
    }

    public static class RegPremises {
        @SerializedName("state_full_name") public String stateFullName;
        @SerializedName("state_short_name") public String stateShortName;
        /**
         * Paired with linkableDetails, whose fields use the same keys as
         * CourtMasterResponseEvent.Court: id, location_id, court_establishment_name, court_type
         * and court_complex.
         */
        @SerializedName("linked_to_advocate") public boolean linkedToAdvocate;
        @SerializedName("linkable_details") public LinkableDetails linkableDetails;
    }

    public static class LinkableDetails {
        @SerializedName("id") public long id;
        @SerializedName("location_id") public long locationId;
        @SerializedName("court_establishment_name") public String courtEstablishmentName;
        @SerializedName("court_type") public String courtType;
        @SerializedName("court_complex") public String courtComplex;
    }

    /**
     * Declares no fields, so each array element becomes an empty object and its JSON content is
     * dropped; ContactDetails below behaves the same way.
     */
    public static class Address {
    }

    public static class ContactDetails {
    }

    /**
     * The counts default to 0 when their keys are absent.
     */
    public static class TeamStats {
        @SerializedName("max_team_size")      public int mMaxTeamSize;
        @SerializedName("total_active_team_members")      public int mActiveTeamMemberSize;
        @SerializedName("total_unreg_team_members")      public int mUnRegTeamMemberSize;
    }

    public static class TeamMember {
        @SerializedName("registered_members") public ArrayList<RegisteredMember> mRegisteredMembers;
        @SerializedName("unregistered_members")   public ArrayList<UnRegisteredMember> mUnRegisteredMembers;
    }

    public static class UnRegisteredMember {
        @SerializedName("name") public String mName;
        @SerializedName("mobile") public String mMobile;
    }

    public class StaffRequest {
        @SerializedName("parent_name") public String mParentName;
        @SerializedName("parent_mobile") public String mParentMobile;
    }

    public static class RegisteredMember {
        @SerializedName("mobile") public String mMobile;
        /**
         * A long here, whereas TeamDeleteResponsePostvalue holds pd ids as strings, so values must
         * be converted when copied across.
         */
        @SerializedName("pd_id") public long mPdId;
        @SerializedName("personal_details")
        public TeamMemberPersonalDetails mPersonalDetails;
    }

    public class TeamMemberPersonalDetails {
        @SerializedName("name") public String mName;
        @SerializedName("email") public String mEmail;
    }
}
