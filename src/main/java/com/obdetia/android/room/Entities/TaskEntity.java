/*
 * Maps one row of the "tasks" table. Each column field also carries a Gson @SerializedName, so a
 * JSON task object can be read straight into this entity and then stored. The attachment list and
 * assignee columns are not plain SQLite types, so TaskTypeConverter stores them as JSON text and
 * rebuilds them on read. The entity also holds the SQL that adds the sync_pending column to older
 * databases, and the constructor sets that flag to false.
 */
package com.obdetia.android.room.Entities;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverters;

import com.obdetia.android.event.BaseAttachmentResponseEvent;
import com.obdetia.android.network.event.tasks.TaskListResponseEvent;
import com.obdetia.android.room.TypeConverter.TaskTypeConverter;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Entity(tableName = "tasks")
public class TaskEntity {

    /**
     * Column definition that is appended to the ALTER TABLE statement. DEFAULT 0 gives rows that
     * already exist a false sync_pending value once the column is added.
     */
    @Ignore
    private static final String ADD_SYNC_PENDING  =  " ADD sync_pending INTEGER  DEFAULT 0";
    // Migration statements that add the sync_pending column in schema version 3
    @Ignore
    public static final String[] ALTER_TABLE_VERSION_3 = new String[]{
            "ALTER TABLE " + "tasks" + ADD_SYNC_PENDING};

    /**
     * Boxed Boolean, so the column accepts null. The constructor sets it to false, so new rows are
     * stored with 0 unless a caller changes it.
     */
    @ColumnInfo(name = "sync_pending")
    public Boolean mSyncPending;

    public TaskEntity(){
        mSyncPending = false;
    }

    /**
     * Local row key and not part of the JSON mapping. With autoGenerate, a value of 0 on insert
     * lets SQLite assign the next id.
     */
    @Expose
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    public long mId;

    /**
     * The JSON "id" goes into this column, not into the primary key, so the local _id and the task
     * id are separate values.
     */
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
     * Stored as a JSON array string through stringToArrayList and arrayListToString.
     */
    @SerializedName("attachments")
    @ColumnInfo(name = "attachments")
    @TypeConverters(TaskTypeConverter.class)
    public ArrayList<BaseAttachmentResponseEvent> mAttachments;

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
     * Stored as one JSON object string through stringToAssignee and assigneeToString.
     */
    @SerializedName("assignees")
    @ColumnInfo(name = "assignees")
    @TypeConverters(TaskTypeConverter.class)
    public TaskListResponseEvent.Assignee mAssignees;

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
