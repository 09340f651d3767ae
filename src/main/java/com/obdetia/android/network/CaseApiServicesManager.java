/*
 * Declares Retrofit endpoints for legal cases: listing, paging, detail, create, edit, delete and
 * history, plus per-case entries (facts, support acts, notes, evidence, witnesses, court orders,
 * hearings). Each entry type is created by a POST under the case id and edited by a PUT that adds
 * a history_id. Return types are mixed: Call hands back a raw body, Observable emits when
 * subscribed to, and Single emits one value or an error. The evidence, witness and court order
 * uploads each have two multipart forms: a model sent as the "data" part, or a prebuilt
 * RequestBody sent together with an array of file parts.
 */
package com.obdetia.android.network;

import com.obdetia.android.network.event.cases.AddCaseResponseEvent;
import com.obdetia.android.network.event.cases.CaseDetailResponseEvent;
import com.obdetia.android.network.event.cases.CaseHistoryResponseEvent;
import com.obdetia.android.network.event.cases.CaseListResponseEvent;
import com.obdetia.android.network.event.cases.DisplayResponseEvent;
import com.obdetia.android.network.event.cases.Facts;
import com.obdetia.android.network.event.cases.Hearing;
import com.obdetia.android.network.event.cases.Notes;
import com.obdetia.android.network.event.cases.SupportAct;
import com.obdetia.android.network.postvalue.AddCasePostValues;
import com.obdetia.android.network.postvalue.AddCourtOrderPostValueModel;
import com.obdetia.android.network.postvalue.AddEvidencePostValueModel;
import com.obdetia.android.network.postvalue.AddWitnessPostValueModel;
import com.obdetia.android.network.postvalue.PostHearingModel;
import com.obdetia.android.network.postvalue.PostNotesModel;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Single;

public interface CaseApiServicesManager {

    @Headers("Content-Type: application/json")
    @GET("api/v1/cases/")
    Observable<CaseListResponseEvent> getCases();

    /**
     * Reuses the list response type for a count. It declares no Content-Type header and emits
     * exactly one result or an error.
     */
    @GET("api/v1/users/get_pending_cases_count")
    Single<CaseListResponseEvent> getPendingCaseCount();

    /**
     * The query string is appended after the literal "?" in the path. If from_date is null, the
     * parameter is omitted and only the bare path is requested.
     */
    @Headers("Content-Type: application/json")
    @GET("api/v1/cases?")
    Observable<CaseListResponseEvent> getNewCases(@Query("from_date") String from_date);

    /**
     * Same list endpoint, but every query parameter comes from the map, so the caller decides the
     * filter keys.
     */
    @Headers("Content-Type: application/json")
    @GET("api/v1/cases")
    Single<CaseListResponseEvent> getModifiedCases(@QueryMap Map<String, String> queryMap);

    /**
     * The id is a string path segment, while most sub-resource methods take it as a long. The map
     * adds optional query parameters to the detail request.
     */
    @Headers("Content-Type: application/json")
    @GET("api/v1/cases/{id}")
    Observable<CaseDetailResponseEvent> getCaseDetail(@Path("id") String id, @QueryMap Map<String, String> values);

    /**
     * Integer map values are converted to text, so an entry k with value 2 produces cases?k=2.
     */
    @GET("api/v1/cases")
    @Headers("Content-Type: application/json")
    Observable<CaseListResponseEvent> getNextCases(@QueryMap Map<String, Integer> queryMap);

    @Headers("Content-Type: application/json")
    @DELETE("api/v1/cases/{id}")
    Call<ResponseBody> deleteCase(@Path("id") String id);

    @Headers("Content-Type: application/json")
    @POST("api/v1/cases/")
    Observable<AddCaseResponseEvent> postNewCase(@Body AddCasePostValues values);

    /**
     * Sent without the explicit JSON header and returns a raw Call. postEditCase1 hits the same
     * PUT with the header and a parsed response. Retrofit binds parameters by annotation, so the
     * body coming before the path id is fine.
     */
    @PUT("api/v1/cases/{id}")
    Call<ResponseBody> postEditCase(@Body AddCasePostValues.Data values, @Path("id") String caseId);

    @Headers("Content-Type: application/json")
    @PUT("api/v1/cases/{id}")
    Observable<AddCaseResponseEvent> postEditCase1(@Body AddCasePostValues.Data values, @Path("id") String caseId);

    /**
     * Sends only the client contact data, to a dedicated update_contacts action on the case.
     */
    @POST("api/v1/cases/{id}/update_contacts")
    Call<ResponseBody> postUpdateContacts(@Body AddCasePostValues.Client values, @Path("id") long caseId);

    @GET("api/v1/cases/{id}/history")
    Observable<CaseHistoryResponseEvent> getHistory(@Path("id") String caseId);

    /**
     * The plain string map is the whole body. The returned Facts is the server's parsed entry, and
     * putFact edits an existing entry through its history id.
     */
    @POST("api/v1/cases/{id}/fact")
    Observable<Facts> postFact(@Body HashMap<String, String> values, @Path("id") long caseId);

