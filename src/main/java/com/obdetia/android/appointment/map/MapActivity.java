/*
 * Lets the user choose an appointment location and returns its address text to the calling
 * fragment as the ADDRESS extra with RESULT_OK. The user can type into a search box backed by
 * place autocomplete, pick a recent or bookmarked entry, or pan the map so that the centre is
 * reverse-geocoded into the box. mLatitude and mLongitude hold the chosen point: fixes, place
 * lookups and picks write them, and moveMap reads them to move the camera. Bookmarks are read
 * through a CursorLoader over LocationContract and saved through the injected controller, while
 * recent history lives as JSON in account preferences. Location fixes, settings results, bookmark
 * replies and connectivity changes arrive as bus events between register in onCreate and
 * unregister in onDestroy.
 */
package com.obdetia.android.appointment.map;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Point;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obdetia.android.BaseAppCompatActivity;
import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.LocationController;
import com.obdetia.android.R;
import com.obdetia.android.appointment.AppointmentDetailsFragment;
import com.obdetia.android.database.contract.LocationContract;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.network.event.ErrorResponseEvent;
import com.obdetia.android.network.event.LocationBookMarkResponseEvent;
import com.obdetia.android.network.event.LocationBookmarkListEvent;
import com.obdetia.android.util.CursorUtils;
import com.obdetia.android.util.LogUtils;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.util.Utils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * One instance serves as the listener for clicks, the Google API client, both list adapters, the
 * label radio buttons, the bookmark loader and the map, so each callback below reads and writes
 * the same fields.
 */
