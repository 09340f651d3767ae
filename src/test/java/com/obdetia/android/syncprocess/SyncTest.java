package com.obdetia.android.syncprocess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.obdetia.android.ErrorDialogActivity;
import com.obdetia.android.Host;
import com.obdetia.android.R;
import com.obdetia.android.home.InitAfterLoginActivity;
import com.obdetia.android.room.Daos.AppointmentDao;
import com.obdetia.android.room.Daos.ContactDao;
import com.obdetia.android.room.Daos.PrivateCaseDao;
import com.obdetia.android.room.Entities.AppointmentEntity;
import com.obdetia.android.room.Entities.PrivateCaseEntity;
import com.obdetia.android.room.Entities.ContactEntity;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import android.widget.Button;
import android.widget.TextView;
import org.robolectric.Robolectric;
import java.util.concurrent.ExecutorService;
import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.network.NetworkChangeReceiver.InternetConnectivityState;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obdetia.android.SignedIn;
import com.obdetia.android.task.Repository.SyncNewTask;
import com.obdetia.android.task.Repository.TempTaskLocalRepository;
import com.obdetia.android.network.postvalue.AddTaskPostValues;
import com.squareup.otto.Subscribe;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Executors;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    public static class States {
        final List<InternetConnectivityState> posted = new ArrayList<>();

        @Subscribe
        public void onEvent(InternetConnectivityState state) {
            posted.add(state);
        }
    }

    /** A POST of the JSON, or a GET when there is none. */
    private static String post(Backend backend, String cookie, String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        connection.setRequestProperty("Cookie", cookie);
        if (json != null) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    @Test
    public void chainAfterSignInBringsTheBackendsCasesIntoRoom() throws Exception {
        Backend backend = Backend.start();
        try {
            JsonObject user = SignedIn.account(backend, "9000000013");
            String saved = post(backend, backend.session(user), "api/v1/cases",
                    "{\"data\": {\"ref_no\": \"OS 12/2024\", \"case_type\": \"OS\"}}");
            long caseId = new JsonParser().parse(saved).getAsJsonObject().get("id").getAsLong();

            Application app = Host.newProcess();

            new WorkRequestHelper().pushAndPullData();
            WorkManager workManager = WorkManager.getInstance(app);
            assertTrue(Host.until(() -> workManager.getWorkInfosByTag(SyncNewTask.class.getName()).get().stream()
                    .anyMatch(work -> work.getState().isFinished())));
            assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfosByTag(SyncNewTask.class.getName()).get().get(0).getState());
            assertTrue(Host.db(() -> ObdeTiaApplication.getRoomDatabase().privateCaseDao().getIdUsingCaseId(caseId)) > 0);
        } finally {
            backend.stop();
        }
    }

    @Test
    public void periodicPushEnqueuedAfterSignInPutsALocalCaseOnTheBackend() throws Exception {
        Backend backend = Backend.start();
        try {
            JsonObject user = SignedIn.account(backend, "9000000015");
            Application app = Host.newProcess();
            PrivateCaseDao cases = ObdeTiaApplication.getRoomDatabase().privateCaseDao();
            ExecutorService room = Executors.newSingleThreadExecutor();
            PrivateCaseEntity local = new PrivateCaseEntity();
            local.mRefNo = "OS 7/2024";
            local.mCaseType = "OS";
            local.mSyncPending = true;
            room.submit(() -> cases.insertCase(local)).get();

            Robolectric.buildActivity(InitAfterLoginActivity.class).setup();
            assertTrue(Host.until(() -> room.submit(() -> cases.getUnSyncedCase().isEmpty()).get()));
            assertFalse(WorkManager.getInstance(app).getWorkInfosForUniqueWork("SYNC").get().get(0).getState().isFinished());
            assertTrue(post(backend, backend.session(user), "api/v1/cases", null).contains("\"OS 7/2024\""));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void pushedContactReachesTheBackendAndAnUnknownCookieAsksToSignInAgain() throws Exception {
        Backend backend = Backend.start();
        try {
            JsonObject user = SignedIn.account(backend, "9000000014");
            Application app = Host.newProcess();
            ContactDao contacts = ObdeTiaApplication.getRoomDatabase().contactDao();
            ExecutorService room = Executors.newSingleThreadExecutor();
            ContactEntity contact = new ContactEntity();
            contact.mName = "Ravi Kumar";
            contact.mMobile = "9876543210";
            contact.mSyncPending = true;
            room.submit(() -> contacts.insertContact(contact)).get();
            AccountPreferenceUtils prefs = new AccountPreferenceUtils(app);
            String cookie = prefs.getStringPrefs("auth_cookie");

            prefs.set("auth_cookie", "session=unknown");
            WorkManager.getInstance(app).enqueue(new WorkRequestHelper().pushContact());
            Intent[] started = new Intent[1];
            assertTrue(Host.until(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null));
            ErrorDialogActivity dialog = Robolectric.buildActivity(ErrorDialogActivity.class, started[0]).setup().get();
            assertEquals(app.getString(R.string.invalid_user),
                    ((TextView) dialog.findViewById(R.id.dialog_alert_tv_message)).getText().toString());
            assertEquals("Login", ((Button) dialog.findViewById(R.id.dialog_alert_btn_1)).getText().toString());

            prefs.set("auth_cookie", cookie);
            WorkManager.getInstance(app).enqueue(new WorkRequestHelper().pushContact());
            assertTrue(Host.until(() -> room.submit(() -> contacts.getUnSyncedContact().isEmpty()).get()));
            JsonObject pushed = user.getAsJsonArray("contacts").get(0).getAsJsonObject();
            assertEquals("Ravi Kumar", pushed.get("name").getAsString());
            assertEquals(pushed.get("id").getAsLong(), (long) room.submit(() -> contacts.getContactList().get(0).mContactId).get());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void taskKeptOnTheDeviceIsPostedWithItsAttachmentByItsWorker() throws Exception {
        Backend backend = Backend.start();
        try {
            JsonObject user = SignedIn.account(backend, "9000000016");
            Application app = Host.newProcess();
            java.io.File photo = new java.io.File(app.getCacheDir(), "notice.jpg");
            java.nio.file.Files.write(photo.toPath(), new byte[]{1, 2, 3});
            AddTaskPostValues.Task task = new AddTaskPostValues.Task();
            task.mName = "File the vakalat";
            task.mStartDatetime = "2024-05-02";
            ArrayList<android.net.Uri> attachments = new ArrayList<>();
            attachments.add(android.net.Uri.fromFile(photo));
            long id = Host.db(() -> new TempTaskLocalRepository().getInsertedTaskObservable(task, attachments).toBlocking().first());

            WorkManager.getInstance(app).enqueue(new OneTimeSyncHelperClass().buildTaskWork(id));
            assertTrue(Host.until(() -> Host.db(() -> ObdeTiaApplication.getRoomDatabase().tempTaskDao().getTaskById(id)) == null));
            JsonObject posted = new JsonParser().parse(post(backend, backend.session(user), "api/v1/tasks", null))
                    .getAsJsonObject().getAsJsonArray("tasks").get(0).getAsJsonObject();
            assertEquals("File the vakalat", posted.get("name").getAsString());
            assertEquals("notice.jpg", posted.getAsJsonArray("attachments").get(0).getAsJsonObject().get("name").getAsString());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void twoAppointmentsOfOneNamePushedTogetherGetTheirOwnServerIds() throws Exception {
        Backend backend = Backend.start();
        try {
            SignedIn.account(backend, "9000000017");
            Application app = Host.newProcess();
            AppointmentDao appointments = ObdeTiaApplication.getRoomDatabase().appointmentDao();
            for (String day : new String[]{"2025-06-05", "2025-06-06"}) {
                AppointmentEntity appt = new AppointmentEntity();
                appt.mName = "Client meeting";
                appt.mStartTime = day + "T10:00:00+0530";
                appt.mEndTime = day + "T11:00:00+0530";
                appt.mSyncPending = true;
                Host.db(() -> appointments.insertAppointment(appt));
            }

            WorkManager.getInstance(app).enqueue(new WorkRequestHelper().editApptWorkRequest());
            assertTrue(Host.until(() -> Host.db(appointments::getUnSyncedApptList).isEmpty()));
            List<AppointmentEntity> stored = Host.db(appointments::getAllAppt);
            assertNotEquals(stored.get(0).mApptId, stored.get(1).mApptId);
        } finally {
            backend.stop();
        }
    }

    @Test
    public void aPushedAppointmentKeepsItsLocalCaseAndItsEditIsPushedOnce() throws Exception {
        Backend backend = Backend.start();
        try {
            JsonObject user = SignedIn.account(backend, "9000000019");
            Application app = Host.newProcess();
            PrivateCaseEntity privateCase = new PrivateCaseEntity();
            privateCase.mCaseId = 41;
            privateCase.mRefNo = "OS 9/2024";
            long caseLocalId = Host.db(() -> ObdeTiaApplication.getRoomDatabase().privateCaseDao().insertCase(privateCase));
            AppointmentDao appointments = ObdeTiaApplication.getRoomDatabase().appointmentDao();
            AppointmentEntity appt = new AppointmentEntity();
            appt.mName = "Hearing prep";
            appt.mStartTime = "2025-06-05 10:00 AM";
            appt.mEndTime = "2025-06-05 11:00 AM";
            appt.mCaseId = String.valueOf(caseLocalId);
            appt.mRefNumber = "OS 9/2024";
            appt.mSyncPending = true;
            long id = Host.db(() -> appointments.insertAppointment(appt));

            WorkManager.getInstance(app).enqueue(new WorkRequestHelper().pushAppt());
            assertTrue(Host.until(() -> Host.db(appointments::getUnSyncedApptList).isEmpty()));
            AppointmentEntity stored = Host.db(() -> appointments.getApptbyId(id));
            assertEquals(String.valueOf(caseLocalId), stored.mCaseId);

            stored.mName = "Hearing prep with client";
            stored.mSyncPending = true;
            Host.db(() -> appointments.updateAppointment(stored));
            WorkManager.getInstance(app).enqueue(new WorkRequestHelper().pushAppt());
            assertTrue(Host.until(() -> Host.db(appointments::getUnSyncedEditApptList).isEmpty()));
            assertTrue(post(backend, backend.session(user), "api/v1/appointments", null).contains("Hearing prep with client"));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void twoNewAppointmentsInOneSlotEachGetTheServerIdOfTheirOwn() throws Exception {
        Backend backend = Backend.start();
        try {
            JsonObject user = SignedIn.account(backend, "9000000023");
            Application app = Host.newProcess();
            AppointmentDao appointments = ObdeTiaApplication.getRoomDatabase().appointmentDao();
            for (String name : new String[]{"Hearing prep", "Client call"}) {
                AppointmentEntity appt = new AppointmentEntity();
                appt.mName = name;
                appt.mStartTime = "2025-06-05 10:00 AM";
                appt.mEndTime = "2025-06-05 11:00 AM";
                appt.mSyncPending = true;
                Host.db(() -> appointments.insertAppointment(appt));
            }

            WorkManager.getInstance(app).enqueue(new WorkRequestHelper().pushAppt());
            assertTrue(Host.until(() -> Host.db(appointments::getUnSyncedApptList).isEmpty()));
            for (AppointmentEntity stored : Host.db(appointments::getAllAppt)) {
                for (JsonElement sent : user.getAsJsonArray("appointments")) {
                    if (sent.getAsJsonObject().get("id").getAsLong() == stored.mApptId) {
                        assertEquals(sent.getAsJsonObject().get("name").getAsString(), stored.mName);
                    }
                }
            }
        } finally {
            backend.stop();
        }
    }

    @Test
    public void aRescheduleTheServerTakesIsMarkedSynced() throws Exception {
        Backend backend = Backend.start();
        try {
            JsonObject user = SignedIn.account(backend, "9000000029");
            long apptId = new JsonParser().parse(post(backend, backend.session(user), "api/v1/appointments",
                    "{\"appointments\": [{\"name\": \"Hearing prep\", \"start_datetime\": \"2025-06-05T10:00:00+0530\","
                            + " \"end_datetime\": \"2025-06-05T11:00:00+0530\"}]}"))
                    .getAsJsonObject().getAsJsonArray("appointments").get(0).getAsJsonObject().get("id").getAsLong();
            Application app = Host.newProcess();
            AppointmentDao appointments = ObdeTiaApplication.getRoomDatabase().appointmentDao();
            AppointmentEntity appt = new AppointmentEntity();
            appt.mApptId = apptId;
            appt.mName = "Hearing prep";
            appt.mStartTime = "2025-06-06T10:00:00+0530";
            appt.mEndTime = "2025-06-06T11:00:00+0530";
            appt.mSyncPending = true;
            Host.db(() -> appointments.insertAppointment(appt));

            WorkManager.getInstance(app).enqueue(new OneTimeWorkRequest.Builder(EditApptWork.class).build());
            assertTrue(Host.until(() -> Host.db(appointments::getUnSyncedEditApptList).isEmpty()));
            JsonObject stored = user.getAsJsonArray("appointments").get(0).getAsJsonObject();
            assertEquals("2025-06-06T10:00:00+0530", stored.get("start_datetime").getAsString());
            assertEquals("[\"RESCHEDULE\"]", stored.get("events").toString());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void connectivityBroadcastPostsAndStoresTheState() {
        Application app = RuntimeEnvironment.getApplication();
        States states = new States();
        ObdeTiaApplication.getBus().register(states);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(InternetConnectivityState.DISCONNECTED, states.posted.get(0));
        assertFalse(app.getSharedPreferences("globalSettings", Context.MODE_PRIVATE).getBoolean("isConnected", true));
    }
}
