/*
 * Keeps the given RoomDatabase and defines no queries or writes of its own.
 */
package com.obdetia.android.cases.database.dao;

import android.arch.persistence.room.RoomDatabase;

public class WitnessDao_Impl implements WitnessDao {
    private final RoomDatabase db;

    public WitnessDao_Impl(RoomDatabase __db) {
        this.db = __db;
    }

}
