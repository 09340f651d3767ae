/*
 * Stores one court-calendar entry, a name, a date kept as text and a state, in the court_calendar
 * table from JSON keys of the same names; Room assigns _id when it is left at 0.
 */
package com.obdetia.android.room.Entities;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Entity(tableName = "court_calendar")
public class CourtCalendarEntity {


    @Expose
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    public long mId;

    @SerializedName("name")
    @ColumnInfo(name = "name")
    public String mName;

    @SerializedName("date")
    @ColumnInfo(name = "date")
    public String mDate;

    @SerializedName("state")
    @ColumnInfo(name = "state")
    public String mState;
}
