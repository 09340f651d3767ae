package com.obdetia.android;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.obdetia.android.network.event.tasks.TaskListResponseEvent;
import com.obdetia.android.util.Utils;

import java.util.ArrayList;

/**
 * Lists who a task is assigned to and when each assignee saw it. TaskDetailActivity hands the
 * assignees over as a Serializable list under "extra_contat_list"; an assignee without a seen
 * time has not opened the task yet.
 */
public class TaskSeenActivity extends BaseAppCompatActivity {

    public static final String EXTRA_CONTACT_LIST = "extra_contat_list";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_seen);
        setToolBar(getString(R.string.task_seen_title), Boolean.TRUE);

        RecyclerView seenRecyclerView = findViewById(R.id.task_seen_rv);
        seenRecyclerView.setHasFixedSize(true);
        seenRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        TaskSeenAdapter taskSeenAdapter = new TaskSeenAdapter();
        seenRecyclerView.setAdapter(taskSeenAdapter);

        ArrayList<TaskListResponseEvent.Contact> contacts = null;
        if (getIntent().getExtras() != null) {
            contacts = (ArrayList<TaskListResponseEvent.Contact>) getIntent().getExtras().getSerializable(EXTRA_CONTACT_LIST);
        }
        if (Utils.isEmptyList(contacts)) {
            seenRecyclerView.setVisibility(View.GONE);
            findViewById(R.id.task_seen_empty).setVisibility(View.VISIBLE);
        } else {
            taskSeenAdapter.addContacts(contacts);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
