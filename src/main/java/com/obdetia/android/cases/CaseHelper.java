/*
 * Converts case data between the network Case model, the stored PrivateCaseEntity and
 * PublicCaseDataEntity rows, and the add-case request body. The client contacts of a case live in
 * the entity's mClientName as Gson JSON of ClientDetails. getEntityFromResponseEvent writes that
 * JSON, and the Case builders and getCasePostValue read it back. All methods are static and build
 * or fill a new object, except the merge overload, which changes the entity it is given.
 */
package com.obdetia.android.cases;

import com.obdetia.android.cases.database.ClientDetails;
import com.obdetia.android.network.event.cases.AddCaseResponseEvent;
import com.obdetia.android.network.event.cases.Case;
import com.obdetia.android.network.postvalue.AddCasePostValues;
import com.obdetia.android.room.Entities.PrivateCaseEntity;
import com.obdetia.android.room.Entities.PublicCaseDataEntity;
import com.obdetia.android.util.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;

public class CaseHelper {
    /**
     * Shared by the static methods to read and write the ClientDetails JSON;
     * getCaseFromPrivateCaseEntity uses its own local instance instead.
     */
    private static Gson gson = new Gson();

    /**
     * Copies the top-level Case fields into a new entity. publicData, the client list, the local
     * id and the legal notice date are not copied, so those entity fields keep their defaults.
     */
    public static PrivateCaseEntity getPrivateCaseEntity(Case _case){
        PrivateCaseEntity caseEntity = new PrivateCaseEntity();
        caseEntity.mCaseId = _case.id;
        caseEntity.mCaseType = _case.case_type;
        caseEntity.mCategoryId = _case.categoryId;
        caseEntity.mCategoryName = _case.categoryName;
        caseEntity.mRefNo = _case.refNo;
        caseEntity.mDescription = _case.description;
        caseEntity.mFilingDate = _case.filing_date;
        caseEntity.mLegalNoticeSent = _case.legal_notice_sent;
        caseEntity.mName = _case.name;
        caseEntity.mUserId = _case.userId;
        caseEntity.mUpdatedAt = _case.updatedAt;
        caseEntity.mStateFullName = _case.stateFullName;
        caseEntity.mState = _case.state;
        caseEntity.mPetitionerAdvocate = _case.petitioner_advocate;
        caseEntity.mRespondentAdvocate = _case.respondent_advocate;
        caseEntity.mPetitioners = _case.petitioners;
        caseEntity.mRespondents = _case.respondents;
        caseEntity.mTimeSpend = _case.timeSpent;
        return caseEntity;
    }

    /**
     * Rebuilds a Case from a stored row. Values that exist both at top level and in publicData are
     * written to both, so code reading either place sees the same value. Public-only fields such
     * as status and case number stay unset.
     */
    public static Case getCaseFromPrivateCaseEntity(PrivateCaseEntity caseEntity){
        Gson gson = new Gson();
        Case _case = new Case();
        _case.publicData = new Case.PublicData();

        _case.localId = caseEntity.mId;
        _case.id = caseEntity.mCaseId;
        _case.case_type = caseEntity.mCaseType;
        _case.categoryId = caseEntity.mCategoryId;
        _case.categoryName = caseEntity.mCategoryName;
        _case.refNo = caseEntity.mRefNo;
        _case.description = caseEntity.mDescription;

        _case.publicData.bench = caseEntity.mBench;
        _case.publicData.case_type = caseEntity.mCaseType;

        _case.filing_date = caseEntity.mFilingDate;
        _case.publicData.filing_date = caseEntity.mFilingDate;
        _case.legal_notice_sent = caseEntity.mLegalNoticeSent;
        _case.publicData.legal_notice_sent = caseEntity.mLegalNoticeSent;
        _case.name = caseEntity.mName;
        _case.userId = caseEntity.mUserId;
        _case.updatedAt = caseEntity.mUpdatedAt;
        _case.publicData.stage = caseEntity.mStage;

        _case.stateFullName = caseEntity.mStateFullName;
        _case.state = caseEntity.mState;
        _case.publicData.state = caseEntity.mState;

        _case.petitioner_advocate = caseEntity.mPetitionerAdvocate;
        _case.publicData.petitioner_advocate = caseEntity.mPetitionerAdvocate;

        _case.respondent_advocate = caseEntity.mRespondentAdvocate;
        _case.publicData.respondent_advocate = caseEntity.mRespondentAdvocate;

        _case.petitioners = caseEntity.mPetitioners;
        _case.publicData.petitioners = caseEntity.mPetitioners;

        _case.respondents = caseEntity.mRespondents;
        _case.publicData.respondents = caseEntity.mRespondents;

        _case.timeSpent = caseEntity.mTimeSpend;

        // Client contacts are only read when JSON is stored; the names become both the client list
        // and a display string.
        if(!Utils.isEmptyString(caseEntity.mClientName)){
            ClientDetails clientDetails = new ClientDetails();
            clientDetails = gson.fromJson(caseEntity.mClientName,ClientDetails.class);

            // Gson returns null for input such as the JSON literal null, so in that case no client
            // list or name is set.
            if(clientDetails != null){
                _case.clientList = new ArrayList<>();
                // getAdded() must return a list here, since both addAll and the loop below walk
                // it.
                _case.clientList.addAll(clientDetails.getAdded());

                StringBuilder builder = new StringBuilder();
                for(Case.Contact contact : clientDetails.getAdded()){
                    // Each name is followed by a space, so contacts named A and B give "A B " with
                    // a trailing space.
                    builder.append(contact.getmName()).append(" ");
                }
                _case.client_name = builder.toString();
            }
        }

        return _case;
    }

