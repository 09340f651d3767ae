/*
 * Maps one appointment both to a row of the appointments table and to a JSON object: Gson reads
 * server fields through @SerializedName, and Room stores them under the @ColumnInfo names. Notes
 * are kept as a list through ApptTypeConverter and the two temporary times as Date through
 * DateTypeConverter. ALTER_TABLE_VERSION_3 holds the SQL that adds those two date columns to an
 * existing table.
 */
package com.obdetia.android.room.Entities;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverters;

import com.obdetia.android.room.TypeConverter.ApptTypeConverter;
import com.obdetia.android.room.TypeConverter.DateTypeConverter;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

@Entity(tableName = "appointments")
public class AppointmentEntity {


    @Expose
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    public long mId;

    /**
     * Each fragment starts with a space so it can be appended right after the table name; DEFAULT
     * 0 fills the new column for rows that already exist.
     */
    @Ignore
    private static final String ADD_TEMP_START_DATETIME = " ADD temp_start_datetime INTEGER " + " DEFAULT 0";
    @Ignore
    private static final String ADD_TEMP_END_DATETIME = " ADD temp_end_datetime INTEGER " + " DEFAULT 0";


    /**
     * Two statements, run one after the other, that add temp_start_datetime and temp_end_datetime,
     * e.g. "ALTER TABLE appointments ADD temp_start_datetime INTEGER  DEFAULT 0".
     */
    @Ignore
    public static final String[] ALTER_TABLE_VERSION_3 = {"ALTER TABLE appointments" + ADD_TEMP_START_DATETIME,
            "ALTER TABLE appointments" + ADD_TEMP_END_DATETIME};

    @SerializedName("id")
    @ColumnInfo(name = "appointment_id")
    public long mApptId;

    @SerializedName("name")
    @ColumnInfo(name = "name")
    public String mName;

    @SerializedName("start_datetime")
    @ColumnInfo(name = "start_datetime")
    public String mStartTime;

    @SerializedName("end_datetime")
    @ColumnInfo(name = "end_datetime")
    public String mEndTime;

    @SerializedName("status")
    @ColumnInfo(name = "status")
    public String mStatus;

    @SerializedName("description")
    @ColumnInfo(name = "description")
    public String mDescription;

    @SerializedName("case_id")
    @ColumnInfo(name = "case_id")
    public String mCaseId;

    @SerializedName("case_type")
    @ColumnInfo(name = "case_type")
    public String mCaseType;

    @SerializedName("case_number")
    @ColumnInfo(name = "case_number")
    public String mCaseNumber;


    @SerializedName("user_id")
    @ColumnInfo(name = "user_id")
    public String mUserId;

    /**
     * Held in the single notes column through ApptTypeConverter, which converts the list to and
     * from the stored value.
     */
    @SerializedName("notes")
    @TypeConverters(ApptTypeConverter.class)
    @ColumnInfo(name = "notes")
    public ArrayList<String> mNotes;

    @SerializedName("location")
    @ColumnInfo(name = "location")
    public String mLocation;

    @SerializedName("contact_id")
    @ColumnInfo(name = "contact_id")
    public long mContactId;

    @SerializedName("contact_name")
    @ColumnInfo(name = "contact_name")
    public String mContactName;

    @SerializedName("ref_no")
    @ColumnInfo(name = "ref_no")
    public String mRefNumber;

    @SerializedName("google_cal_event_id")
    @ColumnInfo(name = "google_cal_event_id")
    public String mGoogleEventId;

    /**
     * No JSON name is declared for this flag; it starts as false.
     */
    @ColumnInfo(name = "sync_pending")
    public boolean mSyncPending = false;

    /**
     * Starts as the moment the object was constructed, so a new entity carries a non-null date
     * until another is assigned; DateTypeConverter turns it into the column value.
     */
    @SerializedName("temp_start_datetime")
    @TypeConverters(DateTypeConverter.class)
    @ColumnInfo(name = "temp_start_datetime")
    public Date mTempStartTime = new Date();

    @SerializedName("temp_end_datetime")
    @TypeConverters(DateTypeConverter.class)
    @ColumnInfo(name = "temp_end_datetime")
    public Date mTempEndTime = new Date();

}
