/*
 * Gson maps the JSON body of a response onto these public fields through their SerializedName
 * keys. The fields sit on top of whatever BaseResponseEvent already holds, and nothing else is
 * added.
 */
package com.obdetia.android.network.event.cases;

import com.obdetia.android.network.event.BaseResponseEvent;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AddCaseResponseEvent extends BaseResponseEvent {
    @SerializedName("id")
    public long mId;

    @SerializedName("status")
    public String status;

    @SerializedName("ref_no")
    public String ref_no;

    @SerializedName("state")
    public String state;

    @SerializedName("state_full_name")
    public String stateFullName;

    @SerializedName("description")
    public String description;

    @SerializedName("category")
    public String category;

    /**
     * The client key is parsed as a list of Case.Contact, the same nested type Case uses for its
     * client list, so both read the same JSON shape.
     */
    @SerializedName("client")
    public ArrayList<Case.Contact> contacts;

    @SerializedName("filing_date")
    public String filing_date;

    /**
     * The case_type key is stored as a String in case_type_id, with no conversion to a number.
     */
    @SerializedName("case_type")
    public String case_type_id;

    @SerializedName("respondents")
    public String respondents;

    @SerializedName("petitioners")
    public String petitioners;

    @SerializedName("respondent_advocate")
    public String respondent_advocate;

    @SerializedName("petitioner_advocate")
    public String petitioner_advocate;

    /**
     * When the key is missing, Gson leaves this primitive at false.
     */
    @SerializedName("legal_notice_sent")
    public boolean legal_notice_sent;

    @SerializedName("legal_notice_sent_date")
    public String legal_notice_sent_date;

}
