package com.obdetia.android.cases.database.dao;

import android.arch.persistence.room.RoomDatabase;

/**
 * Holds only the database; it declares no queries.
 */
public class EvidenceDao_Impl implements EvidenceDao {
    private final RoomDatabase db;

    public EvidenceDao_Impl(RoomDatabase __db) {
        this.db = __db;
    }

}
