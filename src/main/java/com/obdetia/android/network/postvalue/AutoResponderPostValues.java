/*
 * Holds a list of auto-responder entries, each a type and a mobile number. PostValue is
 * Parcelable: writeToParcel writes its two strings and the Parcel constructor reads them back in
 * the same order.
 */
package com.obdetia.android.network.postvalue;

import android.os.Parcel;
import android.os.Parcelable;

import com.obdetia.android.network.event.BaseResponseEvent;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AutoResponderPostValues extends BaseResponseEvent {

    public ArrayList<PostValue> mAutoResponderList;

    public static class PostValue implements Parcelable {
        @SerializedName("type")
        public String type;

        @SerializedName("mobile")
        public String mobileNumber;

        public PostValue() {
        }

        /**
         * Writes the type first and the mobile number second; PostValue(Parcel) reads them back in
         * that order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            dest.writeString(this.mobileNumber);
        }

        protected PostValue(Parcel in) {
            this.type = in.readString();
            this.mobileNumber = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android finds this static field by name to rebuild a PostValue from a Parcel; newArray
         * supplies typed arrays.
         */
        public static final Creator<PostValue> CREATOR = new Creator<PostValue>() {
            @Override
            public PostValue createFromParcel(Parcel in) {
                return new PostValue(in);
            }

            @Override
            public PostValue[] newArray(int size) {
                return new PostValue[size];
            }
        };
    }
}
