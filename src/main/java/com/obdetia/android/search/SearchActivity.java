/*
 * Screen for a global search across cases, appointments, tasks and contacts. Each change to the
 * toolbar SearchView calls search, which sends queries longer than two characters either to
 * SearchActivityController for a network search or, when offline, to a SearchAyncTask over the
 * local database. Both paths deliver a GlobalSearchResponseEvent on the application bus, and
 * onEvent loads it into SearchListAdapter. Tapping a row opens the detail screen that matches the
 * result's type. The activity is registered on the bus in onCreate and unregistered in onDestroy.
 */
package com.obdetia.android.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.obdetia.android.BaseAppCompatActivity;
import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.R;
import com.obdetia.android.SupportActivity;
import com.obdetia.android.appointment.AppointmentDetailActivity;
import com.obdetia.android.cases.CaseDetailsActivity;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.network.event.ErrorResponseEvent;
import com.obdetia.android.network.event.cases.GlobalSearchResponseEvent;
import com.obdetia.android.task.TaskDetailActivity;
import com.obdetia.android.util.Constants;
import com.obdetia.android.util.Utils;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class SearchActivity extends BaseAppCompatActivity implements
        SearchListAdapter.OnSearchItemClickListener {

    @Inject
    SearchActivityController mController;
    private SearchListAdapter mSearchListAdapter;
    private TextView mResultsLabelTv;

    /**
     * A null bundle starts the screen with no extras. Otherwise every entry is copied into the
     * intent.
     */
    public static void start(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, SearchActivity.class);
        if (bundle != null)
            intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setToolBar("", true);
        mResultsLabelTv = (TextView) findViewById(R.id.results_label_tv);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.search_rv);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSearchListAdapter = new SearchListAdapter(this);
        recyclerView.setAdapter(mSearchListAdapter);
        // Injection must come before injectDependencies, because mController stays null until the
        // app component fills it. The controller then builds its REST client from this activity.
        ObdeTiaApplication.getAppComponent().inject(this);
        mController.injectDependencies(this);
        // Registering last means any bus event handled here finds the adapter, the results label
        // and the controller already set up.
        ObdeTiaApplication.getBus().register(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_contact, menu);

        // Configure the SearchView to search as the user types
        final MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
        // The cast assumes the action_search item in menu_contact hosts a support SearchView. Any
        // other action view would throw a ClassCastException here.
        SearchView searchView = (SearchView) myActionMenuItem.getActionView();
        // The hint string resource is wrapped in a font tag and parsed as HTML so that it shows
        // white. Its text goes into the markup unescaped.
        String htmlString = "<font color = #ffffff>" + getResources().getString(R.string.search_hint) + "</font>";
        searchView.setQueryHint(Utils.fromHtml(htmlString));
        searchView.setIconifiedByDefault(false);
        // Expands the field immediately, so the user can type without first tapping the search
        // icon.
        searchView.onActionViewExpanded();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Returning false leaves submission to SearchView's default handling. Searching
                // already happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every change, deletions included, runs a search. Each response that arrives
                // replaces the list contents.
                search(newText);
                return true;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Reports every item as handled, including items other than home.
        return true;
    }

    private void search(String text) {
        // Example: "abc" (length 3) searches, while "ab" or an empty field does nothing and leaves
        // the previous results on screen.
        if (text.length() > 2) {
            showProgress();
            // Online queries go through the controller to the REST API. Offline queries run
            // against local tables. Either way the result arrives in onEvent as a
            // GlobalSearchResponseEvent.
            if (NetworkChangeReceiver.isConnected(this)) {
                mController.search(text);
            } else {
                SearchAyncTask searchAyncTask = new SearchAyncTask(this);
                searchAyncTask.execute(text);
            }
        }
    }

    @Subscribe
    public void onEvent(final GlobalSearchResponseEvent event) {
        hideProgress();
        // An empty result shows the no-data state and clears the adapter, so rows from an earlier
        // query do not stay visible.
        if (Utils.isEmptyList(event.results)) {
            noData(false, Constants.ErrorConstant.SEARCH);
            mSearchListAdapter.clearData();
        } else {
            hideNoData();
            mResultsLabelTv.setVisibility(View.VISIBLE);
            // event.query is set by both the controller and SearchAyncTask to the text searched,
            // so the label names the query that produced these rows.
            mResultsLabelTv.setText(String.format(getString(R.string.results_for), event.query));
            mSearchListAdapter.addData(event.results);
        }

    }

    @Subscribe
    public void onEvent(final ErrorResponseEvent errorResponseEvent) {
        // Only errors typed "search" are handled here. Error events of other types posted on the
        // shared bus are ignored.
        if (errorResponseEvent.getErrorType().equals("search")) {
            showSnackBarWithAction(getString(R.string.api_error), getString(R.string.menu_contact_us), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SupportActivity.start(SearchActivity.this, new Bundle());
                }
            });
            hideProgress();
        }
    }

    @Subscribe
    public void onEvent(NetworkChangeReceiver.InternetConnectivityState event) {
        // The controller posts DISCONNECTED when a search finds no connection. Any other state
        // clears the no-data view; the controller posts CONNECTED before each online request.
        if (event == NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED) {
            hideProgress();
            showSnackBar(getString(R.string.no_internet));
        } else {
            hideNoData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate. Without it, the bus would keep delivering events
        // to a destroyed activity.
        ObdeTiaApplication.getBus().unregister(this);
    }

    @Override
    public void onItemClick(int position) {
        // The position comes from the adapter row that was tapped.
        GlobalSearchResponseEvent.Result result = mSearchListAdapter.getItem(position);
        // Type strings must match exactly those set on the results. "Contact" results match no
        // branch, so tapping one does nothing.
        if (result.type.equals("Task")) {
            Bundle bundle = new Bundle();
            bundle.putLong("task_id", result.id);
            TaskDetailActivity.startForResult(this, bundle);
        } else if (result.type.equals("Appointment")) {
            Bundle bundle = new Bundle();
            bundle.putLong("appt_id", result.id);
            AppointmentDetailActivity.startForResult(this, bundle);
        } else if (result.type.equals("Case")) {
            Bundle bundle = new Bundle();
            bundle.putLong("case_id", result.id);
            CaseDetailsActivity.startForResult(this, bundle);

        }
    }
}
