/*
 * Lets the user pick one or more courts, grouped by location, and hands the chosen ids and names
 * back to the calling activity. On create it registers on the event bus, asks SignupController for
 * the court master, and waits for a CourtMasterResponseEvent. That handler flattens the first
 * country's states into a sorted location list, with a header entry per court type, and feeds it
 * to the adapter. It then moves locations matching the user's address to the top. The address
 * comes from a saved preference or, failing that, from the device location via LocationController,
 * whose results return as bus events or activity results.
 */
package com.obdetia.android.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SearchView;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;

import com.obdetia.android.BaseAppCompatActivity;
import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.LocationController;
import com.obdetia.android.R;
import com.obdetia.android.account.adapter.CourtNameSelectionAdapter;
import com.obdetia.android.account.controller.SignupController;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.network.event.CourtMasterResponseEvent;
import com.obdetia.android.network.event.ErrorResponseEvent;
import com.obdetia.android.util.PermissionUtility;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.util.Utils;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;

import javax.inject.Inject;

import me.toptas.fancyshowcase.DismissListener;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;

public class SelectCourtNamesActivity extends BaseAppCompatActivity implements View.OnClickListener {
    /**
     * Bundle key for a LinkedHashSet<Long> of court ids. It is read as the preselection on entry
     * and written with the final selection on save; EXTRA_COURT_NAMES plays the same role for
     * names.
     */
    public static final String EXTRA_COURT_IDS = "extra_court_ids";
    public static final String EXTRA_COURT_NAMES = "extra_court_names";
    /**
     * Request code that startForResult passes to startActivityForResult, so the caller can match
     * the result in its own onActivityResult.
     */
    public static final int REQUEST_CODE = 11;
    /**
     * Performance trace that runs from the court master request in onCreate until the response
     * event arrives.
     */
    private Trace courtMasterTrace;

    /**
     * The optional bundle is forwarded as extras, so callers can pass EXTRA_COURT_IDS and
     * EXTRA_COURT_NAMES to preselect courts; a null bundle starts with nothing selected.
     */
    public static void startForResult(Activity context, Bundle bundle) {
        Intent intent = new Intent(context, SelectCourtNamesActivity.class);
        if (bundle != null) intent.putExtras(bundle);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    @Inject
    SignupController mSignupController;
    private CourtNameSelectionAdapter mCourtNameSelectionAdapter;
    ExpandableListView selectionListView;
    /**
     * Flattened, name-sorted locations built from the last court master response. It stays null
     * until that response arrives.
     */
    ArrayList<CourtMasterResponseEvent.Location> locations;
    private LocationController locationController;
    /**
     * Ids preselected by the caller, or null; onEvent uses them to decide whether each court type
     * header starts checked.
     */
    private LinkedHashSet<Long> selectedIds;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection_state);
        // Registration must happen before getCourtMaster so that the response and error events
        // posted to the bus reach this activity's onEvent methods.
        ObdeTiaApplication.getBus().register(this);
        // Injection fills mSignupController, which the next line and every retry path depend on.
        ObdeTiaApplication.getAppComponent().inject(this);
        mSignupController.injectDependencies(this);

