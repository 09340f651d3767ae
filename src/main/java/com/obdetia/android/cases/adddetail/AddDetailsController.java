/*
 * Sends case details (hearing dates, notes, supporting acts, witnesses, evidence, court orders and
 * facts) to the server through the REST client's case APIs, records the reply as a case-history
 * row, and reports the outcome on the application bus. injectDependencies must run first: it fills
 * the injected fields and builds mRestClientManager, which the request paths dereference. The
 * public add/edit pairs build a post-value model and hand it to one private sender per kind, which
 * checks connectivity, chooses PUT when the item id is positive and POST otherwise, and enqueues
 * the call asynchronously. Callers get no return value, only bus events: AddDetailEvent on an OK
 * or CREATED reply, ErrorResponseEvent tagged with an operation name otherwise, and DISCONNECTED
 * when offline.
 */
package com.obdetia.android.cases.adddetail;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.database.contract.CaseHistoryContract;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.network.Params;
import com.obdetia.android.network.RestClientManager;
import com.obdetia.android.network.RestClientManagerFactory;
import com.obdetia.android.network.event.ErrorResponseEvent;
import com.obdetia.android.network.event.cases.AddDetailEvent;
import com.obdetia.android.network.event.cases.CaseHistoryResponseEvent;
import com.obdetia.android.network.postvalue.AddCourtOrderPostValueModel;
import com.obdetia.android.network.postvalue.AddEvidencePostValueModel;
import com.obdetia.android.network.postvalue.AddWitnessPostValueModel;
import com.obdetia.android.network.postvalue.PostAttachment;
import com.obdetia.android.network.postvalue.PostHearingModel;
import com.obdetia.android.network.postvalue.PostNotesModel;
import com.obdetia.android.util.FileUtils;
import com.obdetia.android.util.Utils;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddDetailsController {
    /**
     * Supplied by injection and used only to build mRestClientManager inside injectDependencies.
     */
    @Inject
    RestClientManagerFactory mRestClientManagerFactory;
    /**
     * Application instance used for the connectivity check and for the content resolver that
     * stores history rows.
     */
    @Inject
    ObdeTiaApplication mApp;
    /**
     * Stays null until injectDependencies runs, so a request made before that call fails when the
     * case APIs are looked up.
     */
    private RestClientManager mRestClientManager;

    public void injectDependencies(Activity activity) {
        // Injection has to come before the next line, because mRestClientManagerFactory is null
        // until the app component fills it.
        ObdeTiaApplication.getAppComponent().inject(AddDetailsController.this);
        mRestClientManager = mRestClientManagerFactory.getRestClient(activity);
    }

    /**
     * Passes id 0, which the private overload reads as "create", so this path issues
     * postHearingDate.
     */
    void addHearingDate(String location, String date, long caseId) {
        PostHearingModel postValue = new PostHearingModel();
        postValue.date = date;
        postValue.location = location;
        addHearingDate(postValue, caseId, 0);
    }

    /**
     * hearingId must be positive to reach putHearingDate; 0 or a negative id quietly becomes a
     * create instead.
     */
    void editHearingDate(String location, String date, long caseId, long hearingId) {
        PostHearingModel postValue = new PostHearingModel();
        postValue.date = date;
        postValue.location = location;
        addHearingDate(postValue, caseId, hearingId);
    }

    private void addHearingDate(PostHearingModel postHearingModel, final long caseId, long hearingId) {
        // When offline, no request is built and only the DISCONNECTED state is posted from the
        // else branch.
        boolean isConnected = NetworkChangeReceiver.isConnected(mApp.getApplicationContext());
        if (isConnected) {
            Call<ResponseBody> apiCall;
            // Worked example: hearingId 12 gives putHearingDate(model, caseId, 12); hearingId 0
            // gives postHearingDate(model, caseId).
            if (hearingId > 0) {
                apiCall = mRestClientManager.getCaseAPIs().putHearingDate(postHearingModel, caseId, hearingId);
            } else {
                apiCall = mRestClientManager.getCaseAPIs().postHearingDate(postHearingModel, caseId);
            }
            // enqueue returns at once; the callbacks below run later, so nothing after this line
            // can rely on the server's reply.
            apiCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    int statusCode = response.code();
                    // Only CREATED and OK count as success; any other status, such as a 4xx or
                    // 5xx, posts an error event with an empty message.
                    if (statusCode == Params.StatusCode.CREATED || statusCode == Params.StatusCode.OK) {
                        Gson gson = new Gson();
                        try {
                            // The body is read in full as one string and parsed as a single
                            // CaseHistory; string() throws IOException if reading fails, which is
                            // only logged.
                            CaseHistoryResponseEvent.CaseHistory res = gson.fromJson(response.body().string(), CaseHistoryResponseEvent.CaseHistory.class);
                            // Overwrites whatever type the reply carried so the stored row is
                            // filed as a hearing.
                            res.type = "hearing";
                            // caseId, captured as a final parameter, links the new history row to
                            // its case.
                            mApp.getContentResolver().insert(CaseHistoryContract.CONTENT_URI, CaseHistoryContract.getContentValues(res, caseId));
                            ObdeTiaApplication.getBus().post(new AddDetailEvent());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Posted whether or not the body was read, so subscribers hear of success
                        // even when the history row was not stored; on a normal reply they receive
                        // this event and the one inside the try.
                        ObdeTiaApplication.getBus().post(new AddDetailEvent());
                    } else {
                        ObdeTiaApplication.getBus().post(new ErrorResponseEvent("", "add_hearing_date"));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Reached on transport failure (no HTTP reply), so the throwable's message is
                    // passed on with the operation tag.
                    ObdeTiaApplication.getBus().post(new ErrorResponseEvent(t.getMessage(), "add_hearing_date"));
                }
            });
        } else {
            // The connectivity enum constant itself is the bus event; subscribers tell it apart
            // from the request events by its type.
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);
        }
    }

    void addNotes(String note, final long caseId, long noteId) {
        boolean isConnected = NetworkChangeReceiver.isConnected(mApp.getApplicationContext());
        if (isConnected) {
            // The note text is the only field set on the model; caseId is used later to file the
            // stored row.
            PostNotesModel postValue = new PostNotesModel();
            postValue.note = note;
            Call<ResponseBody> apiCall = null;
            apiCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    int statusCode = response.code();
                    if (statusCode == Params.StatusCode.CREATED || statusCode == Params.StatusCode.OK) {
                        Gson gson = new Gson();
                        try {
                            CaseHistoryResponseEvent.CaseHistory res = gson.fromJson(response.body().string(), CaseHistoryResponseEvent.CaseHistory.class);
                            // Same reply handling as the hearing path, with rows filed as "note"
                            // and errors tagged "add_notes".
                            res.type = "note";
                            mApp.getContentResolver().insert(CaseHistoryContract.CONTENT_URI, CaseHistoryContract.getContentValues(res, caseId));
                            ObdeTiaApplication.getBus().post(new AddDetailEvent());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        ObdeTiaApplication.getBus().post(new AddDetailEvent());
                    } else {
                        ObdeTiaApplication.getBus().post(new ErrorResponseEvent("", "add_notes"));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    ObdeTiaApplication.getBus().post(new ErrorResponseEvent(t.getMessage(), "add_notes"));
                }
            });
        } else {
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);
        }
    }

    void addSupportAct(String title, String actNo, final long caseId) {
        boolean isConnected = NetworkChangeReceiver.isConnected(mApp.getApplicationContext());
        if (isConnected) {
            // A raw map is used instead of a model class; the act number is sent under the
            // "description" key.
            HashMap postHashMap = new HashMap();
            postHashMap.put("title", title);
            postHashMap.put("description", actNo);
            Call<ResponseBody> apiCall = null;
            apiCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    int statusCode = response.code();
                    if (statusCode == Params.StatusCode.CREATED || statusCode == Params.StatusCode.OK) {
                        Gson gson = new Gson();
                        try {
                            CaseHistoryResponseEvent.CaseHistory res = gson.fromJson(response.body().string(), CaseHistoryResponseEvent.CaseHistory.class);
                            res.type = "support_act";
                            mApp.getContentResolver().insert(CaseHistoryContract.CONTENT_URI, CaseHistoryContract.getContentValues(res, caseId));
                            // Unlike the other senders, this path posts AddDetailEvent only from
                            // inside the try, so a failed body read gives no success event at all.
                            ObdeTiaApplication.getBus().post(new AddDetailEvent());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ObdeTiaApplication.getBus().post(new ErrorResponseEvent("", "add_support_act"));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    ObdeTiaApplication.getBus().post(new ErrorResponseEvent(t.getMessage(), "add_support_act"));
                }
            });
        } else {
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);
        }
    }

    void addWitness(Context context, String name, String description, String date, String phone, long caseId, ArrayList<Uri> filePaths) {
        // Id 0 makes postWitness choose a create call.
        AddWitnessPostValueModel postValue = new AddWitnessPostValueModel();
        postValue.name = name;
        postValue.date = date;
        postValue.phone = phone;
        postValue.description = description;
        postWitness(context, postValue, caseId, 0, filePaths);
    }

    void editWitness(Context context, String name, String description, String date, String phone, long caseId, long witnessId, ArrayList<Uri> filePaths, ArrayList<Long> imagesToRemove) {
        AddWitnessPostValueModel postValue = new AddWitnessPostValueModel();
        postValue.name = name;
        postValue.date = date;
        postValue.phone = phone;
        postValue.description = description;
        // The removal list is attached only when it has entries; otherwise attachments stays unset
        // on the model.
        if (!Utils.isEmptyList(imagesToRemove)) {
            postValue.attachments = new PostAttachment();
            postValue.attachments.remove = imagesToRemove;
        }
        postWitness(context, postValue, caseId, witnessId, filePaths);
    }

    private void postWitness(Context context, AddWitnessPostValueModel postValue, final long caseId, final long witnessId, ArrayList<Uri> filePaths) {
        // Shared by addWitness and editWitness; the id decides create versus update and the file
        // list decides plain versus multipart body.
        boolean isConnected = NetworkChangeReceiver.isConnected(mApp.getApplicationContext());
        if (isConnected) {
            Gson gson = new Gson();
            // The model is turned into JSON before the branch is chosen, but that JSON is sent
            // only on the multipart paths.
            RequestBody requestPostValue = toRequestBody(gson.toJson(postValue));
            // Built before the emptiness check, so filePaths must not be null: getFileParts calls
            // size() on it; an empty list yields a zero-length array.
            MultipartBody.Part[] filesParams = getFileParts(context, filePaths);
            Call<ResponseBody> apiCall;
            // The inner if/else belongs to this braceless if, and the following else-if pairs with
            // it: no files sends the model as a plain body, files send the JSON part plus file
            // parts.
            if (Utils.isEmptyList(filePaths))
                if (witnessId > 0) {
                    apiCall = mRestClientManager.getCaseAPIs().putWitness(postValue, caseId, witnessId);
                } else {
                    apiCall = mRestClientManager.getCaseAPIs().postWitness(postValue, caseId);
                }
            else if (witnessId > 0) {
                // Worked example: witnessId 5 with two Uris gives putWitness(jsonPart,
                // [attachment_1, attachment_2], caseId, 5).
                apiCall = mRestClientManager.getCaseAPIs().putWitness(requestPostValue, filesParams, caseId, witnessId);
            } else {
                apiCall = mRestClientManager.getCaseAPIs().postWitness(requestPostValue, filesParams, caseId);
            }
            apiCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    int statusCode = response.code();
                    if (statusCode == Params.StatusCode.CREATED || statusCode == Params.StatusCode.OK) {
                        Gson gson = new Gson();
                        try {
                            CaseHistoryResponseEvent.CaseHistory res = gson.fromJson(response.body().string(), CaseHistoryResponseEvent.CaseHistory.class);
                            // Rows are filed as "witness" and errors below are tagged
                            // "add_witness".
                            res.type = "witness";
                            mApp.getContentResolver().insert(CaseHistoryContract.CONTENT_URI, CaseHistoryContract.getContentValues(res, caseId));
                            ObdeTiaApplication.getBus().post(new AddDetailEvent());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        ObdeTiaApplication.getBus().post(new AddDetailEvent());
                    } else {
                        ObdeTiaApplication.getBus().post(new ErrorResponseEvent("", "add_witness"));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    ObdeTiaApplication.getBus().post(new ErrorResponseEvent(t.getMessage(), "add_witness"));
                }
            });
        } else {
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);
        }
    }

    void addEvidence(Context context, String title, String description, String date, long caseId, ArrayList<Uri> filePaths) {
        AddEvidencePostValueModel postValue = new AddEvidencePostValueModel();
        postValue.title = title;
        postValue.description = description;
        postValue.date = date;
        // Id 0 sends postEvidence down its create branch.
        postEvidence(context, postValue, caseId, 0, filePaths);
    }

    void editEvidence(Context context, String title, String description, String date, long caseId, long evidenceId, ArrayList<Uri> filePaths, ArrayList<Long> imagesToRemove) {
        AddEvidencePostValueModel postValue = new AddEvidencePostValueModel();
        postValue.title = title;
        postValue.description = description;
        postValue.date = date;
        // Same removal rule as editWitness: an empty or absent list leaves attachments unset.
        if (!Utils.isEmptyList(imagesToRemove)) {
            postValue.attachments = new PostAttachment();
            postValue.attachments.remove = imagesToRemove;
        }
        postEvidence(context, postValue, caseId, evidenceId, filePaths);
    }

    /**
     * Same four-way choice as postWitness: id above 0 selects putEvidence, and a non-empty file
     * list selects the multipart overloads.
     */
    private void postEvidence(Context context, AddEvidencePostValueModel postValue, final long caseId, final long evidenceId, ArrayList<Uri> filePaths) {
        boolean isConnected = NetworkChangeReceiver.isConnected(mApp.getApplicationContext());
        if (isConnected) {
            Gson gson = new Gson();
            RequestBody requestPostValue = toRequestBody(gson.toJson(postValue));
            MultipartBody.Part[] filesParams = getFileParts(context, filePaths);
            Call<ResponseBody> apiCall;
            if (Utils.isEmptyList(filePaths))
                if (evidenceId > 0) {
                    apiCall = mRestClientManager.getCaseAPIs().putEvidence(postValue, caseId, evidenceId);
                } else {
                    apiCall = mRestClientManager.getCaseAPIs().postEvidence(postValue, caseId);
                }
            else if (evidenceId > 0) {
                apiCall = mRestClientManager.getCaseAPIs().putEvidence(requestPostValue, filesParams, caseId, evidenceId);
            } else {
                apiCall = mRestClientManager.getCaseAPIs().postEvidence(requestPostValue, filesParams, caseId);
            }
            apiCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    int statusCode = response.code();
                    if (statusCode == Params.StatusCode.CREATED || statusCode == Params.StatusCode.OK) {
                        Gson gson = new Gson();
                        try {
                            CaseHistoryResponseEvent.CaseHistory res = gson.fromJson(response.body().string(), CaseHistoryResponseEvent.CaseHistory.class);
                            // Rows are filed as "evidence" and errors are tagged "add_evidence".
                            res.type = "evidence";
                            mApp.getContentResolver().insert(CaseHistoryContract.CONTENT_URI, CaseHistoryContract.getContentValues(res, caseId));
                            ObdeTiaApplication.getBus().post(new AddDetailEvent());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        ObdeTiaApplication.getBus().post(new AddDetailEvent());
                    } else {
                        ObdeTiaApplication.getBus().post(new ErrorResponseEvent("", "add_evidence"));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    ObdeTiaApplication.getBus().post(new ErrorResponseEvent(t.getMessage(), "add_evidence"));
                }
            });
        } else {
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);
        }
    }

    void addCourtOrder(Context context, String title, String desc, String date, long caseId, ArrayList<Uri> filePaths) {
        AddCourtOrderPostValueModel postValue = new AddCourtOrderPostValueModel();
        postValue.title = title;
        postValue.description = desc;
        postValue.date = date;
        // Argument order differs from the witness and evidence senders: the file list comes before
        // the case and item ids.
        postCourtOrder(context, postValue, filePaths, caseId, 0);
    }

    void editCourtOrder(Context context, String title, String desc, String date, long caseId, long courtOrderId, ArrayList<Uri> filePaths, ArrayList<Long> imagesToRemove) {
        AddCourtOrderPostValueModel postValue = new AddCourtOrderPostValueModel();
        postValue.title = title;
        postValue.description = desc;
        postValue.date = date;
        // An empty removal list leaves attachments unset, as in the other edit paths.
        if (!Utils.isEmptyList(imagesToRemove)) {
            postValue.attachments = new PostAttachment();
            postValue.attachments.remove = imagesToRemove;
        }
        postCourtOrder(context, postValue, filePaths, caseId, courtOrderId);
    }

    /**
     * Picks put or post by courtOrderId and plain or multipart by the file list, in the same way
     * as postEvidence.
     */
    private void postCourtOrder(Context context, AddCourtOrderPostValueModel postValue, ArrayList<Uri> filePaths, final long caseId, final long courtOrderId) {
        boolean isConnected = NetworkChangeReceiver.isConnected(mApp.getApplicationContext());
        if (isConnected) {
            Gson gson = new Gson();
            RequestBody requestPostValue = toRequestBody(gson.toJson(postValue));
            MultipartBody.Part[] filesParams = getFileParts(context, filePaths);
            Call<ResponseBody> apiCall;
            if (Utils.isEmptyList(filePaths))
                if (courtOrderId > 0) {
                    apiCall = mRestClientManager.getCaseAPIs().putCourtOrder(postValue, caseId, courtOrderId);
                } else {
                    apiCall = mRestClientManager.getCaseAPIs().postCourtOrder(postValue, caseId);
                }
            else if (courtOrderId > 0) {
                apiCall = mRestClientManager.getCaseAPIs().putCourtOrder(requestPostValue, filesParams, caseId, courtOrderId);
            } else {
                apiCall = mRestClientManager.getCaseAPIs().postCourtOrder(requestPostValue, filesParams, caseId);
            }
            apiCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    int statusCode = response.code();
                    if (statusCode == Params.StatusCode.CREATED || statusCode == Params.StatusCode.OK) {
                        Gson gson = new Gson();
                        try {
                            CaseHistoryResponseEvent.CaseHistory res = gson.fromJson(response.body().string(), CaseHistoryResponseEvent.CaseHistory.class);
                            // Rows are filed as "court_order", but the error events below carry
                            // the tag "add_evidence", the same one postEvidence uses.
                            res.type = "court_order";
                            mApp.getContentResolver().insert(CaseHistoryContract.CONTENT_URI, CaseHistoryContract.getContentValues(res, caseId));
                            ObdeTiaApplication.getBus().post(new AddDetailEvent());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        ObdeTiaApplication.getBus().post(new AddDetailEvent());
                    } else {
                        ObdeTiaApplication.getBus().post(new ErrorResponseEvent("", "add_evidence"));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    ObdeTiaApplication.getBus().post(new ErrorResponseEvent(t.getMessage(), "add_evidence"));
                }
            });
        } else {
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);
        }
    }

    void addFact(String eventDate, String description, long caseId, long evidenceId) {
        boolean isConnected = NetworkChangeReceiver.isConnected(mApp.getApplicationContext());
        if (isConnected) {
            // Raw map with keys "datetime" and "description"; the reply is stored as a "fact" row
            // and errors are tagged "add_fact".
            HashMap postHashMap = new HashMap();
            postHashMap.put("datetime", eventDate);
            postHashMap.put("description", description);
            Call<ResponseBody> apiCall = null;
            apiCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    int statusCode = response.code();
                    if (statusCode == Params.StatusCode.CREATED || statusCode == Params.StatusCode.OK) {
                        Gson gson = new Gson();
                        try {
                            CaseHistoryResponseEvent.CaseHistory res = gson.fromJson(response.body().string(), CaseHistoryResponseEvent.CaseHistory.class);
                            res.type = "fact";
                            mApp.getContentResolver().insert(CaseHistoryContract.CONTENT_URI, CaseHistoryContract.getContentValues(res, caseId));
                            ObdeTiaApplication.getBus().post(new AddDetailEvent());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        ObdeTiaApplication.getBus().post(new AddDetailEvent());
                    } else {
                        ObdeTiaApplication.getBus().post(new ErrorResponseEvent("", "add_fact"));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    ObdeTiaApplication.getBus().post(new ErrorResponseEvent(t.getMessage(), "add_fact"));
                }
            });
        } else {
            ObdeTiaApplication.getBus().post(NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED);
        }
    }

    /**
     * Produces one part per Uri, in list order, for the multipart create and update calls.
     */
    private MultipartBody.Part[] getFileParts(Context context, ArrayList<Uri> filePaths) {
        // The array is sized from the list, so a null list throws here and an empty one yields an
        // empty array.
        MultipartBody.Part[] fileParts = new MultipartBody.Part[filePaths.size()];
        int i = 0;
        for (Uri uri : filePaths) {
            // Each Uri is resolved to a File, whose name becomes the uploaded file name.
            File file = FileUtils.getFile(context, uri);
            fileParts[i] = MultipartBody.Part.createFormData("attachment_" + (i + 1), file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
            i++;
        }
        return fileParts;
    }

    /**
     * Wraps the model's JSON string as a part typed multipart/form-data so it can travel next to
     * the file parts.
     */
    private RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), value);
    }

}
