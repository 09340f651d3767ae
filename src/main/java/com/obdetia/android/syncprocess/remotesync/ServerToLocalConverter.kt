/*
 * Turns server-side contact and case ids into local row ids, one at a time or as lists of id
 * mappers, by delegating to the contact and case local repositories. The contact repository is
 * filled by the app component's inject call in init, and the case repository is built directly
 * there, so both are ready once construction finishes.
 */
package com.obdetia.android.syncprocess.remotesync

import com.obdetia.android.ObdeTiaApplication
import com.obdetia.android.cases.Repository.CaseLocalRepository
import com.obdetia.android.contact.Repository.ContactLocalRepository
import com.obdetia.android.room.helper.CaseIdMapper
import com.obdetia.android.room.helper.ContactIdMapper

import javax.inject.Inject

class ServerToLocalConverter {
    @Inject
    lateinit var contactLocalRepository: ContactLocalRepository
    var caseLocalRepository: CaseLocalRepository

    init {
        ObdeTiaApplication.getAppComponent().inject(this)
        caseLocalRepository = CaseLocalRepository()
    }


    fun findAllLocalIdFromContactIds(contactIds: List<Long>):List<ContactIdMapper> {
        return contactLocalRepository.findAllLocalIdsFromContactIds(contactIds)
    }

    fun findIdFromContactId(contactId : Long):Long{
        // The !! throws a NullPointerException whenever the repository gives back null for this
        // contact id.
        return contactLocalRepository.getIdFromContactId(contactId)!!
    }

    fun findAllPrivateCaseLocalIdsFromCaseIds(caseIds: List<Long>):List<CaseIdMapper>{
        return caseLocalRepository.findAllPrivateCaseLocalIdsFromCaseIds(caseIds)
    }

    fun findAllPublicCaseLocalIdsFromCaseIds(caseIds: List<Long>):List<CaseIdMapper>{
        return caseLocalRepository.findAllPublicCaseLocalIdsFromCaseIds(caseIds)
    }
}
