/*
 * Public-field holder for one member's name, email, mobile and pd_id that can be passed in a
 * Parcel. writeToParcel and the Parcel constructor handle the fields in the same order, so a
 * change to one must be mirrored in the other.
 */
package com.obdetia.android.team;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable class to hold team member details
 */

public class TeamMemberDetails implements Parcelable {
    public String name;
    public String email;
    public String mobile;
    public long pd_id;

    /**
     * Parcelable requires this field; the system calls it to rebuild objects and arrays from a
     * Parcel.
     */
    public static final Creator<TeamMemberDetails> CREATOR = new Creator<TeamMemberDetails>() {
        @Override
        public TeamMemberDetails createFromParcel(Parcel in) {
            return new TeamMemberDetails(in);
        }

        @Override
        public TeamMemberDetails[] newArray(int size) {
            return new TeamMemberDetails[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.email);
        dest.writeString(this.mobile);
        // The order here, three strings and then a long, must match the reads in the Parcel
        // constructor.
        dest.writeLong(this.pd_id);
    }

    /**
     * Leaves the strings null and pd_id 0 for callers to fill in.
     */
    public TeamMemberDetails() {
    }

    protected TeamMemberDetails(Parcel in) {
        this.name = in.readString();
        this.email = in.readString();
        this.mobile = in.readString();
        // Read in the same order as written; a mismatch would shift every field read after it.
        this.pd_id = in.readLong();
    }
}
