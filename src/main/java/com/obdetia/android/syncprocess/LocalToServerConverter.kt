/*
 * Wraps contact and attachment queries that are keyed by local ids, using the contact repository
 * for contacts and the Room attachment DAO for attachments. The constructor injects the contact
 * repository and builds the other two sources, so any method can be called as soon as an instance
 * exists.
 */
package com.obdetia.android.syncprocess

import android.net.Uri

import com.obdetia.android.ObdeTiaApplication
import com.obdetia.android.cases.Repository.CaseLocalRepository
import com.obdetia.android.contact.Repository.ContactLocalRepository
import com.obdetia.android.room.Daos.AttachmentDao
import com.obdetia.android.room.Entities.AttachmentEntity
import com.obdetia.android.room.Entities.ContactEntity
import com.obdetia.android.room.helper.ContactIdMapper
import com.obdetia.android.util.Utils

import java.util.ArrayList

import javax.inject.Inject

class LocalToServerConverter {
    @Inject
    lateinit var contactLocalRepository: ContactLocalRepository
    var caseLocalRepository: CaseLocalRepository
    var attachmentDao: AttachmentDao


    init {
        // Must run first, because contactLocalRepository is lateinit and throws if any method
        // reads it before injection.
        ObdeTiaApplication.getAppComponent().inject(this)
        caseLocalRepository = CaseLocalRepository()
        attachmentDao = ObdeTiaApplication.getRoomDatabase().attachmentDao()


    }

    fun findAllContactIdsFromLocalIds(localIds: List<Long?>): List<ContactIdMapper> {
        return contactLocalRepository.findAllContactIdsFromLocalIds(localIds)
    }

    fun fetchContactList(localIds: List<Long>): List<ContactEntity> {
        return contactLocalRepository.fetchContactList(localIds)
    }

    fun fetchAttachmentIds(localIds: List<Long>): List<Long> {
        return attachmentDao.findAllAttachmentIdFromLocalId(localIds)
    }

    /**
     * Drops entries that Utils.isEmptyString flags, so the result can be shorter than the DAO list
     * and its positions may no longer match that list.
     */
    fun fetUriUsingAttachmentLocalId(localIds: List<Long>): List<Uri> {
        val uriPaths = attachmentDao.fetchUriUsingAttachmentLocalIds(localIds)
        val uriList = ArrayList<Uri>()
        uriPaths.forEach {
            if (!Utils.isEmptyString(it)) {
                uriList.add(Uri.parse(it))
            }
        }
        return uriList
    }

    fun fetchAttachmentsUsingLocalIds(localIds: List<Long>): List<AttachmentEntity> {
       return attachmentDao.fetchAttachmentUsingLocalIds(localIds)
    }

    fun updateAttachment(attList: ArrayList<AttachmentEntity>): Int {
        return attachmentDao.updateList(attList)
    }
}
