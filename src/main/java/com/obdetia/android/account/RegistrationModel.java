/*
 * Gson data holders for the sign-in and sign-up payloads, with @SerializedName fixing the JSON
 * keys separately from the Java field names.
 */
package com.obdetia.android.account;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashSet;

public class RegistrationModel {
    public static class SignIn {
        @SerializedName("mobile")
        public String mobile;
        @SerializedName("otp")
        public String otp;
        /**
         * A primitive boolean, so it reads as false when the key is absent from the JSON.
         */
        @SerializedName("verified")
        public boolean verified;
    }

    public static class SignUp {
        @SerializedName("name")
        public String name;
        @SerializedName("dob")
        public String dob;
        @SerializedName("gender")
        public String gender;
        @SerializedName("email")
        public String email;
        /**
         * LinkedHashSet keeps the order in which courts were picked and drops repeated ids; names
         * are in a separate set under their own key.
         */
        @SerializedName("selected_ids")
        public LinkedHashSet<Long> mSelectedCourtIds;
        @SerializedName("selected_name")
        public LinkedHashSet<String> mSelectedCourtNames;
    }
}
