/*
 * Holds an id, a court complex name and latitude and longitude as strings. Gson fills it from
 * JSON, and it travels through a Parcel as four values: id, courtComplex, latitude and longitude.
 * The Parcel constructor reads them in the same order writeToParcel writes them, so the two must
 * change together.
 */
package com.obdetia.android.network.event.cases;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Contains court master data
 */
public class CourtMasterDetail implements Parcelable {


    @SerializedName("id")
    public long id;

    @SerializedName("court_complex")
    public String courtComplex;

    /**
     * Latitude and longitude stay as strings, and any numeric parsing happens outside this class.
     */
    @SerializedName("latitude")
    public String latitude;

    @SerializedName("longitude")
    public String longitude;

    public static final Creator<CourtMasterDetail> CREATOR = new Creator<CourtMasterDetail>()
    {
        @Override
        public CourtMasterDetail createFromParcel(Parcel in)
        {
            return new CourtMasterDetail(in);
        }

        @Override
        public CourtMasterDetail[] newArray(int size)
        {
            return new CourtMasterDetail[size];
        }
    };

    public CourtMasterDetail()
    {
    }

    /**
     * Reads the long id first, then the three strings in write order.
     */
    protected CourtMasterDetail(Parcel in) {
        id = in.readLong();
        courtComplex = in.readString();
        latitude = in.readString();
        longitude = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(courtComplex);
        dest.writeString(latitude);
        dest.writeString(longitude);
    }

    /**
     * Returns 0 because nothing written is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