    @PUT("api/v1/cases/{id}/fact/{history_id}")
    Observable<Facts> putFact(@Body HashMap<String, String> values, @Path("id") long caseId, @Path("history_id") long historyId);

    @POST("api/v1/cases/{id}/support_act")
    Observable<SupportAct> postSupportAct(@Body HashMap<String, String> values, @Path("id") long caseId);

    @PUT("api/v1/cases/{id}/support_act/{history_id}")
    Observable<SupportAct> putSupportAct(@Body HashMap<String, String> values, @Path("id") long caseId, @Path("history_id") long historyId);

    @POST("api/v1/cases/{id}/notes")
    Observable<Notes> postNotes(@Body PostNotesModel value, @Path("id") long caseId);

    @PUT("api/v1/cases/{id}/notes/{history_id}")
    Observable<Notes> putNotes(@Body PostNotesModel value, @Path("id") long caseId, @Path("history_id") long historyId);

    /**
     * The model is serialized by the converter into a single multipart part named "data", with no
     * file parts attached.
     */
    @Multipart
    @POST("api/v1/cases/{id}/evidence")
    Call<ResponseBody> postEvidence(@Part("data") AddEvidencePostValueModel addEvidencePostValueModel, @Path("id") long caseId);

    @Multipart
    @PUT("api/v1/cases/{id}/evidence/{history_id}")
    Call<ResponseBody> putEvidence(@Part("data") AddEvidencePostValueModel addEvidencePostValueModel, @Path("id") long caseId, @Path("history_id") long historyId);

    @Multipart
    @POST("api/v1/cases/{id}/evidence")
    Call<ResponseBody> postEvidence(@Part("data") RequestBody data, @Part MultipartBody.Part[] parts, @Path("id") long caseId);

    @Multipart
    @PUT("api/v1/cases/{id}/evidence/{history_id}")
    Call<ResponseBody> putEvidence(@Part("data") RequestBody data, @Part MultipartBody.Part[] parts, @Path("id") long caseId, @Path("history_id") long historyId);

    @Multipart
    @POST("api/v1/cases/{id}/witness")
    Call<ResponseBody> postWitness(@Part("data") AddWitnessPostValueModel addEvidencePostValueModel, @Path("id") long caseId);

    @Multipart
    @PUT("api/v1/cases/{id}/witness/{history_id}")
    Call<ResponseBody> putWitness(@Part("data") AddWitnessPostValueModel addEvidencePostValueModel, @Path("id") long caseId, @Path("history_id") long historyId);

    @Multipart
    @POST("api/v1/cases/{id}/witness")
    Call<ResponseBody> postWitness(@Part("data") RequestBody data, @Part MultipartBody.Part[] parts, @Path("id") long caseId);

    @Multipart
    @PUT("api/v1/cases/{id}/witness/{history_id}")
    Call<ResponseBody> putWitness(@Part("data") RequestBody data, @Part MultipartBody.Part[] parts, @Path("id") long caseId, @Path("history_id") long historyId);

    @Multipart
    @POST("api/v1/cases/{id}/court_order")
    Call<ResponseBody> postCourtOrder(@Part("data") AddCourtOrderPostValueModel addCourtOrderPostValueModel, @Path("id") long caseId);

    @Multipart
    @PUT("api/v1/cases/{id}/court_order/{history_id}")
    Call<ResponseBody> putCourtOrder(@Part("data") AddCourtOrderPostValueModel addCourtOrderPostValueModel, @Path("id") long caseId, @Path("history_id") long historyId);

    @Multipart
    @POST("api/v1/cases/{id}/court_order")
    Call<ResponseBody> postCourtOrder(@Part("data") RequestBody data, @Part MultipartBody.Part[] parts, @Path("id") long caseId);

    @Multipart
    @PUT("api/v1/cases/{id}/court_order/{history_id}")
    Call<ResponseBody> putCourtOrder(@Part("data") RequestBody data, @Part MultipartBody.Part[] parts, @Path("id") long caseId, @Path("history_id") long historyId);

    /**
     * postHearingDate and addHearing send the same request. The first returns the raw body, the
     * second parses it into a Hearing.
     */
    @POST("api/v1/cases/{id}/hearing")
    Call<ResponseBody> postHearingDate(@Body PostHearingModel value, @Path("id") long caseId);

    @POST("api/v1/cases/{id}/hearing")
    Observable<Hearing> addHearing(@Body PostHearingModel value, @Path("id") long caseId);

    /**
     * The parameter named hearingId is the value bound to the history_id path segment.
     */
    @PUT("api/v1/cases/{id}/hearing/{history_id}")
    Observable<Hearing> editHearing(@Body PostHearingModel value, @Path("id") long caseId, @Path("history_id") long hearingId);

    @PUT("api/v1/cases/{id}/hearing/{history_id}")
    Call<ResponseBody> putHearingDate(@Body PostHearingModel value, @Path("id") long caseId, @Path("history_id") long historyId);

    /**
     * Returns user display data for the given date, sent as the date query parameter.
     */
    @Headers("Content-Type: application/json")
    @GET("api/v1/users/display?")
    Observable<DisplayResponseEvent> getUserDisplay(@Query("date") String from_date);
}
