package com.obdetia.android;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;

import com.obdetia.android.intent.LocationUpdateIntentService;
import com.obdetia.android.util.DeviceUtils;
import com.obdetia.android.util.LogUtils;
import com.obdetia.android.util.PermissionUtility;
import com.obdetia.android.util.Utils;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Wraps the fused location client; settings results and location updates are posted on the
 * application bus, not returned.
 */
public class LocationController {

    /**
     * Request codes the calling activity sees in its result callbacks.
     */
    public static final int LOCATION_REQUEST_CODE = 10;
    public static final int REQUEST_CHECK_SETTINGS = 5;
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationRequest mLocationRequest;
    private Location mLastLocation;
    private LocationCallback mLocationCallBack;
    private Activity activity;
    private Context mContext;

    public LocationController(Activity activity, Context context, int priority) {
        this.activity = activity;
        mContext = context;
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(mContext);
        createLocationRequest(priority);
    }

    private void createLocationRequest(int priority) {
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(priority);
        // Asks for updates every 15 * 1000 = 15000 ms.
        mLocationRequest.setInterval(15 * 1000);
    }

    /**
     * From Marshmallow on, the settings check runs only when fine location is already granted;
     * earlier versions skip the runtime check.
     */
    public void checkRequirement() {
        if (DeviceUtils.hasMarshmallow()) {
            if (PermissionUtility.Companion.checkPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                checkLocationRequirement();
            }
        } else {
            checkLocationRequirement();
        }
    }


    public void checkLocationRequirement() {
        if (mLocationRequest != null) {
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(mLocationRequest);
            builder.setAlwaysShow(true);

            SettingsClient client = LocationServices.getSettingsClient(mContext);
            Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());

            task.addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
                @Override
                public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                    ObdeTiaApplication.getBus().post(locationSettingsResponse);
                }
            });

            // Resolution is started by casting mContext to Activity, so the context passed in must
            // be an Activity or this throws ClassCastException.
            task.addOnFailureListener(new OnFailureListener() {
                @RequiresApi(api = Build.VERSION_CODES.DONUT)
                @Override
                public void onFailure(@NonNull Exception e) {
                    if (e instanceof ResolvableApiException) {
                        try {
                            ResolvableApiException resolvable = (ResolvableApiException) e;
                            resolvable.startResolutionForResult(((Activity) mContext), REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException sendEx) {
                            LogUtils.logException(sendEx);
                        }
                    }
                }
            });
        }
    }

    /**
     * The result is delivered asynchronously, so this returns whatever the previous call stored,
     * null on the first call.
     */
    public Location getLastLocation() {
        try {
            mFusedLocationClient.getLastLocation()
                    .addOnSuccessListener(new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            mLastLocation = location;
                        }
                    });
        } catch (SecurityException e) {
            LogUtils.logException(e);
        }
        return mLastLocation;
    }

    public void startLocationUpdates() {
        mLocationCallBack = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult != null) {
                    ObdeTiaApplication.getBus().post(locationResult);
                }
            }
        };
        try {
            if (mLocationRequest != null) {
                // A null looper delivers callbacks on the calling thread's looper, so this must be
                // called from a thread that has one.
                mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallBack, null);
            }
        } catch (SecurityException e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Safe to call before startLocationUpdates; nothing is removed when no callback exists.
     */
    public void stopLocationUpdates() {
        if (mFusedLocationClient != null && mLocationCallBack != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallBack);
        }
    }

    /**
     * Returns null for a null location and an empty list when the geocoder fails, so callers must
     * handle both.
     */
    public List<Address> getAddressFromLocation(Location location) {
        Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
        List<Address> addresses = new ArrayList<>();
        if (location != null) {
            try {
                addresses = geocoder.getFromLocation(
                        location.getLatitude(),
                        location.getLongitude(),
                        1);
            } catch (IOException e) {
                LogUtils.logException(e);
            }
            return addresses;
        } else
            return null;
    }

    /**
     * Asks for at most 5 matches; empty input or a geocoder failure gives an empty list, never
     * null.
     */
    public List<LatLng> getLatLngFromNamedAddress(String location) {
        Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
        List<Address> address = new ArrayList<>();
        List<LatLng> addressLatLng = new ArrayList<>();
        try {
            if (!Utils.isEmptyString(location))
                address = geocoder.getFromLocationName(location, 5);
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (Address mAddress : address) {
            addressLatLng.add(new LatLng(mAddress.getLatitude(), mAddress.getLongitude()));
        }
        return addressLatLng;
    }

    public void unregisterLocationPendingIntent() {
    }

    public boolean checkLocationPermission(Context context) {
        return ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * A missing permission is ignored silently, so no updates are registered and the caller is not
     * told.
     */
    public void registerLocationPendingIntent() {
        try {
            mFusedLocationClient.requestLocationUpdates(mLocationRequest, getPendingIntent(mContext));
        } catch (SecurityException e) {
        }
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT returns the same PendingIntent every time, so repeat
     * registrations replace one another.
     */
    public PendingIntent getPendingIntent(Context context) {
        Intent intent = new Intent(context, LocationUpdateIntentService.class);
        return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
