/*
 * Maps the "temp_tasks" table, which has the same columns as "tasks" with two differences.
 * Attachments and the assignee use the AddTaskPostValues types, and an extra attachment_uris
 * column holds a list of Uris. TaskTypeConverter turns each of these non-primitive fields into
 * JSON text. sync_pending is a primitive flag that starts false.
 */
package com.obdetia.android.room.Entities;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverters;
import android.net.Uri;

import com.obdetia.android.network.postvalue.AddTaskPostValues;
import com.obdetia.android.room.TypeConverter.TaskTypeConverter;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Entity(tableName = "temp_tasks")
public class TempTaskEntity {
    /**
     * Primitive boolean, so unlike TaskEntity this column can never be null. It is stored as 0 or
     * 1.
     */
    @ColumnInfo(name = "sync_pending")
    public boolean mSyncPending;

    public TempTaskEntity(){
        mSyncPending = false;
    }

    @Expose
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    public long mId;

    @SerializedName("id")
    @ColumnInfo(name = "task_id")
    public long mTaskId;

    @SerializedName("name")
    @ColumnInfo(name = "name")
    public String mName;

    @SerializedName("ref_no")
    @ColumnInfo(name = "ref_no")
    public String mRefNo;

    /**
     * Stored through stringToAttachment and attachmentToString as a single JSON value.
     */
    @SerializedName("attachments")
    @ColumnInfo(name = "attachments")
    @TypeConverters(TaskTypeConverter.class)
    public AddTaskPostValues.Attachments mAttachments;

    /**
     * Stored as a JSON array of the Uri strings. If the list is null, an empty array is written,
     * so reading the row back gives an empty list instead of null.
     */
    @SerializedName("attachment_uris")
    @ColumnInfo(name = "attachment_uris")
    @TypeConverters(TaskTypeConverter.class)
    public ArrayList<Uri> mAttachmentUri;

    @SerializedName("priority")
    @ColumnInfo(name = "priority")
    public String mPriority;

    @SerializedName("start_datetime")
    @ColumnInfo(name = "start_datetime")
    public String mStartDateTime;

    @SerializedName("status")
    @ColumnInfo(name = "status")
    public String mStatus;

    @SerializedName("due_datetime")
    @ColumnInfo(name = "due_datetime")
    public String mDueDateTime;

    @SerializedName("description")
    @ColumnInfo(name = "description")
    public String mDescription;

    /**
     * Stored through stringToAddTaskAssignee and fromAddTaskAssigneeToString.
     */
    @SerializedName("assignees")
    @ColumnInfo(name = "assignees")
    @TypeConverters(TaskTypeConverter.class)
    public AddTaskPostValues.Assignee mAssignee;

    @SerializedName("case_id")
    @ColumnInfo(name = "case_id")
    public String mCaseId;

    @SerializedName("contact_id")
    @ColumnInfo(name = "contact_id")
    public String mContactId;

    @SerializedName("google_cal_event_id")
    @ColumnInfo(name = "google_cal_event_id")
    public String mGoogleCaleventId;
}
