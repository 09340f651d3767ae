/*
 * Builds one-shot WorkManager requests that hand a single appointment, task or case id to its
 * remote worker, and enqueues them. Each build method packs the id into Data under its own key and
 * attaches the shared network constraint. Nothing runs until the caller passes the returned
 * request to performRequest or performOneTimeAllDataWork.
 */
package com.obdetia.android.syncprocess;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.obdetia.android.appointment.Repository.ApptRemoteWorker;
import com.obdetia.android.task.Repository.TaskRemoteWorker;

////takes care of one time sync
public class OneTimeSyncHelperClass {
    /**
     * Created once in the constructor and reused by every request this helper builds, so each
     * request waits until the device has a connected network.
     */
    private Constraints myConstraint;
    OneTimeWorkRequest oneTimeWorkRequest;

    public OneTimeSyncHelperClass()
    {
        myConstraint=new Constraints.Builder().
                setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
    }


    public void performOneTimeAllDataWork(OneTimeWorkRequest oneTimeWorkRequest)
    {


        // Has the same effect as performRequest: the request joins WorkManager's queue and runs
        // once its network constraint holds.
        WorkManager.getInstance().enqueue(oneTimeWorkRequest);
    }



//function to push appointment to backend
public OneTimeWorkRequest buildPostApptWork(long apptId){
    // For apptId 7 the worker receives Data holding appt_id=7; any worker reading the id has to
    // use this exact key, just as the task and case builders use task_id and case_id.
    Data inputData=new Data.Builder().putLong("appt_id",apptId).build();
    return new OneTimeWorkRequest.Builder(ApptRemoteWorker.class)
            .setConstraints(myConstraint)
            .setInputData(inputData)
            .build();
}


    public void performRequest(OneTimeWorkRequest oneTimeWorkRequest) {
        WorkManager.getInstance().
                enqueue(oneTimeWorkRequest);
    }

    public OneTimeWorkRequest buildTaskWork(long taskId) {
        Data inputData=new Data.Builder().putLong("task_id",taskId).build();
        return new OneTimeWorkRequest.Builder(TaskRemoteWorker.class)
                .setConstraints(myConstraint)
                .setInputData(inputData)
                .build();
    }

    public OneTimeWorkRequest buildCaseWork(long caseId) {
        Data inputData=new Data.Builder().putLong("case_id",caseId).build();
        return new OneTimeWorkRequest.Builder(CaseRemoteWorker.class)
                .setConstraints(myConstraint)
                .setInputData(inputData)
                .build();
    }


}