        initViews();
        showProgress();
        // Get the firebase trace instance with name court_master and start it.
        courtMasterTrace = FirebasePerformance.getInstance().newTrace("court_master");
        courtMasterTrace.start();
        mSignupController.getCourtMaster();
        locationController = new LocationController(this, this, LocationRequest.PRIORITY_HIGH_ACCURACY);

    }

    private void initViews() {
        setToolBarWithSearchSave(getString(R.string.select_court), Boolean.TRUE);
        SearchView searchView = (SearchView) findViewById(R.id.search_box);
        selectionListView = (ExpandableListView) findViewById(R.id.selection_expandable_lv);
        selectedIds = null;
        LinkedHashSet<String> selectedNames = null;
        if (getIntent().getExtras() != null) {
            // These are unchecked casts: the extras must hold LinkedHashSet values under these
            // keys, in the same form handleSaveClick writes them.
            selectedIds = (LinkedHashSet<Long>) getIntent().getExtras().getSerializable(EXTRA_COURT_IDS);
            selectedNames = (LinkedHashSet<String>) getIntent().getExtras().getSerializable(EXTRA_COURT_NAMES);
        }
        // Only a non-empty id set uses the preselecting adapter constructor; a null or empty set
        // falls back to an empty selection.
        if (!Utils.isEmptySet(selectedIds)) {
            mCourtNameSelectionAdapter = new CourtNameSelectionAdapter(this, selectedIds, selectedNames);
        } else {
            mCourtNameSelectionAdapter = new CourtNameSelectionAdapter(this);

        }
        selectionListView.setAdapter(mCourtNameSelectionAdapter);
        findViewById(R.id.save_btn).setOnClickListener(this);
        // Opens the search view already expanded, so the query box shows without tapping the icon.
        searchView.onActionViewExpanded();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Both listeners behave the same way. Filtering and then expanding shows every
                // match, while an empty query collapses the groups back to the folded list.
                // Returning false leaves the SearchView's default handling in place.
                mCourtNameSelectionAdapter.filterData(s);
                expandAll();
                if(s.isEmpty()){
                    collapseAll();
                }

                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                mCourtNameSelectionAdapter.filterData(s);
                expandAll();
                if(s.isEmpty()){
                    collapseAll();
                }
                return false;
            }
        });
        //Tour tool tip
        new FancyShowCaseView.Builder(this).focusOn(searchView).title("Search your practice location here")
                .titleStyle(R.style.AppTheme_AppTour, Gravity.CENTER).disableFocusAnimation().showOnce("courtname1")
                .focusShape(FocusShape.ROUNDED_RECTANGLE).focusBorderColor(ContextCompat.getColor(this, R.color.white))
                .focusBorderSize(5).dismissListener(new DismissListener() {
            @Override
            public void onDismiss(String id) {
            }

            @Override
            public void onSkipped(String id) {
            }
        }).build().show();
    }

    /**
     * Loops over the adapter's group count as it stands when called.
     */
    private void collapseAll() {
        int count = mCourtNameSelectionAdapter.getGroupCount();
        for (int i=0; i<count;i++){
            selectionListView.collapseGroup(i);
        }
    }

    private void expandAll() {
        int count = mCourtNameSelectionAdapter.getGroupCount();
        for (int i=0; i<count;i++){
            selectionListView.expandGroup(i);
        }    }

    /**
     * An empty selection keeps the activity open and shows a snackbar. Otherwise the selected ids
     * and names go back with RESULT_OK under the same keys used for input, and the activity
     * finishes.
     */
    private void handleSaveClick() {
        if (mCourtNameSelectionAdapter.getSelectedItems().size() == 0) {
            showSnackBar(findViewById(R.id.selection_expandable_lv), getString(R.string.error_registered_court_list));
        } else {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable(EXTRA_COURT_NAMES, mCourtNameSelectionAdapter.getSelectedItemNames());
            bundle.putSerializable(EXTRA_COURT_IDS, mCourtNameSelectionAdapter.getSelectedItems());
            resultIntent.putExtras(bundle);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes back without setting a result, and every item, home or not, is reported as
        // handled by returning true.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Subscribe
    public void onEvent(CourtMasterResponseEvent responseEvent) {
        courtMasterTrace.stop();

        hideProgress();
        // A fresh list is built for each response, so a retry replaces the previous data instead
        // of appending to it.
        locations = new ArrayList<>();
        if (responseEvent != null && !Utils.isEmptyList(responseEvent.countries)) {
            // Only the first country is read. Each of its states adds its locations directly, so
            // the state level does not appear in the list.
            for (CourtMasterResponseEvent.State state : responseEvent.countries.get(0).states) {
                for (CourtMasterResponseEvent.Location location : state.locations) {
                    // location.courts is rebuilt from courtTypes as a flat list: for each type,
                    // one header Court created with true as its first argument, followed by that
                    // type's courts.
                    location.courts = new ArrayList<>();
                    for (CourtMasterResponseEvent.CourtType courtType : location.courtTypes) {
                        int count = 0;
                        for (int i = 0; i < courtType.courts.size(); i++) {
                            if (selectedIds != null && selectedIds.contains(courtType.courts.get(i).id)) count++;
                        }
                        // The header starts checked when every court of the type is preselected.
                        // For example, 3 courts with ids 4, 7, 9 and selectedIds {4, 7, 9, 12}
                        // give count 3 == 3, true, while {4} gives false. A type with no courts
                        // gives 0 == 0 and is checked; with selectedIds null, only such empty
                        // types are.
                        boolean allChecked = count == courtType.courts.size();
                        location.courts.add(new CourtMasterResponseEvent.Court(true, courtType.type, allChecked));
                        location.courts.addAll(courtType.courts);
                    }
                    locations.add(location);
                }
            }
        }
        if (!Utils.isEmptyList(locations)) {
            // Sorting uses String.compareTo, which is case-sensitive, so names with uppercase
            // initials sort before lowercase ones.
            Collections.sort(locations, new Comparator<CourtMasterResponseEvent.Location>() {
                @Override
                public int compare(CourtMasterResponseEvent.Location first, CourtMasterResponseEvent.Location second) {
                    return first.name.compareTo(second.name);
                }
            });

            mCourtNameSelectionAdapter.addData(locations);
        } else {
            // With no locations (a null event, no countries, or countries without locations), an
            // empty state is shown. Its retry shows progress and requests the court master again.
            showNoDataWithRetry(getString(R.string.error_no_courts), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideNoDataWithRetry();
                    showProgress();
                    mSignupController.getCourtMaster();
                }
            });
        }
        // A JSON-serialised Address saved under sub_admin_area is used directly to reorder the
        // list. Only when it is missing or empty does the location lookup start, through
        // checkRequirement.
        String address = AccountPreferenceUtils.newInstance(this).getStringPrefs("sub_admin_area", "");
        if (Utils.isEmptyString(address)) {
            locationController.checkRequirement();
        } else {
            upDateList(new Gson().fromJson(address, Address.class));
        }

    }

    @Subscribe
    public void onEvent(ErrorResponseEvent event) {
        // Only errors tagged court_master concern this screen; other error types posted on the
        // shared bus are ignored.
        if ("court_master".equals(event.getErrorType())) {
            hideProgress();
            showNoDataWithRetry(event.getErrorMessage(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideNoDataWithRetry();
                    showProgress();
                    mSignupController.getCourtMaster();
                }
            });
        }
    }

    @Subscribe
    public void onEvent(NetworkChangeReceiver.InternetConnectivityState event) {
        // Only the DISCONNECTED state is handled. Reconnecting does not request again by itself;
        // the retry click does.
        if (NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED == event) {
            hideProgress();
            noInternet(getString(R.string.no_internet), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideNoInternet();
                    showProgress();
                    mSignupController.getCourtMaster();
                }
            });
        }
    }

    /**
     * Tries the last known location first, geocoding it and using the first address. If there is
     * no location or no usable address, it starts location updates, whose results come back
     * through onEvent(LocationResult).
     */
    public void handleLocation() {
        Location location = locationController.getLastLocation();
        List<Address> addresses = null;
        Address address = null;
        if (location != null) {
            addresses = locationController.getAddressFromLocation(location);
            if (addresses != null && addresses.size() > 0) {
                address = addresses.get(0);
                if (address != null) {
                    upDateList(address);
                }
            }
        }

        if (location == null || address == null) {
            locationController.startLocationUpdates();
        }
    }

    /**
     * A location moves to the top when its lower-cased name occurs inside any of the address line,
     * admin area, sub-admin area, feature name, premises or locality. For example, locations Agra,
     * Delhi, Mumbai with locality New Delhi give "new delhi" containing "delhi", so the adapter
     * receives Delhi, Agra, Mumbai. Nothing happens while locations is still null or empty, such
     * as before the court master response arrives.
     */
    private void upDateList(Address address) {
        String state = address.getAdminArea();
        String city = address.getSubAdminArea();
        String feature = address.getFeatureName();
        String premises = address.getPremises();
        String locality = address.getLocality();
        String addressLine = address.getAddressLine(0);
        ArrayList<CourtMasterResponseEvent.Location> matchedLocations = new ArrayList<>();
        if (!Utils.isEmptyList(locations)) {
            for (CourtMasterResponseEvent.Location currentLocation : locations) {
                if (address != null) {
                    String current = currentLocation.name.toLowerCase();
                    if ((!Utils.isEmptyString(addressLine) && addressLine.toLowerCase().contains(current))
                            || (!Utils.isEmptyString(state) && state.toLowerCase().contains(current))
                            || (!Utils.isEmptyString(city) && city.toLowerCase().contains(current))
                            || (!Utils.isEmptyString(feature) && feature.toLowerCase().contains(current))
                            || (!Utils.isEmptyString(premises) && premises.toLowerCase().contains(current))
                            || (!Utils.isEmptyString(locality) && locality.toLowerCase().contains(current))) {
                        matchedLocations.add(currentLocation);
                    }
                }
            }
            // Matched entries are removed from a copy of the locations field here. They keep their
            // name order at the front, and the copy afterwards holds only the unmatched rest.
            ArrayList<CourtMasterResponseEvent.Location> remainingLocations = new ArrayList<>(locations);
            remainingLocations.removeAll(matchedLocations);
            final ArrayList<CourtMasterResponseEvent.Location> currentCityLocations = new ArrayList<>();
            currentCityLocations.addAll(matchedLocations);
            // The remaining locations are sorted by name again before they are appended behind the
            // matched ones.
            Collections.sort(remainingLocations, new Comparator<CourtMasterResponseEvent.Location>() {
                @Override
                public int compare(CourtMasterResponseEvent.Location first, CourtMasterResponseEvent.Location second) {
                    return first.name.compareTo(second.name);
                }
            });
            currentCityLocations.addAll(remainingLocations);
            mCourtNameSelectionAdapter.addCurrentCity(currentCityLocations);
        }
    }

    @Subscribe
    public void onEvent(LocationResult locationResult) {
        // Updates stop as soon as a batch with at least one location arrives; the first location
        // is geocoded, and its first address reorders the list.
        if (locationResult != null) {
            List<Location> locations = locationResult.getLocations();
            List<Address> addressList = new ArrayList<>();
            Address address = null;
            if (locations != null && locations.size() > 0) {
                locationController.stopLocationUpdates();
                addressList = locationController.getAddressFromLocation(locations.get(0));
                if (addressList != null && addressList.size() > 0) {
                    address = addressList.get(0);
                    if (address != null) {
                        upDateList(address);
                    }
                }
            }
            // If the batch was empty or geocoding gave no address, updates start again to wait for
            // the next fix.
            if (Utils.isEmptyList((ArrayList) addressList) || address == null) {
                locationController.startLocationUpdates();
            }

        }
    }


    @Subscribe
    public void onEvent(LocationSettingsResponse s) {
        // Only a usable GPS triggers the location lookup; other settings responses are ignored.
        if (s.getLocationSettingsStates().isGpsUsable()) {
            // GPS is turned on
            handleLocation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering ends bus delivery to this activity; otherwise the bus would keep it as a
        // subscriber after destruction.
        ObdeTiaApplication.getBus().unregister(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.save_btn) {
            handleSaveClick();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On Marshmallow and later, for the location request, the preference keyed by
        // ACCESS_FINE_LOCATION is set to true whatever the answer. A grant goes on to
        // checkLocationRequirement and a denial calls checkRequirement again; an empty result
        // array does neither.
        if (Utils.isMarshmallow() && requestCode == PermissionUtility.REQUEST_ACCESS_FINE_LOCATION) {
            AccountPreferenceUtils.newInstance(this).set(Manifest.permission.ACCESS_FINE_LOCATION, true);
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    locationController.checkLocationRequirement();
                } else {
                    locationController.checkRequirement();
                }
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK of the location settings resolution retries the location lookup through
        // handleLocation.
        if (requestCode == LocationController.REQUEST_CHECK_SETTINGS && resultCode == RESULT_OK) {
            handleLocation();
        }
    }
}
