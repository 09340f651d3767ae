/*
 * Signs a user in by phone number, verifying it first by a call and, when the call does not
 * complete within callerTimeLimit, by an SMS one-time code. A submit click checks the call-related
 * runtime permissions and then asks SignInController to place a verification call or send a code.
 * Replies arrive as Otto bus events handled by the onEvent overloads (SendOtpResponseEvent,
 * CompleteResponseEvent, VerifyOtpResponseEvent, SignInResponseEvent, ErrorResponseEvent,
 * ConfigDetails, OtpSmsEvent). The flags isRequestCallOrOtp, isCall, oneTime, isExistingUser and
 * mPin record the stage reached and decide what a submit or an event does next. Existing users go
 * on to PassCodeActivity for a PIN, and the returned PIN drives the final sign-in; new users go to
 * SignUpActivity with the mobile and code cached in AccountPreferenceUtils.
 */
package com.obdetia.android.account;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obdetia.android.BaseAppCompatActivity;
import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.CommonRemoteRepository;
import com.obdetia.android.GAManager;
import com.obdetia.android.R;
import com.obdetia.android.SupportActivity;
import com.obdetia.android.account.controller.SignInController;
import com.obdetia.android.event.OtpSmsEvent;
import com.obdetia.android.home.InitAfterLoginActivity;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.network.Params;
import com.obdetia.android.network.event.CompleteEvent.CompleteResponseEvent;
import com.obdetia.android.network.event.ErrorResponseEvent;
import com.obdetia.android.network.event.accounts.SendOtpResponseEvent;
import com.obdetia.android.network.event.accounts.SignInResponseEvent;
import com.obdetia.android.network.event.accounts.VerifyOtpResponseEvent;
import com.obdetia.android.network.postvalue.ConfigDetails;
import com.obdetia.android.receiver.SMSBroadcastReceiver;
import com.obdetia.android.util.DeviceUtils;
import com.obdetia.android.util.LogUtils;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.util.Utils;
import com.obdetia.android.util.ValidationUtils;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class SignInFromCallActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private static final String TAG = "vvSIFCA";
    private EditText mMobileNumber;
    private Button mSubmitButton;
    private View mMobileMask;
    @Inject
    SignInController mSignInController;
    private View mOtpLay;
    private EditText mOtp;
    private ValidationUtils validationUtils;
    @Inject
    CommonRemoteRepository commonRemoteRepository;
    @Inject
    AccountPreferenceUtils mAccountPreferenceUtils;
    private Button mResendButton;
    private View mScrollView;
    /**
     * Set from each SendOtpResponseEvent; it decides whether a confirmed number leads to the PIN
     * step (true) or to registration (false).
     */
    private Boolean isExistingUser = false;
    /**
     * Created in onCreate on the main thread, so otpRunnable posted here runs on the UI thread; it
     * is cancelled by CompleteResponseEvent.
     */
    private Handler otpHandler;

    /**
     * When the entered number equals this value, requestCall sends an OTP instead of a call and
     * autoCallCut jumps to the PIN step; SendOtpResponseEvent then replaces the code with
     * obdeTiaOtp.
     */
    private String obdeTiaNumber = "5550000000";
    /**
     * PIN returned by PassCodeActivity; it is sent with signIn and stored as security_pin once
     * sign-in succeeds.
     */
    private String mEnteredPin;
    private String obdeTiaOtp = "000000";
    /**
     * Request code for the combined request of the three call permissions; it is the only code
     * onRequestPermissionsResult acts on.
     */
    private static final int CODE_READ_CALL_LOG = 10;
    /**
     * Request code for the app-details settings screen; on return, onActivityResult checks the
     * permissions again.
     */
    private static final int REQUEST_CODE_SETTINGS = 12;
    /**
     * Makes CompleteResponseEvent end the call and continue only once per verification attempt;
     * requestCall resets it to false before each new attempt.
     */
    private boolean oneTime = false;
    /**
     * Set to true by the autoCallCut timer just before it moves on to the PIN step.
     */
    private boolean otpVerified = false;
    /**
     * Verification code taken from the server reply or the OTP field; passed to signIn, the PIN
     * step and registration.
     */
    private String otp;
    private static final String VERIFIED_STATUS = "VERIFIED";
    private String mobile;
    /**
     * True while the number is being verified by a call. It becomes false in the forget_pin flow
     * and when otpRunnable fires; after that, SendOtpResponseEvent shows the OTP entry and
     * CompleteResponseEvent skips handleNext.
     */
    private boolean isCall = true;
    /**
     * True until the first SendOtpResponseEvent arrives; handleSubmitClick uses it to choose
     * between requesting verification and confirming the code.
     */
    private boolean isRequestCallOrOtp = true;
    /**
     * Delay in milliseconds before falling back from call to SMS: 5000 means 5 seconds.
     */
    private static final long callerTimeLimit = 5000;
    /**
     * Intent action read in onCreate; "forget_pin" skips the call and sends an SMS code at once.
     */
    private String action = "";
    /**
     * Set when the permission rationale is no longer shown; permissionPopup then sends the user to
     * the settings screen instead of asking again.
     */
    private boolean isSettings = false;
    /**
     * Read from the "pin" extra in the forget_pin flow; when true, a submit always opens the PIN
     * step with the "forget_pin" action.
     */
    private boolean mPin = false;
    /**
     * Receives SmsRetriever.SMS_RETRIEVED_ACTION broadcasts; registered in onCreate and
     * unregistered in onDestroy.
     */
    private SMSBroadcastReceiver smsBroadcastReceiver;

    /**
     * Opens the sign-in screen with optional extras and no action, which gives the normal
     * call-first flow.
     */
    public static void start(final Activity activity, final Bundle bundle) {
        Intent callingIntent = new Intent(activity, SignInFromCallActivity.class);
        if (bundle != null) {
            callingIntent.putExtras(bundle);
        }
        activity.startActivity(callingIntent);
    }

    /**
     * Same as the two-argument start, but sets an action; "forget_pin" together with the
     * extra_mobile_number and pin extras starts the OTP flow straight away.
     */
    public static void start(final Activity activity, final Bundle bundle, String action) {
        Intent callingIntent = new Intent(activity, SignInFromCallActivity.class);
        if (bundle != null) {
            callingIntent.putExtras(bundle);
        }
        callingIntent.setAction(action);
        activity.startActivity(callingIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_throw_call);

        // Registering before the network calls below makes sure that responses to them, such as
        // ConfigDetails, reach the handlers.
        ObdeTiaApplication.getBus().register(this);
        // Injection must happen before the injected controller, repository and preferences are
        // used on the following lines.
        ObdeTiaApplication.getAppComponent().inject(this);

        validationUtils = new ValidationUtils();
        mSignInController.injectDependencies(this);
        commonRemoteRepository.injectDependencies(this);

        mScrollView = findViewById(R.id.scroll_view);
        otpHandler = new Handler();
        // Starts the config request; its reply is handled by onEvent(ConfigDetails), which may
        // show an upgrade dialog.
        forceUpgrade();
        smsBroadcastReceiver = new SMSBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        registerReceiver(smsBroadcastReceiver, intentFilter);
        if (getIntent() != null && getIntent().getAction() != null) {
            action = getIntent().getAction();
            // The forget_pin flow has no call step: it fills in the number, sends an SMS code and
            // starts the SMS retriever so the code can be read automatically.
            if (action.equals("forget_pin")) {
                mobile = getIntent().getExtras().getString("extra_mobile_number");
                mPin = getIntent().getBooleanExtra("pin", false);
                if (mobile != null) {
                    // Clearing isCall makes the coming SendOtpResponseEvent show the OTP entry
                    // instead of scheduling the call fallback.
                    isCall = false;
                    mMobileNumber.setText(mobile);
                    requestOtp();
                    startObserve();
                }
            }
        }
    }

    /**
     * Fills in a code read from SMS and submits it. Because SendOtpResponseEvent has already
     * cleared isRequestCallOrOtp, the submit takes the confirm branch. An empty code is ignored.
     */
    @Subscribe
    public void onEvent(OtpSmsEvent event) {

        if (!Utils.isEmptyString(event.getOtp())) {
            mOtp.setText(event.getOtp());
            handleSubmitClick();
        }

    }

    /**
     * Asks Play Services to listen for an incoming verification SMS; a match is broadcast as
     * SMS_RETRIEVED_ACTION to smsBroadcastReceiver. Success needs no action here, and a failure is
     * only logged.
     */
    private void startObserve() {
        Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                LogUtils.logException(e);
            }
        });
    }

    /**
     * Sends the code to the number held in the mobile field rather than to the text box; the reply
     * comes back as SendOtpResponseEvent.
     */
    private void requestOtp() {
        showProgress();
        mSignInController.sendOtp(mobile);
    }

    /**
     * Fetches remote config through the repository; the upgrade check happens when the
     * ConfigDetails event arrives.
     */
    public void forceUpgrade() {
        commonRemoteRepository.getConfigData();
    }

    /**
     * Binds the views and listeners through initViews.
     */
    public void init() {
        initViews();
    }

    /**
     * Caches the mobile, the code and a JSON SignIn object under "cached_sign_in", logs a sign_up
     * event, and opens SignUpActivity only when both values pass verifyInput. finishAffinity then
     * closes this activity and the ones below it in the task, so back does not return to sign-in.
     */
    private void gotoRegistrationActivity(final String mobile, final String otp) {
        mAccountPreferenceUtils.set("mobile", mobile);
        mAccountPreferenceUtils.set("otp", otp);
        RegistrationModel.SignIn signIn = new RegistrationModel.SignIn();
        signIn.mobile = mobile;
        signIn.otp = otp;
        mAccountPreferenceUtils.set("cached_sign_in", new Gson().toJson(signIn));
        GAManager.getInstance(this).predefinedEvent("sign_up");
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        bundle.putString("otp", otp);
        if (verifyInput(mobile, otp)) {
            SignUpActivity.start(this, bundle);
            resetSignInScreen();
            finishAffinity();
        } else {
            showSnackBar(getString(R.string.api_error));
        }
    }

    /**
     * Unlocks the number field and hides the mask that SendOtpResponseEvent shows over it.
     */
    private void resetSignInScreen() {
        mMobileNumber.setEnabled(true);
        mMobileMask.setVisibility(View.GONE);
    }

    /**
     * Looks up every view used by the flow and wires the click listeners; the fields below are
     * used by most other methods, so this must run before them.
     */
    public void initViews() {
        mMobileNumber = findViewById(R.id.phone_number_et);
        mSubmitButton = findViewById(R.id.submit_button);
        mMobileMask = findViewById(R.id.mobile_no_mask);
        mOtpLay = findViewById(R.id.otp_lay);
        mOtp = findViewById(R.id.otp_et);
        mResendButton = findViewById(R.id.resend);
        mResendButton.setOnClickListener(this);
        findViewById(R.id.contact_us).setOnClickListener(this);
        mSubmitButton.setOnClickListener(this);
        // Keeps the number at 10 digits: a pasted number into an empty field is normalized, extra typing is dropped
        mMobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // needToCut is true only when the field was empty before the change, so a whole
                // number inserted at once, such as a paste, counts as a cut rather than a typed
                // extra digit.
                if (s != null && s.length() == 0) {
                    needToCut = true;
                } else {
                    needToCut = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    // Exactly 10 characters hides the keyboard. For longer text, a paste into an
                    // empty field is normalized by getProperMobileNumber; otherwise the last
                    // character is dropped, so typing an 11th digit into "1234567890" gives back
                    // "1234567890".
                    if (editable.length() == 10) {
                        hideKeyboard();
                    } else if (editable.length() > 10) {
                        if (needToCut) {
                            String formattedMobileNumber = validationUtils.getProperMobileNumber(editable.toString());
                            // setText makes this watcher run again with non-empty old text, so
                            // needToCut is false on that pass.
                            mMobileNumber.setText(formattedMobileNumber);

                        } else {
                            String phoneNumber = mMobileNumber.getText().toString();
                            phoneNumber = phoneNumber.substring(0, phoneNumber.length() - 1);
                            mMobileNumber.setText(phoneNumber);

                        }

                    }
                }
            }
        });
        // Shows the blocking no-internet dialog when there is no connection while the views are
        // set up.
        if (!NetworkChangeReceiver.isConnected(this)) {
            showInternetDialog();
        }
    }

    @Override
    public void onClick(View view) {
        if (view != null) {
            // Resend sends the code to whatever number is in the field right now; the reply goes
            // through the same SendOtpResponseEvent handler.
            switch (view.getId()) {
                case R.id.submit_button:
                    handleSubmitClick();
                    break;
                case R.id.resend:
                    showProgress();
                    mSignInController.sendOtp(mMobileNumber.getText().toString());
                    break;
                case R.id.contact_us:
                    SupportActivity.start(this, new Bundle());
                    break;
            }
        }
    }


    /**
     * Handles both stages of a submit. Before any code has been sent, it validates the number and,
     * once permissions allow, requests a call. After that it confirms: the forget_pin flow and
     * existing users go to the PIN step, and new users have the code checked through verifyOtp.
     */
    private void handleSubmitClick() {
        if (mMobileNumber.getText() != null) {
            mobile = mMobileNumber.getText().toString();
        }
        if (mOtp.getText() != null) {
            otp = mOtp.getText().toString();
        }
        Log.i(TAG, "handleSubmitClick: ");
        if (isRequestCallOrOtp) {
            if (validationUtils.isValidField(mMobileNumber, 3, getString(R.string.error_mobile_number))) {
                // From Marshmallow on, the call-log, phone-state and call-phone permissions must
                // all be granted before a call is requested; otherwise the explanation popup leads
                // into handlePermission.
                if (DeviceUtils.hasMarshmallow()) {
                    if (checkAllPermission()) {
                        requestCall();
                    } else {
                        showPopup();
                    }
                } else {
                    requestCall();
                }
            }
        } else {
            if (!mPin) {
                if (isExistingUser) {
                    gotoPinStep("signin");
                } else {
                    // New users are checked by the server; the result comes back as
                    // VerifyOtpResponseEvent.
                    mSignInController.verifyOtp(mobile, mOtp.getText().toString());
                }
            } else {
                gotoPinStep("forget_pin");
            }
        }
    }

    /**
     * Not cancelable, and retry dismisses it only once a connection exists, so the user cannot
     * continue offline.
     */
    private void showInternetDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_no_internet_sign_in_from_call);
        ((TextView) dialog.findViewById(R.id.label_title)).setText(getString(R.string.no_internet_title));
        ((TextView) dialog.findViewById(R.id.label_message)).setText(R.string.internet_required);
        ((Button) dialog.findViewById(R.id.btn_action_one)).setText(getString(R.string.retry_label));
        dialog.findViewById(R.id.btn_action_one).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkChangeReceiver.isConnected(getApplicationContext())) {
                    dialog.dismiss();
                }
            }
        });
        dialog.findViewById(R.id.btn_action_two).setVisibility(View.GONE);
        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * Resets oneTime so the next CompleteResponseEvent is handled, then validates the number
     * again. A valid number starts verification; an invalid one forces the keyboard open so it can
     * be corrected.
     */
    private void requestCall() {

        oneTime = false;
        hideKeyboard();
        final ValidationUtils validationUtils = new ValidationUtils();
        if (validationUtils.isValidField(mMobileNumber, 3, getString(R.string.error_mobile_number))) {
            showProgress();
            GAManager.getInstance(this).predefinedEvent("login_request_otp");
            // The fixed test number gets an SMS code and a timed jump to the PIN step instead of a
            // real call.
            if (mMobileNumber.getText().toString().equals(obdeTiaNumber)) {
                mSignInController.sendOtp(mMobileNumber.getText().toString());
                autoCallCut();
            } else {
                // Real numbers get a verification call; its completion arrives as
                // CompleteResponseEvent.
                mSignInController.requestCall(mMobileNumber.getText().toString());
            }
        } else {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * For the fixed test number, skips the call verification and goes to the pin step after a short delay
     */
    private void autoCallCut() {
        // The TimerTask runs on the Timer's own thread after 3000 ms, not on the main thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                otpVerified = true;
                gotoPinStep("signin");
            }
        }, 3000);
    }

    /**
     * Clears the cached verification state: otp_verified false, mobile and otp empty.
     */
    private void updatePreference() {
        mAccountPreferenceUtils.set("otp_verified", false);
        mAccountPreferenceUtils.set("mobile", "");
        mAccountPreferenceUtils.set("otp", "");
    }

    /**
     * True only when all three call-related permissions are granted; below Marshmallow runtime
     * permissions do not apply, so it returns true.
     */
    private boolean checkAllPermission() {
        if (DeviceUtils.hasMarshmallow()) {
            return checkSelfPermission(Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }

    /**
     * The READ_CALL_LOG preference is set after the permission has been requested at least once.
     * If it is set and no rationale is shown, the denial is taken as permanent and the settings
     * page opens. Otherwise the three permissions are requested together unless all are already
     * granted, in which case the call is requested.
     */
    private void handlePermission() {
        if (DeviceUtils.hasMarshmallow()) {
            boolean isDeniedFirstTime = shouldShowRequestPermissionRationale(Manifest.permission.READ_CALL_LOG);
            if (mAccountPreferenceUtils.getBooleanPrefs(Manifest.permission.READ_CALL_LOG, false) && !isDeniedFirstTime) {
                isSettings = true;
                settingPage();
            } else {
                if (checkSelfPermission(Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED) {
                    if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {

                        if (checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {

                            requestCall();
                        } else {

                            requestPermissions(new String[]{Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE}, CODE_READ_CALL_LOG);
                        }
                    } else {

                        requestPermissions(new String[]{Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE}, CODE_READ_CALL_LOG);
                    }
                } else {

                    requestPermissions(new String[]{Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE}, CODE_READ_CALL_LOG);
                }
            }
        } else {
            requestCall();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CODE_READ_CALL_LOG:
                // Records that the permission dialog has been shown; handlePermission reads this
                // flag later.
                mAccountPreferenceUtils.set(Manifest.permission.READ_CALL_LOG, true);
                if (DeviceUtils.hasMarshmallow()) {
                    boolean isDeniedFirstTime = shouldShowRequestPermissionRationale(Manifest.permission.READ_CALL_LOG);
                    boolean isFirstTime = mAccountPreferenceUtils.getBooleanPrefs(Manifest.permission.READ_CALL_LOG, false);
                    // With no rationale shown after a request, the user can no longer be asked
                    // in-app, so later prompts go to settings.
                    if (!isDeniedFirstTime) {
                        isSettings = true;
                    }
                    if (grantResults.length > 1) {
                        // Results follow the order of the request: call log, phone state, call
                        // phone; all three must be granted to go ahead with the call.
                        boolean callLog = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                        boolean state = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                        boolean phone = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                        if (callLog && state && phone)
                            requestCall();
                        else {
                            showPopup();
                        }
                    } else
                        showPopup();

                }
                break;
        }

    }

    /**
     * Explains why the call permissions are needed; "Got it" runs handlePermission, which asks
     * again or opens settings.
     */
    private void showPopup() {
        final Dialog dialog = new Dialog(SignInFromCallActivity.this);
        dialog.setContentView(R.layout.dialog_call_permission);
        dialog.setTitle("");
        dialog.setCancelable(false);
        dialog.findViewById(R.id.btnGotIt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handlePermission();
                dialog.cancel();
            }
        });
        dialog.show();

    }

    /**
     * Same dialog as showPopup, but it goes straight to settings when isSettings is set and
     * otherwise asks again for all three permissions.
     */
    private void permissionPopup() {
        boolean isSetting = isSettings;
        final Dialog dialog = new Dialog(SignInFromCallActivity.this);
        dialog.setContentView(R.layout.dialog_call_permission);
        dialog.setTitle("");
        dialog.setCancelable(false);
        dialog.findViewById(R.id.btnGotIt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSettings) {
                    settingPage();

                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE}, CODE_READ_CALL_LOG);
                    }
                }
                dialog.cancel();
            }
        });
        dialog.show();

    }

    /**
     * Opens this app's system details page; returning lands in onActivityResult with
     * REQUEST_CODE_SETTINGS.
     */
    private void settingPage() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_CODE_SETTINGS);
    }


    /**
     * Ends the ongoing verification call through the hidden ITelephony interface
     */
    private void rejectPhoneCall() {
        // The progress indicator is dismissed first, so it goes away whether or not ending the
        // call works.
        hideProgress();

        try {
            // getITelephony and endCall are not public API and are reached by reflection; any
            // reflection failure is logged and the call stays up.
            TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            Class c = Class.forName(tm.getClass().getName());
            Method m = c.getDeclaredMethod("getITelephony");
            m.setAccessible(true);
            Object telephonyService = m.invoke(tm); // Get the internal ITelephony object
            c = Class.forName(telephonyService.getClass().getName()); // Get its class
            m = c.getDeclaredMethod("endCall"); // Get the "endCall()" method
            m.invoke(telephonyService); // Invoke it
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            LogUtils.logException(e); // Log the exception
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            LogUtils.logException(e); // Log the exception
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any progress shown before leaving for another screen is hidden on return.
        hideProgress();
        switch (requestCode) {
            // PassCodeActivity returns the chosen PIN; signIn is then called with forceLogin
            // false, and its reply arrives as SignInResponseEvent.
            case PassCodeActivity.REQUEST_CODE:
                if (data != null) {
                    showProgress();
                    mEnteredPin = data.getStringExtra("pin");
                    GAManager.getInstance(this).predefinedEvent("login_verify_otp");
                    mSignInController.signIn(this, mMobileNumber.getText().toString(), otp, mEnteredPin, false);
                }
                break;
            case REQUEST_CODE_SETTINGS:
                // Back from the settings screen, the permissions are checked again in the same
                // order as in handlePermission.
                if (DeviceUtils.hasMarshmallow()) {
                    if (checkSelfPermission(Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED) {
                        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {

                            if (checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {

                                requestCall();
                            } else {

                                requestPermissions(new String[]{Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE}, CODE_READ_CALL_LOG);
                            }
                        } else {

                            requestPermissions(new String[]{Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE}, CODE_READ_CALL_LOG);
                        }
                    } else {

                        requestPermissions(new String[]{Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE}, CODE_READ_CALL_LOG);
                    }
                }
                break;
            // Any other result unlocks the number field for editing.
            default:
                mMobileMask.setVisibility(View.GONE);
                mMobileNumber.setEnabled(true);
        }
    }

    /**
     * Runs after a call verification completes: missing data shows an error, existing users go to
     * the PIN step and new users to registration.
     */
    private void handleNext() {
        if (!verifyInput(mobile, otp)) {
            showSnackBar(getString(R.string.api_error));
        } else {
            if (isExistingUser) {
                gotoPinStep("signin");
            } else {
                gotoRegistrationActivity(mobile, otp);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ObdeTiaApplication.getBus().unregister(this);
        // Matches the registerReceiver call in onCreate.
        if (smsBroadcastReceiver != null)
            unregisterReceiver(smsBroadcastReceiver);
    }


    /**
     * @param sendOtpResponseEvent on data response from send otp.
     */
    @Subscribe
    public void onEvent(SendOtpResponseEvent sendOtpResponseEvent) {
        // Caches the whole reply, the code, the mobile and the user type, and clears any earlier
        // cached registration data.
        mAccountPreferenceUtils.set("sing_in_reference", new Gson().toJson(sendOtpResponseEvent));
        mAccountPreferenceUtils.set("cached_sign_in", "");
        mAccountPreferenceUtils.set("otp", sendOtpResponseEvent.otp);
        mAccountPreferenceUtils.set("mobile", mMobileNumber.getText().toString());
        mAccountPreferenceUtils.set("call_verified", false);
        mAccountPreferenceUtils.set("is_existing_user", sendOtpResponseEvent.isExistingUser);
        isExistingUser = sendOtpResponseEvent.isExistingUser;
        mobile = mMobileNumber.getText().toString();
        otp = sendOtpResponseEvent.otp;
        // From now on a submit confirms the code rather than requesting verification.
        isRequestCallOrOtp = false;
        boolean isDnd = sendOtpResponseEvent.isDND != null && sendOtpResponseEvent.isDND;
        // When the reply flags the number as DND, another code is requested through sendOtp, which
        // leads to another SendOtpResponseEvent.
        if (isDnd) {
            mSignInController.sendOtp(mMobileNumber.getText().toString());
        } else {
            if (mMobileNumber.getText().toString().equals(obdeTiaNumber)) {
                otp = obdeTiaOtp;
            } else {
                // In SMS mode the OTP entry and resend button appear and the number is locked. In
                // call mode the SMS fallback is scheduled for callerTimeLimit (5 seconds) and is
                // cancelled if the call completes first.
                if (!isCall) {
                    hideProgress();
                    mOtpLay.setVisibility(View.VISIBLE);
                    mOtp.requestFocus();
                    mOtp.setFocusableInTouchMode(true);
                    mMobileMask.setVisibility(View.VISIBLE);
                    mMobileNumber.setEnabled(false);
                    mResendButton.setVisibility(View.VISIBLE);
                } else {
                    otpHandler.postDelayed(otpRunnable, callerTimeLimit);
                }
            }
        }
    }

    /**
     * on response of error response event
     *
     * @param errorResponseEvent contains error message
     */
    @Subscribe
    public void onEvent(ErrorResponseEvent errorResponseEvent) {
        // Both fields are logged when an error arrives. Only errors of type "sign_in" show a
        // message, and progress is always hidden.
        if (errorResponseEvent != null) {
            Log.i(TAG, "onEvent: " + errorResponseEvent.getErrorMessage());
            Log.i(TAG, "onEvent: " + errorResponseEvent.getErrorType());
        }
        if ("sign_in".equals(errorResponseEvent.getErrorType())) {
            showSnackBar(mScrollView, getString(R.string.error_login));
        }
        hideProgress();
    }

    @Subscribe
    public void onEvent(CompleteResponseEvent verificationStatusResponseEvent) {
        // The call completed, so the pending SMS fallback is cancelled.
        otpHandler.removeCallbacks(otpRunnable);
        hideProgress();
        // Only the first completion after requestCall ends the call and, while still in call mode,
        // continues with handleNext; later events are ignored until oneTime is reset.
        if (!oneTime) {
            rejectPhoneCall();
            oneTime = true;
            if (isCall) {
                handleNext();
            }
        }
    }

    @Subscribe
    public void onEvent(SignInResponseEvent signInResponseEvent) {
        // Stored for any reply, including failures.
        mAccountPreferenceUtils.set("call_verified", true);
        if (signInResponseEvent != null) {
            if (signInResponseEvent.statusCode == Params.StatusCode.OK) {
                mAccountPreferenceUtils.set("logged_in", true);
                mAccountPreferenceUtils.set("security_pin", mEnteredPin);
                initHome();
            } else if (signInResponseEvent.statusCode == Params.StatusCode.BAD_REQUEST) {
                String deviceName = signInResponseEvent.deviceName;
                String deviceType = signInResponseEvent.deviceType;
                showCustomDialog("Security", signInResponseEvent.getMessage() + "\nAre you sure, you want to proceed to login?", "Login", "Cancel", false, false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callSignIn(true);
                        hideCustomDialog();

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideCustomDialog();
                        finish();
                    }
                });
            }

        }
    }

    /**
     * Repeats the sign-in with the last code and PIN, passing forceLogin through to the
     * controller.
     */
    private void callSignIn(boolean forceLogin) {
        mSignInController.signIn(this, mMobileNumber.getText().toString(), otp, mEnteredPin, forceLogin);
    }

    /**
     * Logs the login and opens InitAfterLoginActivity, closing this screen.
     */
    private void initHome() {
        GAManager.getInstance(this).predefinedEvent("login_success");
        InitAfterLoginActivity.start(SignInFromCallActivity.this, new Bundle());
        finish();

    }

    /**
     * @param configData data containing after network request, on success in common remote repository
     */
    @Subscribe
    public void onEvent(ConfigDetails configData) {
        // Compares the installed version with the remote values. For example, installed 5 with
        // minimum 6 gives a dialog whose close button finishes the activity. Minimum 4, latest 7
        // and installed 5 gives a dialog that can be dismissed. Installed 7 or higher shows
        // nothing.
        if (configData != null && configData.ConfigData != null && configData.ConfigData.upgrade != null) {
            int latestVersionCode = configData.ConfigData.upgrade.latestversion;
            int minVersionCode = configData.ConfigData.upgrade.minimumSupportedVersion;
            String upgradeMessage = configData.ConfigData.upgrade.upgradeMessage;
            final String title = getString(R.string.upgrade);
            int versionCode = DeviceUtils.getVersionCode(this);
            if (versionCode < minVersionCode) {
                showCustomDialog(title, upgradeMessage, title, "close", false, false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.obdetia.android")));// clicked on update button
                        } catch (android.content.ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.obdetia.android")));
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            } else if (minVersionCode <= versionCode && versionCode < latestVersionCode) {
                showCustomDialog(title, upgradeMessage, title, "cancel", false, false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.obdetia.android")));

                        } catch (android.content.ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.obdetia.android")));
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideCustomDialog();
                    }
                });
            }
        }
    }

    @Subscribe
    public void onEvent(VerifyOtpResponseEvent verifyOtpResponseEvent) {
        // Caches the trimmed number and code and marks the code as verified for any reply.
        hideProgress();
        String mobile = mMobileNumber.getText().toString().trim();
        String otp = mOtp.getText().toString().trim();
        mAccountPreferenceUtils.set("otp_verified", true);
        mAccountPreferenceUtils.set("mobile", mobile);
        mAccountPreferenceUtils.set("otp", otp);
        mAccountPreferenceUtils.set("is_existing_user", isExistingUser);

        // Only new users with a message of "VERIFIED" (case ignored) go on to registration;
        // existing users reach the PIN step from handleSubmitClick instead.
        if ((!isExistingUser) && VERIFIED_STATUS.equalsIgnoreCase(verifyOtpResponseEvent.getMessage())) {
            if (verifyInput(mobile, otp)) {
                gotoRegistrationActivity(mobile, otp);
            } else {
                showSnackBar(getString(R.string.api_error));
            }
        }
    }

    /**
     * @param mobile user mobile number
     * @param otp    verified otp
     * @return true when all fields are valid, false otherwise
     */
    public boolean verifyInput(final String mobile, final String otp) {
        // False when either value fails Utils.isEmptyString; callers show an error instead of
        // moving on.
        if (Utils.isEmptyString(mobile) || Utils.isEmptyString(otp)) {
            return false;
        }
        return true;
    }

    /**
     * Fallback for a verification call that does not complete in time: switches to SMS mode,
     * starts the SMS retriever and sends a code. The resulting SendOtpResponseEvent then shows the
     * OTP entry.
     */
    private Runnable otpRunnable = new Runnable() {
        @Override
        public void run() {
            isCall = false;
            startObserve();
            showProgress();
            mSignInController.sendOtp(mMobileNumber.getText().toString());
        }
    };

    /**
     * Passes the number and the code to PassCodeActivity, using the server or test code when
     * present and the typed code otherwise. The action tells it whether this is a sign-in or a PIN
     * reset, and this activity then finishes.
     */
    public void gotoPinStep(final String action) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_mobile_number", mMobileNumber.getText().toString());
        if (Utils.isEmptyString(otp)) {
            bundle.putString("extra_otp", mOtp.getText().toString());
        } else {
            bundle.putString("extra_otp", otp);
        }
        PassCodeActivity.start(this, bundle, action);
        finish();
    }

    /**
     * Shared between beforeTextChanged and afterTextChanged of the number watcher to tell a full
     * insert into an empty field from an extra typed digit.
     */
    boolean needToCut = false;

}
