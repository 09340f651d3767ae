/*
 * Gson maps the case_history key onto a list of CaseHistory entries. Each entry carries an id, a
 * type, a linkable type and id pair, case and contact details, dates, and a list of Attachment
 * objects. Attachment extends BaseAttachmentResponseEvent and adds its own type and updated_at
 * fields.
 */
package com.obdetia.android.network.event.cases;

import com.obdetia.android.event.BaseAttachmentResponseEvent;
import com.obdetia.android.network.event.BaseResponseEvent;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CaseHistoryResponseEvent extends BaseResponseEvent {
    public static class CaseHistory
    {
        @SerializedName("id")
        public long id;

        @SerializedName("type")
        public String type;

        /**
         * linkableType and linkableId are kept as the raw strings from the JSON, and linkableId is
         * not parsed as a number.
         */
        @SerializedName("linkable_type")
        public String linkableType;

        @SerializedName("linkable_id")
        public String linkableId;

        @SerializedName("case_id")
        public long caseId;

        @SerializedName("title")
        public String title;

        @SerializedName("name")
        public String name;

        @SerializedName("date")
        public String date;

        @SerializedName("description")
        public String description;

        @SerializedName("phone")
        public String phone;

        /**
         * Null when the entry has no attachments key.
         */
        @SerializedName("attachments")
        public ArrayList<Attachment> attachments;

        @SerializedName("location")
        public String location;

        @SerializedName("note")
        public String note;

        @SerializedName("updated_at")
        public String updatedAt;

        @SerializedName("datetime")
        public String dateTime;
    }
    public static class Attachment extends BaseAttachmentResponseEvent {

        @SerializedName("type")
        public String type;

        @SerializedName("updated_at")
        public String updatedAt;
    }
    /**
     * Null when the response has no case_history key.
     */
    @SerializedName("case_history")
    public ArrayList<CaseHistory> caseHistory;
}
