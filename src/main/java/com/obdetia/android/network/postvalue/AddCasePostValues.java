/*
 * Holds the Gson request body for creating a case: one Data object sent under "data". Contact
 * changes go in a nested Client, which holds separate "add" and "remove" lists of ids.
 */
package com.obdetia.android.network.postvalue;

import com.obdetia.android.network.event.BaseResponseEvent;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AddCasePostValues extends BaseResponseEvent {

    @SerializedName("data")
    public Data mData;
    /**
     * This is the only constructor, so every instance wraps a Data supplied by the caller.
     */
    public AddCasePostValues(Data data) {
        mData=data;
    }

    public  static class Data{
        @SerializedName("ref_no")
        public String ref_no;

        /**
         * The Java name differs from the JSON key; Gson writes "case_type" because it follows the
         * annotation.
         */
        @SerializedName("case_type")
        public String case_type_id;

        /**
         * This is a Client object, not a list, so it serializes as an object with "add" and
         * "remove" arrays.
         */
        @SerializedName("contact_ids")
        public Client contactIds;

        @SerializedName("category")
        public String category;

        @SerializedName("petitioners")
        public String petitioners;

        @SerializedName("respondents")
        public String respondents;

        @SerializedName("respondent_advocate")
        public String respondent_advocate;


        @SerializedName("filing_date")
        public String filing_date;

        @SerializedName("client")
        public String client_name;

        @SerializedName("description")
        public String description;

        @SerializedName("petitioner_advocate")
        public String petitioner_advocate;

        /**
         * As a primitive it defaults to false, so a value is present for this key even when the
         * caller never sets it.
         */
        @SerializedName("legal_notice_sent")
        public boolean legal_notice_sent;

        @SerializedName("legal_notice_sent_date")
        public String legal_notice_sent_date;

        @SerializedName("state")
        public  String state;
    }

    /**
     * Both lists start null and must be created before ids are added.
     */
    public   static class Client {
        @SerializedName("add")
        public ArrayList<Long > addedList;

        @SerializedName("remove")
        public ArrayList<Long> removedList;

    }


}
