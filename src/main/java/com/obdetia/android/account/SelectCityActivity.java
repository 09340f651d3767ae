/*
 * Shows a list of cities from the server and returns the one the user taps to the activity that
 * started it. onCreate injects the controller, registers on the bus and requests the cities. The
 * reply arrives as a CitiesResponseEvent, which builds the adapter. A tap puts the city id and
 * name into an OK result and finishes.
 */
package com.obdetia.android.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.obdetia.android.BaseAppCompatActivity;
import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.R;
import com.obdetia.android.account.adapter.CitySelectionAdapter;
import com.obdetia.android.account.controller.SignupController;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.network.event.ErrorResponseEvent;
import com.obdetia.android.network.event.accounts.CitiesResponseEvent;
import com.obdetia.android.util.views.DividerDecorator;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class SelectCityActivity extends BaseAppCompatActivity implements CitySelectionAdapter.OnSelectionItemClickListener {

    public static final String EXTRA_CITY_NAME ="extra_city_name";
    public static final String EXTRA_CITY_ID = "extra_city_id";
    /**
     * Request code the caller uses in onActivityResult to recognise this result.
     */
    public static final int REQUEST_CODE = 121;
    private CitySelectionAdapter mCitySelectionAdapter;
    @Inject
    SignupController mSignupController;
    private View mParentView;
    private RecyclerView mSelectionRecyclerView;

    public static void startForResult(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, SelectCityActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection);
        // Injection runs before anything else touches mSignupController.
        ObdeTiaApplication.getAppComponent().inject(this);
        // The bus is registered before getCities is called, so the response event has a subscriber
        // when it arrives.
        ObdeTiaApplication.getBus().register(this);
        initViews();
        showProgress();
        mSignupController.injectDependencies(this);
        mSignupController.getCities();
    }

    private void initViews() {
        setToolBar(getString(R.string.select_city), Boolean.TRUE);
        mParentView = findViewById(R.id.parent_view);
        mSelectionRecyclerView = (RecyclerView) findViewById(R.id.selection_recycler_view);
        mSelectionRecyclerView.setHasFixedSize(true);
        mSelectionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSelectionRecyclerView.addItemDecoration(new DividerDecorator(this));
    }

    @Subscribe
    public void onEvent(CitiesResponseEvent event) {
        hideProgress();
        // The adapter is created only when the response comes in, so it stays null until then.
        mCitySelectionAdapter = new CitySelectionAdapter(event.getCities(), this);
        mSelectionRecyclerView.setAdapter(mCitySelectionAdapter);
    }

    @Subscribe
    public void onEvent(ErrorResponseEvent event) {
        // Only errors tagged "city" end the progress indicator and show a message; other error
        // types are ignored here.
        if ("city".equals(event.getErrorType())) {
            hideProgress();
            showSnackBar(mParentView, event.getErrorMessage());
        }
    }

    @Subscribe
    public void onEvent(final NetworkChangeReceiver.InternetConnectivityState connectivityState) {
        if (NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED == connectivityState) {
            hideProgress();
            showNoInternetSnackBar(mParentView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ObdeTiaApplication.getBus().unregister(this);
    }

    @Override
    public void onItemClick(int position) {
        // The tapped position indexes the adapter's data list.
        CitiesResponseEvent.City city = mCitySelectionAdapter.getData().get(position);
        Intent intent = new Intent();
        // The caller reads these two extras by the public key constants.
        intent.putExtra(EXTRA_CITY_ID, city.getCityId());
        intent.putExtra(EXTRA_CITY_NAME, city.getCityName());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Finishing here without calling setResult leaves the result as RESULT_CANCELED.
            finish();
        }
        // Returns true for every menu item, so none is passed on to other handlers.
        return true;
    }
}
