/*
 * Builds a mixed timeline list on a background thread and posts it on the application bus when
 * done. The caller passes a LinkedHashMap whose keys pick sources: "appointments" ids go through
 * the Room appointment DAO, "task" ids are queried from the tasks table and mapped by getTask, and
 * "case" ignores its ids and reads cached hearings JSON from account preferences. Each item is
 * wrapped in a UserActivityResponseCombinedListEvent and appended, in map-key order, after a
 * leading null slot. onPostExecute then posts the whole list on the main thread. Cursor mappers
 * for cases, hearings and appointments sit alongside getTask.
 */
package com.obdetia.android.home;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.database.ObdeTiaDatabaseHelper;
import com.obdetia.android.database.contract.HearingContract;
import com.obdetia.android.database.contract.TaskContract;
import com.obdetia.android.event.BaseAttachmentResponseEvent;
import com.obdetia.android.network.event.UserActivityResponseCombinedListEvent;
import com.obdetia.android.network.event.UserActivityResponseEvent;
import com.obdetia.android.network.event.appointments.UpcomingAppointmentResponseEvent;
import com.obdetia.android.network.event.cases.Case;
import com.obdetia.android.network.event.cases.CaseDetailResponseEvent;
import com.obdetia.android.network.event.cases.Hearing;
import com.obdetia.android.network.event.tasks.TaskListResponseEvent;
import com.obdetia.android.room.Daos.AppointmentDao;
import com.obdetia.android.room.Entities.AppointmentEntity;
import com.obdetia.android.util.CursorUtils;
import com.obdetia.android.util.DBUtils;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Collects cached cases, appointments from ROOM and tasks from the database
 * into one list and sends it to the BUS
 */
public class TimelineAsynTask extends AsyncTask<LinkedHashMap<String, ArrayList<Long>>, Void, ArrayList<UserActivityResponseCombinedListEvent>> {

    /**
     * Used on the background thread to open the SQLite helper and to read account preferences, so
     * it is held for the task's whole run.
     */
    private Context context;

    public TimelineAsynTask(Context context) {
        this.context = context;
    }