    /**
     * Builds a Case for a public record, optionally enriched by the matching private row. The
     * public row must be non-null, while the private one may be null, in which case only public
     * data and the id fields below are filled.
     */
    public static Case getCaseFromPublicCaseEntity(PublicCaseDataEntity caseDataEntity,PrivateCaseEntity caseEntity){
        Case _case = new Case();
        if(caseEntity != null){
            _case.localId = caseEntity.mId;
        }
        _case.publicData = new Case.PublicData();
        _case.publicData.status = caseDataEntity.status;
        _case.publicData.bench = caseDataEntity.bench;
        _case.publicData.case_number = caseDataEntity.case_number;
        _case.publicData.case_type = caseDataEntity.case_type;
        _case.publicData.fdh = caseDataEntity.fdh;
        _case.publicData.ldh = caseDataEntity.ldh;
        _case.publicData.stage = caseDataEntity.stage;
        _case.publicData.state = caseDataEntity.state;
        _case.publicData.petitioners = caseDataEntity.petitioners;
        _case.publicData.respondents = caseDataEntity.respondents;
        _case.publicData.filing_date = caseDataEntity.filing_date;
        _case.courtComplex = caseDataEntity.courtComplex;

        if(caseEntity != null){
            _case.publicData.legal_notice_sent_date = caseEntity.mLegalNoticeSentDate;
            _case.publicData.legal_notice_sent = caseEntity.mLegalNoticeSent;

            // The public filing date wins; only when it is empty is the private one used. For
            // example, an empty public date with a private date set yields the private date.
            if(Utils.isEmptyString(_case.publicData.filing_date)){
                _case.publicData.filing_date = caseEntity.mFilingDate;
            }
            _case.categoryId = caseEntity.mCategoryId;
            _case.categoryName = caseEntity.mCategoryName;
            _case.description = caseEntity.mDescription;
            _case.legal_notice_sent = caseEntity.mLegalNoticeSent;
            _case.name = caseEntity.mName;
            _case.updatedAt = caseEntity.mUpdatedAt;

            _case.stateFullName = caseEntity.mStateFullName;
            _case.state = caseEntity.mState;
            _case.stateFullName = caseEntity.mStateFullName;

            _case.petitioner_advocate = caseEntity.mPetitionerAdvocate;
            _case.respondent_advocate = caseEntity.mRespondentAdvocate;
            _case.filing_date = caseEntity.mFilingDate;
            _case.legal_notice_sent = caseEntity.mLegalNoticeSent;

            _case.timeSpent = caseEntity.mTimeSpend;
            if(!Utils.isEmptyString(caseEntity.mClientName)){
                ClientDetails clientDetails = new ClientDetails();
                clientDetails = gson.fromJson(caseEntity.mClientName,ClientDetails.class);

                if(clientDetails != null){
                    _case.clientList = new ArrayList<>();
                    _case.clientList.addAll(clientDetails.getAdded());

                    StringBuilder builder = new StringBuilder();
                    for(Case.Contact contact : clientDetails.getAdded()){
                        builder.append(contact.getmName()).append(" ");
                    }
                    _case.client_name = builder.toString();
                }
            }
        }
        // Set last and always from the public row, so id, type and parties at top level follow the
        // public record even when a private row is given.
        _case.id = caseDataEntity.caseId;
        _case.case_type = caseDataEntity.case_type;
        _case.petitioners = caseDataEntity.petitioners;
        _case.respondents = caseDataEntity.respondents;

        return _case;
    }


