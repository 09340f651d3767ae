/*
 * Reads upcoming events from the Google Calendar primary calendar of every account saved as
 * linked, and posts the merged result on the application bus. A GoogleSync is built around either
 * a fragment or an activity. Whichever one is set hosts the dialogs, the account picker and the
 * consent screens, using the REQUEST_* codes its result callback must handle. getResultsFromApi
 * checks Play services and connectivity, then runs MakeRequest on a background thread. MakeRequest
 * walks the stored account list, points the credential at each account in turn, and collects
 * events from now on. Linked emails are kept as a JSON string list in account preferences under
 * one key that all the static helpers share.
 */
package com.obdetia.android.calendar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;

import com.obdetia.android.BaseAppCompatActivity;
import com.obdetia.android.BaseFragment;
import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.network.event.ErrorResponseEvent;
import com.obdetia.android.network.event.appointments.UpcomingAppointmentResponseEvent;
import com.obdetia.android.util.LogUtils;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.util.Utils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.GooglePlayServicesAvailabilityIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.util.DateTime;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.calendar.CalendarScopes;
import com.google.api.services.calendar.model.Event;
import com.google.api.services.calendar.model.Events;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoogleSync {
    private static final String TAG = "vvGoogleSync";
    public static final String CAL_SYNC_ERROR_TYPE = "cal_sync";
    /**
     * Request codes the host's result callback must recognize: Play services resolution, OAuth
     * consent and account choice.
     */
    public static final int REQUEST_GOOGLE_PLAY_SERVICES = 15;
    public static final int REQUEST_AUTHORIZATION = 16;
    public static final int REQUEST_ACCOUNT_PICKER = 17;
    /**
     * Read-only calendar credential with exponential backoff. MakeRequest receives this same
     * object and changes its selected account per linked account, so after a sync it holds the
     * last account processed.
     */
    private GoogleAccountCredential mGoogleAccountCredential;
    /**
     * Only one of fragment or activity is set, depending on the constructor; the branches below
     * test fragment first and otherwise use activity.
     */
    private Context context;
    private Fragment fragment;
    private Activity activity;
    public static final String[] SCOPES = {CalendarScopes.CALENDAR_READONLY};

    /**
     * The context is taken from the fragment once, here, and kept for the preference lookups in
     * MakeRequest.
     */
    public GoogleSync(Fragment fragment) {
        this.fragment = fragment;
        this.context = fragment.getContext();
        mGoogleAccountCredential = GoogleAccountCredential.usingOAuth2(fragment.getContext(),
                Arrays.asList(SCOPES)).setBackOff(new ExponentialBackOff());
    }

    public GoogleSync(Activity activity) {
        this.activity = activity;
        this.context = activity;
        mGoogleAccountCredential = GoogleAccountCredential.usingOAuth2(activity,
                Arrays.asList(SCOPES)).setBackOff(new ExponentialBackOff());
    }

    /**
     * When Play services are missing, only the resolution dialog is tried and no request runs.
     * When the device is offline nothing runs and no bus event is posted.
     */
    public void getResultsFromApi() {
        if (!isGooglePlayServicesAvailable()) {
            acquireGooglePlayServices();
        } else if (isDeviceOnline()) {
            new MakeRequest(mGoogleAccountCredential).execute();
        }
    }

    /**
     * Adds email to the stored JSON list; a blank email returns before preferences are touched.
     */
    public static void storeCalSyncAccount(Context context, String email) {
        if (Utils.isEmptyString(email)) {
            return;
        }
        AccountPreferenceUtils preferences = AccountPreferenceUtils.newInstance(context);
        ArrayList<String> accounts = new ArrayList<>();
        Gson gson = new Gson();
        String accountsJSon = preferences.getStringPrefs("cal_sync_accounts", null);
        // The stored list is always loaded when present, and email is added only when the list
        // does not already hold that exact address.
        if (accountsJSon != null) {
            accounts = gson.fromJson(accountsJSon,
                    new TypeToken<ArrayList<String>>() {
                    }.getType());
        }

        if (!Utils.isEmptyString(email)) {
            // After clearAcc the stored value is an empty string, which Gson turns into null
            // rather than a list, so a fresh list is started here.
            if (accounts == null) {
                accounts = new ArrayList<>();
            }
            if (!accounts.contains(email))
                accounts.add(email);
            accountsJSon = gson.toJson(accounts);
            preferences.set("cal_sync_accounts", accountsJSon);
        }
    }

    /**
     * Returns null when nothing is stored or after clearAcc, since Gson yields null for a null or
     * empty string; getDataFromApi guards this with isEmptyList.
     */
    public static ArrayList<String> getCalSyncLinkedAccount(Context context) {
        AccountPreferenceUtils preferences = AccountPreferenceUtils.newInstance(context);
        Gson gson = new Gson();
        String accountsJSon = preferences.getStringPrefs("cal_sync_accounts",
                null);
        ArrayList<String> accounts = gson.fromJson(accountsJSon,
                new TypeToken<ArrayList<String>>() {
                }.getType());
        return accounts;
    }

    /**
     * Clears by writing an empty string instead of removing the key; both readers treat that the
     * same as no accounts.
     */
    public static void clearAcc(Context context) {
        AccountPreferenceUtils preferences = AccountPreferenceUtils.newInstance(context);
        preferences.set("cal_sync_accounts", "");
    }

    /**
     * Sets the account on the shared credential; a later sync overwrites it with each stored
     * account in turn.
     */
    public void setmGoogleAccountCredential(String accountName) {
        mGoogleAccountCredential.setSelectedAccountName(accountName);

    }

    public String getGoogleAccountName() {
        return mGoogleAccountCredential.getSelectedAccountName();
    }

    /**
     * Returns false when neither host is set; only ConnectionResult.SUCCESS counts as available.
     */
    private boolean isGooglePlayServicesAvailable() {
        int isAvailable;
        if (fragment != null) {
            isAvailable = GoogleApiAvailability.getInstance()
                    .isGooglePlayServicesAvailable(fragment.getContext());
        } else if (activity != null) {
            isAvailable = GoogleApiAvailability.getInstance()
                    .isGooglePlayServicesAvailable(activity);
        } else {
            return false;
        }
        return isAvailable == ConnectionResult.SUCCESS;
    }

    /**
     * Shows a dialog only for errors the user can resolve; any other status returns silently.
     */
    private void acquireGooglePlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int connectionStatusCode;
        if (fragment != null) {
            connectionStatusCode = apiAvailability.isGooglePlayServicesAvailable(fragment.getContext());
        } else {
            connectionStatusCode = apiAvailability.isGooglePlayServicesAvailable(activity);
        }

        if (apiAvailability.isUserResolvableError(connectionStatusCode)) {
            showGooglePlayServicesAvailabilityErrorDialog(connectionStatusCode);
        }
    }

    /**
     * The fragment's context is cast to Activity because the error dialog needs one; the outcome
     * comes back under REQUEST_GOOGLE_PLAY_SERVICES.
     */
    private void showGooglePlayServicesAvailabilityErrorDialog(int connectionStatusCode) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        Dialog dialog;
        if (fragment != null) {
            dialog = apiAvailability.getErrorDialog(
                    (Activity) fragment.getContext(),
                    connectionStatusCode,
                    REQUEST_GOOGLE_PLAY_SERVICES);
        } else {
            dialog = apiAvailability.getErrorDialog(
                    activity,
                    connectionStatusCode,
                    REQUEST_GOOGLE_PLAY_SERVICES);
        }

        dialog.show();
    }

    /**
     * Opens the system account picker. The chosen name arrives in the host's result under
     * REQUEST_ACCOUNT_PICKER, and this method stores nothing itself.
     */
    public void chooseAccount() {
        if (fragment != null) {
            fragment.startActivityForResult(
                    mGoogleAccountCredential.newChooseAccountIntent(),
                    REQUEST_ACCOUNT_PICKER);

        } else {
            activity.startActivityForResult(
                    mGoogleAccountCredential.newChooseAccountIntent(),
                    REQUEST_ACCOUNT_PICKER);

        }
    }


    /**
     * Online means there is an active network that reports itself connected; having no active
     * network counts as offline.
     */
    private boolean isDeviceOnline() {
        ConnectivityManager connMgr = null;
        if (fragment != null) {
            connMgr = (ConnectivityManager)
                    fragment.getContext().
                            getSystemService(Context.CONNECTIVITY_SERVICE);

        } else {
            connMgr = (ConnectivityManager)
                    activity.
                            getSystemService(Context.CONNECTIVITY_SERVICE);

        }
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }

    /**
     * True once any account name is selected on the credential, including one left behind by the
     * last sync loop.
     */
    public boolean isAccountEnabled() {
        return mGoogleAccountCredential.getSelectedAccountName() != null;
    }

    /**
     * Fetches calendar data off the main thread. A thrown exception is saved in mLastError and the
     * task is cancelled, so onCancelled handles it instead of onPostExecute.
     */
    class MakeRequest extends AsyncTask<Void, Void, Events> {
        private com.google.api.services.calendar.Calendar mService = null;
        private Exception mLastError = null;
        /**
         * Transport and JSON factory are created once per task and reused by the service built for
         * each account.
         */
        private HttpTransport transport = AndroidHttp.newCompatibleTransport();
        private JsonFactory jsonFactory = JacksonFactory.getDefaultInstance();
        private GoogleAccountCredential credential;

        MakeRequest(GoogleAccountCredential credential) {
            this.credential = credential;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Events doInBackground(Void... voids) {
            try {
                return getDataFromApi();
            } catch (Exception e) {
                mLastError = e;
                // Cancelling sends completion to onCancelled, which reads mLastError.
                cancel(true);
                return null;
            }
        }

        /**
         * Returns null when no accounts are linked, which onPostExecute turns into an error event;
         * otherwise it returns one Events holding every account's items, possibly none. For
         * example, two accounts with 2 and 3 upcoming events give 5 items. If the second account's
         * request throws an IOException, only the first account's 2 are returned.
         */
        private Events getDataFromApi() {

            DateTime now = new DateTime(System.currentTimeMillis());
            ArrayList<String> accounts = GoogleSync.getCalSyncLinkedAccount(context);
            Events events = new Events();
            List<Event> items = new ArrayList<Event>();
            if (Utils.isEmptyList(accounts)) {
                return null;
            }
            // collect upcoming primary-calendar events from every linked account
            for (String account : accounts) {
                // The credential's name reads back as null when no device account matches, and
                // that case opens the account picker instead of querying.
                credential.setSelectedAccountName(account);

                if (credential.getSelectedAccountName() != null) {
                    // A fresh service is built after each account switch, so its requests
                    // authorize as the account just selected.
                    mService = new com.google.api.services.calendar.Calendar
                            .Builder(transport, jsonFactory, credential)
                            // Google's by default; the system property points it elsewhere (at the stand-in).
                            .setRootUrl(System.getProperty("obdetia.calendar_url",
                                    com.google.api.services.calendar.Calendar.DEFAULT_ROOT_URL))
                            .setApplicationName("Google Calendar API Android Quikstart")
                            .build();
                    Events eventList = null;
                    try {
                        // Lists events of the account's primary calendar, with now as the lower
                        // time bound.
                        eventList =
                                mService.events().list("primary").setTimeMin(now).execute();

                    } catch (IOException e) {

                        // Only a consent the user can give has a screen; other failures are logged.
                        if (!(e instanceof UserRecoverableAuthIOException)) {
                            LogUtils.logException(e);
                        } else if (fragment != null) {
                            fragment.startActivityForResult(((UserRecoverableAuthIOException) e).getIntent(), REQUEST_AUTHORIZATION);
                        } else {
                            activity.startActivityForResult(((UserRecoverableAuthIOException) e).getIntent(), REQUEST_AUTHORIZATION);
                        }
                    }
                    // An account whose request failed adds nothing, and the loop moves on to the
                    // next account.
                    if(eventList!=null)
                        items.addAll(eventList.getItems());

                } else {
                    chooseAccount();
                }
            }
            // setItems returns the same Events object, so the merged list travels as a single
            // result.
            return events.setItems(items);

        }

        @Override
        protected void onPostExecute(Events output) {
            new Gson().toJson(output, new TypeToken<Event>() {
            }.getType());
            if (output != null) {
                ObdeTiaApplication
                        .getBus()
                        .post(output);
            } else {
                ObdeTiaApplication
                        .getBus()
                        .post(new ErrorResponseEvent("Cal sync error",
                                CAL_SYNC_ERROR_TYPE));
            }

        }

        @Override
        protected void onCancelled() {
            if (fragment != null) {
                new BaseFragment().hideProgress();
            } else {
                new BaseAppCompatActivity().hideProgress();
            }
            // Play services errors reopen the resolution dialog, consent errors launch the consent
            // screen under REQUEST_AUTHORIZATION, and anything else is logged.
            if (mLastError != null) {
                if (mLastError instanceof GooglePlayServicesAvailabilityIOException) {
                    showGooglePlayServicesAvailabilityErrorDialog(
                            ((GooglePlayServicesAvailabilityIOException) mLastError)
                                    .getConnectionStatusCode());
                } else if (mLastError instanceof UserRecoverableAuthIOException) {
                    if (fragment != null) {
                        fragment.startActivityForResult(
                                ((UserRecoverableAuthIOException) mLastError).getIntent(),
                                REQUEST_AUTHORIZATION);
                    } else {
                        activity.startActivityForResult(
                                ((UserRecoverableAuthIOException) mLastError).getIntent(),
                                REQUEST_AUTHORIZATION);
                    }
                } else {
                    LogUtils.logException(mLastError);
                }
            }
        }

        @Subscribe
        public void onEvent(UpcomingAppointmentResponseEvent upcomingAppointmentResponseEvent) {
        }

        @Subscribe
        public void onEvent(ErrorResponseEvent errorResponseEvent) {
            // Logs the message carried by a posted error event.
            LogUtils.makeLogTag(errorResponseEvent.getErrorMessage());
        }
    }
}
