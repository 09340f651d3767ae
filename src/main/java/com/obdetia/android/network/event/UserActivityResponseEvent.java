/*
 * Gson model that adds appointment, task, hearing, court master detail and pending task lists to
 * the base message, and is Parcelable. The Parcel constructor and writeToParcel handle the same
 * four typed lists in the same order, and CREATOR ties them together. Hearing wraps one Case and
 * parcels it on its own.
 */
package com.obdetia.android.network.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.obdetia.android.network.event.appointments.UpcomingAppointmentResponseEvent;
import com.obdetia.android.network.event.cases.Case;
import com.obdetia.android.network.event.cases.CourtMasterDetail;
import com.obdetia.android.network.event.tasks.TaskListResponseEvent;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserActivityResponseEvent extends BaseResponseEvent  {

    @SerializedName("appointments")
    public ArrayList<UpcomingAppointmentResponseEvent.Appointment> mAppointments;

    @SerializedName("tasks")
    public ArrayList<TaskListResponseEvent.Task> mTasks;

    @SerializedName("hearings")
    public ArrayList<Hearing> mHearings;

    @SerializedName("court_master_details")
    public ArrayList<CourtMasterDetail> mCourtMasterDetails;

    @SerializedName("pending_tasks")
    public ArrayList<TaskListResponseEvent.Task> mPendingtask;

    public UserActivityResponseEvent() {

    }

    /**
     * Reads exactly the lists that writeToParcel writes, in that order; swapping two lines on one
     * side would hand each list's bytes to the wrong CREATOR. It implicitly runs the base class's
     * public no-argument constructor, since the Parcel constructor there is private.
     */
    protected UserActivityResponseEvent(Parcel in) {
        mAppointments = in.createTypedArrayList(UpcomingAppointmentResponseEvent.Appointment.CREATOR);
        mTasks = in.createTypedArrayList(TaskListResponseEvent.Task.CREATOR);
        mHearings = in.createTypedArrayList(Hearing.CREATOR);
        mCourtMasterDetails = in.createTypedArrayList(CourtMasterDetail.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as -1 and read back by createTypedArrayList as null, so null
        // survives the round trip as distinct from an empty list.
        dest.writeTypedList(mAppointments);
        dest.writeTypedList(mTasks);
        dest.writeTypedList(mHearings);
        dest.writeTypedList(mCourtMasterDetails);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserActivityResponseEvent> CREATOR = new Creator<UserActivityResponseEvent>() {
        @Override
        public UserActivityResponseEvent createFromParcel(Parcel in) {
            return new UserActivityResponseEvent(in);
        }

        @Override
        public UserActivityResponseEvent[] newArray(int size) {
            return new UserActivityResponseEvent[size];
        }
    };

    public static class Hearing implements Parcelable {

        @SerializedName("case")
        public Case cases;

        protected Hearing(Parcel in) {
            // Passes Case's class loader so the Parcel can find the concrete class named in the
            // data when it rebuilds the case.
            cases = in.readParcelable(Case.class.getClassLoader());
        }

        public Hearing() {

        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(cases, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Hearing> CREATOR = new Creator<Hearing>() {
            @Override
            public Hearing createFromParcel(Parcel in) {
                return new Hearing(in);
            }

            @Override
            public Hearing[] newArray(int size) {
                return new Hearing[size];
            }
        };
    }
}
