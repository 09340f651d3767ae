/*
 * Extends BaseResponseEvent with a list that Gson fills from the JSON array appointments, reusing
 * the Appointment type nested in UpcomingAppointmentResponseEvent.
 */
package com.obdetia.android.network.event.appointments;

import com.obdetia.android.network.event.BaseResponseEvent;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FilterAppointmentListResponseEvent extends BaseResponseEvent {

    @SerializedName("appointments")
    public ArrayList<UpcomingAppointmentResponseEvent.Appointment> mAppointments;
}
