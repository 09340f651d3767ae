/*
 * Drives phone-number sign-in: it offers the Play services phone-number hint picker, requests an
 * OTP through the controller, fills the OTP from a retrieved SMS or the server reply, verifies it,
 * and then opens the passcode screen, signs in directly, or moves on to registration. Server
 * replies and other signals come in as bus events handled by the @Subscribe methods, so the
 * activity stays registered on the bus from onCreate until onDestroy. Progress is kept in account
 * preferences (otp_verified, mobile, otp, is_existing_user, cached_sign_in), which init, initViews
 * and onRestart read back to restore the form. mIsVerifyOtp decides whether submit requests or
 * verifies an OTP, and mIsExistingUser decides between passcode and registration after
 * verification.
 */
package com.obdetia.android.account;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.obdetia.android.network.event.ErrorResponseEvent;
import com.obdetia.android.network.event.PermissionEvent;
import com.obdetia.android.network.event.accounts.ForgetPinResponseEvent;
import com.obdetia.android.network.event.accounts.SendOtpResponseEvent;
import com.obdetia.android.network.event.accounts.SignInResponseEvent;
import com.obdetia.android.network.event.accounts.VerifyOtpResponseEvent;
import com.obdetia.android.network.postvalue.ConfigDetails;
import com.obdetia.android.receiver.SMSBroadcastReceiver;
import com.obdetia.android.util.DeviceUtils;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.util.Utils;
import com.obdetia.android.util.ValidationUtils;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import java.util.Objects;

import javax.inject.Inject;

