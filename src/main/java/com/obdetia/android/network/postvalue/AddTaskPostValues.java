/*
 * Holds the Gson request body for creating tasks, a list of Task entries under "tasks". Each Task
 * nests an Assignee, with contact ids to add or remove and a self-assign flag, and an Attachments
 * object with ids to remove. Values set in field initializers are sent unless the caller
 * overwrites them.
 */
package com.obdetia.android.network.postvalue;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AddTaskPostValues {

    @SerializedName("tasks")
    public ArrayList<Task> mTask;


    public static class Task {

        /**
         * Created with each Task so callers can set assignee fields directly, though its own
         * mContactId and mAssignToSelf start null.
         */
        @SerializedName("assignees")
        public Assignee mAssginees = new Assignee();

        @SerializedName("attachments")
        public Attachments mAttachments;

        /**
         * Every new Task starts with status "P".
         */
        @SerializedName("status")
        public String mStatus = "P";

        @SerializedName("priority")
        public String mPriority;

        @SerializedName("due_datetime")
        public String mDueDatetime;

        @SerializedName("start_datetime")
        public String mStartDatetime;

        @SerializedName("description")
        public String mDescription;

        @SerializedName("name")
        public String mName;

        @SerializedName("ref_no")
        public String mRefNo;

        @SerializedName("case_id")
        public String mCaseId;


        @SerializedName("google_cal_event_id")
        public String mGoogleEventId;

    }


    public static class Assignee {

        @SerializedName("contact_ids")
        public Contacts mContactId;

        /**
         * A boxed Boolean, so "not set" (null) stays distinct from false.
         */
        @SerializedName("assign_to_self")
        public Boolean mAssignToSelf;
    }

    /**
     * Both lists start empty, so ids can be added without creating the lists first.
     */
    public static class Contacts {

        @SerializedName("add")
        public ArrayList<Long> mAddContactId = new ArrayList<>();

        @SerializedName("remove")
        public ArrayList<Long> mRemoveContactId = new ArrayList<>();
    }

    /**
     * Carries only the ids of attachments to remove.
     */
    public static class Attachments {

        @SerializedName("remove")
        public ArrayList<Long> mRemove = new ArrayList<>();
    }


}
