/*
 * Declares the Room queries and writes for the appointments table. Rows carry a local _id, an
 * appointment_id and a sync_pending flag. The methods look rows up by either id, filter by pending
 * state, or select by day. Day filters turn the row's millisecond temp_start_datetime into a local
 * YYYY-MM-DD string and compare it with the first ten characters of the bound Date, so the Date
 * must bind as text that starts in that form.
 */
package com.obdetia.android.room.Daos;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.obdetia.android.room.Entities.AppointmentEntity;

import io.reactivex.Single;

import java.util.Date;
import java.util.List;

@Dao
public interface AppointmentDao {

    /**
     * Uses the default ABORT strategy, so a key clash fails the call; the ids come back in
     * argument order.
     */
    @Insert
    public List<Long> insertappointments(AppointmentEntity... appoinmentEntities);

    /**
     * REPLACE deletes any row that clashes on a key before inserting, so an entity carrying an
     * existing _id overwrites that row; the return is the new rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public long insertAppointment(AppointmentEntity appointment);

    /**
     * Matches by primary key and returns how many rows changed; 0 means no row had that key.
     */
    @Update
    public int updateAppointment(AppointmentEntity appointment);

    @Update
    public int updateAppoinment(AppointmentEntity appointment);

    @Update
    public int updateappointments(AppointmentEntity... appoinmentEntities);

    @Update
    public int updateAppointments(List<AppointmentEntity> appoinmentEntities);

    @Delete
    public void deleteAppointment(AppointmentEntity appointmentEntity);

    @Query("SELECT * FROM appointments")
    public LiveData<List<AppointmentEntity>> getAllAppointments();


    @Query("SELECT * FROM appointments")
    public List<AppointmentEntity> fetchAllAppointments();

    /**
     * Example: 86,400,000 ms divided by 1000 gives 86,400 seconds, exactly one day after the
     * epoch, before the localtime offset is applied. Results here come back unordered.
     */
    @Query("SELECT * FROM appointments WHERE (Date(temp_start_datetime / 1000, 'unixepoch', 'localtime') >= substr(:from, 1, 10) AND Date(temp_start_datetime / 1000, 'unixepoch', 'localtime')<= substr(:to, 1, 10))")
    public List<AppointmentEntity> fetchExitingAppt(Date from, Date to);

    /**
     * Compares calendar days, so both bounds are inclusive of their whole day.
     */
    @Query("SELECT * FROM appointments WHERE date(temp_start_datetime / 1000, 'unixepoch', 'localtime') BETWEEN substr(:from, 1, 10) AND substr(:to, 1, 10) ORDER BY temp_start_datetime asc")
    public List<AppointmentEntity> fetExitingAppt(Date from, Date to);

    @Query("SELECT * FROM appointments WHERE contact_id =:id")
    public List<AppointmentEntity> fetAllApptOf(long id);

    @Query("SELECT COUNT(_id) FROM appointments")
    public long getCount();

    /**
     * Prefix match on the start_datetime text, so passing only a day prefix selects that whole
     * day; an empty string becomes '%' and matches every non-null row.
     */
    @Query("SELECT * FROM appointments WHERE start_datetime LIKE :date||'%' ORDER BY temp_start_datetime asc")
    public List<AppointmentEntity> getApptOfSelectedDate(String date);

    @Query("SELECT COUNT(_id) FROM appointments WHERE start_datetime LIKE :date||'%' ORDER BY temp_start_datetime asc")
    public int getApptCount(String date);

    /**
     * Returns rows whose start falls on the calendar day of the given date, ordered by start time.
     */
    @Query("SELECT * FROM appointments WHERE date(temp_start_datetime / 1000, 'unixepoch', 'localtime') = substr(:date, 1, 10) ORDER BY temp_start_datetime asc")
    public List<AppointmentEntity> getApptTempOfSelectedDate(Date date);

    /**
     * The Single fails with an error instead of emitting when no row matches.
     */
    @Query("SELECT * FROM appointments WHERE appointment_id=:id")
    public Single<AppointmentEntity> getApptByApptId(long id);

    @Query("SELECT * FROM appointments WHERE appointment_id =:id")
    public LiveData<AppointmentEntity> observeAppointmentByApptId(long id);

    @Query("SELECT * FROM appointments WHERE _id=:id")
    public LiveData<AppointmentEntity> observeAppointmentByLocalId(long id);

    @Query("SELECT * FROM appointments WHERE _id =:id")
    public Single<AppointmentEntity> getApptById(long id);

    @Query("SELECT * FROM appointments")
    public List<AppointmentEntity> getAllAppt();

    @Query("SELECT * FROM appointments WHERE appointment_id IN(:ids)")
    public List<AppointmentEntity> findApptByIds(List<Long> ids);

    @Query("DELETE FROM appointments")
    public abstract void deleteAll();

    /**
     * The LiveData re-runs the query and emits again whenever the appointments table changes.
     */
    @Query("SELECT * FROM appointments WHERE sync_pending = 1")
    public LiveData<List<AppointmentEntity>> getUnSyncedAppt();

    @Query("SELECT * FROM appointments WHERE sync_pending = 1 ")
    public List<AppointmentEntity> getUnSyncedEditApptList();

    /**
     * Narrower than the two pending queries above: it returns only pending rows whose
     * appointment_id is still 0.
     */
    @Query("SELECT * FROM appointments WHERE sync_pending = 1 AND appointment_id = 0")
    public List<AppointmentEntity> getUnSyncedApptList();

    /**
     * Counts the rows for that appointment_id whose flag is 0; a row with a NULL flag matches
     * neither this query nor the pending ones.
     */
    @Query("SELECT COUNT(sync_pending) FROM appointments WHERE sync_pending = 0 AND appointment_id = :apptId")
    public int getSyncedApptCount(long apptId);

    @Query("SELECT * FROM appointments WHERE _id =:localId")
    public AppointmentEntity getApptbyId(long localId);

    /**
     * The return type is a primitive, so a missing row yields 0 instead of null.
     */
    @Query("SELECT _id FROM appointments WHERE appointment_id =:id")
    public long getLocalIdUsingApptId(long id);

}
