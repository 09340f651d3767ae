/*
 * Settings screen with two switches: one turns call blocking on or off, and the other adds or
 * removes court geofences. The call-blocking switch writes the "auto_responder_call_block"
 * preference and, when switched on, starts a chain of one-at-a-time permission requests that
 * continues in onRequestPermissionsResult. The geofence switch goes through a LocationController;
 * geofences are added when the location-settings screen returns OK or when a
 * LocationSettingsResponse on the event bus reports GPS usable. In parallel, a profile loader
 * collects the user's registered premises, then asks for the court master, whose bus event maps
 * matching court ids to location names. The activity is registered on the bus from onCreate until
 * onDestroy, so its Subscribe methods only run in that window.
 */
package com.obdetia.android.autoresponder;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.obdetia.android.BaseAppCompatActivity;
import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.LocationController;
import com.obdetia.android.R;
import com.obdetia.android.account.controller.SignupController;
import com.obdetia.android.autoresponder.geofence.GeoFence;
import com.obdetia.android.database.contract.ProfileContract;
import com.obdetia.android.network.event.CourtMasterResponseEvent;
import com.obdetia.android.network.event.ProfileResponseEvent;
import com.obdetia.android.network.event.cases.CourtMasterDetail;
import com.obdetia.android.util.CursorUtils;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.util.Utils;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

/**
 * Both switches share this one listener, and the profile cursor loader also reports back here.
 */
