/*
 * Holds the text a response carries under the JSON key msg and makes it Parcelable, so subclasses
 * inherit the field and its accessors.
 */
package com.obdetia.android.network.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BaseResponseEvent implements Parcelable {

    @SerializedName("msg")
    private String mMessage;

    /**
     * Private, so only CREATOR calls it; a subclass constructor that chains to this class must use
     * the public no-argument one.
     */
    private BaseResponseEvent(Parcel in) {
        mMessage = in.readString();
    }

    public BaseResponseEvent() {

    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes just the one string that the private constructor reads back.
        parcel.writeString(mMessage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BaseResponseEvent> CREATOR = new Creator<BaseResponseEvent>() {
        @Override
        public BaseResponseEvent createFromParcel(Parcel in) {
            return new BaseResponseEvent(in);
        }

        @Override
        public BaseResponseEvent[] newArray(int size) {
            return new BaseResponseEvent[size];
        }
    };

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String mMessage) {
        this.mMessage = mMessage;
    }
}