    /**
     * Builds the add-case request body from a stored row, sending the category by name and the
     * case type from mCaseType as its id.
     */
    public static AddCasePostValues.Data getCasePostValue(PrivateCaseEntity caseEntity){
        AddCasePostValues.Data data = new AddCasePostValues.Data();

        data.state = caseEntity.mState;
        data.respondents = caseEntity.mRespondents;
        data.petitioners = caseEntity.mPetitioners;
        data.case_type_id= caseEntity.mCaseType;
        data.category = caseEntity.mCategoryName;
        data.description = caseEntity.mDescription;
        data.filing_date = caseEntity.mFilingDate;
        data.legal_notice_sent = caseEntity.mLegalNoticeSent;
        data.legal_notice_sent_date = caseEntity.mLegalNoticeSentDate;
        data.petitioner_advocate = caseEntity.mPetitionerAdvocate;
        data.respondent_advocate = caseEntity.mRespondentAdvocate;
        data.ref_no = caseEntity.mRefNo;

        if(!Utils.isEmptyString(caseEntity.mClientName)){
            ClientDetails clientDetails = new ClientDetails();
            clientDetails = gson.fromJson(caseEntity.mClientName,ClientDetails.class);

            // The contact block is created whenever JSON is stored, even if both its lists turn
            // out empty.
            data.contactIds = new AddCasePostValues.Client();

            if(!Utils.isEmptyList(clientDetails.getAdded())){
                data.contactIds.addedList = new ArrayList<>();
                for(Case.Contact contact : clientDetails.getAdded()){
                    // Contacts already linked are skipped, so only new links are sent, while the
                    // client name still lists every added contact. With A already added and B new,
                    // addedList holds only B's id and client_name is "A B ".
                    if(!contact.isAlreadyAdded){
                        data.contactIds.addedList.add(Long.valueOf(contact.getmId()));
                    }
                }

                StringBuilder builder = new StringBuilder();
                for(Case.Contact contact : clientDetails.getAdded()){
                    builder.append(contact.getmName()).append(" ");
                }
                data.client_name = builder.toString();
            }

            // Every removed contact is sent by id, with no already-added filter.
            if(!Utils.isEmptyList(clientDetails.getRemoved())){
                data.contactIds.removedList = new ArrayList<>();
                for(Case.Contact contact : clientDetails.getRemoved()){
                    data.contactIds.removedList.add(Long.valueOf(contact.getmId()));
                }
            }
        }

        return data;
    }

    /**
     * Merges request data into an existing row, or into a new one when none is given. Empty
     * strings never overwrite stored values, so a partial edit keeps the rest; a null data object
     * returns the row unchanged. Contacts and the category id are not touched.
     */
    public static PrivateCaseEntity getPrivateCaseEntity(AddCasePostValues.Data data, PrivateCaseEntity caseEntity){
        if(caseEntity == null){
            caseEntity = new PrivateCaseEntity();
        }
        if(data == null){
            return caseEntity;
        }

        if(!Utils.isEmptyString(data.case_type_id)){
            caseEntity.mCaseType = data.case_type_id;
        }
        if(!Utils.isEmptyString(data.category)){
            caseEntity.mCategoryName = data.category;
        }
        if(!Utils.isEmptyString(data.ref_no)){
            caseEntity.mRefNo = data.ref_no;
        }
        if(!Utils.isEmptyString(data.description)){
            caseEntity.mDescription = data.description;
        }
        if(!Utils.isEmptyString(data.filing_date)){
            caseEntity.mFilingDate = data.filing_date;
        }
        // Copied without an emptiness check, so this field always takes the request's value.
        caseEntity.mLegalNoticeSent = data.legal_notice_sent;

        if(!Utils.isEmptyString(data.state)){
            caseEntity.mState = data.state;
        }

        if(!Utils.isEmptyString(data.petitioner_advocate)){
            caseEntity.mPetitionerAdvocate = data.petitioner_advocate;
        }

        if(!Utils.isEmptyString(data.respondent_advocate)){
            caseEntity.mRespondentAdvocate = data.respondent_advocate;
        }

        if(!Utils.isEmptyString(data.petitioners)){
            caseEntity.mPetitioners = data.petitioners;
        }

        if(!Utils.isEmptyString(data.respondents)){
            caseEntity.mRespondents = data.respondents;
        }

        if(!Utils.isEmptyString(data.legal_notice_sent_date)){
            caseEntity.mLegalNoticeSentDate = data.legal_notice_sent_date;
        }

        return caseEntity;
    }

    /**
     * Builds a new row from the add-case reply, storing the server id in mCaseId. The local id,
     * category and legal notice date are not set from the reply.
     */
    public static PrivateCaseEntity getEntityFromResponseEvent(AddCaseResponseEvent event){
        PrivateCaseEntity entity = new PrivateCaseEntity();

        entity.mCaseId = event.mId;
        entity.mCaseType = event.case_type_id;
        entity.mRefNo = event.ref_no;
        entity.mDescription = event.description;

        entity.mFilingDate = event.filing_date;
        entity.mLegalNoticeSent = event.legal_notice_sent;
        entity.mStateFullName = event.stateFullName;
        entity.mState = event.state;

        entity.mPetitionerAdvocate = event.petitioner_advocate;
        entity.mRespondentAdvocate = event.respondent_advocate;
        entity.mPetitioners = event.petitioners;
        entity.mRespondents = event.respondents;

        // Contacts from the reply are stored as added, so the readers above build the client list
        // from them.
        if(!Utils.isEmptyList(event.contacts)) {
            ClientDetails details = new ClientDetails();
            details.setAdded(event.contacts);
            // Only the added list is filled, so the removed list holds whatever a new
            // ClientDetails starts with.
            entity.mClientName = gson.toJson(details);
        }

        return entity;
    }
}
