/*
 * Screen that lists stored notifications and opens the item a user taps. onCreate injects
 * dependencies, sets up the list, then observes the view model's notification entities, so each
 * emitted list is pushed into the adapter while the activity is alive. Taps come back through
 * onItemClick, which picks a detail screen from the entry's type.
 */
package com.obdetia.android.notification;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;

import com.obdetia.android.BaseAppCompatActivity;
import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.R;
import com.obdetia.android.appointment.AppointmentDetailActivity;
import com.obdetia.android.home.HomeActivity;
import com.obdetia.android.room.Entities.NotificationEntity;
import com.obdetia.android.task.TaskDetailActivity;

import java.util.List;

import javax.inject.Inject;

public class NotificationActivity extends BaseAppCompatActivity implements NotificationAdapter.OnItemClick {

    private RecyclerView mNotificationRecyclerView;
    private NotificationViewModel viewModel;
    private NotificationAdapter adapter;

    /**
     * Held as a field so the same observer instance is reused; null emissions are skipped, and
     * each non-null list is handed to the adapter through addData.
     */
    private Observer<List<NotificationEntity>> observer = new Observer<List<NotificationEntity>>() {
        @Override
        public void onChanged(@Nullable List<NotificationEntity> notificationEntities) {
            if (notificationEntities == null)
                return;
            adapter.addData(notificationEntities);
            Log.i("vvjag", "checking" + notificationEntities);
        }
    };

    @Inject
    NotificationLocalRepository localRepository;

    public static void start(HomeActivity context) {
        context.startActivity(new Intent(context, NotificationActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        setToolBar(getString(R.string.notification), true);
        ObdeTiaApplication.getAppComponent().inject(this);
        initViews();
        // initViews must run before observing, because the observer uses adapter; passing this
        // activity ties delivery to its lifecycle.
        viewModel = ViewModelProviders.of(this).get(NotificationViewModel.class);
        viewModel.getNotificationEntity().observe(this, observer);
    }

    private void initViews() {
        mNotificationRecyclerView = findViewById(R.id.notification_rv);
        mNotificationRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NotificationAdapter(this);
        mNotificationRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(long id, String type) {
        if (type == null) {
            return;
        }
        // Matching ignores case, so both "Meeting" and "MEETING" open the appointment screen.
        String typeToLow = type.toLowerCase();
        Bundle bundle = new Bundle();
        switch (typeToLow) {
            // Meetings open the appointment detail screen with the id under appt_id, and tasks
            // open the task screen with it under task_id.
            case "meeting":
                bundle.putLong("appt_id", id);
                AppointmentDetailActivity.startForResult(this, bundle);
                break;
            case "task":
                bundle.putLong("task_id", id);
                TaskDetailActivity.startForResult(this, bundle);
                break;
            // case_update, causelist and any type not listed do nothing, so taps on them are
            // ignored.
            case "case_update":
                break;
            case "causelist":
                break;
        }
    }
}
