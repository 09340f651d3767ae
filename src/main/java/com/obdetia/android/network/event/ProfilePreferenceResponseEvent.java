/*
 * Gson model of eighteen boolean flags: for personal and others items, each of task, meeting and
 * daily alert comes in app, SMS and email forms. A key missing from the JSON leaves its flag
 * false, the primitive default, so an absent key and a switched-off flag look the same.
 */
package com.obdetia.android.network.event;

import com.google.gson.annotations.SerializedName;

public class ProfilePreferenceResponseEvent {

    @SerializedName("personal_task_app")
    public boolean taskApp;

    @SerializedName("personal_task_sms")
    public boolean taskSms;

    @SerializedName("personal_task_email")
    public boolean taskEmail;

    @SerializedName("personal_meeting_app")
    public boolean meetingApp;

    @SerializedName("personal_meeting_sms")
    public boolean meetingSms;

    @SerializedName("personal_meeting_email")
    public boolean meetingEmail;

    @SerializedName("personal_daily_alert_app")
    public boolean personalDailyAlertApp;

    @SerializedName("personal_daily_alert_sms")
    public boolean personalDailyAlertSms;

    @SerializedName("personal_daily_alert_email")
    public boolean personalDailyAlertEmail;

    /**
     * The others fields start upper-case and list SMS before app, but Gson matches each one by its
     * annotated key, so neither case nor order matters.
     */
    @SerializedName("others_meeting_sms")
    public boolean OtherMeetingSms;

    @SerializedName("others_meeting_app")
    public boolean OtherMeetingApp;

    @SerializedName("others_meeting_email")
    public boolean OtherMeetingEmail;

    @SerializedName("others_task_sms")
    public boolean OtherTaskSms;

    @SerializedName("others_task_app")
    public boolean OtherTaskApp;

    @SerializedName("others_task_email")
    public boolean OtherTaskEmail;

    @SerializedName("others_daily_alert_sms")
    public boolean OtherDailyAlertSms;

    @SerializedName("others_daily_alert_app")
    public boolean OtherDailyAlertApp;

    @SerializedName("others_daily_alert_email")
    public boolean OtherDailyAlertEmail;
}