    /**
     * Only the first map in the varargs is read, and any extra maps are ignored. Returns null when
     * no map is passed or the first map has no keys. Otherwise it returns a list that starts with
     * a null entry, followed by the items of each known key.
     */
    @Override
    protected ArrayList<UserActivityResponseCombinedListEvent> doInBackground(LinkedHashMap<String, ArrayList<Long>>... lists) {
        // A call such as execute() with no arguments arrives here as an empty array and returns
        // null, so onPostExecute posts nothing.
        if (lists != null && lists.length == 0) {
            return null;
        }

        if (lists == null) {
            return null;
        }
        // Created once per run and used only by the "task" branch.
        ObdeTiaDatabaseHelper databaseHelper = new ObdeTiaDatabaseHelper(context);

        LinkedHashMap<String, ArrayList<Long>> date_idsHashMap = lists[0];

        if (date_idsHashMap.isEmpty()) {
            return null;
        }

        ArrayList<UserActivityResponseCombinedListEvent> activityResponseEventArrayList = new ArrayList<>();
        // Because of this slot the returned list always has at least one element, so the empty
        // check in onPostExecute passes even when no key added anything. Real items start at index
        // 1.
        activityResponseEventArrayList.add(null); // first entry stays null

        // LinkedHashMap iterates in insertion order, so the groups appear in the order the caller
        // put the keys. Keys other than the three handled below fall through the switch and add
        // nothing.
        for (String key : date_idsHashMap.keySet()) {
            switch (key) {
                case "appointments":
                    AppointmentDao mApptDao = ObdeTiaApplication.getRoomDatabase().appointmentDao();
                    List<AppointmentEntity> appointmentEntities = new ArrayList<>();

                    ArrayList<Long> apptIdsList = date_idsHashMap.get(key);
                    appointmentEntities.addAll(mApptDao.findApptByIds(apptIdsList));

                    Gson gson = new Gson();

                    //Map AppointmentEntity to Upcoming Appointment
                    UpcomingAppointmentResponseEvent.Appointment eventAppt;
                    for (AppointmentEntity entity : appointmentEntities) {
                        // Converts by a JSON round trip: the entity is serialised and parsed back
                        // as an Appointment. Only fields whose JSON names match between the two
                        // classes carry over, and the rest keep their defaults.
                        String stringAppt = gson.toJson(entity);
                        eventAppt = gson.fromJson(stringAppt, UpcomingAppointmentResponseEvent.Appointment.class);
                        UserActivityResponseCombinedListEvent combined = new UserActivityResponseCombinedListEvent(eventAppt);
                        activityResponseEventArrayList.add(combined);
                    }
                    break;

                case "task":
                    ArrayList<Long> taskIds = date_idsHashMap.get(key);
                    // The selection is built and the query run only when Utils.isEmptyList accepts
                    // the id list, so an IN selection is never formed from zero placeholders.
                    if (!Utils.isEmptyList(taskIds)) {
                        Cursor taskCursor = null;
                        // For three ids, getSelectionString(3) gives "?,?,?", and
                        // DBUtils.getInSelection turns that into the part of the selection that
                        // follows the column name task_id.
                        String taskInQuery = "task_id" + DBUtils.getInSelection(getSelectionString(taskIds.size())) ;
                        // Ids are bound as strings in list order, one per placeholder, so the args
                        // length always equals the placeholder count.
                        String[] args = new String[taskIds.size()];
                        for (int i = 0; i < taskIds.size(); i++) {
                            args[i] = String.valueOf(taskIds.get(i));
                        }
                        taskCursor = databaseHelper.getData("tasks",
                                TaskContract.ColumnNames.COLUMN_NAMES_FULL,
                             taskInQuery,
                                args, null);
                        // Rows are read from the first to the last. The cursor is closed once the
                        // rows are read.
                        if (!CursorUtils.isCursorEmpty(taskCursor) && taskCursor.moveToFirst()) {
                            do {
                                TaskListResponseEvent.Task task = getTask(taskCursor);
                                UserActivityResponseCombinedListEvent combined = new UserActivityResponseCombinedListEvent(null, task);

                                activityResponseEventArrayList.add(combined);

                            } while (taskCursor.moveToNext());
                        }
                        // Closed outside the row check so that a cursor with no rows is released
                        // too.
                        if (taskCursor != null) {
                            taskCursor.close();
                        }
                    }
                    break;

                case "case": {
                    //Get hearings/cases from Preferences
                    Gson gsonpref = new Gson();
                    // The "case" key's own id list is never read here; the cached hearings JSON in
                    // account preferences is the only source.
                    String jsonHearings = AccountPreferenceUtils.newInstance(context)
                            .getStringPrefs("cached_hearings");

                    ArrayList<UserActivityResponseEvent.Hearing> hearings = new ArrayList<>();
                    Type type = new TypeToken<ArrayList<UserActivityResponseEvent.Hearing>>() {
                    }.getType();
                    // Replaces the empty list created above. Gson's fromJson returns null for a
                    // null input string, which the check below turns back into an empty list.
                    hearings = gsonpref.fromJson(jsonHearings, type);
                    if (hearings == null) {
                        hearings = new ArrayList<>();
                    }

                    // If the preference is missing or empty, Gson can return null here, and then
                    // nothing is added. Only the cases of each cached hearing are added; the other
                    // hearing fields are dropped.
                    for(UserActivityResponseEvent.Hearing hearing : hearings) {
                        UserActivityResponseCombinedListEvent combined = new UserActivityResponseCombinedListEvent(hearing.cases);
                        activityResponseEventArrayList.add(combined);
                    }
                    break;
                }
            }
        }

        return activityResponseEventArrayList;
    }