public class AutoResponderActivity extends BaseAppCompatActivity implements CompoundButton.OnCheckedChangeListener, LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Id passed to initLoader; onCreateLoader does not look at the id, as this is the only loader.
     */
    private static final int PROFILE_LOADER_ID = 5;
    private GeoFence mGeoFence;
    @Inject
    SignupController mSignupController;
    private Switch mCallSwitch;
    private Switch mGeofenceSwitch;
    /**
     * Request codes let onRequestPermissionsResult tell which of the three phone permissions was
     * just answered.
     */
    private static final int REQUEST_CODE_CALL_PHONE = 12;
    private static final int REQUEST_CODE_PHONE_STATE = 11;
    private static final int REQUEST_CODE_BATTERY_STATS = 100;
    private LocationController locationController;

    /**
     * Linkable details of the profile's registered premises, rebuilt on each profile load; a
     * HashSet, so repeated entries are kept once according to their equals and hashCode.
     */
    private HashSet<ProfileResponseEvent.LinkableDetails> premisesList;
    /**
     * Court id to location name, rebuilt on each court-master event for courts whose id matches a
     * premises id.
     */
    private HashMap<Long, String> subAdminAreaList;

    /**
     * A null bundle starts the screen with no extras.
     */
    public static void start(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, AutoResponderActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_responder);
        ObdeTiaApplication.getBus().register(this);
        // dagger class injection
        ObdeTiaApplication.getAppComponent().inject(this);
        // Must run after the inject call above, since mSignupController is only set by it.
        mSignupController.injectDependencies(this);
        mCallSwitch = findViewById(R.id.call_block_switch);
        mGeofenceSwitch = findViewById(R.id.geofence_switch);
        mCallSwitch.setOnCheckedChangeListener(this);
        mGeofenceSwitch.setOnCheckedChangeListener(this);
        mGeoFence = new GeoFence(this);
        // The courts the timeline kept, one fence each.
        mGeoFence.populateGeofenceList(new Gson().fromJson(AccountPreferenceUtils.newInstance(this)
                .getStringPrefs("court_master_details", "[]"), new TypeToken<ArrayList<CourtMasterDetail>>() {
        }.getType()));
        setButtonEnableState();
        premisesList = new HashSet<>();
        subAdminAreaList = new HashMap<>();
        setToolBar(getString(R.string.auto_responder), Boolean.TRUE);
        getSupportLoaderManager().initLoader(PROFILE_LOADER_ID, null, this);
    }

    /**
     * Sets both switches from stored state: geofence from the GeoFence object, call blocking from
     * the preference.
     */
    private void setButtonEnableState() {
        boolean isGeofenceAdded = mGeoFence.getGeofenceAdded();
        mGeofenceSwitch.setChecked(isGeofenceAdded);
        AccountPreferenceUtils accountPreferenceUtils = AccountPreferenceUtils.newInstance(this);
        mCallSwitch.setChecked(accountPreferenceUtils.getBooleanPrefs("auto_responder_call_block"));
    }

    /**
     * The listeners are detached around setButtonEnableState so that setting a switch from stored
     * state does not reach onCheckedChanged, which would request permissions or add or remove
     * geofences as if the user had tapped it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mCallSwitch.setOnCheckedChangeListener(null);
        mGeofenceSwitch.setOnCheckedChangeListener(null);
        setButtonEnableState();
        mCallSwitch.setOnCheckedChangeListener(this);
        mGeofenceSwitch.setOnCheckedChangeListener(this);
    }

    /**
     * Asks for only the first missing permission, in the order READ_PHONE_STATE, CALL_PHONE,
     * BATTERY_STATS; each grant makes onRequestPermissionsResult ask for the next missing one.
     * Example: with none granted, this asks for READ_PHONE_STATE, then CALL_PHONE after that
     * grant, then BATTERY_STATS after that one. If all three are granted, or Utils.isMarshmallow()
     * is false, nothing is asked.
     */
    private void permCheck() {
        if (Utils.isMarshmallow()) {
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_CODE_PHONE_STATE);
            } else if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_CALL_PHONE);
            } else if (checkSelfPermission(Manifest.permission.BATTERY_STATS) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.BATTERY_STATS}, REQUEST_CODE_BATTERY_STATS);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ObdeTiaApplication.getBus().unregister(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.call_block_switch:
                // The preference is set to true straight after the permission request is started,
                // so it does not wait for the user's answer, and a denial leaves it true.
                if (isChecked) {
                    permCheck();
                    AccountPreferenceUtils.newInstance(this).set("auto_responder_call_block", true);
                } else {
                    AccountPreferenceUtils.newInstance(this).set("auto_responder_call_block", false);
                }
                break;

            case R.id.geofence_switch:
                if (isChecked) {
                    checkLocationRequirement();
                } else {
                    mGeoFence.removeGeofences();
                }
                break;
        }
    }

    private void checkLocationRequirement() {
        // A new controller is made on each switch-on and kept in a field, because the result of
        // the location permission request calls it again.
        locationController = new LocationController(this, this, LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationController.checkRequirement();
    }

    /**
     * Reaches this activity through the bus; geofences are added only when the settings report GPS
     * usable, and nothing happens otherwise.
     */
    @Subscribe
    public void onEvent(LocationSettingsResponse event) {
        boolean isGpsEnabled = event.getLocationSettingsStates().isGpsUsable();
        if (isGpsEnabled) {
            mGeoFence.addGeofences();
        }
    }


    /**
     * Any Boolean posted on the bus refreshes both switches from stored state; the value of the
     * event itself is not read.
     */
    @Subscribe
    public void onEvent(Boolean event) {
        setButtonEnableState();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The location-settings result adds geofences when the user accepts that screen.
        if (requestCode == LocationController.REQUEST_CHECK_SETTINGS) {
            if (resultCode == RESULT_OK) {
                mGeoFence.addGeofences();
            }
        }


    }

    /**
     * Each request here asks for one permission, so only grantResults[0] is checked; an empty
     * result (a cancelled dialog) or a denial ends the chain without a further request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                switch (requestCode) {
                    case REQUEST_CODE_PHONE_STATE:
                        // Each branch skips the permission just granted and asks for the first of
                        // the other two that is still missing, so the chain stops once all three
                        // are granted.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_CALL_PHONE);
                            } else if (checkSelfPermission(Manifest.permission.BATTERY_STATS) != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(new String[]{Manifest.permission.BATTERY_STATS}, REQUEST_CODE_BATTERY_STATS);
                            }
                        }
                        break;
                    case REQUEST_CODE_CALL_PHONE:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_CODE_PHONE_STATE);
                            } else if (checkSelfPermission(Manifest.permission.BATTERY_STATS) != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(new String[]{Manifest.permission.BATTERY_STATS}, REQUEST_CODE_BATTERY_STATS);
                            }
                        }
                        break;
                    case REQUEST_CODE_BATTERY_STATS:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_CODE_PHONE_STATE);
                            } else if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_CALL_PHONE);
                            }
                        }
                        break;
                    // A grant of the location request re-runs the location check on the
                    // controller made in checkLocationRequirement, or on a new one when this
                    // instance has none.
                    case LocationController.LOCATION_REQUEST_CODE:
                        if (locationController == null) {
                            locationController = new LocationController(this, this, LocationRequest.PRIORITY_HIGH_ACCURACY);
                        }
                        locationController.checkLocationRequirement();
                        break;
                }
            }
        }
    }


    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // Reads every profile column with no selection or sort; the first row is taken to be the
        // user's profile.
        return new CursorLoader(this, ProfileContract.CONTENT_URI,
                ProfileContract.ColumnNames.COLUMN_NAMES_FULL, null, null, null);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        // An empty cursor leaves premisesList as it was and does not ask for the court master.
        if (CursorUtils.isCursorEmpty(cursor))
            return;
        if (cursor.moveToFirst()) {
            ProfileResponseEvent profileResponseEvent = new ProfileResponseEvent();
            int profDetails = cursor.getColumnIndex("prof_details");
            String profDetailString = cursor.getString(profDetails);
            Gson gson = new Gson();
            // The professional details are stored as a JSON string in the "prof_details" column;
            // null or unparsable content leaves professionalDetails null, and premisesList then
            // stays empty.
            profileResponseEvent.professionalDetails = gson.fromJson(profDetailString, ProfileResponseEvent.ProfessionalDetails.class);
            premisesList = new HashSet<>();
            if (profileResponseEvent.professionalDetails != null) {
                List<ProfileResponseEvent.RegPremises> regPremisesList = profileResponseEvent.professionalDetails.regPremises;
                if (!Utils.isEmptyList(regPremisesList)) {
                    for (ProfileResponseEvent.RegPremises regPremises : regPremisesList) {
                        premisesList.add(regPremises.linkableDetails);
                    }
                }
            }
            // Called even when no premises were found; in that case the court-master event finds
            // no matches and leaves subAdminAreaList empty.
            mSignupController.getCourtMaster();
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {

    }

    /**
     * Only the first country is walked, through states, locations, court types and courts. A court
     * is kept when its id is one of the premises ids, mapped to its location's name; a later match
     * for the same id overwrites the earlier one. Example: premises ids {7, 9}, with court 7 under
     * location "North", gives {7 → "North"}.
     */
    @Subscribe
    public void onEvent(CourtMasterResponseEvent courtMasterResponseEvent) {
        subAdminAreaList = new HashMap<>();
        HashSet<Long> subAdminAreaIdSet = new HashSet<>();
        if (premisesList != null) {
            int premisesCount = premisesList.size();
            if (premisesCount > 0) {
                for (ProfileResponseEvent.LinkableDetails linkableDetails : premisesList) {
                    subAdminAreaIdSet.add(linkableDetails.id);
                }
            }
        }
        if (courtMasterResponseEvent != null) {
            if (!Utils.isEmptyList(courtMasterResponseEvent.countries)) {
                List<CourtMasterResponseEvent.State> states = courtMasterResponseEvent.countries.get(0).states;
                for (CourtMasterResponseEvent.State state : states) {
                    List<CourtMasterResponseEvent.Location> locations = state.locations;
                    for (CourtMasterResponseEvent.Location location : locations) {
                        // Each visited location's courts list is replaced with a new empty list on
                        // the shared response object.
                        location.courts = new ArrayList<>();
                        List<CourtMasterResponseEvent.CourtType> courtTypes = location.courtTypes;
                        for (CourtMasterResponseEvent.CourtType courtType : courtTypes) {
                            List<CourtMasterResponseEvent.Court> courts = courtType.courts;
                            for (CourtMasterResponseEvent.Court court : courts) {
                                if (subAdminAreaIdSet.contains(court.id)) {
                                    subAdminAreaList.put(court.id, location.name);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
