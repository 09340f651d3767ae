/*
 * Wraps the Room DAOs for hearings, notes, support acts and facts so callers can store and read
 * case history entries locally. Each method forwards straight to one DAO call and returns its
 * result unchanged. Hearings can be listed by date, fetched by id, inserted and updated, while
 * notes, support acts and facts are only inserted.
 */
package com.obdetia.android.cases.Repository

import com.obdetia.android.ObdeTiaApplication
import com.obdetia.android.cases.database.Entity.CourtOrderEntity
import com.obdetia.android.cases.database.Entity.EvidenceEntity
import com.obdetia.android.cases.database.Entity.FactEntity
import com.obdetia.android.cases.database.Entity.HearingEntity
import com.obdetia.android.cases.database.Entity.NotesEntity
import com.obdetia.android.cases.database.Entity.SupportActEntity
import com.obdetia.android.cases.database.dao.FactDao
import com.obdetia.android.cases.database.dao.HearingDao
import com.obdetia.android.cases.database.dao.NotesDao
import com.obdetia.android.cases.database.dao.SupportActDao

import io.reactivex.Single

import java.util.Date

class CaseHistoryLocalRepository {

    /**
     * All four DAOs are taken from the application's Room database when the repository is
     * constructed, so that database must already be available then.
     */
    private val hearingDao: HearingDao = ObdeTiaApplication.getRoomDatabase().hearingDao()
    private val notesDao: NotesDao = ObdeTiaApplication.getRoomDatabase().notesDao()
    private val supportActDao: SupportActDao = ObdeTiaApplication.getRoomDatabase().supportActDao()
    private val factDao: FactDao = ObdeTiaApplication.getRoomDatabase().factDao()

    /**
     * Returns a plain List rather than an Rx type, so the query runs on whichever thread calls
     * this method.
     */
    fun fetchHearingList(date: Date): List<HearingEntity> {
        return hearingDao.fetchHearingList(date)
    }

    fun fetchHearingUsingHearingId(hearingId: Long): Single<HearingEntity> {
        return hearingDao.fetchHearingUsingHearingId(hearingId)
    }

    /**
     * Identical to addHearing: both pass the entity to insertHearing and return the Long the DAO
     * reports for the insert.
     */
    fun saveHearing(hearingEntity: HearingEntity): Long {
        return hearingDao.insertHearing(hearingEntity)
    }

    fun addHearing(hearingEntity: HearingEntity): Long {
        return hearingDao.insertHearing(hearingEntity)
    }

    fun updateHearing(hearingEntity: HearingEntity): Int {
        return hearingDao.updateHearing(hearingEntity)
    }


    fun addNotes(notesEntity: NotesEntity): Long {
        return notesDao.insert(notesEntity)
    }

    fun addSupportAct(supportActEntity: SupportActEntity): Long {
        return supportActDao.insert(supportActEntity)
    }

    fun addFact(factEntity: FactEntity): Long {
        return factDao.insert(factEntity)
    }

    fun addCourtOrder(courtOrderEntity: CourtOrderEntity) {
    }

    fun addEvidence(evidenceEntity: EvidenceEntity) {
    }
}