    /**
     * Maps the cursor's current row to a Case, filling the top-level fields and the nested
     * PublicData. Its hearing list is then filled from a separate query on the hearing table.
     */
    private Case getCase(Cursor cursor) {
        int case_id_position = cursor.getColumnIndex("case_id");
        int created_at_position = cursor.getColumnIndex("created_at");
        int updated_at_position = cursor.getColumnIndex("updated_at");
        int user_id_position = cursor.getColumnIndex("user_id");
        int name_position = cursor.getColumnIndex("name");
        int case_number_position = cursor.getColumnIndex("case_number");
        int ref_no_position = cursor.getColumnIndex("ref_no");
        int status_position = cursor.getColumnIndex("status");
        int ldh_position = cursor.getColumnIndex("ldh");
        int fdh_position = cursor.getColumnIndex("fdh");
        int category_position = cursor.getColumnIndex("category_id");
        int category_name_position = cursor.getColumnIndex("category_name");
        int description_position = cursor.getColumnIndex("description");
        int petitioners_position = cursor.getColumnIndex("petitioners");
        int resps_position = cursor.getColumnIndex("respondents");
        int petitioner_adv_position = cursor.getColumnIndex("petitioner_advocate");
        int resp_adv_position = cursor.getColumnIndex("respondent_advocate");
        int client_name_position = cursor.getColumnIndex("client_name");
        int legal_notice_pos = cursor.getColumnIndex("legal_notice_sent");
        int filing_date_positon = cursor.getColumnIndex("filing_date");
        int time_spend_position = cursor.getColumnIndex("time_spend");
        int case_type_position = cursor.getColumnIndex("case_type");
        int state_position = cursor.getColumnIndex("state");
        int state_full_name_position = cursor.getColumnIndex("state_full_name");

        Case caseRes = new Case();
        // PublicData must exist before any of the publicData fields below are set.
        caseRes.publicData = new Case.PublicData();
        caseRes.id = cursor.getLong(case_id_position);
        caseRes.createdAt = cursor.getString(created_at_position);
        caseRes.updatedAt = cursor.getString(updated_at_position);
        caseRes.userId = cursor.getString(user_id_position);
        caseRes.name = cursor.getString(name_position);
        caseRes.publicData.case_number = cursor.getString(case_number_position);
        caseRes.refNo = cursor.getString(ref_no_position);
        caseRes.publicData.status = cursor.getString(status_position);
        caseRes.publicData.ldh = cursor.getString(ldh_position);
        caseRes.publicData.fdh = cursor.getString(fdh_position);
        caseRes.categoryId = cursor.getLong(category_position);
        caseRes.categoryName = cursor.getString(category_name_position);
        caseRes.description = cursor.getString(description_position);
        caseRes.publicData.petitioners = cursor.getString(petitioners_position);
        caseRes.publicData.respondents = cursor.getString(resps_position);
        caseRes.publicData.petitioner_advocate = cursor.getString(petitioner_adv_position);
        caseRes.publicData.respondent_advocate = cursor.getString(resp_adv_position);
        caseRes.client_name = cursor.getString(client_name_position);
        // Stored as an integer flag: 1 gives true, and 0 or any other value gives false.
        caseRes.publicData.legal_notice_sent = cursor.getInt(legal_notice_pos) == 1;
        caseRes.publicData.filing_date = cursor.getString(filing_date_positon);
        caseRes.timeSpent = cursor.getString(time_spend_position);
        caseRes.publicData.case_type = cursor.getString(case_type_position);
        caseRes.state = cursor.getString(state_position);
        caseRes.publicData.stage = cursor.getString(cursor.getColumnIndex("stage"));
        caseRes.stateFullName = cursor.getString(state_full_name_position);


        caseRes.hearing = new ArrayList<>();


        Gson gson = new Gson();
        String hearingsjson = cursor.getString(cursor.getColumnIndex("hearings"));

        CaseDetailResponseEvent eventDetail = new CaseDetailResponseEvent();
        eventDetail.hearings = (ArrayList) gson.fromJson(hearingsjson,
                new TypeToken<ArrayList<Hearing>>() {}.getType());


        ObdeTiaDatabaseHelper obdeTiaDatabaseHelper = new ObdeTiaDatabaseHelper(context);
        // Selection, selection args and the last argument are all null, so every row of the
        // hearing table is returned, whatever its case_id.
        Cursor cursorHearing = obdeTiaDatabaseHelper.getData("hearing",
                HearingContract.ColumnNames.FULL_COLUMN_NAMES, null, null, null);

        // Same first-to-last walk as the task branch, with each row turned into a Hearing by
        // getHearing.
        if (!CursorUtils.isCursorEmpty(cursorHearing) && cursorHearing.moveToFirst()) {
            do {
                Hearing hearing = getHearing(cursorHearing);
                caseRes.hearing.add(hearing);

            } while (cursorHearing.moveToNext());
        }
        return caseRes;


    }

