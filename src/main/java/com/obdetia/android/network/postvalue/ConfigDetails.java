/*
 * Holds a Gson model for configuration JSON, whose "config_data" object splits into registration
 * settings and upgrade settings.
 */
package com.obdetia.android.network.postvalue;

import com.google.gson.annotations.SerializedName;

public class ConfigDetails {

    /**
     * The field has the same name as its type; in an expression, ConfigData names this field
     * rather than the class.
     */
    @SerializedName("config_data")
    public ConfigData ConfigData;

    public static class ConfigData {

        @SerializedName("registration")
        public Registration registration;

        @SerializedName("upgrade")
        public Upgrade upgrade;
    }

    public static class Upgrade {

        @SerializedName("upgrade_message")
        public String upgradeMessage;

        /**
         * Both version values are ints, so a missing key leaves 0.
         */
        @SerializedName("latest_version")
        public int latestversion;

        @SerializedName("minimum_supported_version")
        public int minimumSupportedVersion;
    }

    /**
     * Every value here is a String, including the lengths and the timeout, so callers must parse
     * them before using them as numbers.
     */
    public static class Registration {

        @SerializedName("sms_prefix_text")
        public String smsText;

        @SerializedName("otp_timeout")
        public String otpTimeout;

        @SerializedName("otp_sender_number")
        public String otpSender;

        @SerializedName("otp_length")
        public String otpLength;

        @SerializedName("min_msisdn_length")
        public String minLength;

        @SerializedName("max_msisdn_length")
        public String maxLength;
    }

}
