package com.obdetia.android.task;

import static com.obdetia.android.Host.db;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import androidx.work.WorkManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obdetia.android.Host;
import com.obdetia.android.AppLauncher;
import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.R;
import com.obdetia.android.SignedIn;
import com.obdetia.android.TaskSeenActivity;
import com.obdetia.android.event.BaseAttachmentResponseEvent;
import com.obdetia.android.gallery.viewer.AttachmentViewerActivity;
import com.obdetia.android.network.event.appointments.UpcomingAppointmentResponseEvent;
import com.obdetia.android.network.event.contacts.ContactResponseEvent;
import com.obdetia.android.network.event.tasks.TaskListResponseEvent;
import com.obdetia.android.room.Entities.ContactEntity;
import com.obdetia.android.syncprocess.WorkRequestHelper;
import com.obdetia.android.task.Repository.PushNewTask;
import com.obdetia.android.task.database.NewTaskEntity;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class TasksTest {

    private Backend backend;
    private JsonObject user;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        user = SignedIn.account(backend, "9876543210");
        app = RuntimeEnvironment.getApplication();
        Host.newProcess();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void countsBoardCountsBucketsAndOpensTheList() throws Exception {
        SignedIn.paidUntil(user, "2999-12-31");
        row("Call the clerk", "HIGH", "PENDING", false);
        row("Draft the reply", "MEDIUM", "PENDING", false);
        row("Brief the junior", "HIGH", "IN_PROGRESS", true);
        Activity home = AppLauncher.start(new Intent(app, com.obdetia.android.home.HomeActivity.class));
        View board = home.findViewById(R.id.do_now_count);
        assertNotNull(board);
        assertTrue(Host.until(() -> "1".contentEquals(((TextView) home.findViewById(R.id.do_now_count)).getText())));
        assertEquals("1", ((TextView) home.findViewById(R.id.planned_count)).getText().toString());
        assertEquals("1", ((TextView) home.findViewById(R.id.assigned_count)).getText().toString());
        home.findViewById(R.id.planned_lay).performClick();
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(TaskListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("MEDIUM", list.getStringExtra("priority"));
    }

    @Test
    public void bucketListNarrowsByTheStatusBoxes() throws Exception {
        row("Call the clerk", "HIGH", "PENDING", false);
        row("File the vakalat", "HIGH", "COMPLETED", false);
        row("Draft the reply", "MEDIUM", "PENDING", false);
        row("Brief the junior", "HIGH", "PENDING", true);
        Activity list = AppLauncher.start(new Intent(app, TaskListActivity.class).putExtra("priority", "HIGH"));
        ((CheckBox) list.findViewById(R.id.todo)).setChecked(true);
        assertTrue(Host.until(() -> AppLauncher.textsShown(list).contains("Call the clerk")));
        assertFalse(AppLauncher.textsShown(list).contains("File the vakalat"));
        assertFalse(AppLauncher.textsShown(list).contains("Brief the junior"));
        ((CheckBox) list.findViewById(R.id.completed)).setChecked(true);
        assertTrue(Host.until(() -> AppLauncher.textsShown(list).contains("File the vakalat")));
        assertFalse(AppLauncher.textsShown(list).contains("Draft the reply"));

        Activity assigned = AppLauncher.start(new Intent(app, TaskListActivity.class).putExtra("priority", "LOW"));
        ((CheckBox) assigned.findViewById(R.id.todo)).setChecked(true);
        assertTrue(Host.until(() -> AppLauncher.textsShown(assigned).contains("Brief the junior")));
        assertFalse(AppLauncher.textsShown(assigned).contains("Call the clerk"));
    }

    @Test
    public void taskTabFiltersSortsAndPullsTheBackendsTasks() throws Exception {
        row("Call the clerk", "HIGH", "PENDING", false, 1);
        row("Draft the reply", "MEDIUM", "PENDING", false, 2);
        row("File the vakalat", "HIGH", "COMPLETED", false, 3);
        row("Brief the junior", "HIGH", "IN_PROGRESS", false, 4);
        Activity home = AppLauncher.start(new Intent(app, com.obdetia.android.home.HomeActivity.class));
        ((ViewPager) home.findViewById(R.id.home_view_pager)).setCurrentItem(6, false);
        List<String> open = Arrays.asList("Call the clerk", "Draft the reply", "Brief the junior");
        Host.until(() -> titles(home).equals(open));
        assertEquals(open, titles(home));
        home.findViewById(R.id.filter_toggle).performClick();
        home.findViewById(R.id.do_now_auto).performClick();
        home.findViewById(R.id.latest_top).performClick();
        home.findViewById(R.id.apply_filter).performClick();
        List<String> doNowNewestFirst = Arrays.asList("Brief the junior", "Call the clerk");
        Host.until(() -> titles(home).equals(doNowNewestFirst));
        assertEquals(doNowNewestFirst, titles(home));

        long id = savedTask("Collect the decree", "HIGH");
        db(() -> ObdeTiaApplication.getRoomDatabase().newTaskDao().deleteTask(
                ObdeTiaApplication.getRoomDatabase().newTaskDao().fetchTaskUsingTaskId(id)));
        for (Fragment tab : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (tab instanceof TaskFragment) {
                ((TaskFragment) tab).onRefresh();
            }
        }
        assertTrue(Host.until(() -> titles(home).contains("Collect the decree")));
        assertFalse(titles(home).contains("Draft the reply"));
    }

    @Test
    public void newTaskIsSavedAndPostedWithItsAssigneeAttachmentAndReference() throws Exception {
        long juniorId = juniorStored();

        Activity screen = AppLauncher.start(new Intent(app, NewTaskActivity.class));
        EditText title = screen.findViewById(R.id.title_et);
        ((RadioButton) screen.findViewById(R.id.do_now_radio)).setChecked(true);
        title.setText("Fi");
        assertFalse(screen.findViewById(R.id.save_fab_btn).isEnabled());
        title.setText("File the appeal");
        ((EditText) screen.findViewById(R.id.description_et)).setText("Before Friday");
        ((TextView) screen.findViewById(R.id.case_no)).setText("OS 12/2024");

        pickJunior(screen, juniorId);

        attach(screen, "notice.jpg");

        screen.findViewById(R.id.save_fab_btn).performClick();
        assertTrue(Host.until(() -> list(user, "tasks").size() == 1 && row("File the appeal").getMTaskId() > 0));
        JsonObject sent = list(user, "tasks").get(0).getAsJsonObject();
        assertEquals("HIGH", sent.get("priority").getAsString());
        assertEquals("OS 12/2024", sent.get("ref_no").getAsString());
        assertEquals(77, sent.getAsJsonObject("assignees").getAsJsonArray("contacts").get(0).getAsJsonObject().get("id").getAsLong());
        assertEquals("notice.jpg", sent.getAsJsonArray("attachments").get(0).getAsJsonObject().get("name").getAsString());
        NewTaskEntity saved = row("File the appeal");
        assertEquals(sent.get("id").getAsLong(), (long) saved.getMTaskId());
        assertEquals("OS 12/2024", saved.getRefNumber());
        assertTrue(saved.isAssigned());
        assertEquals(juniorId, saved.getAssignee().getAdded().get(0).getId());
        assertEquals("Task assigned", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString());
        assertNotNull(shadowOf((android.app.NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE)).getNotification(5));

        // Its detail opens the uploaded attachment in the viewer.
        shadowOf(app).clearNextStartedActivities();
        Activity detail = AppLauncher.start(new Intent(app, TaskDetailActivity.class).putExtra("task_id", saved.getMTaskId()));
        RecyclerView attachments = detail.findViewById(R.id.task_attachment_rv);
        Host.until(() -> attachments.getChildCount() == 1);
        attachments.getChildAt(0).performClick();
        Intent viewer = shadowOf(app).getNextStartedActivity();
        assertEquals(AttachmentViewerActivity.class.getName(), viewer.getComponent().getClassName());
        BaseAttachmentResponseEvent shown = viewer.<BaseAttachmentResponseEvent>getParcelableArrayListExtra("mAttachments").get(0);
        assertEquals(sent.getAsJsonArray("attachments").get(0).getAsJsonObject().get("link").getAsString(), shown.link);
        assertNotNull(AppLauncher.start(viewer));
    }

    @Test
    public void anAttachmentRemovedBeforeSavingIsNotPosted() throws Exception {
        Activity screen = AppLauncher.start(new Intent(app, NewTaskActivity.class));
        ((RadioButton) screen.findViewById(R.id.do_now_radio)).setChecked(true);
        ((EditText) screen.findViewById(R.id.title_et)).setText("File the rejoinder");
        attach(screen, "draft.jpg");
        RecyclerView files = screen.findViewById(R.id.task_attachment_rv);
        assertTrue(Host.until(() -> files.getChildCount() == 1));
        files.getChildAt(0).findViewById(R.id.remove_btn).performClick();

        screen.findViewById(R.id.save_fab_btn).performClick();
        assertTrue(Host.until(() -> row("File the rejoinder") != null && row("File the rejoinder").getMTaskId() > 0));
        assertEquals(0, task(row("File the rejoinder").getMTaskId()).getAsJsonArray("attachments").size());
    }

    @Test
    public void twoAssigneesWithoutNamesAreBothListed() throws Exception {
        Activity screen = AppLauncher.start(new Intent(app, NewTaskActivity.class));
        for (long id = 1; id <= 2; id++) {
            screen.findViewById(R.id.add_assignee_lay).performClick();
            ContactResponseEvent.Contact contact = new ContactResponseEvent.Contact();
            contact.setId(id);
            contact.setMobile("912345678" + id);
            shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putExtra("selected_contact", contact));
        }
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.assignee_rv)).getAdapter().getItemCount());
    }

    @Test
    public void newTaskFromScanTeamAndAppointmentCarriesWhatTheyGive() throws Exception {
        ContactEntity client = new ContactEntity();
        client.mName = "Ravi";
        client.mMobile = "9123456780";
        client.mContactId = 77;
        long clientId = db(() -> ObdeTiaApplication.getRoomDatabase().contactDao().insertContact(client));

        JsonObject scanned = fromScreen("Reply to notice", new Intent().putExtra("data", "Notice dated 2 May"));
        assertEquals("Notice dated 2 May", scanned.get("description").getAsString());

        ContactResponseEvent.Contact member = new ContactResponseEvent.Contact();
        member.setId(clientId);
        member.setName("Ravi");
        JsonObject forMember = fromScreen("Collect the file", new Intent().putExtra("is_select_contact", member));
        assertEquals(77, forMember.getAsJsonObject("assignees").getAsJsonArray("contacts").get(0).getAsJsonObject().get("id").getAsLong());

        UpcomingAppointmentResponseEvent.Appointment appointment = new UpcomingAppointmentResponseEvent.Appointment();
        appointment.mContactId = clientId;
        appointment.mContactName = "Ravi";
        appointment.mCaseType = "OS";
        appointment.mCaseNumber = "12/2024";
        JsonObject fromMeeting = fromScreen("Send the draft",
                new Intent().putExtra("is_from_meeting", true).putExtra("appt", appointment));
        assertEquals(77, fromMeeting.getAsJsonObject("assignees").getAsJsonArray("contacts").get(0).getAsJsonObject().get("id").getAsLong());
        assertEquals("OS 12/2024", fromMeeting.get("ref_no").getAsString());
    }

    /** A do-now task saved on the new-task screen opened with the extras; the task the backend got. */
    private JsonObject fromScreen(String name, Intent extras) throws Exception {
        Activity screen = AppLauncher.start(new Intent(app, NewTaskActivity.class).putExtras(extras));
        ((EditText) screen.findViewById(R.id.title_et)).setText(name);
        ((RadioButton) screen.findViewById(R.id.do_now_radio)).setChecked(true);
        screen.findViewById(R.id.save_fab_btn).performClick();
        Host.until(() -> row(name) != null && row(name).getMTaskId() > 0);
        return task(row(name).getMTaskId());
    }

    @Test
    public void plannedPriorityFollowsTheSpanOfDays() throws Exception {
        assertEquals("MEDIUM", planned("Prepare the brief", 2));
        assertEquals("HIGH", planned("Sign the affidavit", 1));
    }

    @Test
    public void editChangesTheTaskAndPutsIt() throws Exception {
        long juniorId = juniorStored();
        TaskListResponseEvent.Contact assignee = new TaskListResponseEvent.Contact();
        assignee.setId(juniorId);
        NewTaskEntity planned = entity("Serve the notice", "MEDIUM", 3, 9);
        planned.getAssignee().getAdded().add(assignee);
        long id = savedTask(planned);
        Activity detail = AppLauncher.start(new Intent(app, TaskDetailActivity.class).putExtra("task_id", id));
        assertTrue(Host.until(() -> AppLauncher.textsShown(detail).contains("Serve the notice")));
        shadowOf(detail).clickMenuItem(R.id.edit_menu);
        Activity edit = AppLauncher.start(shadowOf(detail).getNextStartedActivityForResult().intent);
        ((EditText) edit.findViewById(R.id.title_et)).setText("Serve the notice by hand");
        ((RadioButton) edit.findViewById(R.id.in_progress_radio)).setChecked(true);
        edit.findViewById(R.id.save_fab_btn).performClick();
        assertTrue(Host.until(() -> "IN_PROGRESS".equals(task(id).get("status").getAsString())));
        assertEquals("Serve the notice by hand", task(id).get("name").getAsString());
        assertEquals(day(3), task(id).get("start_datetime").getAsString().substring(0, 10));
        assertEquals(day(9), task(id).get("due_datetime").getAsString().substring(0, 10));
        assertTrue(Host.until(() -> !row("Serve the notice by hand").getSyncPending()));
        assertEquals(juniorId, row("Serve the notice by hand").getAssignee().getAdded().get(0).getId());
    }

    @Test
    public void editThatOnlyAddsAnAssigneePutsTheContact() throws Exception {
        long juniorId = juniorStored();
        long id = savedTask(entity("Serve the summons", "MEDIUM", 3, 9));
        Activity detail = AppLauncher.start(new Intent(app, TaskDetailActivity.class).putExtra("task_id", id));
        assertTrue(Host.until(() -> AppLauncher.textsShown(detail).contains("Serve the summons")));
        shadowOf(detail).clickMenuItem(R.id.edit_menu);
        Activity edit = AppLauncher.start(shadowOf(detail).getNextStartedActivityForResult().intent);
        pickJunior(edit, juniorId);
        edit.findViewById(R.id.save_fab_btn).performClick();
        assertTrue(Host.until(() -> task(id).getAsJsonObject("assignees").getAsJsonArray("contacts").size() == 1));
        assertEquals(77, task(id).getAsJsonObject("assignees").getAsJsonArray("contacts").get(0).getAsJsonObject().get("id").getAsLong());
    }

    @Test
    public void detailShowsTheTaskItsCommentsAndDeletesIt() throws Exception {
        long id = savedTask("Pay the court fee", "HIGH");
        Activity detail = AppLauncher.start(new Intent(app, TaskDetailActivity.class).putExtra("task_id", id));
        assertTrue(Host.until(() -> AppLauncher.textsShown(detail).contains("Pay the court fee")));

        EditText comment = detail.findViewById(R.id.comment_here);
        comment.setText("x");
        detail.findViewById(R.id.comment_btn).performClick();
        comment.setText("Paid at the counter");
        detail.findViewById(R.id.comment_btn).performClick();
        assertTrue(Host.until(() -> ((RecyclerView) detail.findViewById(R.id.add_comments)).getAdapter().getItemCount() == 1));
        assertEquals("Paid at the counter", list(task(id), "comments").get(0).getAsJsonObject().get("text").getAsString());

        shadowOf(detail).clickMenuItem(R.id.delete_menu);
        ShadowLooper.idleMainLooper();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Host.until(detail::isFinishing));
        assertEquals(0, list(user, "tasks").size());
        assertEquals(null, db(() -> ObdeTiaApplication.getRoomDatabase().newTaskDao().fetchTaskUsingTaskId(id)));
    }

    @Test
    public void staffSeeingATaskIsShownToItsOwner() throws Exception {
        long id = savedTask("Check the cause list", "HIGH");
        ContactEntity meena = new ContactEntity();
        meena.mName = "Meena";
        meena.mMobile = "9000000001";
        meena.mContactId = 5;
        db(() -> ObdeTiaApplication.getRoomDatabase().contactDao().insertContact(meena));
        JsonObject staff = backend.addUser("9000000001");
        JsonObject assignee = new JsonObject();
        assignee.addProperty("id", 5);
        assignee.addProperty("name", "Meena");
        assignee.addProperty("mobile", "9000000001");
        task(id).getAsJsonObject("assignees").getAsJsonArray("contacts").add(assignee);
        AccountPreferenceUtils preferences = new AccountPreferenceUtils(app);
        String owner = preferences.getStringPrefs("auth_cookie");
        preferences.set("auth_cookie", backend.session(staff));
        preferences.set("is_team_member", true);
        AppLauncher.start(new Intent(app, TaskDetailActivity.class).putExtra("task_id", id));
        assertTrue(Host.until(() -> assignee.has("seen_time")));

        preferences.set("auth_cookie", owner);
        preferences.set("is_team_member", false);
        new WorkRequestHelper().pullTask();
        assertTrue(Host.until(() -> row("Check the cause list").getAssignee().getAdded().size() == 1
                && row("Check the cause list").getAssignee().getAdded().get(0).getmSeenTime() != null));
        Activity detail = AppLauncher.start(new Intent(app, TaskDetailActivity.class).putExtra("task_id", id));
        ShadowLooper.idleMainLooper();
        shadowOf(detail).clickMenuItem(R.id.task_info);
        Intent seen = shadowOf(app).getNextStartedActivity();
        assertEquals(TaskSeenActivity.class.getName(), seen.getComponent().getClassName());
        Activity seenScreen = AppLauncher.start(seen);
        assertTrue(AppLauncher.textsShown(seenScreen).contains("Meena"));
        assertTrue(AppLauncher.textsShown(seenScreen).stream().anyMatch(text -> text.startsWith(day(0) + " ")));
    }

    @Test
    public void statusRadiosSaveAndPutTheStatusAndLockEarlierSteps() throws Exception {
        long id = savedTask("Obtain certified copy", "HIGH");
        Activity detail = AppLauncher.start(new Intent(app, TaskDetailActivity.class).putExtra("task_id", id));
        assertTrue(Host.until(() -> AppLauncher.textsShown(detail).contains("Obtain certified copy")));
        ((RadioButton) detail.findViewById(R.id.in_progress_radio)).setChecked(true);
        assertTrue(Host.until(() -> "IN_PROGRESS".equals(task(id).get("status").getAsString())));
        assertTrue(Host.until(() -> !detail.findViewById(R.id.todo_radio).isEnabled()));
        assertTrue(detail.findViewById(R.id.in_progress_radio).isEnabled());
        Thread.sleep(200); // lets the screen get the row the first PUT wrote back before the next tap
        assertTrue(Host.until(() -> WorkManager.getInstance().getWorkInfosByTag(PushNewTask.class.getName()).get().stream()
                .allMatch(work -> work.getState().isFinished())));
        ((RadioButton) detail.findViewById(R.id.completed_radio)).setChecked(true);
        assertTrue(Host.until(() -> "COMPLETED".equals(task(id).get("status").getAsString())));
        assertTrue(Host.until(() -> !detail.findViewById(R.id.in_progress_radio).isEnabled()));
        assertEquals("COMPLETED", row("Obtain certified copy").getMStatus());
    }

    @Test
    public void rescheduleSavesAndPutsTheNewDates() throws Exception {
        long id = savedTask("Meet the client", "HIGH");
        Activity detail = AppLauncher.start(new Intent(app, TaskDetailActivity.class).putExtra("task_id", id));
        assertTrue(Host.until(() -> AppLauncher.textsShown(detail).contains("Meet the client")));
        detail.findViewById(R.id.reschedule_btn).performClick();
        Intent request = shadowOf(detail).getNextStartedActivityForResult().intent;
        Activity reschedule = Robolectric.buildActivity(RescheduleTaskActivity.class, request).setup().get();
        ((RadioButton) reschedule.findViewById(R.id.do_now)).setChecked(true);
        ((RadioButton) reschedule.findViewById(R.id.tomorrow)).setChecked(true);
        reschedule.findViewById(R.id.ok_btn).performClick();
        Intent result = shadowOf(reschedule).getResultIntent();
        shadowOf(detail).receiveResult(request, Activity.RESULT_OK, result);
        String tomorrow = day(1);
        assertTrue(Host.until(() -> task(id).get("due_datetime").getAsString().startsWith(tomorrow)));
        assertEquals(tomorrow, new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(row("Meet the client").getMDueDateTime()));
    }

    /** Picks Ravi, the junior, on the contacts screen that the assignee row opens. */
    private static void pickJunior(Activity screen, long juniorId) {
        screen.findViewById(R.id.add_assignee_lay).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        ContactResponseEvent.Contact contact = new ContactResponseEvent.Contact();
        contact.setId(juniorId);
        contact.setName("Ravi");
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("selected_contact", contact));
    }

    /** Picks an image in the gallery for the new-task screen and waits until the screen has stored it. */
    private void attach(Activity screen, String name) throws Exception {
        screen.findViewById(R.id.add_attachment).performClick();
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        File image = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        Field attached = NewTaskActivity.class.getDeclaredField("mUriLocalIdArrayList");
        attached.setAccessible(true);
        assertTrue(Host.until(() -> !((List<?>) attached.get(screen)).isEmpty()));
    }

    /** Ravi, the junior, as a stored contact (server id 77); returns his local id. */
    private static long juniorStored() throws Exception {
        ContactEntity junior = new ContactEntity();
        junior.mName = "Ravi";
        junior.mMobile = "9123456780";
        junior.mContactId = 77;
        return db(() -> ObdeTiaApplication.getRoomDatabase().contactDao().insertContact(junior));
    }

    /** A task made on the new-task screen with planned dates: the priority it is saved and posted with. */
    private String planned(String name, int days) throws Exception {
        Activity screen = AppLauncher.start(new Intent(app, NewTaskActivity.class));
        ((EditText) screen.findViewById(R.id.title_et)).setText(name);
        ((RadioButton) screen.findViewById(R.id.plan_radio)).setChecked(true);
        ((TextView) screen.findViewById(R.id.due_date_tv)).setText(display(days));
        screen.findViewById(R.id.save_fab_btn).performClick();
        assertTrue(Host.until(() -> row(name) != null && row(name).getMTaskId() > 0));
        assertEquals(row(name).getMPriority(), task(row(name).getMTaskId()).get("priority").getAsString());
        return row(name).getMPriority();
    }

    /** A task saved in Room as the new-task screen saves it and pushed by the app's own workers; its server id. */
    private long savedTask(String name, String priority) throws Exception {
        return savedTask(entity(name, priority, 0, 0));
    }

    private long savedTask(NewTaskEntity entity) throws Exception {
        entity.setSyncPending(true);
        long localId = db(() -> ObdeTiaApplication.getRoomDatabase().newTaskDao().insert(entity));
        new WorkRequestHelper().pushNewTask(localId);
        assertTrue(Host.until(() -> row(entity.getMName()).getMTaskId() > 0));
        return row(entity.getMName()).getMTaskId();
    }

    /** A task row starting and due the given days from today. */
    private static NewTaskEntity entity(String name, String priority, int start, int due) {
        NewTaskEntity entity = new NewTaskEntity();
        entity.setMName(name);
        entity.setMPriority(priority);
        entity.setMStartDateTime(new Date(System.currentTimeMillis() + start * 86400000L));
        entity.setMDueDateTime(new Date(System.currentTimeMillis() + due * 86400000L));
        return entity;
    }

    private void row(String name, String priority, String status, boolean assigned) throws Exception {
        row(name, priority, status, assigned, 0);
    }

    private void row(String name, String priority, String status, boolean assigned, int days) throws Exception {
        NewTaskEntity entity = new NewTaskEntity();
        entity.setMName(name);
        entity.setMPriority(priority);
        entity.setMStatus(status);
        entity.setAssigned(assigned);
        entity.setMStartDateTime(new Date());
        entity.setMDueDateTime(new Date(System.currentTimeMillis() + days * 86400000L));
        db(() -> ObdeTiaApplication.getRoomDatabase().newTaskDao().insert(entity));
    }

    private NewTaskEntity row(String name) throws Exception {
        for (NewTaskEntity entity : db(() -> ObdeTiaApplication.getRoomDatabase().newTaskDao().allTask())) {
            if (name.equals(entity.getMName())) {
                return entity;
            }
        }
        return null;
    }

    /** The task titles the list shows, top to bottom. */
    private static List<String> titles(Activity home) {
        RecyclerView list = home.findViewById(R.id.task_recycler_view);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            titles.add(((TextView) row.itemView.findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    private JsonObject task(long id) {
        for (Object task : list(user, "tasks")) {
            if (((JsonObject) task).get("id").getAsLong() == id) {
                return (JsonObject) task;
            }
        }
        throw new AssertionError("no task " + id);
    }

    private static JsonArray list(JsonObject owner, String name) {
        return owner.has(name) ? owner.getAsJsonArray(name) : new JsonArray();
    }

    private static String day(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(calendar.getTime());
    }

    private static String display(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(calendar.getTime());
    }
}
