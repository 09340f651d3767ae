/*
 * Syncs one private case, named by its local id in the work input, to the server and stores the
 * server's reply locally. When the id is 0 or no row matches, it returns without a request.
 * Otherwise it rewrites the case's added and removed client contacts from local ids to server ids
 * using LocalToServerConverter. It then posts the case as new or as an edit, depending on whether
 * it has a server id. The reply's contacts are mapped back to local ids through serverLocalIdMap,
 * marked as already added, and saved with mSyncPending false through CaseLocalRepository.
 */
package com.obdetia.android.syncprocess;

import android.content.Context;
import android.support.annotation.NonNull;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.ErrorDialogActivity;
import com.obdetia.android.cases.CaseHelper;
import com.obdetia.android.cases.Repository.CaseLocalRepository;
import com.obdetia.android.cases.Repository.CaseRemoteRepository;
import com.obdetia.android.cases.database.ClientDetails;
import com.obdetia.android.network.event.cases.AddCaseResponseEvent;
import com.obdetia.android.network.event.cases.Case;
import com.obdetia.android.network.postvalue.AddCasePostValues;
import com.obdetia.android.room.Daos.PrivateCaseDao;
import com.obdetia.android.room.Entities.PrivateCaseEntity;
import com.obdetia.android.room.helper.ContactIdMapper;
import com.obdetia.android.util.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;

public class CaseRemoteWorker extends Worker {

    /**
     * Input-data key for the local case id; a missing key reads as 0, which makes doWork return
     * without syncing.
     */
    public static final String CASE_ID = "case_id";
    private Gson gson;

    /**
     * caseRemoteRepository and caseLocalRepository are set by CaseRemoteWorker_MembersInjector
     * during doWork; localToServerConverter and privateCaseDao are assigned in doWork itself.
     */
    @Inject
    CaseRemoteRepository caseRemoteRepository;
    private Context context;
    @Inject
    CaseLocalRepository caseLocalRepository;
    LocalToServerConverter localToServerConverter;
    PrivateCaseDao privateCaseDao;

