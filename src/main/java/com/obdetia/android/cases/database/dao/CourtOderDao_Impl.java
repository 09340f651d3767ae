package com.obdetia.android.cases.database.dao;

import android.arch.persistence.room.RoomDatabase;

/**
 * Holds only the database; it declares no queries.
 */
public class CourtOderDao_Impl implements CourtOderDao {
    private final RoomDatabase db;

    public CourtOderDao_Impl(RoomDatabase __db) {
        this.db = __db;
    }

}
