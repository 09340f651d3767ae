/*
 * Wraps one activity item in a single type: an appointment, a task, a case, a holiday list or a
 * summary. Each constructor fills only its own fields and leaves the rest null, so the non-null
 * field shows what an instance carries.
 */
package com.obdetia.android.network.event;

import com.obdetia.android.event.SummaryItemEvent;
import com.obdetia.android.network.event.appointments.UpcomingAppointmentResponseEvent;
import com.obdetia.android.network.event.cases.Case;
import com.obdetia.android.network.event.tasks.TaskListResponseEvent;

import java.util.ArrayList;

public class UserActivityResponseCombinedListEvent {

    public UpcomingAppointmentResponseEvent.Appointment mAppointment;
    public TaskListResponseEvent.Task mTask;
    public Case mCase;
    public ArrayList<CourtCalendarHolidayResponseEvent.Holiday> mHolidays;
    public SummaryItemEvent mSummary;

    /**
     * The only constructor that sets two fields, pairing an appointment with a task.
     */
    public UserActivityResponseCombinedListEvent(UpcomingAppointmentResponseEvent.Appointment appointment, TaskListResponseEvent.Task task) {
        mAppointment = appointment;
        mTask = task;
    }

    public UserActivityResponseCombinedListEvent(UpcomingAppointmentResponseEvent.Appointment appointment) {
        mAppointment = appointment;
    }

    public UserActivityResponseCombinedListEvent(Case cases) {
        mCase = cases;
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public UserActivityResponseCombinedListEvent(ArrayList<CourtCalendarHolidayResponseEvent.Holiday> holidayArrayList) {
        mHolidays = holidayArrayList;
    }

    public UserActivityResponseCombinedListEvent(SummaryItemEvent summaryItemEvent) {
        mSummary = summaryItemEvent;
    }
}
