package com.obdetia.android.room.Entities;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.Expose;

@Entity(tableName = NotificationEntity.TABLE_NAME)
public class NotificationEntity {


    @Ignore
    public static final String TABLE_NAME = "notification_entity";

    @Expose
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    public long mId;

    @ColumnInfo(name = "notification_id")
    public long id;

    @ColumnInfo(name = "type")
    public String type;

    @ColumnInfo(name = "title")
    public String title;

    @ColumnInfo(name = "body")
    public String body;

    /**
     * Column list to append after the table name in a CREATE TABLE; notification_id is declared
     * NOT NULL.
     */
    @Ignore
    public static final String TABLE_CREATE_QUERY = " ( _id INTEGER  PRIMARY KEY AUTOINCREMENT  NOT NULL  , notification_id INTEGER  NOT NULL  , type TEXT  , title TEXT  , body TEXT  ) ";

}
