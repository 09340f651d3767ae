package com.obdetia.android;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.obdetia.android.autoresponder.AutoResponderActivity;
import com.obdetia.android.network.postvalue.AutoResponderPostValues;
import com.obdetia.android.util.DeviceUtils;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Smart Assist, the call assistant: the caller-details switch ("caller_enabled", read by
 * CallListenReceiver to show the caller overlay while ringing and the caller details after a call),
 * the way into the auto-responder settings, and the count of calls the auto-responder has handled
 * (stored under "call_details").
 */
public class SmartAssistActivity extends BaseAppCompatActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private static final int REQUEST_CODE_CALLER_PERMISSIONS = 31;
    private static final int REQUEST_CODE_OVERLAY = 32;

    @Inject
    AccountPreferenceUtils mAccountPreferenceUtils;

    private Switch mCallerSwitch;
    private TextView mHandledCallsTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_assist);
        ObdeTiaApplication.getAppComponent().inject(this);
        setToolBar(getString(R.string.smart_assist_title), Boolean.TRUE);
        mCallerSwitch = findViewById(R.id.caller_switch);
        mHandledCallsTv = findViewById(R.id.handled_calls_tv);
        findViewById(R.id.auto_responder_lay).setOnClickListener(this);
    }

    /**
     * The saved state is shown before the listener is attached, so restoring it asks for nothing.
     * Runs on every return, which picks up a permission granted in the system settings.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mCallerSwitch.setOnCheckedChangeListener(null);
        mCallerSwitch.setChecked(mAccountPreferenceUtils.getBooleanPrefs(AccountPreferenceUtils.PreferenceName.CALLER_ENABLED, false));
        mCallerSwitch.setOnCheckedChangeListener(this);
        showHandledCalls();
    }

    private void showHandledCalls() {
        int count = 0;
        String callDetails = mAccountPreferenceUtils.getStringPrefs(AccountPreferenceUtils.PreferenceName.AUTO_RES_CALL_DETAILS, "");
        if (!Utils.isEmptyString(callDetails)) {
            ArrayList<AutoResponderPostValues.PostValue> handledCalls = new Gson().fromJson(callDetails,
                    new TypeToken<ArrayList<AutoResponderPostValues.PostValue>>() {
                    }.getType());
            if (!Utils.isEmptyList(handledCalls)) {
                count = handledCalls.size();
            }
        }
        mHandledCallsTv.setText(getResources().getQuantityString(R.plurals.smart_assist_handled_calls, count, count));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.caller_switch) {
            if (isChecked) {
                enableCallerWhenPermitted();
            } else {
                mAccountPreferenceUtils.set(AccountPreferenceUtils.PreferenceName.CALLER_ENABLED, false);
            }
        }
    }

    /**
     * The caller feature needs the phone state and call log to know the number, and the overlay
     * permission to draw over the call screen. The preference is stored only once all are held;
     * each missing one is asked for in turn and this runs again from its result.
     */
    private void enableCallerWhenPermitted() {
        if (DeviceUtils.hasMarshmallow()) {
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_CALL_LOG}, REQUEST_CODE_CALLER_PERMISSIONS);
                return;
            }
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, REQUEST_CODE_OVERLAY);
                return;
            }
        }
        mAccountPreferenceUtils.set(AccountPreferenceUtils.PreferenceName.CALLER_ENABLED, true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_CALLER_PERMISSIONS) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (granted) {
                enableCallerWhenPermitted();
            } else {
                denyCaller();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_OVERLAY) {
            // The overlay screen returns no result code of its own, so the permission is checked
            // again.
            if (Settings.canDrawOverlays(this)) {
                enableCallerWhenPermitted();
            } else {
                denyCaller();
            }
        }
    }

    private void denyCaller() {
        mAccountPreferenceUtils.set(AccountPreferenceUtils.PreferenceName.CALLER_ENABLED, false);
        mCallerSwitch.setOnCheckedChangeListener(null);
        mCallerSwitch.setChecked(false);
        mCallerSwitch.setOnCheckedChangeListener(this);
        showSnackBar(getString(R.string.smart_assist_permission_needed));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.auto_responder_lay) {
            AutoResponderActivity.start(this, null);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
