package com.obdetia.android.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.R;
import com.obdetia.android.Host;
import com.obdetia.android.SignedIn;
import com.obdetia.android.appointment.AppointmentDetailActivity;
import com.obdetia.android.contact.PhoneBook;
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
        NotificationEntity stored = PhoneBook.offMain(() ->
                ObdeTiaApplication.getRoomDatabase().notificationDao().getAllNotifications().get(0));
        assertEquals(5, stored.id);
        assertEquals("task", stored.type);
    }

    @Test
    public void eachMessageTypeHasItsOwnNotification() throws Exception {
        push("6", "meeting", "Meeting at 5", "With Ravi");
        push("7", "causelist", "Cause list", "Ready");

        assertNotNull(shadowOf(notifications).getNotification(NotificationHelper.APPT_NOTIFICATION_ID));
        assertNotNull(shadowOf(notifications).getNotification(10));
        assertNull(shadowOf(notifications).getNotification(NotificationHelper.TASK_NOTIFICATION_ID));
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
        PhoneBook.offMain(() -> ObdeTiaApplication.getRoomDatabase().newTaskDao().insert(task));
        push("5", "task", "New task", "Draft the reply");

        new NotificationActionReceiver().onReceive(app, new Intent(NotificationHelper.ACTION_COMPLETE).putExtra("task_id", 5L));

        assertTrue(Host.until(() -> "COMPLETED".equals(PhoneBook.offMain(() ->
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

    /** Hands a push message to the app's messaging service as the messaging service would. */
    private void push(String id, String type, String title, String body) throws Exception {
        Intent message = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("id", id).putExtra("msg_type", type)
                .putExtra("msg", "{\"title\":\"" + title + "\",\"body\":\"" + body + "\"}");
        Robolectric.buildService(FirebaseInstanceIdService.class, message).create().startCommand(0, 1);
        Host.until(() -> PhoneBook.offMain(() ->
                ObdeTiaApplication.getRoomDatabase().notificationDao().getAllNotifications().size() > 0));
    }
}