    /**
     * Reads one hearing row by column name. The cursor must already be on a row, and it is neither
     * moved nor closed here.
     */
    private Hearing getHearing(Cursor cursorHearing) {
        Hearing hearing = new Hearing();
        hearing.id = cursorHearing.getLong(cursorHearing.getColumnIndex("hearing_id"));
        hearing.caseId = cursorHearing.getLong(cursorHearing.getColumnIndex("case_id"));
        hearing.date = cursorHearing.getString(cursorHearing.getColumnIndex("date"));
        hearing.courtComplex = cursorHearing.getString(cursorHearing.getColumnIndex("court_complex"));
        hearing.courtMasterId = cursorHearing.getString(cursorHearing.getColumnIndex("court_master_id"));
        hearing.location = cursorHearing.getString(cursorHearing.getColumnIndex("location"));
        hearing.listNumber = cursorHearing.getString(cursorHearing.getColumnIndex("list_number"));
        hearing.seqNumber = cursorHearing.getString(cursorHearing.getColumnIndex("seq_number"));
        hearing.updatedAt = cursorHearing.getString(cursorHearing.getColumnIndex("updated_at"));

        return hearing;
    }

    /**
     * Runs on the main thread with doInBackground's result. A null result posts nothing. A
     * returned list is posted as one ArrayList object, so subscribers get the whole timeline in a
     * single event.
     */
    @Override
    protected void onPostExecute(ArrayList<UserActivityResponseCombinedListEvent> arrayList) {
        if (!Utils.isEmptyList(arrayList)) {
            ObdeTiaApplication.getBus().post(arrayList);
        }
    }


    /**
     * Returns Appointment
     *
     * @param cursor Cursor from DB
     * @return UpcomingAppointmentResponseEvent.Appointment
     */
    private UpcomingAppointmentResponseEvent.Appointment getAppoinment(Cursor cursor) {
        int appt_id_position = cursor.getColumnIndex("appointment_id");
        int appt_name_position = cursor.getColumnIndex("name");
        int appt_case_id_position = cursor.getColumnIndex("case_id");
        int appt_case_number = cursor.getColumnIndex("case_number");
        int appt_ref_no = cursor.getColumnIndex("ref_no");
        int appt_desc_id_position = cursor.getColumnIndex("description");
        int appt_start_date_position = cursor.getColumnIndex("start_datetime");
        int appt_end_date_name_position = cursor.getColumnIndex("end_datetime");
        int appt_contact_id_position = cursor.getColumnIndex("contact_id");
        int appt_contact_name_position = cursor.getColumnIndex("contact_name");
        int appt_case_type_position = cursor.getColumnIndex("case_type");
        int appt_event_id_position = cursor.getColumnIndex("google_cal_event_id");
        int appt_notes_position = cursor.getColumnIndex("notes");
        int appt_locationId_position = cursor.getColumnIndex("location");
        int appt_user_id_position = cursor.getColumnIndex("user_id");
        int appt_status_position = cursor.getColumnIndex("status");


        UpcomingAppointmentResponseEvent.Appointment appointment = new UpcomingAppointmentResponseEvent.Appointment();
        appointment.mId = cursor.getLong(appt_id_position);
        appointment.mName = cursor.getString(appt_name_position);
        // case_id is read as text and parsed, so a null or non-numeric value throws
        // NumberFormatException.
        appointment.mCaseId = Long.parseLong(cursor.getString(appt_case_id_position));
        appointment.mCaseNumber = cursor.getString(appt_case_number);
        appointment.mRefNumber = cursor.getString(appt_ref_no);
        appointment.mDescription = cursor.getString(appt_desc_id_position);
        appointment.mStartDate = cursor.getString(appt_start_date_position);
        appointment.mEndDate = cursor.getString(appt_end_date_name_position);
        appointment.mContactId = cursor.getLong(appt_contact_id_position);
        appointment.mContactName = cursor.getString(appt_contact_name_position);
        appointment.mCaseType = cursor.getString(appt_case_type_position);
        appointment.mGoogleEventId = cursor.getString(appt_event_id_position);

        Gson gson = new Gson();

        // The notes column holds a JSON array of strings, and a null column leaves mNotes null.
        ArrayList<String> notes = gson.fromJson(cursor.getString(appt_notes_position), new TypeToken<ArrayList<String>>() {
        }.getType());
        appointment.mNotes = notes;
        appointment.mLocation = cursor.getString(appt_locationId_position);
        appointment.mUserId = cursor.getString(appt_user_id_position);
        appointment.mStatus = cursor.getString(appt_status_position);
        return appointment;
    }

