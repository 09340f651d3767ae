/*
 * Gson model for the package list: a map of named payment types, each with an integer amount and a
 * duration holding a month count.
 */
package com.obdetia.android.network;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class PaymentPackageResponseEvent {


    /**
     * Left null when the JSON has no "types" field.
     */
    @SerializedName("types")
    public HashMap<String, PaymentType> types;

    public static class PaymentType {


        @SerializedName("amount")
        public int amount;


        @SerializedName("duration")
        public PaymentDuration duration;

    }

    public static class PaymentDuration {


        @SerializedName("month")
        public int month;

    }
}
