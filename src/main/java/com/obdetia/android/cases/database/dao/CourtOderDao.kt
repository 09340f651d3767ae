/*
 * Empty Room DAO interface; it declares no queries or writes.
 */
package com.obdetia.android.cases.database.dao

import android.arch.persistence.room.Dao

@Dao
interface CourtOderDao
{

}
