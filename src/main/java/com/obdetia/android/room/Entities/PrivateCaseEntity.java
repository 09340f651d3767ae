package com.obdetia.android.room.Entities;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Entity(tableName = "private_cases")
public class PrivateCaseEntity {


    @Expose
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    public long mId;

    /**
     * Server-side id from JSON key id, separate from the local mId.
     */
    @SerializedName("id")
    @ColumnInfo(name = "case_id")
    public long mCaseId;

    @SerializedName("name")
    @ColumnInfo(name = "name")
    public String mName;

    @SerializedName("user_id")
    @ColumnInfo(name = "user_id")
    public String mUserId;

    @SerializedName("state")
    @ColumnInfo(name = "state")
    public String mState;

    @SerializedName("state_full_name")
    @ColumnInfo(name = "state_full_name")
    public String mStateFullName;

    @SerializedName("category_id")
    @ColumnInfo(name = "category_id")
    public long mCategoryId;

    @SerializedName("category")
    @ColumnInfo(name = "category")
    public String mCategoryName;

    @SerializedName("ref_no")
    @ColumnInfo(name = "ref_no")
    public String mRefNo;

    @SerializedName("description")
    @ColumnInfo(name = "description")
    public String mDescription;

    /**
     * The JSON key client is stored in the column client_name.
     */
    @SerializedName("client")
    @ColumnInfo(name = "client_name")
    public String mClientName;

    @SerializedName("stage")
    @ColumnInfo(name = "stage")
    public String mStage;

    /**
     * Room stores this boolean as an INTEGER, 0 or 1.
     */
    @SerializedName("legal_notice_sent")
    @ColumnInfo(name = "legal_notice_sent")
    public boolean mLegalNoticeSent;

    @SerializedName("legal_notice_sent_date")
    @ColumnInfo(name = "legal_notice_sent_date")
    public String mLegalNoticeSentDate;

    @SerializedName("bench")
    @ColumnInfo(name = "bench")
    public String mBench;

    @SerializedName("filing_date")
    @ColumnInfo(name = "filing_date")
    public String mFilingDate;

    @SerializedName("time_spend")
    @ColumnInfo(name = "time_spend")
    public String mTimeSpend;


    @SerializedName("created_at")
    @ColumnInfo(name = "created_at")
    public String mCreatedAt;

    @SerializedName("updated_at")
    @ColumnInfo(name = "updated_at")
    public String mUpdatedAt;

    @SerializedName("petitioners")
    @ColumnInfo(name = "petitioners")
    public String mPetitioners;

    @SerializedName("respondents")
    @ColumnInfo(name = "respondents")
    public String mRespondents;

    @SerializedName("petitioner_advocate")
    @ColumnInfo(name = "petitioner_advocate")
    public String mPetitionerAdvocate;

    @SerializedName("petitioner_advocate_id")
    @ColumnInfo(name = "petitioner_advocate_id")
    public long mPetionerAdvocateId;


    @SerializedName("respondent_advocate")
    @ColumnInfo(name = "respondent_advocate")
    public String mRespondentAdvocate;

    @SerializedName("respondent_advocate_id")
    @ColumnInfo(name = "respondent_advocate_id")
    public long mRespondentAdvocateId;

    /**
     * Starts as an empty string, so a case built in code or read from JSON without a case_type key
     * still holds a non-null value.
     */
    @SerializedName("case_type")
    @ColumnInfo(name = "case_type")
    public String mCaseType = "";

    /**
     * No JSON name is declared for this flag; a newly built case has it false.
     */
    @ColumnInfo(name = "sync_pending")
    public boolean mSyncPending = false;
}