    /**
     * Used by the "task" branch of doInBackground. It maps only the cursor's current row and
     * leaves positioning and closing to the caller. Column indexes are looked up by name on each
     * call, so the column order in COLUMN_NAMES_FULL does not matter.
     */
    public TaskListResponseEvent.Task getTask(Cursor cursor) {
        int task_id_position = cursor.getColumnIndex("task_id");
        int task_desc_position = cursor.getColumnIndex("description");
        int task_contact_id = cursor.getColumnIndex("contact_id");
        int task_status_position = cursor.getColumnIndex("status");
        int task_name_position = cursor.getColumnIndex("name");
        int task_start_position = cursor.getColumnIndex("start_datetime");
        int task_end_position = cursor.getColumnIndex("due_datetime");
        int task_priority_position = cursor.getColumnIndex("priority");
        int task_googleEvent_pos = cursor.getColumnIndex("google_cal_event_id");
        int task_attachments_position = cursor.getColumnIndex("attachments");
        int task_contacts_position = cursor.getColumnIndex("contacts");

        TaskListResponseEvent.Task taskEvent = new TaskListResponseEvent.Task();

        // The task id is copied as text, unlike the numeric ids of appointments and cases.
        taskEvent.setId(cursor.getString(task_id_position));
        taskEvent.setContactId(cursor.getString(task_contact_id));
        taskEvent.setDescription(cursor.getString(task_desc_position));
        taskEvent.setName(cursor.getString(task_name_position));
        taskEvent.setStartDateTime(cursor.getString(task_start_position));
        taskEvent.setDueDateTime(cursor.getString(task_end_position));

        taskEvent.setmGoogleCalEventId(cursor.getString(task_googleEvent_pos));
        taskEvent.setPriority(cursor.getString(task_priority_position));
        taskEvent.setStatus(cursor.getString(task_status_position));
        Gson gson = new Gson();

        // Both the attachments and contacts columns hold JSON. The first is parsed as a list of
        // attachments and the second, on the next line, as a single Assignee object. A null column
        // gives null for either.
        ArrayList<BaseAttachmentResponseEvent> allAttachments = gson.fromJson(cursor.getString(task_attachments_position), new TypeToken<ArrayList<BaseAttachmentResponseEvent>>() {
        }.getType());
        taskEvent.setAttachments(allAttachments);

        taskEvent.setmAssignee(gson.fromJson(cursor.getString(task_contacts_position), TaskListResponseEvent.Assignee.class));
        return taskEvent;
    }

    /**
     * Builds "?,?,...,?" with one placeholder per id
     */
    private String getSelectionString(int length) {
        // Length 0 gives an empty string and length 1 gives "?". For length 3, the first pass
        // writes "?" and each later pass appends ",?", giving "?,?,?".
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < length; i++) {
            if (i == 0) {
                stringBuilder.append("?");
            } else {
                stringBuilder.append(",").append("?");
            }

        }
        return stringBuilder.toString();
    }
}
