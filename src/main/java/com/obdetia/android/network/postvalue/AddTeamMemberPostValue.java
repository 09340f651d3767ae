/*
 * Holds the Gson request body for adding team members: a list of Team entries, each with a name,
 * mobile number and email, under "team_members". Team is Parcelable; it writes its three strings
 * in a fixed order that its Parcel constructor reads back in the same order.
 */
package com.obdetia.android.network.postvalue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AddTeamMemberPostValue {

    /**
     * There is no initializer, so this is null until the caller assigns a list.
     */
    @SerializedName("team_members")
    public ArrayList<Team> mMyTeamMembers;

    public static class Team implements Parcelable {

        @SerializedName("name")
        public String mName;

        @SerializedName("mobile")
        public String mMobile;

        @SerializedName("email")
        public String mEmail;

        @Override
        public int describeContents() {
            return 0;
        }

        public Team() {

        }

        /**
         * Writes the name, then the mobile number, then the email; Team(Parcel) must read them in
         * this same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mName);
            dest.writeString(this.mMobile);
            dest.writeString(this.mEmail);
        }

        /**
         * Swapping any two reads would put, for example, the mobile number into mName.
         */
        protected Team(Parcel in) {
            this.mName = in.readString();
            this.mMobile = in.readString();
            this.mEmail = in.readString();
        }

        /**
         * Android looks up this field by name to rebuild a Team from a Parcel.
         */
        public static final Creator<Team> CREATOR = new Creator<Team>() {
            public Team createFromParcel(Parcel source) {
                return new Team(source);
            }

            public Team[] newArray(int size) {
                return new Team[size];
            }
        };


    }
}
