/*
 * Wraps the Android runtime-permission flow and several system settings screens for an activity or
 * fragment. The two requestPermission overloads first check the grant with checkSelfPermission.
 * Only if it is missing do they ask the platform, using a request code from
 * getRequestCodeByPermission, so the caller's result callback must match on that code. When a
 * grant is refused, showPermissionDeclineMessage shows a snackbar whose Settings action calls
 * openSettingsScreen for this app's details page. The remaining methods open a vendor auto-start
 * screen by trying a fixed list of components, and ask the user to exempt the app from battery
 * optimization on API 23 and later.
 */
package com.obdetia.android.util;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;

import com.obdetia.android.R;

import java.util.List;

public class PermissionUtils {

    /**
     * Log tag shared by every Log call in this class.
     */
    private static final String TAG = "vvPermissionUtils";
    /**
     * Request codes passed to requestPermissions or startActivityForResult; callers compare them
     * in onRequestPermissionsResult or onActivityResult, so any value a caller checks must stay
     * distinct from the others it checks.
     */
    public static final int REQUEST_CODE_PERMISSION_EXTERNAL_STORAGE = 2;
    /**
     * Private because only openSettingsScreen uses it; the settings screen's result returns to the
     * activity's onActivityResult with this code.
     */
    private static final int REQUEST_CODE_SETTINGS = 3;
    public static final int REQUEST_CODE_CALL_PHONE = 4;
    public static final int REQUEST_READ_PHONE_STATE = 6;
    private static final int REQUEST_SYSTEM_ALERT_WINDOW = 7;
    public static final int REQUEST_CODE_RECEIVE_SMS = 9;
    public static final int REQUEST_CAMERA = 10;
    public static final int REQUEST_READ_CONTACTS = 11;
    /**
     * Request code for the battery-optimization exemption dialog started by
     * requestIgnoreBatteryOptimization.
     */
    public static final int BATTERY_REQUEST = 1010;

    /**
     * Request permission for single permission, return true if allowed
     *
     * @param activity
     * @param permission
     * @return
     */
    public static boolean requestPermission(@NonNull Activity activity, @NonNull String permission) {
        // A granted permission returns true at once with no dialog. Otherwise the answer arrives
        // later through the activity's onRequestPermissionsResult, so false means the request is
        // pending, not that it was denied.
        if (checkSelfPermission(activity, permission)) {
            return true;
        }
        int requestCode = getRequestCodeByPermission(permission);
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }

    /**
     * Same as the activity overload, but the request goes through the fragment so the fragment's
     * own onRequestPermissionsResult receives the result. The grant check uses the fragment's host
     * activity, so the fragment must be attached when this is called.
     */
    public static boolean requestPermission(@NonNull Fragment fragment,
                                            @NonNull String permission) {
        if (checkSelfPermission(fragment.getActivity(), permission)) {
            return true;
        }
        int requestCode = getRequestCodeByPermission(permission);
        fragment.requestPermissions(new String[]{permission}, requestCode);
        return false;
    }

