/*
 * Carries a failure report of a message, a type tag and an integer code, and moves it between
 * Android components as a Parcelable. Callers build it with either public constructor, can change
 * any field through the setters, and read it back through the getters. writeToParcel writes the
 * three values, and CREATOR rebuilds an instance through the private constructor that reads them
 * back. ErrorType groups string constants that a caller can pass as the type.
 */
package com.obdetia.android.network.event;

import android.os.Parcel;
import android.os.Parcelable;

import rx.functions.Func0;

public class ErrorResponseEvent implements Parcelable {

    /**
     * Either public constructor sets it; a Parcel carries a null string through as null.
     */
    private String mErrorMessage;
    private String mErrorType;

    /**
     * Returns whatever was passed as the type; nothing checks it against an ErrorType constant.
     */
    public String getErrorType() {
        return mErrorType;
    }

    /**
     * The setters change the event after construction, so a parcel written afterwards carries the
     * new values.
     */
    public void setErrorType(String mErrorType) {
        this.mErrorType = mErrorType;
    }

    /**
     * Parcelled after the message and type.
     */
    private int mErrorCode;

    /**
     * Reads message, type then code, the same order writeToParcel writes them; adding a field means
     * changing both.
     */
    private ErrorResponseEvent(Parcel in) {
        mErrorMessage = in.readString();
        mErrorType = in.readString();
        mErrorCode = in.readInt();
    }

    /**
     * Leaves mErrorCode at 0, so getErrorCode() returns 0 here, just as it would after passing 0
     * to the three-argument constructor; a receiver cannot tell the two apart.
     */
    public ErrorResponseEvent(String msg, String errorType) {
        mErrorMessage = msg;
        this.mErrorType = errorType;
    }

    /**
     * Sets all three fields at once; use it when the code matters, since the two-argument form
     * leaves the code at 0.
     */
    public ErrorResponseEvent(String msg, String errorType, int errorCode) {
        mErrorMessage = msg;
        this.mErrorType = errorType;
        mErrorCode = errorCode;
    }

    /**
     * Ignores the flags argument; a null message or type is written as a null string and comes
     * back null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mErrorMessage);
        parcel.writeString(mErrorType);
        parcel.writeInt(mErrorCode);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the three fields holds a file descriptor.
        return 0;
    }

    /**
     * Holds only string constants and no methods; comparing against them needs equals on exact,
     * case-sensitive text, so each value must be matched with its capitals and spaces as declared.
     */
    public static class ErrorType {
        public static final String SIGN_IN = "sign_in";
        public static final String SEND_OTP = "send_otp";
        public static final String VERIFY_OTP = "verify_otp";
        public static final String VALIDATE_SSO = "validate_sso";
        public static final String SIGN_UP = "sign_up";
        public static final String UPCOMING_APPT = "upcoming_appt";
        public static final String EXISTING_APPT = "existing_appt";
        public static final String TASK_LIST = "task_list";
        public static final String DOWNLOAD_ATTACHMENT = "download_attachment";
        public static final String EDIT_TASK = "edit_task";
        public static final String ADD_APPT = "add_appt";
        public static final String APPT_DETAIL = "appt_detail";
        public static final String EDIT_APPT = "edit_appt";
        public static final String EDIT_PROFILE = "edit_profile";
        public static final String DISMISS_DIALOG = "dismiss_dialog";
        public static final String LINK_ADVOCATE = "link_advocate";
        public static final String DELETE_APPT = "delete_appt";
        public static final String COMPLETE_APPT = "complete_appt";
        public static final String DELAY_APPT = "delay_appt";
        public static final String GET_CASES = "get_Cases";
        public static final String ADD_CASE = "add_case";
        public static final String DISPLAY = "display";
        public static final String GET_CASES_DETAIL = "get_Case_detail";
        public static final String USER_ACTIVITY = "user_activity";
        public static final String DELETE_CASE = "delete_case";
        public static final String TEAM = "team";
        public static final String CHANGE_ROLE = "change_role";
        public static final String REJECT_ROLE = "reject mem";
        public static final String ADD_COURT_ORDER = "add_court_order";
        public static final String ADD_SUPPORT_ACT = "add_support_act";
        public static final String ADD_WITNESS = "add_witness";
        public static final String ADD_CONTACT = "add_contact";
        public static final String ADD_FACT = "add_fact";
        public static final String ADD_EVIDENCE = "add_evidence";
        public static final String ADD_HEARING_DATE = "add_hearing_date";
        public static final String ADD_NOTES = "add_notes";
        public static final String FORGET_PiN = "forget_pin";
        public static final String CITY = "city";
        public static final String ADD_TASK = "add_task";
        public static final String DELETE_TASK = "delete_task";
        public static final String LOG_OUT = "log_out";
        public static final String PAYMENT_POST_PARAMS = "payment_post_params";
        public static final String SEARCH = "search";
        public static final String ADD_TEAM_MEMBER = "add_team_member";
        public static final String DELETE_TEAM_MEMBER = "delete_team_member";
        public static final String GET_PROFILE = "get_profile";
        public static final String PAYMENT_PACKAGE_DETAILS = "payment_package_details";
        public static final String LOCATION_BOOK_MARK = "location_bookmark";
        public static final String REGISTRATION_NAME_SUGGESTION = "registration_name_suggestion";
        public static final String CONTACT_LIST = "contact_list";
        public static final String COURT_MASTER = "court_master";
        public static final String COURT_HOLIDAY = "court_holiday";
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public void setErrorMessage(String mErrorMessage) {
        this.mErrorMessage = mErrorMessage;
    }

    /**
     * Returns the code given at construction or through setErrorCode, otherwise 0.
     */
    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    /**
     * Rebuilds events through the private constructor; newArray only allocates a null-filled array
     * of the requested size.
     */
    public static final Creator<ErrorResponseEvent> CREATOR = new Creator<ErrorResponseEvent>() {
        @Override
        public ErrorResponseEvent createFromParcel(Parcel in) {
            return new ErrorResponseEvent(in);
        }

        @Override
        public ErrorResponseEvent[] newArray(int size) {
            return new ErrorResponseEvent[size];
        }


    };

    public static final Func0<String> WRITE_QUERY(final String query) {

        return new Func0<String>() {
            @Override
            public String call() {
                return null;
            }
        };
    }
}
