/*
 * Declares Retrofit endpoints for appointments: the upcoming list, a filtered list, detail by id,
 * creation and edits. Edits all use the same PUT path. They differ in return style (Call or
 * Observable) and in body type, with an optional event query on two of them.
 */
package com.obdetia.android.network;

import com.obdetia.android.network.event.appointments.FilterAppointmentListResponseEvent;
import com.obdetia.android.network.event.appointments.UpcomingAppointmentResponseEvent;
import com.obdetia.android.network.postvalue.AddAppointmentPostValues;
import com.obdetia.android.network.postvalue.CompleteAppointmentPostValues;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface AppointmentApiServicesManager {

    @Headers("Content-Type: application/json")
    @GET("api/v1/appointments/upcoming")
    Observable<UpcomingAppointmentResponseEvent> getUpcomingAppointmentList();

    /**
     * Returns a single nested Appointment rather than the wrapper event. The id is sent as a
     * string path segment, while the edit methods take a long.
     */
    @Headers("Content-Type: application/json")
    @GET("api/v1/appointments/{id}")
    Observable<UpcomingAppointmentResponseEvent.Appointment> getAppointmentDetail(@Path("id") String appointmentId);

    @Headers("Content-Type: application/json")
    @POST("api/v1/appointments/")
    Observable<UpcomingAppointmentResponseEvent> postNewAppointment(@Body AddAppointmentPostValues value);

    /**
     * When event is null, Retrofit leaves the query parameter out, so the same method serves edits
     * with and without an event.
     */
    @Headers("Content-Type: application/json")
    @PUT("api/v1/appointments/{id}")
    Call<ResponseBody> postEditAppointment(@Path("id") long appointmentId, @Query("event") String event, @Body AddAppointmentPostValues.Appointment value);

    /**
     * Same request as the Call variant above, but it runs when subscribed to and hands back the
     * raw body through the Observable.
     */
    @Headers("Content-Type: application/json")
    @PUT("api/v1/appointments/{id}")
    Observable<ResponseBody> postEditAppointmentObserve(@Path("id") long appointmentId, @Query("event") String event, @Body AddAppointmentPostValues.Appointment value);

    /**
     * Overload chosen by its body type. It sends a CompleteAppointmentPostValues payload and never
     * adds an event query.
     */
    @Headers("Content-Type: application/json")
    @PUT("api/v1/appointments/{id}")
    Call<ResponseBody> postEditAppointment(@Path("id") long appointmentId, @Body CompleteAppointmentPostValues value);

    /**
     * Each map entry becomes one query parameter, so a map holding a single entry k with value 1
     * produces appointments?k=1.
     */
    @Headers("Content-Type: application/json")
    @GET("api/v1/appointments")
    Observable<FilterAppointmentListResponseEvent> getAppointmentList(@QueryMap Map<String, String> values);

}
