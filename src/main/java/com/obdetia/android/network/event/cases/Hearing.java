/*
 * Models a hearing that Gson fills and that Case parcels as part of its hearing list. The parcel
 * carries nine values in an order that differs from the declaration order. The Parcel constructor
 * reads them in exactly the order writeToParcel writes them. courtMasterId, judgeName and stage
 * are not parceled, so after a round trip they are null.
 */
package com.obdetia.android.network.event.cases;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Hearing implements Parcelable
{

    @SerializedName("id")
    public long id;

    @SerializedName("date")
    public String date="";

    @SerializedName("case_id")
    public long caseId;

    @SerializedName("court_complex")
    public String courtComplex;

    /**
     * courtMasterId is held as a String here, and it is left out of the parcel.
     */
    @SerializedName("court_master_id")
    public String courtMasterId;

    @SerializedName("judge_name")
    public String judgeName;

    @SerializedName("stage")
    public String stage;

    @SerializedName("list_number")
    public String listNumber;

    @SerializedName("seq_number")
    public String seqNumber;

    @SerializedName("created_at")
    public String createdAt;

    @SerializedName("updated_at")
    public String updatedAt;

    @SerializedName("location")
    public String location="";

    public static final Creator<Hearing> CREATOR = new Creator<Hearing>()
    {
        @Override
        public Hearing createFromParcel(Parcel in)
        {
            return new Hearing(in);
        }

        @Override
        public Hearing[] newArray(int size)
        {
            return new Hearing[size];
        }
    };

    public Hearing()
    {

    }

    /**
     * Order is id, createdAt, updatedAt, location, date, caseId, courtComplex, listNumber,
     * seqNumber. It must stay identical to writeToParcel, or each later value is read into the
     * wrong field. A string written as null replaces the "" defaults of date and location.
     */
    protected Hearing(Parcel in) {
        id = in.readLong();
        createdAt = in.readString();
        updatedAt = in.readString();
        location = in.readString();
        date = in.readString();
        caseId = in.readLong();
        courtComplex = in.readString();
        listNumber = in.readString();
        seqNumber = in.readString();
    }

    /**
     * The flags value is not used because every value is a primitive or a string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
        dest.writeString(location);
        dest.writeString(date);
        dest.writeLong(caseId);
        dest.writeString(courtComplex);
        dest.writeString(listNumber);
        dest.writeString(seqNumber);
    }

    /**
     * Returns 0 because no file descriptor is written.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
