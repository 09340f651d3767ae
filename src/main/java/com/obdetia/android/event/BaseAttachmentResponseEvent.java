/*
 * An attachment record with id, name and link, filled by Gson from the "id", "name" and "link"
 * JSON keys. It can be passed between Android components as a Parcelable. The parcel constructor
 * reads the fields in the same order that writeToParcel writes them.
 */
package com.obdetia.android.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BaseAttachmentResponseEvent implements Parcelable {

    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    @SerializedName("link")
    public String link;

    /**
     * Reads must stay in the same order as writeToParcel, which is long, then name, then link. Any
     * other order would misread the fields.
     */
    private BaseAttachmentResponseEvent(Parcel parcel) {
        id = parcel.readLong();
        name = parcel.readString();
        link = parcel.readString();
    }

    public BaseAttachmentResponseEvent() {

    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeString(name);
        parcel.writeString(link);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this creator to rebuild instances and arrays from a parcel.
     */
    public static final Parcelable.Creator<BaseAttachmentResponseEvent> CREATOR = new Parcelable.Creator<BaseAttachmentResponseEvent>() {

        @Override
        public BaseAttachmentResponseEvent createFromParcel(Parcel parcel) {
            return new BaseAttachmentResponseEvent(parcel);
        }

        @Override
        public BaseAttachmentResponseEvent[] newArray(int i) {
            return new BaseAttachmentResponseEvent[i];
        }
    };
}
