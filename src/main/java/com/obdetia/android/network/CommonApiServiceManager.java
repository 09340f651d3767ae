/*
 * Declares Retrofit endpoints shared across the app: config, profiles and preferences, add-ons,
 * user activity, voice uploads, court holidays and file downloads. Reads return Observables.
 * Writes and downloads return a raw Call that the caller executes and reads.
 */
package com.obdetia.android.network;

import com.obdetia.android.network.event.AddOns;
import com.obdetia.android.network.event.CourtCalendarHolidayResponseEvent;
import com.obdetia.android.network.event.ProfilePreferenceResponseEvent;
import com.obdetia.android.network.event.ProfileResponseEvent;
import com.obdetia.android.network.event.UserActivityResponseEvent;
import com.obdetia.android.network.postvalue.AudioRecordingPostValuesModel;
import com.obdetia.android.network.postvalue.ConfigDetails;
import com.obdetia.android.network.postvalue.ProfilePostValuesModel;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface CommonApiServiceManager {

    /**
     * The path has no api/v1 prefix, so it resolves directly against the base URL.
     */
    @Headers("Content-Type: application/json")
    @GET("get_config_data/android")
    Observable<ConfigDetails> getConfigData();

    @Headers("Content-Type: application/json")
    @GET("api/v1/users")
    Observable<ProfileResponseEvent> getProfiles(@QueryMap Map<String, String> values);

    @Headers("Content-Type: application/json")
    @POST("api/v1/users")
    Call<ResponseBody> saveProfiles(@Body ProfilePostValuesModel values);

    @Headers("Content-Type: application/json")
    @GET("api/v1/users/get_preferences")
    Observable<ProfilePreferenceResponseEvent> getProfilePreference();

    /**
     * The JSON response is a top-level array, parsed straight into a list with no wrapper event.
     */
    @Headers("Content-Type: application/json")
    @GET("api/v1/addons")
    Observable<List<AddOns>> getAddOnsData();

    /**
     * Sends the date as the date query parameter after the literal "?" and omits it when the value
     * is null.
     */
    @Headers("Content-Type: application/json")
    @GET("api/v1/users/activity?")
    Observable<UserActivityResponseEvent> getUserActivity(@Query("date") String from_date);

    @Headers("Content-Type: application/json")
    @POST("api/v1/voices")
    Call<ResponseBody> sendVoices(@Body AudioRecordingPostValuesModel audioValues);

    @Headers("Content-Type: application/json")
    @Streaming
    @GET
    Call<ResponseBody> downloadAttachment(@Url String fileUrl);

    @Headers("Content-Type: application/json")
    @GET("api/v1/court_calendar/holiday_list")
    Observable<CourtCalendarHolidayResponseEvent> getCourtCalendarHolidays();
}
