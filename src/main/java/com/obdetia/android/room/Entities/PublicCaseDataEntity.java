/*
 * Maps one public case record to the public_case table and to the JSON fields named in
 * @SerializedName. Several text fields start as empty strings rather than null, so an object built
 * in code or read from JSON that omits those keys keeps non-null values. ALTER_TABLE_VERSION_3
 * carries the three statements that add the court_complex, dist_code and court_code columns to an
 * existing table.
 */
package com.obdetia.android.room.Entities;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Entity(tableName = "public_case")
public class PublicCaseDataEntity {

    @Expose
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    public long mId;

    /**
     * Each fragment begins with a space so it can follow the table name directly; DEFAULT 0 gives
     * rows that already exist a value in the new TEXT column.
     */
    @Ignore
    private static final String ADD_COURT_COMPLEX = " ADD court_complex TEXT" + " " + " DEFAULT 0";
    @Ignore
    private static final String ADD_DIST_CODE = " ADD dist_code TEXT" + " " + " DEFAULT 0";
    @Ignore
    private static final String ADD_COURT_CODE = " ADD court_code TEXT" + " " + " DEFAULT 0";

    /**
     * Three statements, each adding one column, e.g. "ALTER TABLE public_case ADD dist_code TEXT
     * DEFAULT 0".
     */
    @Ignore
    public static final String[] ALTER_TABLE_VERSION_3 = {"ALTER TABLE public_case" + ADD_COURT_COMPLEX,
            "ALTER TABLE public_case" + ADD_DIST_CODE,"ALTER TABLE public_case" + ADD_COURT_CODE};

    @SerializedName("case_number")
    @ColumnInfo(name = "case_number")
    public String case_number = "";

    @SerializedName("ldh")
    @ColumnInfo(name = "ldh")
    public String ldh = "";

    @SerializedName("fdh")
    @ColumnInfo(name = "fdh")
    public String fdh = "";

    @SerializedName("court_type")
    @ColumnInfo(name = "court_type")
    public String mCourtType;

    @SerializedName("decision_date")
    @ColumnInfo(name = "decision_date")
    public String mDecisionDate;

    @SerializedName("petitioners")
    @ColumnInfo(name = "petitioners")
    public String petitioners = "";

    @SerializedName("respondents")
    @ColumnInfo(name = "respondents")
    public String respondents = "";

    @SerializedName("petitioner_advocate_id")
    @ColumnInfo(name = "petitioner_advocate_id")
    public long petitioner_advocate_id;

    @SerializedName("respondent_advocate_id")
    @ColumnInfo(name = "respondent_advocate_id")
    public long respondent_advocate_id;

    /**
     * Read from the JSON key filling_date and stored in the column filling_date, while the field
     * itself is named filing_date.
     */
    @SerializedName("filling_date")
    @ColumnInfo(name = "filling_date")
    public String filing_date = "";

    @SerializedName("court_complex")
    @ColumnInfo(name = "court_complex")
    public String courtComplex;

    @SerializedName("case_type")
    @ColumnInfo(name = "case_type")
    public String case_type = "";

    @SerializedName("state")
    @ColumnInfo(name = "state")
    public String state = "";

    @SerializedName("status")
    @ColumnInfo(name = "status")
    public String status;

    @SerializedName("stage")
    @ColumnInfo(name = "stage")
    public String stage = "";

    @SerializedName("dist_code")
    @ColumnInfo(name = "dist_code")
    public String distCode;

    @SerializedName("court_code")
    @ColumnInfo(name = "court_code")
    public String courtCode;

    @SerializedName("bench")
    @ColumnInfo(name = "bench")
    public String bench = "";

    @ColumnInfo(name = "case_id")
    public long caseId;


}
