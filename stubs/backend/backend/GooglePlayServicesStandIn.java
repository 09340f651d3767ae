// Stand-in for Google Play services, the Google app that a device has and that can't be had here, in the parts the
// calendar import and the court geofences ask it through the real libraries: whether it is installed
// (GoogleApiAvailability), the account picker's answer, the OAuth token that GoogleAccountCredential gets through
// GoogleAuthUtil, the location settings check (SettingsClient) and the geofences (GeofencingClient). The shadows
// (Robolectric, with the tests) answer as that app would for the device's Google accounts, its location providers and
// the fences added; the token, "account|scope", is the form the Google Calendar stand-in (GoogleCalendar) checks.
package backend;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GooglePlayServicesStandIn {

    private GooglePlayServicesStandIn() {
    }

    /** The account picker's result for the email, once the account is on the device as signing in to it leaves it. */
    public static Intent accountChosen(Context context, String email) {
        Shadows.shadowOf(AccountManager.get(context)).addAccount(new Account(email, GoogleAuthUtil.GOOGLE_ACCOUNT_TYPE));
        return new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, email)
                .putExtra(AccountManager.KEY_ACCOUNT_TYPE, GoogleAuthUtil.GOOGLE_ACCOUNT_TYPE);
    }

    /** Google Play services is installed and up to date. */
    @Implements(GoogleApiAvailability.class)
    public static class Availability {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    /** Tokens for the Google accounts on the device; any other name is refused as Google's service refuses it. */
    @Implements(GoogleAuthUtil.class)
    public static class Tokens {
        @Implementation
        public static String getToken(Context context, String accountName, String scope) throws GoogleAuthException {
            for (Account account : AccountManager.get(context).getAccountsByType(GoogleAuthUtil.GOOGLE_ACCOUNT_TYPE)) {
                if (account.name.equals(accountName)) {
                    return accountName + "|" + scope;
                }
            }
            throw new GoogleAuthException("BadUsername");
        }
    }

    /**
     * The location settings as the device has them: met while its GPS provider is on; otherwise Play services offers
     * its dialog to turn location on, which here is the system's location settings screen.
     */
    @Implements(SettingsClient.class)
    public static class LocationSettings {
        @Implementation
        protected Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
            Context context = RuntimeEnvironment.getApplication();
            LocationManager manager = context.getSystemService(LocationManager.class);
            boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!gps) {
                PendingIntent dialog = PendingIntent.getActivity(context, 0,
                        new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
                return Tasks.forException(new ResolvableApiException(
                        new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, null, dialog)));
            }
            boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            LocationSettingsResponse response = new LocationSettingsResponse();
            response.setResult(new LocationSettingsResult(Status.RESULT_SUCCESS,
                    new LocationSettingsStates(true, network, false, true, network, false)));
            return Tasks.forResult(response);
        }
    }

    /**
     * The geofences the app adds, kept by the PendingIntent they report to until it removes them; {@link #arriveAt}
     * moves the device and tells each fence it enters, as Play services does with its transition broadcast.
     */
    @Implements(GeofencingClient.class)
    public static class Geofencing {
        /** Play services describes a fence as "Geofence[CIRCLE id:... transitions:T lat, lng radiusm ...]". */
        private static final Pattern CIRCLE = Pattern.compile("transitions:(\\d+) (-?[\\d.]+), (-?[\\d.]+) ([\\d.]+)m");
        private static final Map<PendingIntent, List<Geofence>> sFences = new LinkedHashMap<>();

        @Implementation
        protected Task<Void> addGeofences(GeofencingRequest request, PendingIntent intent) {
            sFences.computeIfAbsent(intent, key -> new ArrayList<>()).addAll(request.getGeofences());
            return Tasks.forResult(null);
        }

        @Implementation
        protected Task<Void> removeGeofences(PendingIntent intent) {
            sFences.remove(intent);
            return Tasks.forResult(null);
        }

        /** The device comes to the place: each fence around it that reports entering gets the entering broadcast. */
        public static void arriveAt(double latitude, double longitude) throws PendingIntent.CanceledException {
            Location location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            for (Map.Entry<PendingIntent, List<Geofence>> added : sFences.entrySet()) {
                ArrayList<byte[]> entered = new ArrayList<>();
                for (Geofence fence : added.getValue()) {
                    Matcher circle = CIRCLE.matcher(fence.toString());
                    float[] metres = new float[1];
                    if (circle.find() && (Integer.parseInt(circle.group(1)) & Geofence.GEOFENCE_TRANSITION_ENTER) != 0) {
                        Location.distanceBetween(latitude, longitude, Double.parseDouble(circle.group(2)),
                                Double.parseDouble(circle.group(3)), metres);
                        if (metres[0] <= Float.parseFloat(circle.group(4))) {
                            Parcel parcel = Parcel.obtain();
                            ((Parcelable) fence).writeToParcel(parcel, 0);
                            entered.add(parcel.marshall());
                            parcel.recycle();
                        }
                    }
                }
                if (!entered.isEmpty()) {
                    added.getKey().send(RuntimeEnvironment.getApplication(), 0, new Intent()
                            .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
                            .putExtra("com.google.android.location.intent.extra.geofence_list", entered)
                            .putExtra("com.google.android.location.intent.extra.triggering_location", location));
                }
            }
        }

        @Resetter
        public static void reset() {
            sFences.clear();
        }
    }
}