public class SignInActivity extends BaseAppCompatActivity implements View.OnClickListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private static final String TAG = "vv" + SignInActivity.class.getSimpleName();

    /**
     * Server message that marks a successful OTP check for a new user; compared ignoring case in
     * the verify handler.
     */
    private static final String VERIFIED_STATUS = "VERIFIED";
    /**
     * Request code for the hint picker launched in onCreate; onActivityResult matches it to read
     * the chosen credential.
     */
    public static final int REQUEST_CODE_PHONE_NUMBER_PICKER = 10;

    @Inject
    SignInController mSignInController;
    @Inject
    AccountPreferenceUtils mAccountPreferenceUtils;
    @Inject
    CommonRemoteRepository commonRemoteRepository;

    private EditText mMobileNumber;
    private View mMobileMask;
    private EditText mOtp;
    private Button mSubmitButton;
    private Button mResendButton;
    private View mScrollView;
    /**
     * True once an OTP has been sent, so submit verifies instead of requesting; cleared whenever
     * the number text changes.
     */
    private boolean mIsVerifyOtp;
    /**
     * Taken from the send-OTP reply; chooses passcode sign-in or registration after verification,
     * and while true onRestart leaves the fields alone.
     */
    private boolean mIsExistingUser;
    /**
     * PIN returned by the passcode screen; used for signIn or forgetPin and stored as security_pin
     * once sign-in returns OK.
     */
    private String mEnteredPin;
    private GoogleApiClient googleApiClient;
    private SMSBroadcastReceiver smsBroadcastReceiver;
    /**
     * Read from the launching intent's pin extra; when true, init skips restoring saved progress
     * and a verified existing user gets the passcode screen in forget_pin mode.
     */
    private boolean mPin =false;
    /**
     * Set when a forget-PIN reply arrives; afterwards the submit label reads done and a verified
     * existing user is signed in with mEnteredPin instead of opening the passcode screen.
     */
    private boolean pindonebutton=false;

    /**
     * Starts the sign-in screen from the given activity, copying the bundle's extras into the
     * intent only when the bundle is not null.
     */
    public static void start(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, SignInActivity.class);

        if (bundle != null)
            intent.putExtras(bundle);

        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin);

        // Defaults to false when the launcher passed no pin extra.
        mPin= getIntent().getBooleanExtra("pin",false);

        // Paired with the unregister in onDestroy; every @Subscribe handler below is reached
        // through this registration.
        ObdeTiaApplication.getBus().register(this);
        ObdeTiaApplication.getAppComponent().inject(this);
        //An injected Activity should be injected into its Presenter to make
        // it accessible from the presenter and vice versa.
        mSignInController.injectDependencies(this);

        // Must run before forceUpgrade, which asks this repository for the config.
        commonRemoteRepository.injectDependencies(this);


        // Only starts the config request; the upgrade check itself happens in
        // onEvent(ConfigDetails).
        forceUpgrade();


        // Asks for phone-number identifiers, so the picker offers the device's numbers.
        HintRequest hintRequest =
                new HintRequest.Builder()
                        .setPhoneNumberIdentifierSupported(true)
                        .build();
        // enableAutoManage ties connecting and disconnecting the client to this activity's
        // lifecycle, with this activity also receiving unresolved connection failures.
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .enableAutoManage(this,
                        this)
                .addApi(Auth.CREDENTIALS_API)
                .build();

        PendingIntent intent =
                Auth.CredentialsApi.getHintPickerIntent(
                        googleApiClient, hintRequest);
        // The picked number comes back in onActivityResult under REQUEST_CODE_PHONE_NUMBER_PICKER;
        // if sending the intent fails, only the stack trace is printed and the user types the
        // number.
        try {
            startIntentSenderForResult(intent.getIntentSender(), REQUEST_CODE_PHONE_NUMBER_PICKER, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }

        // Receiver for the SMS Retriever broadcast; unregistered in onDestroy.
        smsBroadcastReceiver = new SMSBroadcastReceiver();

        IntentFilter intentFilter = new IntentFilter(
                SmsRetriever.SMS_RETRIEVED_ACTION);
        // The filter admits only the SMS_RETRIEVED action, which startObserve arms after each OTP
        // request.
        this.registerReceiver(smsBroadcastReceiver, intentFilter);



    }

    /**
     * Restores the flow from saved preferences: with no verified OTP it stops after wiring the
     * views; a verified existing user gets the saved OTP and number filled in and is sent to the
     * passcode screen; a verified new user goes to registration with the saved values. In
     * forget-PIN mode (mPin) only the views are set up.
     */
    public void init() {
        initViews();
        // If the user is not logged in or otp not verified to start otpverification
        // activity
        if (!mPin){
        if (!mAccountPreferenceUtils.getBooleanPrefs("otp_verified")) {
            return;
        }

        // If the user is registered then start pass code activity to
        // fill the passcode
        if (mAccountPreferenceUtils.getBooleanPrefs("is_existing_user")) {
            // The fields are filled because onActivityResult reads the number and OTP from them
            // when the passcode screen returns.
            mOtp.setText(mAccountPreferenceUtils.getStringPrefs("otp"));
            mMobileNumber.setText(mAccountPreferenceUtils.getStringPrefs("mobile", ""));

            PassCodeActivity.startForResult(this, "signin");
        } else {
            gotoRegistrationActivity(mAccountPreferenceUtils.getStringPrefs("mobile"),
                    mAccountPreferenceUtils.getStringPrefs("otp"));
        }
    }
    }

    // Initialise views
    public void initViews() {
        mScrollView = findViewById(R.id.scroll_view);
        mMobileNumber = findViewById(R.id.phone_number_et);
        mOtp = findViewById(R.id.otp_et);
        mSubmitButton = findViewById(R.id.submit_button);
        mResendButton = findViewById(R.id.resend);
        mMobileMask = findViewById(R.id.mobile_no_mask);
        findViewById(R.id.contact_us).setOnClickListener(this);
        mSubmitButton.setOnClickListener(this);
        mResendButton.setOnClickListener(this);

        // Pre-fills the number that gotoRegistrationActivity cached as JSON; a null result or
        // empty mobile is skipped.
        String cached_mobile = mAccountPreferenceUtils.getStringPrefs("cached_sign_in");
        RegistrationModel.SignIn signIn = new Gson().fromJson(cached_mobile,
                RegistrationModel.SignIn.class);
        if (signIn != null && !Utils.isEmptyString(signIn.mobile))
            mMobileNumber.setText(signIn.mobile);

        // Added after the prefill, so setting the cached number above does not wipe saved
        // progress; every later change to the text, typed or set in code, calls updatePreference.
        mMobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updatePreference();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Connectivity is checked once here; later drops arrive as InternetConnectivityState
        // events.
        if (!NetworkChangeReceiver.isConnected(this)) {
            showInternetDialog();
        }
    }

    // Show dialog reg. Internet connectivity
    private void showInternetDialog() {
        // Blocking dialog: it cannot be cancelled, the negative button is hidden, and Retry
        // dismisses it only while a connection is present, so the user stays on it until online.
        final Dialog dialog = new Dialog((this));

        dialog.setContentView(R.layout.dialog_no_internet_sign_in);
        ((TextView) dialog.findViewById(R.id.text_title)).setText(getString(R.string.no_internet_title));
        ((TextView) dialog.findViewById(R.id.text_message)).setText(R.string.internet_required);
        ((Button) dialog.findViewById(R.id.text_positive)).setText(getString(R.string.retry_label));

        dialog.findViewById(R.id.text_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (NetworkChangeReceiver.isConnected(getApplicationContext())) {
                    dialog.dismiss();
                }
            }
        });

        (dialog.findViewById(R.id.text_negative)).setVisibility(View.GONE);

        dialog.setCancelable(false);
        dialog.show();

    }

    // To update shared preference
    private void updatePreference() {
        // A changed number invalidates the earlier OTP: submit goes back to requesting one, and
        // the saved verification, number and OTP are cleared so init and onRestart do not restore
        // them.
        mIsVerifyOtp = false;
        mAccountPreferenceUtils.set("otp_verified", false);
        mAccountPreferenceUtils.set("mobile", "");
        mAccountPreferenceUtils.set("otp", "");
    }

    // To handle force upgrade
    public void forceUpgrade() {
        commonRemoteRepository.getConfigData();
    }

    @Subscribe
    public void onEvent(ConfigDetails config){

        // A missing config, config data or upgrade block skips the check entirely.
        if (config==null || config.ConfigData==null || config.ConfigData.upgrade==null)
        {
            return;
        }

        // Example: with minimum 20 and latest 25, version 18 gets the hard dialog, 22 the soft
        // one, and 25 or higher no dialog.
        int currentVersion = DeviceUtils.getVersionCode(this);
        int latestVersion   = config.ConfigData.upgrade.latestversion;
        int minimumVersion  = config.ConfigData.upgrade.minimumSupportedVersion;
        String message      = config.ConfigData.upgrade.upgradeMessage;
        String title        = getString(R.string.upgrade);
                // Hard upgrade - Current version is less than minimum supported version.
        if(currentVersion < minimumVersion){

            // Hard upgrade: one button opens the store listing and the other finishes this screen,
            // so there is no way to continue signing in.
            showCustomDialog(title,message, title, "close",false,false,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=com.obdetia.android"));
                                startActivity(intent);
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
        }
        // Soft upgrade - Current version lies between minimum supported version and
        // latest version.
        else if (minimumVersion <= currentVersion && currentVersion <latestVersion ) {
            // Soft upgrade: the second button only hides the dialog, so sign-in can carry on.
            showCustomDialog(title,message, title, "cancel",false, false,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=com.obdetia.android"));
                            startActivity(intent);
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hideCustomDialog();
                        }
                    });
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Both values are read before any setText, because setting the number fires the text
        // watcher, which clears them in preferences.
        if (!mIsExistingUser) {
            String mobileNumber = mAccountPreferenceUtils.getStringPrefs("mobile");
            String otp = mAccountPreferenceUtils.getStringPrefs("otp");

            if (!Utils.isEmptyString(mobileNumber)) {
                mMobileNumber.setText(mobileNumber);
            }

            if (!Utils.isEmptyString(otp)) {
                mOtp.setText(otp);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.contact_us:
                // Start Support Activity for customer care support.
                SupportActivity.start(this, new Bundle());
                break;
            case R.id.submit_button:
               handleSubmitClick();
                break;
            case R.id.resend:
                GAManager.getInstance(this).predefinedEvent("login_resend_otp");
                requestOtp();
                break;
        }
    }

    private void handleSubmitClick() {
        // A new user whose OTP is already marked verified is sent back to requesting; otherwise
        // mIsVerifyOtp, set by the send reply, chooses verification.
        if (mAccountPreferenceUtils.getBooleanPrefs("otp_verified") && !mIsExistingUser) {
            mIsVerifyOtp = false;
        }

        if (mIsVerifyOtp) {
            verifyOtp();
        } else {
            requestOtp();
        }
    }

    // If otp is not verified then request for the otp
    private void requestOtp() {
        hideKeyboard();

        // Passes the number field and 3 to ValidationUtils with the number error text; when
        // rejected, the soft keyboard is forced open so the user can correct the number.
        if (new ValidationUtils().isValidField(mMobileNumber, 3,
                getString(R.string.error_mobile_number))) {
            showProgress();

            GAManager.getInstance(this).predefinedEvent("login_request_otp");
            // The reply is handled by onEvent(SendOtpResponseEvent); errors of type send_otp show
            // the login error.
            mSignInController.sendOtp(mMobileNumber.getText().toString());
            // The retriever is started after every request, so each resend re-arms it for the next
            // matching SMS.
            startObserve();
        } else {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    private void startObserve() {
        // Get an instance of SmsRetrieverClient, used to start listening for a matching
        // SMS message.
        final Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();

        // Both listeners are empty; the outcome of starting the retriever is not acted on, and a
        // retrieved OTP reaches this screen as an OtpSmsEvent.
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Successfully started retriever, expect broadcast intent
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Failed to start retriever
            }
        });
    }


    // Validate the entered otp and verify it
    private void verifyOtp() {
        // Passes the OTP field and 5 to ValidationUtils; when rejected, no request is sent;
        // otherwise number and OTP go to the controller and the reply arrives as
        // VerifyOtpResponseEvent.
        if (!new ValidationUtils().isValidField(mOtp,
                5, getString(R.string.error_otp))) {
            return;
        }

        GAManager.getInstance(this).predefinedEvent("login_verify_otp");
        showProgress();
        mSignInController.verifyOtp(mMobileNumber.getText().toString(), mOtp.getText().toString());
    }

    // Request the otp again when the SMS permission event arrives
    @Subscribe
    public void onEvent(PermissionEvent permissionEvent) {
        String permission = permissionEvent.getPermission();

        // Other permissions are ignored.
        if (permission.equals("android.permission.RECEIVE_SMS")) {
            requestOtp();
        }
    }

    // Event handler for Send Otp success
    @Subscribe
    public void onEvent(SendOtpResponseEvent sendOtpResponseEvent) {
        hideProgress();
        // Stores the whole reply as JSON and clears cached_sign_in, so a later initViews does not
        // bring back an older cached number.
        mAccountPreferenceUtils.set("sing_in_reference",new Gson().toJson(sendOtpResponseEvent));
        mAccountPreferenceUtils.set("cached_sign_in","");
        // The reply's own otp value prefills the field; the SMS event may overwrite it.
        mOtp.setText(sendOtpResponseEvent.otp);
        // From here submit verifies, until an edit of the number clears this again.
        mIsVerifyOtp = Boolean.TRUE;
        mIsExistingUser = sendOtpResponseEvent.isExistingUser;

        showSnackBar(mScrollView, getString(R.string.sent_otp));

        mOtp.setVisibility(View.VISIBLE);
        mResendButton.setVisibility(View.VISIBLE);
        mMobileMask.setVisibility(View.VISIBLE);
        // The number stays locked while an OTP is pending; resetSignInScreen or a non-OK activity
        // result unlocks it.
        mMobileNumber.setEnabled(false);
        mOtp.requestFocus();
        mOtp.setFocusableInTouchMode(true);
        mSubmitButton.setText(getString(R.string.verify));
        // In the forget-PIN flow the button reads done instead of verify.
        if(pindonebutton) {
            mSubmitButton.setText(getString(R.string.done_label));
        }
    }

    @Subscribe
    public void onEvent(OtpSmsEvent oTpSmsEvent) {
        // A non-empty OTP from SMS is entered and submitted at once; handleSubmitClick verifies if
        // the send reply has already set mIsVerifyOtp, otherwise it requests a new OTP.
        if(!Utils.isEmptyString(oTpSmsEvent.getOtp())){
            mOtp.setText(oTpSmsEvent.getOtp());
            handleSubmitClick();
        }
    }


    // Event handler for Verify Otp success
    @Subscribe
    public void onEvent(VerifyOtpResponseEvent verifyOtpResponseEvent) {
        hideProgress();

        // Trimmed field values are saved with otp_verified so init can resume this step later.
        String mobile = mMobileNumber.getText().toString().trim();
        String otp = mOtp.getText().toString().trim();
        mAccountPreferenceUtils.set("otp_verified", true);
        mAccountPreferenceUtils.set("mobile", mobile);
        mAccountPreferenceUtils.set("otp", otp);
        // Saved so init knows which branch to take when it resumes.
        mAccountPreferenceUtils.set("is_existing_user", mIsExistingUser);
        // If it is existing user then set passcode or create user
        // else forward to registration page

        if (mIsExistingUser) {
            // Normally opens the passcode screen, in forget_pin mode when launched with the pin
            // extra; after a forget-PIN reply the PIN already entered is used to sign in directly.
            if (!pindonebutton) {
                if (mPin)
                    PassCodeActivity.startForResult(this, "forget_pin");

                else
                    PassCodeActivity.startForResult(this, "signin");
            }

            else{
                mSignInController.signIn(this, mMobileNumber.getText().toString(),
                        mOtp.getText().toString(), mEnteredPin, false);
            }

        } else if (VERIFIED_STATUS.equalsIgnoreCase(verifyOtpResponseEvent.getMessage())) {
            // A new user goes on only when the message equals VERIFIED ignoring case; any other
            // message leaves the screen as it is.
            gotoRegistrationActivity(mobile, otp);
        }
    }

    // Create activity to fill registration details
    private void gotoRegistrationActivity(String mobile, String otp) {
        // Saves number and OTP both as separate prefs and as cached_sign_in JSON, which initViews
        // reads to prefill the number on return, then resets this screen so the number can be
        // edited again.
        mAccountPreferenceUtils.set("mobile", mobile);
        mAccountPreferenceUtils.set("otp", otp);

        RegistrationModel.SignIn signIn=new RegistrationModel.SignIn();
        signIn.mobile = mobile;
        signIn.otp = otp;
        mAccountPreferenceUtils.set("cached_sign_in",new Gson().toJson(signIn));
        GAManager.getInstance(this).predefinedEvent("sign_up");
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        bundle.putString("otp", otp);
        SignUpActivity.start(this, bundle);

        resetSignInScreen();
    }

    /**
     * Unlocks the number and restores the submit label; the OTP field and resend button stay
     * visible and mIsVerifyOtp is left unchanged.
     */
    private void resetSignInScreen() {
        mMobileNumber.setEnabled(true);
        mMobileMask.setVisibility(View.GONE);
        mSubmitButton.setText(getString(R.string.submit_label));
    }

    // Event handler for signin success
    @Subscribe
    public void onEvent(SignInResponseEvent signInResponseEvent) {
        // Only an OK status marks the user logged in and stores the PIN; initHome runs whatever
        // the status.
        if (signInResponseEvent.statusCode == Params.StatusCode.OK) {
            mAccountPreferenceUtils.set("logged_in", true);
            mAccountPreferenceUtils.set("security_pin",mEnteredPin);
        }

       initHome();

    }


    // Event handler for Error event
    @Subscribe
    public void onEvent(ErrorResponseEvent errorResponseEvent) {
        // A verify_otp error shows the OTP message; send_otp, sign_in and forget_pin errors show
        // the login error, with forget_pin adding an invalid-details snackbar. Progress is hidden
        // for every error type.
        if ("verify_otp".equals(errorResponseEvent.getErrorType())) {
            showSnackBar(mScrollView, getString(R.string.error_otp));
        }
        else if("send_otp".equals(errorResponseEvent.getErrorType())
                ||"verify_otp".equals(errorResponseEvent.getErrorType())
                || "sign_in".equals(errorResponseEvent.getErrorType())
                || "forget_pin".equals(errorResponseEvent.getErrorType())){
            showSnackBar(mScrollView, getString(R.string.error_login));
            if (Objects.equals(errorResponseEvent.getErrorType(), "forget_pin"))
                showSnackBar(mScrollView, getString(R.string.invalid_details));
        }
        hideProgress();
    }

    // Event handler for Forget pin response
    @Subscribe
    public void onEvent(ForgetPinResponseEvent forgetPinResponseEvent) {
        // Marks the forget-PIN flow and requests a fresh OTP for the same number; its reply sets
        // the done label, and verification then signs in with mEnteredPin.
        pindonebutton= true;
        requestOtp();
        showSnackBar(mScrollView,getString(R.string.enter_new_otp));

    }

    // Handler for Network Change event
    @Subscribe
    public void onEvent(NetworkChangeReceiver.InternetConnectivityState connectivityState) {
        // Only disconnects are handled: progress is hidden so it does not stay up while offline.
        if (NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED == connectivityState) {
            hideProgress();
            showNoInternetSnackBar(mScrollView);
        }
    }

    // To get result for Pin from passcode activity
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, such as dismissing the picker, unlocks the number field.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PassCodeActivity.REQUEST_CODE:
                    showProgress();
                    // The passcode screen returns the PIN and, in forget-PIN mode, a dob; with a
                    // dob forgetPin is sent, otherwise a plain sign-in using the number and OTP
                    // still held in the fields.
                    mEnteredPin = data.getStringExtra("pin");
                    String dob=data.getStringExtra("dob");
                    GAManager.getInstance(this).predefinedEvent("login_verify_otp");
                    if(dob!=null)
                     mSignInController.forgetPin(this,mMobileNumber.getText().toString(),
                             mOtp.getText().toString(),mEnteredPin,dob);
                    else
                        mSignInController.signIn(this, mMobileNumber.getText().toString(),
                             mOtp.getText().toString(), mEnteredPin, false);

                    break;
                case REQUEST_CODE_PHONE_NUMBER_PICKER:
                    // The chosen credential's id is the phone number; it is normalised by
                    // getProperMobileNumber and an OTP is requested right away.
                    Credential cred = data.getParcelableExtra(Credential.EXTRA_KEY);
                    String mobileNumber = cred.getId();
                    if(!Utils.isEmptyString(mobileNumber)){
                        ValidationUtils validationUtils = new ValidationUtils();
                        mobileNumber = validationUtils.getProperMobileNumber(mobileNumber);
                        mMobileNumber.setText(mobileNumber);
                        requestOtp();
                    }
                    break;
                default:
                    mMobileMask.setVisibility(View.GONE);
                    mMobileNumber.setEnabled(true);
                    break;
            }
        } else {
            mMobileMask.setVisibility(View.GONE);
            mMobileNumber.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both undo the registrations made in onCreate.
        ObdeTiaApplication.getBus().unregister(this);
        unregisterReceiver(smsBroadcastReceiver);
    }

    /**
     * Opens the post-login screen and finishes this one so Back does not return to sign-in.
     */
    private void initHome(){
        GAManager.getInstance(this).predefinedEvent("login_success");
        InitAfterLoginActivity.start(this, new Bundle());
        finish();
    }

    /**
     * Left empty: no step here waits on the client's connection state.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
}
