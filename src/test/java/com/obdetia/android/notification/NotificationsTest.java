package com.obdetia.android.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.R;
import com.obdetia.android.Host;
import com.obdetia.android.SignedIn;
import com.obdetia.android.appointment.AppointmentDetailActivity;
import com.obdetia.android.home.HomeActivity;
import com.obdetia.android.room.Entities.NotificationEntity;
import com.obdetia.android.task.TaskDetailActivity;
import com.obdetia.android.task.database.NewTaskEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        SignedIn.account(backend, "9000000001");
        Host.newProcess();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aTaskPushShowsTheTaskNotificationAndJoinsTheNotificationsList() throws Exception {
        push("5", "task", "New task", "Draft the reply");

        Notification shown = shadowOf(notifications).getNotification(NotificationHelper.TASK_NOTIFICATION_ID);
        assertEquals("New task", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
        NotificationEntity stored = Host.db(() ->
                ObdeTiaApplication.getRoomDatabase().notificationDao().getAllNotifications().get(0));
        assertEquals(5, stored.id);
        assertEquals("task", stored.type);
    }

    @Test
    public void aPushWithOnlyANotificationPartIsShown() throws Exception {
        Intent message = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("gcm.notification.title", "Cause list").putExtra("gcm.notification.body", "Ready");
        Robolectric.buildService(FirebaseInstanceIdService.class, message).create().startCommand(0, 1);

        Notification shown = shadowOf(notifications).getNotification(10);
        assertEquals("Cause list", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
    }

    @Test
    public void eachMessageTypeHasItsOwnNotificationActionsAndScreen() throws Exception {
        push("5", "task", "New task", "Draft the reply");
        push("6", "meeting", "Meeting at 5", "With Ravi");
        push("7", "causelist", "Cause list", "Ready");

        Notification task = shadowOf(notifications).getNotification(NotificationHelper.TASK_NOTIFICATION_ID);
        assertEquals(5, opens(task, TaskDetailActivity.class).getLongExtra("task_id", 0));
        assertEquals(NotificationHelper.ACTION_IN_PROGRESS, button(task, R.id.notification_in_progress_btn).getAction());
        Intent complete = button(task, R.id.notification_complete_btn);
        assertEquals(NotificationHelper.ACTION_COMPLETE, complete.getAction());
        assertEquals(5, complete.getLongExtra("task_id", 0));

        Notification meeting = shadowOf(notifications).getNotification(NotificationHelper.APPT_NOTIFICATION_ID);
        assertEquals(6, opens(meeting, AppointmentDetailActivity.class).getLongExtra("appt_id", 0));
        assertEquals(NotificationHelper.APPT_DELAY_ACTION, button(meeting, R.id.delay_btn).getAction());
        Intent reschedule = button(meeting, R.id.reschedule_btn);
        assertEquals(NotificationHelper.RESCHEDULE_ACTION, reschedule.getAction());
        assertEquals(6, reschedule.getLongExtra("appt_id", 0));

        Notification other = shadowOf(notifications).getNotification(10);
        opens(other, HomeActivity.class);
        assertNull(other.bigContentView);
    }

    @Test
    public void theDelayActionOpensTheAppointmentToDelay() {
        new NotificationActionReceiver().onReceive(app, new Intent(NotificationHelper.APPT_DELAY_ACTION).putExtra("appt_id", 6L));

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(AppointmentDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(6, opened.getLongExtra("appt_id", 0));
        assertTrue(opened.getBooleanExtra("is_delay", false));
    }

    @Test
    public void theCompleteActionUpdatesTheTaskAndOpensIt() throws Exception {
        NewTaskEntity task = new NewTaskEntity();
        task.setMTaskId(5L);
        task.setMName("Draft the reply");
        task.setMStartDateTime(new java.util.Date());
        task.setMDueDateTime(new java.util.Date());
        Host.db(() -> ObdeTiaApplication.getRoomDatabase().newTaskDao().insert(task));
        push("5", "task", "New task", "Draft the reply");

        new NotificationActionReceiver().onReceive(app, new Intent(NotificationHelper.ACTION_COMPLETE).putExtra("task_id", 5L));

        assertTrue(Host.until(() -> "COMPLETED".equals(Host.db(() ->
                ObdeTiaApplication.getRoomDatabase().newTaskDao().fetchTaskUsingTaskId(5).getMStatus()))));
        assertNull(shadowOf(notifications).getNotification(NotificationHelper.TASK_NOTIFICATION_ID));
        assertTrue(Host.until(() -> shadowOf(app).peekNextStartedActivity() != null));
        assertEquals(TaskDetailActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theNotificationsListShowsTheMessagesAndOpensATask() throws Exception {
        push("5", "task", "New task", "Draft the reply");
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.notification_rv);
        assertTrue(Host.until(() -> list.getAdapter().getItemCount() == 1));
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);

        list.getChildAt(0).performClick();

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(5, opened.getLongExtra("task_id", 0));
    }

    private static Intent opens(Notification shown, Class<?> screen) {
        Intent intent = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The intent a button of the notification's expanded view sends when tapped. */
    private Intent button(Notification shown, int id) {
        PendingIntent[] sent = new PendingIntent[1];
        View expanded = shown.bigContentView.apply(app, new FrameLayout(app), (view, pending, response) -> {
            sent[0] = pending;
            return true;
        });
        expanded.findViewById(id).performClick();
        return shadowOf(sent[0]).getSavedIntent();
    }

    /** Hands a push message to the app's messaging service as the messaging service would. */
    private void push(String id, String type, String title, String body) throws Exception {
        Intent message = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("id", id).putExtra("msg_type", type)
                .putExtra("msg", "{\"title\":\"" + title + "\",\"body\":\"" + body + "\"}");
        Robolectric.buildService(FirebaseInstanceIdService.class, message).create().startCommand(0, 1);
        Host.until(() -> Host.db(() ->
                ObdeTiaApplication.getRoomDatabase().notificationDao().getAllNotifications().size() > 0));
    }
}