    public CaseRemoteWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context=context;
    }

    @NonNull
    @Override
    public Result doWork() {

        ObdeTiaApplication.getAppCaseComponent().inject(this);
        localToServerConverter=new LocalToServerConverter();
        privateCaseDao = ObdeTiaApplication.getRoomDatabase().privateCaseDao();
        caseRemoteRepository.injectDependancy(context);
        gson=new Gson();
        // Filled with server-id-to-local-id pairs before posting, then read in both reply handlers
        // to turn server contact ids back into local ones.
        HashMap<Long,Long> serverLocalIdMap=new HashMap<>();
        long caseId = getInputData().getLong(CASE_ID, 0);
        PrivateCaseEntity caseEntity = new PrivateCaseEntity();
        // All sync work sits inside this block, so a zero id, or a case not found in the database,
        // ends with success and no request.
        if(caseId!=0){
            caseEntity = privateCaseDao.getCaseById(String.valueOf(caseId));
            if(caseEntity==null){
                return Result.success();
            }
        List<ContactIdMapper> contactIdMappers=new ArrayList<>();
        // mClientName holds a ClientDetails JSON with added and removed contact lists. When it is
        // null, the contact rewrite is skipped and the case is posted as stored.
        if(caseEntity.mClientName!=null){
            ArrayList<Long> localIds = new ArrayList<>();
            ClientDetails clientDetails=new ClientDetails();
             clientDetails = gson.fromJson(caseEntity.mClientName, ClientDetails.class);
            if(!Utils.isEmptyList(clientDetails.getAdded())){
                for(Case.Contact contact:clientDetails.getAdded()){
                    localIds.add(contact.getmId());
                }
            }
            if(!Utils.isEmptyList(clientDetails.getRemoved())){
                for(Case.Contact contact:clientDetails.getRemoved()){
                    localIds.add(contact.getmId());
                }
            }
           // One lookup covers the ids from both lists.
           contactIdMappers = localToServerConverter.findAllContactIdsFromLocalIds(localIds);

           HashMap<Long,Long> localServerIdMap=new HashMap<>();
            for(ContactIdMapper mapperItem:contactIdMappers){
                localServerIdMap.put(mapperItem.getLocalId(),mapperItem.getServerId());
                serverLocalIdMap.put(mapperItem.getServerId(),mapperItem.getLocalId());
            }
            new ClientDetails();

            // Replace local contact ids by server ids before posting
            ArrayList<Case.Contact> addContact = new ArrayList<>();
            ArrayList<Case.Contact> removeContact= new ArrayList<>();
                if(!Utils.isEmptyList(clientDetails.getAdded())){
                    for(Case.Contact contact:clientDetails.getAdded()){
                     // Contacts marked isAlreadyAdded by an earlier reply are left out of the
                     // added list, so they are not sent again.
                     if(!contact.isAlreadyAdded){
                         // Contacts without a server mapping are dropped. For example, added ids 5
                         // and 7, where only 5 maps to 105, give an added list holding one contact
                         // with id 105. The removed list below uses the same mapping but does not
                         // check isAlreadyAdded.
                         if(localServerIdMap.get(contact.getmId())!=null){
                             contact.setmId(localServerIdMap.get(contact.getmId()));
                             addContact.add(contact);
                         }
                     }
                    }
                }

            if(!Utils.isEmptyList(clientDetails.getRemoved())){
                for(Case.Contact contact:clientDetails.getRemoved()){
                    if(localServerIdMap.get(contact.getmId())!=null){
                        contact.setmId(localServerIdMap.get(contact.getmId()));
                        removeContact.add(contact);
                    }
                }
            }
            clientDetails.setAdded(addContact);
            clientDetails.setRemoved(removeContact);
            // The rewritten JSON goes back into the in-memory entity before getCasePostValue reads
            // it; the database row is not changed here.
            caseEntity.mClientName=gson.toJson(clientDetails);
        }
        AddCasePostValues.Data  data = new AddCasePostValues.Data();
        data = CaseHelper.getCasePostValue(caseEntity);
        // A case with no server id yet (mCaseId 0) is posted as new; otherwise it is edited under
        // its server id.
        if(caseEntity.mCaseId == 0){
            caseRemoteRepository.postAddCase(new AddCasePostValues(data)).subscribe(new Subscriber<AddCaseResponseEvent>() {
                @Override
                public void onError(Throwable e) {
                    ErrorDialogActivity.Companion.checkError(e, context);
                    }
                @Override
                public void onCompleted() {
                }
                @Override
                public void onNext(AddCaseResponseEvent addCaseResponseEvent) {
                    PrivateCaseEntity updatedCaseEntity = CaseHelper.getEntityFromResponseEvent(addCaseResponseEvent);
                    // The entity built from the reply gets the local id the worker was given, so
                    // updateCase targets the same local row.
                    updatedCaseEntity.mId=caseId;
                    ClientDetails clientDetails=new ClientDetails();

                    if(!Utils.isEmptyList(addCaseResponseEvent.contacts)){
                        ArrayList<Case.Contact> contacts = new ArrayList<>();

                        for(Case.Contact contact:addCaseResponseEvent.contacts){
                            // A server id that is missing from serverLocalIdMap has no local
                            // contact, so it is skipped. Contacts are marked isAlreadyAdded so the
                            // next sync does not send them again.
                            if(serverLocalIdMap.get(contact.getmId())==null){
                                continue;
                            }
                            contact.setmId(serverLocalIdMap.get(contact.getmId()));
                            contact.isAlreadyAdded=true;
                            contacts.add(contact);
                        }
                        // The stored client details hold only the server's contacts that map back
                        // to local ids, and the removed list is left empty.
                        clientDetails.setAdded(contacts);
                    }
                    updatedCaseEntity.mSyncPending=false;
                    updatedCaseEntity.mClientName=gson.toJson(clientDetails);
                    caseLocalRepository.updateCase(updatedCaseEntity);
                }
            });
        }else{

            // Edit path; its reply is handled the same way as the add path.
            caseRemoteRepository.postEditCase(data,String.valueOf(caseEntity.mCaseId)).subscribe(new Subscriber<AddCaseResponseEvent>() {
                @Override
                public void onError(Throwable e) {
                    ErrorDialogActivity.Companion.checkError(e, context);
                }
                @Override
                public void onCompleted() {
                }
                @Override
                public void onNext(AddCaseResponseEvent addCaseResponseEvent) {
                    PrivateCaseEntity updatedCaseEntity =CaseHelper.getEntityFromResponseEvent(addCaseResponseEvent);
                    updatedCaseEntity.mId=caseId;

                    ClientDetails clientDetails=new ClientDetails();
                    if(!Utils.isEmptyList(addCaseResponseEvent.contacts)){
                        ArrayList<Case.Contact> contacts = new ArrayList<>();

                        for(Case.Contact contact:addCaseResponseEvent.contacts){
                            if(serverLocalIdMap.get(contact.getmId())==null){
                                continue;
                            }
                            contact.setmId(serverLocalIdMap.get(contact.getmId()));
                            contact.isAlreadyAdded=true;
                            contacts.add(contact);
                        }
                        clientDetails.setAdded(contacts);
                    }

                    updatedCaseEntity.mSyncPending=false;
                    updatedCaseEntity.mClientName=gson.toJson(clientDetails);

                    caseLocalRepository.updateCase(updatedCaseEntity);
                }
            });
        }

    }
        // Success is returned whether or not the request succeeds; errors only go to
        // ErrorDialogActivity.
        return Result.success();

    }
}
