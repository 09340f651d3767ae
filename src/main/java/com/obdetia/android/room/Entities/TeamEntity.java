/*
 * Maps one row of the "myteam" table to a team member record. The same fields carry Gson names, so
 * a JSON member can be read in and stored directly. The nested personal details object is kept as
 * JSON text through TeamTypeConvertor.
 */
package com.obdetia.android.room.Entities;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverters;

import com.obdetia.android.network.event.ProfileResponseEvent;
import com.obdetia.android.room.TypeConverter.TeamTypeConvertor;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Entity(tableName = "myteam")
public class TeamEntity {

    @Expose
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    public long mId;

    @SerializedName("pd_id")
    @ColumnInfo(name = "pd_id")
    public long mMemberId;

    /**
     * Written as a JSON object string and parsed back into TeamMemberPersonalDetails when the row
     * is read.
     */
    @SerializedName("personal_details")
    @TypeConverters(TeamTypeConvertor.class)
    @ColumnInfo(name = "personal_details")
    public ProfileResponseEvent.TeamMemberPersonalDetails mTeamMemberPersonalDetails;

    @SerializedName("name")
    @ColumnInfo(name = "name")
    public String mName;

    @SerializedName("mobile")
    @ColumnInfo(name = "mobile")
    public String mMobile;

    @SerializedName("email")
    @ColumnInfo(name = "email")
    public String mEmail;
}