public class MapActivity extends BaseAppCompatActivity implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener,
        GoogleApiClient.ConnectionCallbacks, PlaceAutoCompleteAdapter.PlaceAutoCompleteInterface, CompoundButton.OnCheckedChangeListener,
        LoaderManager.LoaderCallbacks<Cursor>, BookMarkedLocationAdapter.BookMarkedListener, OnMapReadyCallback {

    /**
     * startForResult passes this code to the fragment's startActivityForResult, so the fragment's
     * result handler has to match the same value.
     */
    public static final int REQUEST_CODE = 13;
    public static final String ADDRESS = "address";
    /**
     * Given to the autocomplete adapter twice: once in its constructor and again through setBounds
     * in initview.
     */
    private static final LatLngBounds BOUNDS_INDIA = new LatLngBounds(new LatLng(23.63936, 68.14712),
            new LatLng(28.20453, 97.34466));
    /**
     * Only used as the country restriction of the autocomplete filter built in onCreate.
     */
    public static final String COUNTRY = "IN";

    /**
     * Zoom level applied after every camera move, both in moveMap and in onMapReady.
     */
    public static final int ZOOM = 15;
    /**
     * Loader id checked in onLoadFinished and reused by each restartLoader call, so every restart
     * replaces the same bookmark query.
     */
    public static final int APP_LOCATION_LOADER = 150;

    private GoogleApiClient mGoogleApiClient;
    private ImageView mClearTextBtn;
    private RecyclerView mPlaceListRecyclerView, mBookmarkedRecyclerView;
    private EditText mSearchEt, mOtherBookMark;
    private AutocompleteFilter filter;
    private View mLableLay, mBookMarkLay, mParentView;
    /**
     * mPlaceId is set by onBookMark and cleared by onRecentPlaceBookMark, and a non-null value
     * makes saveLocation fetch coordinates by id. mAddress is written only in saveLocation and
     * read by getLocationPostValue. currentAddress keeps the geocoded text of a current-location
     * fix. mSelectedAddress keeps an autocomplete pick until the next camera idle writes it back.
     */
    private String mSelectedLabel, mPlaceId, mAddress, currentAddress, mSelectedAddress;
    /**
     * The point that is saved or moved to. Camera panning does not change these, so a pan only
     * changes the geocoded text in the search box.
     */
    private double mLongitude, mLatitude;
    private View mSearchLay;
    private TextView mBookedLocation;
    /**
     * Bookmarked rows from the loader. Each onLoadFinished replaces the list, and display and
     * onItemClick index it by adapter position.
     */
    private ArrayList<LocationBookmarkListEvent.Location> mLocationList = new ArrayList<>();

    private GoogleMap mGoogleMap;
    private ImageView mapImage;
    /**
     * Starts as the screen centre in pixels, for example (540, 960) on a 1080 by 1920 display. The
     * camera idle listener overwrites it.
     */
    private Point point;
    private PlaceAutoCompleteAdapter mAutoCompleteAdapter;
    private LocationController locationController;
    /**
     * mHideList makes the text watcher ignore programmatic text set after a pick. applyFilter
     * stops geocoded text from running autocomplete. isMoveMapEnable, when false, makes the next
     * moveMap skip one camera move and then reset itself to true.
     */
    private Boolean mHideList, applyFilter = true, isMoveMapEnable = true;
    private Boolean isRecentClick = false;
    /**
     * Set when a device fix arrives. The next camera idle stores the geocoded text in
     * currentAddress instead of the box, shows a hint, and clears the flag again.
     */
    private boolean isThisCurrectLocation = false;
    @Inject
    LocationBookMarkController controller;
    @Inject
    ObdeTiaApplication mApp;
    /**
     * Seeded from stored history in onCreate and handed to the autocomplete adapter in initview.
     */
    private ArrayList<LocationBookmarkListEvent.Location> mRecentLocationList;

    /**
     * Extras in the bundle reach this activity's intent; an ADDRESS extra there pre-fills the
     * search box in initview. Because the fragment starts the activity, the fragment receives the
     * result.
     */
    public static void startForResult(AppointmentDetailsFragment fragment, Bundle bundle) {
        Intent intent = new Intent(fragment.getActivity(), MapActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle onSaveInstance) {
        super.onCreate(onSaveInstance);
        setContentView(R.layout.activity_map);
        setToolBarWithSave(getString(R.string.location), true);
        ObdeTiaApplication.getAppComponent().inject(this);
        ObdeTiaApplication.getBus().register(this);
        // Permission and location-settings results come back through onRequestPermissionsResult,
        // onActivityResult (the settings resolution) and bus events. They all funnel into
        // getCurrentLocation.
        locationController = new LocationController(this, this, LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationController.checkRequirement();
        controller.injectDependancy(this);
        // Default coordinates that onMapReady centres on, unless a fix or a pick replaces them
        // first.
        mLatitude = 12.9716;
        mLongitude = 77.5946;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        point = new Point(screenWidth / 2, screenHeight / 2);
        mapImage = (ImageView) findViewById(R.id.img);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map arrives asynchronously in onMapReady. Until then mGoogleMap is null and moveMap
        // skips the camera.
        mapFragment.getMapAsync(this);
        // The client is connected in onStart and disconnected in onStop. The autocomplete adapter
        // and both place-by-id lookups use it, and the text watcher reports when it is not
        // connected.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .addApi(Places.GEO_DATA_API)
                .build();
        // Built before initview runs, because the adapter constructor there takes this filter.
        filter = new AutocompleteFilter.Builder().
                setTypeFilter(1005)
                .setCountry(COUNTRY).build();
        // This activity is the callback, so the cursor arrives in onLoadFinished.
        getSupportLoaderManager().initLoader(APP_LOCATION_LOADER, null, this);
        mRecentLocationList = new ArrayList<>();
        // getRecentLocationHistry returns null when nothing is stored, since Gson yields null for
        // null input, hence the check before addAll.
        ArrayList<LocationBookmarkListEvent.Location> locationList = getRecentLocationHistry();
        if (locationList != null) {
            mRecentLocationList.addAll(locationList);
        }
        // Runs last because it needs filter, mGoogleApiClient and mRecentLocationList, which the
        // steps above set.
        initview();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ObdeTiaApplication.getBus().unregister(this);
    }

    /**
     * Binds the views, wires the listeners, sets up both lists, applies any ADDRESS extra,
     * attaches the search text watcher and asks the server for bookmarks.
     */
    private void initview() {
        mHideList = false;
        mClearTextBtn = (ImageView) findViewById(R.id.clear_img_btn);
        mSearchEt = (EditText) findViewById(R.id.search_et);
        mBookedLocation = (TextView) findViewById(R.id.booked_location_tv);
        mLableLay = findViewById(R.id.lable_lay);
        mSearchLay = findViewById(R.id.search_view);
        mClearTextBtn.setOnClickListener(this);
        mBookmarkedRecyclerView = (RecyclerView) findViewById(R.id.bookmarked_list);
        mBookMarkLay = findViewById(R.id.book_mark_lay);
        mOtherBookMark = (EditText) findViewById(R.id.bookmark_other);
        mParentView = findViewById(R.id.rootLay);
        View mSaveBtn = findViewById(R.id.save_btn);
        mSaveBtn.setOnClickListener(this);
        View mNoBtn = findViewById(R.id.no_btn);
        mNoBtn.setOnClickListener(this);
        View mYesBtn = findViewById(R.id.yes_btn);
        mYesBtn.setOnClickListener(this);
        RadioButton mOfficeRadioBtn = (RadioButton) findViewById(R.id.office_radio_btn);
        RadioButton mHomeRadioBtn = (RadioButton) findViewById(R.id.home_radio_btn);
        RadioButton mOtherRadioBtn = (RadioButton) findViewById(R.id.other_radio_btn);
        mOfficeRadioBtn.setOnCheckedChangeListener(this);
        mHomeRadioBtn.setOnCheckedChangeListener(this);
        mOtherRadioBtn.setOnCheckedChangeListener(this);
        mPlaceListRecyclerView = (RecyclerView) findViewById(R.id.list_place_rv);
        mPlaceListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBookmarkedRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter queries suggestions through the same client and filter, and shows the recent
        // list while no query runs.
        mAutoCompleteAdapter = new PlaceAutoCompleteAdapter(this, mGoogleApiClient, BOUNDS_INDIA, filter);
        mPlaceListRecyclerView.setAdapter(mAutoCompleteAdapter);
        mAutoCompleteAdapter.setRecentLocationList(mRecentLocationList);
        mAutoCompleteAdapter.setBounds(BOUNDS_INDIA);
        String address = getIntent().getStringExtra(ADDRESS);
        if (!Utils.isEmptyString(address)) {
            mSearchEt.setText(address);
            mClearTextBtn.setVisibility(View.VISIBLE);
            isMoveMapEnable = false;
        }
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of new characters. Typing one letter gives 1 and re-enables
                // filtering, while a programmatic setText of a 30-character geocoded string gives
                // 30 and leaves applyFilter false.
                if (count == 1) {
                    applyFilter = true;
                }
                // After a suggestion or recent pick, mHideList is true and the whole handler is
                // skipped until the clear button resets it.
                if (!mHideList) {
                    if (count > 0) {
                        if (mPlaceListRecyclerView.getVisibility() == View.GONE) {
                            mPlaceListRecyclerView.setVisibility(View.VISIBLE);
                        }
                        mClearTextBtn.setVisibility(View.VISIBLE);
                    } else {
                        showRecentHistry();
                        display();
                        mClearTextBtn.setVisibility(View.GONE);
                    }
                    // Empty text or a disconnected client runs no filter, and only the
                    // disconnected case shows a message.
                    if (Utils.isEmptyString(s.toString()) || !mGoogleApiClient.isConnected()) {
                        if (!mGoogleApiClient.isConnected()) {
                            showSnackBar("Google Api is not connected");
                        }
                    } else {
                        if (applyFilter) {
                            mAutoCompleteAdapter.getFilter().filter(s.toString());
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The server reply comes back as a LocationBookmarkListEvent, whose handler restarts the
        // loader to show the stored rows.
        controller.getBookMarkedLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0) {
            AccountPreferenceUtils accountPreferenceUtils = AccountPreferenceUtils.newInstance(this);
            accountPreferenceUtils.set(Manifest.permission.ACCESS_FINE_LOCATION, true);
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locationController.checkLocationRequirement();
            } else {
                locationController.checkRequirement();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK of the location-settings resolution started by LocationController
        // proceeds to a fix.
        if (requestCode == LocationController.REQUEST_CHECK_SETTINGS && resultCode == Activity.RESULT_OK) {
            getCurrentLocation();
        }
    }

    /**
     * Uses the last known location when there is one, and otherwise starts updates whose first
     * result arrives in onEvent(LocationResult).
     */
    private void getCurrentLocation() {
        Location location = locationController.getLastLocation();
        if (location != null) {
            mLatitude = location.getLatitude();
            mLongitude = location.getLongitude();
            isThisCurrectLocation = true;
            moveMap();
        } else {
            locationController.startLocationUpdates();
        }
    }

    @Subscribe
    public void onEvent(LocationResult result) {
        List<Location> locations = result.getLocations();
        if (locations.size() > 0) {
            locationController.stopLocationUpdates();
            mLatitude = locations.get(0).getLatitude();
            mLongitude = locations.get(0).getLongitude();
            isThisCurrectLocation = true;
            locationController.stopLocationUpdates();
            moveMap();
        }
    }

    @Subscribe
    public void onEvent(LocationSettingsResponse response) {
        LocationSettingsStates status = response.getLocationSettingsStates();
        if (status.isGpsUsable()) {
            getCurrentLocation();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Resetting mHideList lets the watcher react to the cleared text again, and the recent
            // history is reread from preferences.
            case R.id.clear_img_btn:
                mHideList = false;
                mSearchEt.setText("");
                showRecentHistry();
                break;
            // Leaves labelling mode: the search row comes back, the booked text is copied into the
            // box with the cursor at its end, and the suggestion list is shown again.
            case R.id.no_btn:
                if (mSearchLay.getVisibility() == View.GONE) {
                    mSearchLay.setVisibility(View.VISIBLE);
                }
                mLableLay.setVisibility(View.GONE);
                mBookedLocation.setVisibility(View.GONE);
                mSearchEt.setText(mBookedLocation.getText());
                mSearchEt.setSelection(mBookedLocation.getText().length());
                mPlaceListRecyclerView.setVisibility(View.VISIBLE);
                break;
            // The address comes from the box first, then from currentAddress, and otherwise stays
            // unset. Coordinates are the current mLatitude and mLongitude. The entry is added to
            // recent history before the result is returned.
            case R.id.save_btn:
                Intent intent = new Intent();
                LocationBookmarkListEvent.Location location = new LocationBookmarkListEvent.Location();
                if (!TextUtils.isEmpty(mSearchEt.getText())) {
                    location.mAddress = mSearchEt.getText().toString();
                } else if (!Utils.isEmptyString(currentAddress)) {
                    location.mAddress = currentAddress;
                }
                location.mLatitude = String.valueOf(mLatitude);
                location.mLongitude = String.valueOf(mLongitude);
                setRecentLocation(location);
                intent.putExtra(MapActivity.ADDRESS, location.mAddress);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.yes_btn:
                saveLocation();
                break;
            default:
                break;
        }
    }

    /**
     * Rereads preferences each time, so entries saved since onCreate appear. The list passed may
     * be null when nothing is stored.
     */
    private void showRecentHistry() {
        mAutoCompleteAdapter.setRecentLocationList(getRecentLocationHistry());
    }

    /**
     * With a place id, coordinates come from an asynchronous lookup, and the bookmark is sent from
     * its callback. Without one, the stored coordinates are sent at once. In both cases the
     * activity restarts the loader, returns the booked text and finishes without waiting for the
     * lookup.
     */
    private void saveLocation() {
        if (mPlaceId != null) {
            Places.GeoDataApi.getPlaceById(mGoogleApiClient, mPlaceId)
                    .setResultCallback(new ResultCallback<PlaceBuffer>() {
                        @Override
                        public void onResult(@NonNull PlaceBuffer places) {
                            if (places.getStatus().isSuccess()) {
                                // Only a successful status is read, and only its first place is
                                // used.
                                Place place = places.get(0);
                                LatLng latLng = place.getLatLng();
                                mLatitude = latLng.latitude;
                                mLongitude = latLng.longitude;
                                // The booked text shown to the user wins over the place's own
                                // address, which is used only when that text is empty.
                                if (!TextUtils.isEmpty(mBookedLocation.getText())) {
                                    mAddress = mBookedLocation.getText().toString();
                                } else if (!TextUtils.isEmpty(place.getAddress())) {
                                    mAddress = place.getAddress().toString();
                                }
                                LocationBookmarkListEvent.Location location = getLocationPostValue();
                                controller.saveBookMarkLocation(location);
                            }
                            // The buffer is released whether or not the status succeeded.
                            places.release();
                        }
                    });
        } else {
            mAddress = mBookedLocation.getText().toString();
            LocationBookmarkListEvent.Location location = getLocationPostValue();
            controller.saveBookMarkLocation(location);
        }
        getSupportLoaderManager().restartLoader(APP_LOCATION_LOADER, null, this);
        Intent intent = new Intent();
        intent.putExtra(ADDRESS, mBookedLocation.getText().toString());
        setResult(RESULT_OK, intent);
        finish();

    }

    /**
     * Builds the bookmark to post from the current coordinates, label choice and mAddress.
     * Examples: the label "others" with "Gym" typed gives mLabel "Gym" and mName "others";
     * "others" with nothing typed gives both as "others"; no label gives mName "others" and leaves
     * mLabel unset; any other label becomes mName.
     */
    public LocationBookmarkListEvent.Location getLocationPostValue() {
        LocationBookmarkListEvent.Location location = new LocationBookmarkListEvent.Location();
        location.mLatitude = String.valueOf(mLatitude);
        location.mLongitude = String.valueOf(mLongitude);
        if (!Utils.isEmptyString(mSelectedLabel) && mSelectedLabel.equalsIgnoreCase("others")) {
            if (!TextUtils.isEmpty(mOtherBookMark.getText())) {
                location.mLabel = mOtherBookMark.getText().toString();
            } else {
                location.mLabel = "others";
            }
            location.mName = "others";
        } else if (Utils.isEmptyString(mSelectedLabel)) {
            location.mName = "others";
        } else {
            location.mName = mSelectedLabel;
        }
        location.mAddress = mAddress;
        return location;
    }

    @Subscribe
    public void onEvent(LocationBookmarkListEvent event) {
        // The reply's rows are stored by now: a new query shows them, even when the loader's
        // change notification came before it watched its cursor.
        getSupportLoaderManager().restartLoader(APP_LOCATION_LOADER, null, this);
    }

    @Subscribe
    public void onEvent(LocationBookMarkResponseEvent event) {
    }

    @Subscribe
    public void onEvent(ErrorResponseEvent event) {
    }

    @Subscribe
    public void onEvent(NetworkChangeReceiver.InternetConnectivityState connectivityState) {
        if (NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED == connectivityState) {
            hideProgress();
            showNoInternetSnackBar(mParentView);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the disconnect in onStop. Suggestions and place lookups need a connected
        // client.
        mGoogleApiClient.connect();
        Log.i("vvjag", "connected" + mGoogleApiClient);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Disconnects only a connected client.
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void onPlaceClick(ArrayList<PlaceAutoCompleteAdapter.PlaceAutocomplete> mResultList, int position) {
        if (mResultList != null) {
            mHideList = true;
            mPlaceListRecyclerView.setVisibility(View.GONE);
            String primaryText = mResultList.get(position).primaryText.toString();
            String secondaryText = mResultList.get(position).secondaryText.toString();
            // Kept so that the camera idle after the move writes this text back into the box
            // instead of the geocoded one, and then clears it.
            mSelectedAddress = String.format(getString(R.string.word_comma_separator), primaryText, secondaryText);
            mSearchEt.setText(mSelectedAddress);
            final String placeId = String.valueOf(mResultList.get(position).placeId);
            Places.GeoDataApi.getPlaceById(mGoogleApiClient, placeId).setResultCallback(new ResultCallback<PlaceBuffer>() {
                @Override
                public void onResult(@NonNull PlaceBuffer places) {
                    if (places.getCount() > 0) {
                        LatLng latLng = places.get(0).getLatLng();
                        mLatitude = latLng.latitude;
                        mLongitude = latLng.longitude;
                        moveMap();
                    }
                    places.release();
                }
            });
        }
    }

    @Override
    public void onRecentPlaceClick(ArrayList<LocationBookmarkListEvent.Location> mResultList, int position) {
        LocationBookmarkListEvent.Location address = mResultList.get(position);
        mHideList = true;
        mPlaceListRecyclerView.setVisibility(View.GONE);
        mSearchEt.setText(address.mAddress);
        if (address.mLongitude != null && address.mLatitude != null) {
            mLongitude = Double.parseDouble(address.mLongitude);
            mLatitude = Double.parseDouble(address.mLatitude);
            // isRecentClick is never cleared here. Once set, later camera idles stop writing
            // geocoded text into the search box.
            isRecentClick = true;
            moveMap();
        } else {
            isMoveMapEnable = false;
        }
    }

    @Override
    public void onResultCallBack(int count) {
        mPlaceListRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onBookMark(PlaceAutoCompleteAdapter.PlaceAutocomplete address) {
        if (mSearchEt.getVisibility() == View.VISIBLE) {
            mSearchLay.setVisibility(View.GONE);
        }
        if (mBookedLocation.getVisibility() == View.GONE) {
            mBookedLocation.setVisibility(View.VISIBLE);
        }
        if (mLableLay.getVisibility() == View.GONE) {
            hideKeyboard();
            mLableLay.setVisibility(View.VISIBLE);
        }
        if (mPlaceListRecyclerView.getVisibility() == View.VISIBLE) {
            mPlaceListRecyclerView.setVisibility(View.GONE);
        }
        mPlaceId = address.placeId.toString();
        mBookedLocation.setText(getString(R.string.word_comma_separator,
                address.primaryText.toString(), address.secondaryText.toString()));
    }

    @Override
    public void onRecentPlaceBookMark(LocationBookmarkListEvent.Location address) {
        if (mSearchEt.getVisibility() == View.VISIBLE) {
            mSearchLay.setVisibility(View.GONE);
        }
        if (mBookedLocation.getVisibility() == View.GONE) {
            mBookedLocation.setVisibility(View.VISIBLE);
        }
        if (mLableLay.getVisibility() == View.GONE) {
            hideKeyboard();
            mLableLay.setVisibility(View.VISIBLE);
        }
        if (mPlaceListRecyclerView.getVisibility() == View.VISIBLE) {
            mPlaceListRecyclerView.setVisibility(View.GONE);
        }
        mBookedLocation.setText(address.mAddress);
        mPlaceId = null;
        if (address.mLongitude != null && address.mLatitude != null) {
            mLatitude = Double.parseDouble(address.mLatitude);
            mLongitude = Double.parseDouble(address.mLongitude);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            mSelectedLabel = "";
            switch (buttonView.getId()) {
                case R.id.office_radio_btn:
                    mSelectedLabel = getString(R.string.work);
                    break;
                case R.id.home_radio_btn:
                    mSelectedLabel = getString(R.string.home);
                    break;
                case R.id.other_radio_btn:
                    mSelectedLabel = getString(R.string.others);
                    break;
            }
            if (mSelectedLabel.equalsIgnoreCase(getString(R.string.others))) {
                showKeyboard();
                findViewById(R.id.book_mark_other_lay).setVisibility(View.VISIBLE);
                findViewById(R.id.bookmark_other).requestFocus();
            } else {
                hideKeyboard();
                findViewById(R.id.book_mark_other_lay).setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new CursorLoader(this, LocationContract.CONTENT_URI,
                LocationContract.ColumnNames.COLUMN_NAMES_FULL, null, null, null);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        mLocationList = new ArrayList<>();
        if (loader.getId() == APP_LOCATION_LOADER) {
            if (!CursorUtils.isCursorEmpty(data)) {
                if (data.moveToNext()) {
                    final int addressIndex = data.getColumnIndex("address");
                    final int labelIndex = data.getColumnIndex("lable_as");
                    final int latitudeIndex = data.getColumnIndex("latitude");
                    final int longitudeIndex = data.getColumnIndex("longitude");
                    do {
                        LocationBookmarkListEvent.Location location = new LocationBookmarkListEvent.Location();
                        location.mAddress = data.getString(addressIndex);
                        location.mLabel = data.getString(labelIndex);
                        location.mLatitude = data.getString(latitudeIndex);
                        location.mLongitude = data.getString(longitudeIndex);
                        mLocationList.add(location);
                    } while (data.moveToNext());
                    display();
                }
            }
            if (CursorUtils.isCursorEmpty(data)) {
                mBookMarkLay.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
    }

    /**
     * Shows the layout only when there are entries, and builds a new adapter over the current list
     * on each call.
     */
    private void display() {
        if (mBookMarkLay.getVisibility() == View.GONE && mLocationList.size() > 0) {
            mBookMarkLay.setVisibility(View.VISIBLE);
        }
        BookMarkedLocationAdapter adapter = new BookMarkedLocationAdapter(mLocationList, this);
        mBookmarkedRecyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onItemClick(int pos) {
        String mSelectedLocation = mLocationList.get(pos).mAddress;
        Intent intent = new Intent();
        intent.putExtra(ADDRESS, mSelectedLocation);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Example: a pre-filled address set isMoveMapEnable false, so the first call only resets it to
     * true and a second call moves the camera. A null map also just resets the flag.
     */
    private void moveMap() {
        if (isMoveMapEnable && mGoogleMap != null) {
            LatLng latLng = new LatLng(mLatitude, mLongitude);
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            mGoogleMap.animateCamera(CameraUpdateFactory.zoomTo(ZOOM));
        } else {
            isMoveMapEnable = true;
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        final int location[] = new int[2];
        mGoogleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                try {
                    // The target is turned into a screen point, but that point is replaced by the
                    // top-left screen position of mapImage, which is converted back to map
                    // coordinates and geocoded.
                    LatLng centerLatLng = googleMap.getCameraPosition().target;
                    point = mGoogleMap.getProjection().toScreenLocation(centerLatLng);
                    mapImage.getLocationOnScreen(location);
                    point = new Point(location[0], location[1]);
                    centerLatLng = mGoogleMap.getProjection().fromScreenLocation(point);
                    Geocoder geocoder = new Geocoder(MapActivity.this, Locale.getDefault());
                    StringBuilder stringBuilder = new StringBuilder("");
                    if (centerLatLng != null) {
                        // Asks for up to two results but uses only the first. An IOException from
                        // the lookup ends the handler through the outer catch.
                        List<Address> list = geocoder.getFromLocation(centerLatLng.latitude, centerLatLng.longitude, 2);
                        if (list != null && list.size() > 0) {
                            Address address = list.get(0);
                            if (address != null) {
                                String addressStr = null;
                                try {
                                    // The first address line is preferred. When it is missing, the
                                    // text is built from the parts, and each part already present
                                    // is skipped. Example: feature "12", sub-thoroughfare "12",
                                    // thoroughfare "Main Street", country "Examplia" and postal
                                    // code "10001" give "12, Main Street, Examplia, 10001." after
                                    // the final period.
                                    addressStr = address.getAddressLine(0);
                                } catch (Exception e) {
                                    LogUtils.logException(e);
                                }
                                if (!Utils.isEmptyString(addressStr)) {
                                    stringBuilder.append(addressStr);
                                } else {
                                    if (address.getFeatureName() != null) {
                                        stringBuilder.append(address.getFeatureName());
                                        stringBuilder.append(", ");
                                    }
                                    String Premises = address.getPremises();
                                    if (Premises != null && !stringBuilder.toString().contains(Premises)) {
                                        stringBuilder.append(Premises);
                                        stringBuilder.append(", ");
                                    }
                                    String subAddress = address.getSubThoroughfare();
                                    if (subAddress != null && !stringBuilder.toString().contains(subAddress)) {
                                        stringBuilder.append(subAddress);
                                        stringBuilder.append(", ");
                                    }
                                    String throughfare = address.getThoroughfare();
                                    if (throughfare != null && !stringBuilder.toString().contains(throughfare)) {
                                        stringBuilder.append(throughfare);
                                        stringBuilder.append(", ");
                                    }
                                    String sublocality = address.getSubLocality();
                                    if (sublocality != null && !stringBuilder.toString().contains(sublocality)) {
                                        stringBuilder.append(sublocality);
                                        stringBuilder.append(", ");
                                    }
                                    String locality = address.getLocality();
                                    if (locality != null && !stringBuilder.toString().contains(locality)) {
                                        stringBuilder.append(address.getLocality());
                                        stringBuilder.append(", ");
                                    }
                                    String adminArea = address.getAdminArea();
                                    if (adminArea != null && !stringBuilder.toString().contains(adminArea)) {
                                        stringBuilder.append(adminArea);
                                        stringBuilder.append(", ");
                                    }
                                    String countryName = address.getCountryName();
                                    if (countryName != null && !stringBuilder.toString().contains(countryName)) {
                                        stringBuilder.append(countryName);
                                    }
                                    if (address.getPostalCode() != null) {
                                        stringBuilder.append(", ");
                                        stringBuilder.append(address.getPostalCode());
                                    }
                                }
                            }
                        }
                        // Appended whenever a map point was found, so a lookup with no usable
                        // address leaves just ".".
                        stringBuilder.append(".");
                        applyFilter = false;
                        // No pending pick: geocoded text goes into the box, or for a
                        // current-location fix into currentAddress with the box cleared and
                        // hinted. A pending pick is written back and cleared instead. Any
                        // recent-entry click suppresses both.
                        if (Utils.isEmptyString(mSelectedAddress)) {
                            if (!isRecentClick) {
                                if (!isThisCurrectLocation) {
                                    mSearchEt.setText(stringBuilder.toString());
                                } else {
                                    currentAddress = stringBuilder.toString();
                                    mSearchEt.setText("");
                                    mSearchEt.setHint("Current Location");
                                    isThisCurrectLocation = false;
                                }
                            }
                        } else {
                            if (!isRecentClick) {
                                mSearchEt.setText(mSelectedAddress);
                                mSelectedAddress = "";
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        });
        // Centres on the defaults, or on a fix or pick that arrived before the map was ready.
        googleMap.moveCamera(CameraUpdateFactory
                .newLatLng(new LatLng(mLatitude, mLongitude)));
        googleMap.animateCamera(CameraUpdateFactory.zoomTo(ZOOM));
    }

    // Adds the location to the stored recent location history
    public void setRecentLocation(LocationBookmarkListEvent.Location location) {
        if (location != null) {
            AccountPreferenceUtils accountPreferenceUtils = AccountPreferenceUtils.newInstance(this);
            ArrayList<LocationBookmarkListEvent.Location> recentLocation = new ArrayList<>();
            Gson gson = new Gson();
            String historyRecentString = accountPreferenceUtils.getStringPrefs("recent_location_histry", null);
            // Existing history is read whenever it is stored. Without stored history the list
            // starts empty.
            if (historyRecentString != null) {
                Type type = new TypeToken<ArrayList<LocationBookmarkListEvent.Location>>() {
                }.getType();
                // Stored JSON replaces the empty list, so the new entry is appended to the
                // existing entries.
                recentLocation = gson.fromJson(historyRecentString, type);
            }
            // An empty address, or one already in the JSON text, never writes to history. A written
            // entry replaces the stored value with the list built above plus this one entry.
            if (!Utils.isEmptyString(location.mAddress) && (historyRecentString == null || !historyRecentString.contains(location.mAddress))) {
                // The contains check works on the raw JSON text. A new "Main Street" is skipped
                // when "12 Main Street" is already stored, because it matches as a substring.
                recentLocation.add(location);
                accountPreferenceUtils.set("recent_location_histry", gson.toJson(recentLocation));
            }
        }
    }

    // method to get the recent location
    public ArrayList<LocationBookmarkListEvent.Location> getRecentLocationHistry() {
        // Returns null when nothing is stored, because Gson yields null for null input. onCreate
        // checks for this, and showRecentHistry passes the value straight to the adapter.
        AccountPreferenceUtils accountPreferenceUtils = AccountPreferenceUtils.newInstance(this);
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<LocationBookmarkListEvent.Location>>() {
        }.getType();
        return gson.fromJson(accountPreferenceUtils.getStringPrefs("recent_location_histry", null), type);
    }
}
