/*
 * Declares Room writes and reads over the myteam table. getAllTeamMember emits again whenever the
 * table changes.
 */
package com.obdetia.android.room.Daos;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.obdetia.android.room.Entities.TeamEntity;

import java.util.List;

@Dao
public interface TeamDao {

    @Insert
    public long insertTeamMember(TeamEntity member);

    @Insert
    public List<Long> insertAllTeamMember(TeamEntity... members);

    @Update
    public int updateTeamMember(TeamEntity member);

    @Update
    public int updateTeamMembers(TeamEntity... members);

    @Delete
    public int deleteMember(TeamEntity member);

    @Query("SELECT * FROM myteam")
    public LiveData<List<TeamEntity>> getAllTeamMember();

    /**
     * Removes every row and returns how many were deleted.
     */
    @Query("DELETE  FROM myteam")
    int deleteAll();

}