    /**
     * Check If permission is allowed or not
     *
     * @param activity
     * @param permission
     * @return
     */
    private static boolean checkSelfPermission(@NonNull Activity activity, @NonNull String permission) {
        // Any result other than PERMISSION_GRANTED, including a denial, counts as not granted.
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Generate Unique request code for each permission
     *
     * @param permission
     * @return
     */
    private static int getRequestCodeByPermission(String permission) {
        // Any permission without a case here keeps the external-storage
        // code. A caller that needs to tell results apart by code must add a case.
        int requestCode = REQUEST_CODE_PERMISSION_EXTERNAL_STORAGE;
        // Example: CAMERA maps to 10 and READ_CONTACTS to 11, while WRITE_EXTERNAL_STORAGE has its
        // own case but yields the same 2 as the default. A switch on a String throws
        // NullPointerException for null, so permission must not be null.
        switch (permission) {
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                requestCode = REQUEST_CODE_PERMISSION_EXTERNAL_STORAGE;
                break;
            case Manifest.permission.CALL_PHONE:
                requestCode = REQUEST_CODE_CALL_PHONE;
                break;
            case Manifest.permission.READ_PHONE_STATE:
                requestCode = REQUEST_READ_PHONE_STATE;
                break;
            case Manifest.permission.SYSTEM_ALERT_WINDOW:
                requestCode = REQUEST_SYSTEM_ALERT_WINDOW;
                break;
            case Manifest.permission.RECEIVE_SMS:
                requestCode = REQUEST_CODE_RECEIVE_SMS;
                break;
            case Manifest.permission.CAMERA:
                requestCode = REQUEST_CAMERA;
                break;
            case Manifest.permission.READ_CONTACTS:
                requestCode = REQUEST_READ_CONTACTS;
                break;
        }
        return requestCode;
    }

    /**
     * String resource for permission declined for corresponding permission
     *
     * @param permission
     * @return
     */
    private static int getPermissionDeclinedMessage(String permission) {
        // Only the external-storage permission has its own message; every other permission, listed
        // here or not, gets the generic declined text.
        switch (permission) {
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return R.string.permission_denied_external_storage;
            case Manifest.permission.CALL_PHONE:
                return R.string.permission_declined;
            case Manifest.permission.READ_PHONE_STATE:
                return R.string.permission_declined;
            case Manifest.permission.SYSTEM_ALERT_WINDOW:
                return R.string.permission_declined;
        }
        return R.string.permission_declined;
    }

    public static void openSettingsScreen(Activity activity) {
        // Opens this app's details page in system settings, addressed by a package URI built from
        // the app's own package name; the result comes back with REQUEST_CODE_SETTINGS.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivityForResult(intent, REQUEST_CODE_SETTINGS);
    }

    /**
     * Display a error message for the permission decline
     *
     * @param activity
     * @param permission Permission which is declined
     */
    public static Snackbar showPermissionDeclineMessage(@NonNull Activity activity, @NonNull String permission) {
        // Anchors on the activity's root content view, so the activity must already have its
        // layout set. The snackbar is returned already shown, so a caller can keep it to dismiss
        // it early.
        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content),
                getPermissionDeclinedMessage(permission), Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.button_settings, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action lets the user grant the declined permission by hand on the app's
                // settings page.
                PermissionUtils.openSettingsScreen(activity);
            }
        });
        snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.colorAccent)).show();
        return snackbar;

    }

    public static void requestAutoStartPermission(Activity activity) {
        // Runs only when the device manufacturer string equals this exact value; the comparison is
        // case-sensitive, and on any other device the method does nothing at all.
        if (Build.MANUFACTURER.equals("OPPO")) {
            // Each nested try starts one candidate component in turn. startActivity throws when
            // that component does not exist or cannot be started, and the catch then moves on to
            // the next candidate. The first candidate that starts ends the chain.
            Intent intent = null;
            try {
                Log.i(TAG, "requestAutoStartPermission:1 ");
                intent = new Intent().setComponent(new ComponentName("com.coloros.safecenter",
                        "com.coloros.safecenter.permission.startup.FakeActivity"));
                activity.startActivity(intent);
            } catch (Exception e) {
                // Each catch logs a numbered step, so the log shows how far down the candidate
                // list the attempt got before a screen opened.
                Log.i(TAG, "requestAutoStartPermission:2 " + e.getMessage());
                try {
                    intent = new Intent().setComponent(new ComponentName("com.coloros.safecenter",
                            "com.coloros.safecenter.permission.startupapp.StartupAppListActivity"));
                    activity.startActivity(intent);
                } catch (Exception e1) {
                    Log.i(TAG, "requestAutoStartPermission:3 " + e1.getMessage());
                    try {
                        intent = new Intent().setComponent(new ComponentName("com.coloros.safecenter",
                                "com.coloros.safecenter.permission.startupmanager.StartupAppListActivity"));
                        activity.startActivity(intent);
                    } catch (Exception e2) {
                        Log.i(TAG, "requestAutoStartPermission:4 " + e2.getMessage());
                        try {
                            intent = new Intent().setComponent(new ComponentName("com.coloros.safe",
                                    "com.coloros.safe.permission.startup.StartupAppListActivity"));
                            activity.startActivity(intent);
                        } catch (Exception e3) {
                            Log.i(TAG, "requestAutoStartPermission:5 " + e3.getMessage());
                            try {
                                intent = new Intent().setComponent(new ComponentName("com.coloros.safe",
                                        "com.coloros.safe.permission.startupapp.StartupAppListActivity"));
                                activity.startActivity(intent);
                            } catch (Exception e4) {
                                Log.i(TAG, "requestAutoStartPermission:6 " + e4.getMessage());
                                try {
                                    intent = new Intent().setComponent(new ComponentName("com.coloros.safe",
                                            "com.coloros.safe.permission.startupmanager.StartupAppListActivity"));
                                    activity.startActivity(intent);
                                } catch (Exception e5) {
                                    Log.i(TAG, "requestAutoStartPermission:7 " + e5.getMessage());
                                    try {
                                        intent = new Intent().setComponent(new ComponentName("com.coloros.safecenter",
                                                "com.coloros.safecenter.permission.startsettings"));
                                        activity.startActivity(intent);
                                    } catch (Exception e6) {
                                        Log.i(TAG, "requestAutoStartPermission:8 " + e6.getMessage());
                                        try {
                                            intent = new Intent().setComponent(new ComponentName("com.coloros.safecenter",
                                                    "com.coloros.safecenter.permission.startupapp.startupmanager"));
                                            activity.startActivity(intent);
                                        } catch (Exception e7) {
                                            Log.i(TAG, "requestAutoStartPermission:9 " + e7.getMessage());
                                            try {
                                                intent = new Intent().setComponent(new ComponentName("com.coloros.safecenter",
                                                        "com.coloros.safecenter.permission.startupmanager.startupActivity"));
                                                activity.startActivity(intent);
                                            } catch (Exception e8) {
                                                Log.i(TAG, "requestAutoStartPermission:10 " + e8.getMessage());
                                                try {
                                                    intent = new Intent().setComponent(new ComponentName("com.coloros.safecenter",
                                                            "com.coloros.safecenter.permission.startup.startupapp.startupmanager"));
                                                    activity.startActivity(intent);
                                                } catch (Exception e9) {
                                                    Log.i(TAG, "requestAutoStartPermission:11 " + e9.getMessage());
                                                    try {
                                                        intent = new Intent().setComponent(new ComponentName("com.coloros.safecenter",
                                                                "com.coloros.privacypermissionsentry.PermissionTopActivity.Startupmanager"));
                                                        activity.startActivity(intent);
                                                    } catch (Exception e10) {
                                                        Log.i(TAG, "requestAutoStartPermission:12 " + e10.getMessage());
                                                        try {
                                                            intent = new Intent().setComponent(new ComponentName("com.coloros.safecenter",
                                                                    "com.coloros.privacypermissionsentry.PermissionTopActivity"));
                                                            activity.startActivity(intent);
                                                        } catch (Exception e11) {
                                                            Log.i(TAG, "requestAutoStartPermission:13 " + e11.getMessage());
                                                            try {
                                                                intent = new Intent().setComponent(new ComponentName("com.coloros.safecenter",
                                                                        "com.coloros.safecenter.FakeActivity"));
                                                                activity.startActivity(intent);
                                                            } catch (Exception e12) {
                                                                Log.i(TAG, "requestAutoStartPermission:14 " + e12.getMessage());
                                                                // Last candidate: if this one fails too, no screen
                                                                // opens and only the stack trace is printed.
                                                                e12.printStackTrace();
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // intent now holds the last candidate tried, whether or not it started; this only logs
            // whether it resolves to an activity and has no other effect.
            if (intent != null) {
                Log.i(TAG, "requestAutoStartPermission: " + isCallable(activity, intent));
            }
        }
    }

    private static boolean isCallable(Context context, Intent intent) {
        // Returns true when the package manager finds at least one activity for the intent;
        // MATCH_DEFAULT_ONLY limits matches to activities that accept the default category.
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void showRequestIgnoreBatteryOptimization(Activity activity) {
        Log.i(TAG, "showRequestIgnoreBatteryOptimization:1 " + activity.getPackageName());
        PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        Log.i(TAG, "showRequestIgnoreBatteryOptimization:2 " + pm.isIgnoringBatteryOptimizations(activity.getPackageName()));
        if (pm != null && !pm.isIgnoringBatteryOptimizations(activity.getPackageName())) {
            requestIgnoreBatteryOptimization(activity);
        } else {
            Log.i(TAG, "IgnoringBatteryOptimizations not show");
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private static void requestIgnoreBatteryOptimization(Activity activity) {
        Log.i(TAG, "requestIgnoreBatteryOptimization: ");
        try {
            String packageName = activity.getPackageName();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + packageName));
            activity.startActivityForResult(intent, BATTERY_REQUEST);
        } catch (ActivityNotFoundException e) {
            Log.i(TAG, "android.content.ActivityNotFoundException " + e.getLocalizedMessage());
        }


    }

}
