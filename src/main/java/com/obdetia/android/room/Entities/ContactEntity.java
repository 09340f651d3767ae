package com.obdetia.android.room.Entities;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Entity(tableName = "contacts")
public class ContactEntity {


    @Expose
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    public long mId;


    /**
     * Server id read from JSON key id, distinct from the local mId.
     */
    @SerializedName("id")
    @ColumnInfo(name = "contact_id")
    public long mContactId;

    @SerializedName("name")
    @ColumnInfo(name = "name")
    public String mName;

    @SerializedName("mobile")
    @ColumnInfo(name = "mobile")
    public String mMobile;

    @SerializedName("category")
    @ColumnInfo(name = "category")
    public String mCategory;

    @SerializedName("tag")
    @ColumnInfo(name = "tag")
    public String mTag;

    @SerializedName("email")
    @ColumnInfo(name = "email")
    public String mEmail;

    @ColumnInfo(name = "sync_pending")
    public boolean mSyncPending = false;
}
