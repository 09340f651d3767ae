/*
 * Wraps the appointment API calls. Construction fills restClientManagerFactory, and
 * injectDependancy(context) must run next to build the rest client and the appointment service
 * that every other method uses. The fetch and create calls return Rx Observables. The edit,
 * reschedule and complete calls return Retrofit Calls, which the caller must execute or enqueue.
 */
package com.obdetia.android.appointment.Repository

import android.content.Context

import com.obdetia.android.ObdeTiaApplication
import com.obdetia.android.network.AppointmentApiServicesManager
import com.obdetia.android.network.RestClientManager
import com.obdetia.android.network.RestClientManagerFactory
import com.obdetia.android.network.event.appointments.FilterAppointmentListResponseEvent
import com.obdetia.android.network.event.appointments.UpcomingAppointmentResponseEvent
import com.obdetia.android.network.postvalue.AddAppointmentPostValues
import com.obdetia.android.network.postvalue.CompleteAppointmentPostValues
import com.obdetia.android.util.TimeUtils

import javax.inject.Inject

import okhttp3.ResponseBody

import retrofit2.Call

import rx.Observable

class ApptRemoteRepository {

    @Inject
    lateinit var restClientManagerFactory: RestClientManagerFactory
    /**
     * Set only by injectDependancy; reading it or appointmentApiServicesManager before that call
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mRestClientManager: RestClientManager

    lateinit var appointmentApiServicesManager: AppointmentApiServicesManager

    init {
        // Injection here fills only restClientManagerFactory; the two other lateinit fields wait
        // for injectDependancy.
        ObdeTiaApplication.getAppComponent().inject(this)
    }

    fun injectDependancy(context: Context){

        mRestClientManager = restClientManagerFactory.getRestClient(context)

        appointmentApiServicesManager = mRestClientManager.appointmentsAPIs
    }

    fun getUpcomingAppt() : Observable<FilterAppointmentListResponseEvent>{

        val params = HashMap<String, String>()
        // The query range runs from plusOrMinusDate(-7) to plusOrMinusDate(7), sent as the
        // start_date and end_date string parameters.
        val startDate = TimeUtils.plusOrMinusDate(-7);
        params.put("start_date", startDate)
        val endDate = TimeUtils.plusOrMinusDate(7);
        params.put("end_date", endDate)

        return appointmentApiServicesManager.getAppointmentList(params)
    }

    fun rescheduleAppt(id: Long, appointment: AddAppointmentPostValues.Appointment): Call<ResponseBody> {

        // Reads the service through mRestClientManager instead of the cached field and fixes the
        // event to RESCHEDULE, so it sends the same request as postEditAppt(id, "RESCHEDULE",
        // appointment).
        return mRestClientManager.appointmentsAPIs.postEditAppointment(id, "RESCHEDULE", appointment)
    }

    fun postEditAppt(apptId: Long, event: String, appointment: AddAppointmentPostValues.Appointment): Call<ResponseBody> {

        return appointmentApiServicesManager.postEditAppointment(apptId, event, appointment)
    }

    fun postCompletedAppt(apptId: Long, postValue: CompleteAppointmentPostValues):Call<ResponseBody> {

        // Uses the postEditAppointment overload that takes a CompleteAppointmentPostValues body
        // instead of an event and an appointment.
        return appointmentApiServicesManager.postEditAppointment(apptId, postValue)

    }

    fun postNewAppointment(postValues: AddAppointmentPostValues): Observable<UpcomingAppointmentResponseEvent> {
        return appointmentApiServicesManager.postNewAppointment(postValues)
    }
}
