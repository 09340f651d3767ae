/*
 * Shows three switches and keeps the calendar-sync and RRBT ones in step with the boolean account
 * preferences "calendar_sync" and "rrbt_enable". Turning either on first checks the runtime
 * permission it needs (READ_CONTACTS or PROCESS_OUTGOING_CALLS). It saves true only once that
 * permission is held, either at once or later in onRequestPermissionsResult. A denial stores the
 * request code in permFlag and shows a snackbar whose action listener is this activity, so onClick
 * can ask for the same permission again. Turning either of those switches off saves false without
 * any check.
 */
package com.obdetia.android.settings;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.obdetia.android.BaseAppCompatActivity;
import com.obdetia.android.R;
import com.obdetia.android.util.DeviceUtils;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;

public class SettingsActivity extends BaseAppCompatActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {


    /**
     * These request codes let onRequestPermissionsResult and onClick tell the two permission
     * requests apart; both are case labels in the same switch statements, so they must differ.
     */
    private static final int REQUEST_CODE_CALENDER_SYNC = 15;
    private static final int REQUEST_CODE_OUTGOING_CALL = 16;
 private Switch mCalendarSync;
 private Switch mNotification;
 private Switch mRRBT;
    /**
     * Holds the request code of the last denied permission, set in onRequestPermissionsResult and
     * read in onClick. It stays 0 until a denial, and 0 matches no case, so a click before then
     * does nothing.
     */
    private int permFlag;

    /**
     * Static launcher; a null bundle starts the activity with no extras.
     */
    public static void start(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, SettingsActivity.class);
        if (bundle != null) intent.putExtras(bundle);
        activity.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        mCalendarSync = findViewById(R.id.calendar_sync_switch) ;
        mNotification = findViewById(R.id.notification_switch);
        mRRBT = findViewById(R.id.rrbt_switch);

        // Listeners are attached before updateUi. Restoring a preference of true therefore flips
        // the switch and runs onCheckedChanged, which checks the permission again and may
        // re-request it.
        mCalendarSync.setOnCheckedChangeListener(this);
        mNotification.setOnCheckedChangeListener(this);
        mRRBT.setOnCheckedChangeListener(this);
        updateUi();

    }

    private void updateUi() {
        mCalendarSync.setChecked(AccountPreferenceUtils.newInstance(this).getBooleanPrefs("calendar_sync"));
        mRRBT.setChecked(AccountPreferenceUtils.newInstance(this).getBooleanPrefs("rrbt_enable"));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.calendar_sync_switch:
                // True is saved only when the permission is already held. Otherwise the switch
                // stays on while the request is pending, and the preference keeps its old value
                // until onRequestPermissionsResult.
                if(isChecked){
                    if (DeviceUtils.hasMarshmallow()){
                        int permissionState = checkSelfPermission( Manifest.permission.READ_CONTACTS );
                        if (permissionState != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission
                                    .READ_CONTACTS}, REQUEST_CODE_CALENDER_SYNC);
                            }else {
                            AccountPreferenceUtils.newInstance(this).set("calendar_sync",true);
                        }
                    }else{
                        // When DeviceUtils.hasMarshmallow() is false, no runtime check is made and
                        // the setting is saved directly.
                        AccountPreferenceUtils.newInstance(this).set("calendar_sync",true);
                    }
                }else{
                    // Switching off never needs a permission, so false is written at once.
                    AccountPreferenceUtils.newInstance(this).set("calendar_sync",false);
                }
                break;
            case R.id.notification_switch:

                break;
            case R.id.rrbt_switch:
                // Same flow as calendar sync, but for the PROCESS_OUTGOING_CALLS permission and
                // the "rrbt_enable" preference.
                if(isChecked){
                    if (DeviceUtils.hasMarshmallow()){
                        int permissionState = checkSelfPermission( Manifest.permission.PROCESS_OUTGOING_CALLS );
                        if (permissionState != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission
                                    .PROCESS_OUTGOING_CALLS}, REQUEST_CODE_OUTGOING_CALL);
                        }else {
                            AccountPreferenceUtils.newInstance(this).set("rrbt_enable",true);
                        }
                    }else{
                        AccountPreferenceUtils.newInstance(this).set("rrbt_enable",true);
                    }
                }else{
                    AccountPreferenceUtils.newInstance(this).set("rrbt_enable",false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry of grantResults is read, since each request asks for one
        // permission. A denial records the code and shows the snackbar; a grant saves true.
        switch (requestCode) {
            case REQUEST_CODE_CALENDER_SYNC: {
                // An empty result array, which happens when the request is cancelled, stores
                // nothing.
                if (grantResults.length > 0
                        && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    permFlag = REQUEST_CODE_CALENDER_SYNC;
                    // The "enable" action gets this activity as its listener, which leads to
                    // onClick with permFlag just set.
                    showSnackBarWithAction("Calendar syn feature need this permission. kindly enable it", "enable",this);
                }else if (grantResults.length > 0){
                    AccountPreferenceUtils.newInstance(this).set("calendar_sync",true);
                }

                return;
            }
            case REQUEST_CODE_OUTGOING_CALL: {
                if (grantResults.length > 0
                        && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    permFlag = REQUEST_CODE_OUTGOING_CALL;

                    showSnackBarWithAction("RRBT syn feature need this permission. kindly enable it", "enable",this);
                }else if (grantResults.length > 0){
                    AccountPreferenceUtils.newInstance(this).set("rrbt_enable",true);
                }

                return;
            }

        }
    }


    @Override
    public void onClick(View v) {
        // Re-issues the request for the permission recorded in permFlag. The result comes back
        // through onRequestPermissionsResult, so a second denial shows the snackbar again.
        switch (permFlag) {
            case REQUEST_CODE_CALENDER_SYNC: {
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission
                        .READ_CONTACTS}, REQUEST_CODE_CALENDER_SYNC);

            }
            break;

            case REQUEST_CODE_OUTGOING_CALL: {
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission
                        .PROCESS_OUTGOING_CALLS}, REQUEST_CODE_OUTGOING_CALL);

            }
            break;

        }
    }


}
