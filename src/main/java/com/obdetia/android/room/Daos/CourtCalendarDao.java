/*
 * An empty Room DAO interface that declares no queries or writes.
 */
package com.obdetia.android.room.Daos;

import android.arch.persistence.room.Dao;

@Dao
public interface CourtCalendarDao {
}
