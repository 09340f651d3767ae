/*
 * Collects a four-digit PIN from a PassCodeView and decides what to do with it from the intent
 * action: unlock an existing session against the stored PIN, sign in through SignInController, set
 * a new PIN entered twice for sign-up, or reset a forgotten PIN after a date of birth is picked.
 * On the session action, when DeviceUtils reports fingerprint support, it creates AES keys in the
 * Android Keystore, initialises a cipher with one of them and gives it to FingerprintHelper, whose
 * onAuthenticated callback opens the splash screen. Server results arrive as Otto bus events
 * handled by the @Subscribe methods, so the activity registers with the bus in onCreate and
 * unregisters in onDestroy. mAction, mEnteredPin, mDob and the "logged_in" and "security_pin"
 * account preferences carry the state between these steps.
 */
package com.obdetia.android.account;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdetia.android.BaseAppCompatActivity;
import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.CommonRemoteRepository;
import com.obdetia.android.GAManager;
import com.obdetia.android.R;
import com.obdetia.android.SplashActivity;
import com.obdetia.android.account.controller.SignInController;
import com.obdetia.android.account.controller.SignupController;
import com.obdetia.android.account.fingerprint.FingerprintHelper;
import com.obdetia.android.database.ObdeTiaContentProvider;
import com.obdetia.android.dialog.DatePickerDialogFragment;
import com.obdetia.android.home.HomeActivity;
import com.obdetia.android.home.InitAfterLoginActivity;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.network.Params;
import com.obdetia.android.network.event.ErrorResponseEvent;
import com.obdetia.android.network.event.accounts.ForgetPinResponseEvent;
import com.obdetia.android.network.event.accounts.LogOutResponseEvent;
import com.obdetia.android.network.event.accounts.SignInResponseEvent;
import com.obdetia.android.network.event.accounts.SignUpResponseEvent;
import com.obdetia.android.network.postvalue.ConfigDetails;
import com.obdetia.android.network.postvalue.SignupPostValuesModel;
import com.obdetia.android.util.DeviceUtils;
import com.obdetia.android.util.LogUtils;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.util.SharedPreference.CommonPreferenceUtils;
import com.obdetia.android.util.TimeUtils;
import com.obdetia.android.util.Utils;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.SignUpEvent;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import in.arjsna.passcodeview.PassCodeView;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.inject.Inject;

/**
 * Implements the date-set listener so a picked date switches the screen into forgotten-PIN mode,
 * and the fingerprint callback so a recognised fingerprint unlocks the session.
 */
public class PassCodeActivity extends BaseAppCompatActivity implements DatePickerDialog.OnDateSetListener, FingerprintHelper.Callback {
    public static final String ACTION_SINGIN = "signin";
    public static final String ACTION_SINGUP = "signup";
    /**
     * Equal to Intent.ACTION_MAIN, so a launcher start of this activity runs the unlock-session
     * flow, and the switch below can match it with the Intent.ACTION_MAIN constant.
     */
    public static final String ACTION_SESSION = Intent.ACTION_MAIN;

    /**
     * Used by startForResult; when started that way getCallingActivity() is non-null, and the PIN
     * goes back to the caller through returnPin instead of to the server.
     */
    public static final int REQUEST_CODE = 1008;
    public static final String ACTION_FORGET_PIN = "forget_pin";
    public static final String EXTRA_SIGNUP_DETAILS = "extra_signup_details";
    public static final String EXTRA_DOB = "dob";
    public static final String EXTRA_PIN = "pin";
    public static final String EXTRA_MOBILE_NUMBER = "extra_mobile_number";
    public static final String EXTRA_OTP = "extra_otp";
    private static final String TAG = "vvPassCodeActivity";
    private PassCodeView mPassCodeView;
    /**
     * Holds the first entry in the set-and-confirm flow, where empty means the first entry is
     * still awaited; for sign-in it holds the typed PIN and is stored as "security_pin" once the
     * server accepts it.
     */
    private String mEnteredPin;
    private String mAction;
    private TextView mTitle;
    /**
     * Date of birth formatted in onDateSet; null until a date is picked, and passed to forgetPin
     * or returned to the caller.
     */
    private String mDob;
    private SignupPostValuesModel postValuesModel;

    private KeyGenerator mKeyGenerator;
    /**
     * Alias of the key created with invalidatedByBiometricEnrollment set to true; this is the key
     * the fingerprint cipher is initialised with.
     */
    static final String DEFAULT_KEY_NAME = "default_key";

    private KeyStore mKeyStore;
    private FingerprintHelper helper;
    private ImageView mFpImg;
    private TextView mFpTitle;
    @Inject
    SignupController signupController;
    @Inject
    CommonRemoteRepository commonRemoteRepository;
    @Inject
    AccountPreferenceUtils mAccountPreferenceUtils;
    @Inject
    SignupController mSignUpController;
    private String mobileNumber, otp;
    private boolean isLogIn;
    private boolean didHandle;
    @Inject
    SignInController signInController;
    private static final String KEY_NAME_NOT_INVALIDATED = "key_not_invalidated";
    private FingerprintManagerCompat.CryptoObject mCryptoObject;
    /**
     * Set only when onPause stopped an existing helper, so onResume restarts listening only where
     * fingerprint was actually active.
     */
    private boolean mFingerprintPaused;

    /**
     * Starts the screen with only an action and no extras, so the sign-in and forgotten-PIN paths
     * read no mobile number or OTP.
     */
    public static void start(Activity activity, String action) {
        Intent intent = new Intent(activity, PassCodeActivity.class);
        intent.setAction(action);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, Bundle bundle, String action) {
        Intent intent = new Intent(activity, PassCodeActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setAction(action);
        activity.startActivity(intent);
    }

    /**
     * The caller receives the PIN, and for the confirm flows the date of birth, in
     * onActivityResult through returnPin.
     */
    public static void startForResult(Activity activity, String action) {
        Intent intent = new Intent(activity, PassCodeActivity.class);
        intent.setAction(action);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passcode);
        Intent intent = getIntent();
        mAction = intent.getAction();
        // The bus registration must come before getConfigData and any controller request, so that
        // their result events reach the @Subscribe handlers.
        ObdeTiaApplication.getBus().register(this);
        // Injection fills the @Inject fields, which are null before this, so it must precede the
        // injectDependencies calls below.
        ObdeTiaApplication.getAppComponent().inject(this);
        commonRemoteRepository.injectDependencies(this);
        signInController.injectDependencies(PassCodeActivity.this);
        signupController.injectDependencies(PassCodeActivity.this);
        commonRemoteRepository.getConfigData();
        mSignUpController.injectDependencies(this);


        if (!Utils.isEmptyString(mAction)) {
            // A session start without the "logged_in" flag goes to the splash screen, and
            // finishAffinity closes this activity together with the rest of its task.
            if (ACTION_SESSION.equals(mAction)) {
                Context context = this;
                AccountPreferenceUtils prefs = AccountPreferenceUtils.newInstance(context);
                boolean loggedIN = prefs.getBooleanPrefs("logged_in");
                if (!loggedIN) {
                    SplashActivity.start(this);
                    this.finishAffinity();
                }
            } else if (mAction.equals(ACTION_SINGIN)) {
                // The mobile number and OTP given by the previous screen are sent along with the
                // typed PIN in signIn.
                if (getIntent() != null && getIntent().getExtras() != null) {
                    mobileNumber = getIntent().getExtras().getString(EXTRA_MOBILE_NUMBER);
                    otp = getIntent().getExtras().getString(EXTRA_OTP);
                }
            } else if (mAction.equals(ACTION_SINGUP)) {
                // The sign-up path expects extras carrying the parcelable model; signUp later
                // copies the confirmed PIN into it.
                postValuesModel = getIntent().getExtras().getParcelable(EXTRA_SIGNUP_DETAILS);
                Log.i(TAG, "onCreate: " + new Gson().toJson(postValuesModel));

            }
        }
        if (didHandle) {
            HomeActivity.start(this, null);
        }
        initViews();
    }

    private void initViews() {
        // Read once here, this flag decides what the forgot-PIN button does: a logged-in user is
        // signed out, and anyone else is shown the date picker.
        isLogIn = mAccountPreferenceUtils.getBooleanPrefs("logged_in");

        mTitle = (TextView) findViewById(R.id.passcode_title);
        mPassCodeView = (PassCodeView) findViewById(R.id.pass_code_view);
        mFpImg = (ImageView) findViewById(R.id.fp_img);
        mFpTitle = (TextView) findViewById(R.id.fp_title);
        // The fingerprint setup runs only for the session action on a device with the fingerprint
        // feature; every other case hides the fingerprint views.
        if (mAction != null && mAction.equalsIgnoreCase(Intent.ACTION_MAIN)
                && DeviceUtils.hasFingerprintFeature(PassCodeActivity.this)) {
            if (DeviceUtils.greaterThanNougat()) {
                try {
                    // A failure here is only printed and leaves the field null, and createKey and
                    // initCipher later rely on it.
                    mKeyStore = KeyStore.getInstance("AndroidKeyStore");
                } catch (KeyStoreException e) {
                    e.printStackTrace();
                }

                try {
                    mKeyGenerator = KeyGenerator
                            .getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                } catch (NoSuchAlgorithmException |
                        NoSuchProviderException e) {
                    e.printStackTrace();
                }


                try {

                    // Both ciphers use AES/CBC/PKCS7 to match the block mode and padding that
                    // createKey gives the keys; only defaultCipher is used further down.
                    Cipher defaultCipher = Cipher.getInstance(
                            KeyProperties.KEY_ALGORITHM_AES + "/"
                                    + KeyProperties.BLOCK_MODE_CBC + "/"
                                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
                    Cipher cipherNotInvalidated = Cipher.getInstance(
                            KeyProperties.KEY_ALGORITHM_AES + "/"
                                    + KeyProperties.BLOCK_MODE_CBC + "/"
                                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
                    KeyguardManager keyguardManager =
                            getSystemService(KeyguardManager.class);
                    FingerprintManager fingerprintManager =
                            getSystemService(FingerprintManager.class);
                    // The keys require user authentication, so they are created only when a secure
                    // lock screen exists and at least one fingerprint is enrolled.
                    if (keyguardManager != null && keyguardManager.isKeyguardSecure() &&
                            fingerprintManager != null &&
                            fingerprintManager.hasEnrolledFingerprints()) {
                        // Each start generates a key under these aliases again, so the cipher
                        // below is initialised with a freshly generated key.
                        createKey(DEFAULT_KEY_NAME, true);
                        createKey(KEY_NAME_NOT_INVALIDATED, false);
                        // When initCipher returns false because the key was invalidated, no helper
                        // is created and only the PIN pad can unlock.
                        if (initCipher(defaultCipher, DEFAULT_KEY_NAME)) {
                            FingerprintManagerCompat.CryptoObject cryptoObject = new
                                    FingerprintManagerCompat.CryptoObject(defaultCipher);
                            FingerprintManagerCompat managerCompat =
                                    FingerprintManagerCompat.from(this);
                            helper = new FingerprintHelper(managerCompat, mFpImg, mFpTitle,
                                    cryptoObject, PassCodeActivity.this);
                            // Kept so onResume can restart listening with the same crypto object
                            // after a pause.
                            mCryptoObject = cryptoObject;
                            helper.startListening(cryptoObject);
                        }
                    }
                } catch (NoSuchAlgorithmException |
                        NoSuchPaddingException e) {
                    e.printStackTrace();
                    LogUtils.logException(e);
                }
            }
        } else {
            // Hides the fingerprint image and title together with the "or" divider and the
            // fingerprint layout, leaving the PIN pad alone.
            mFpImg.setVisibility(View.GONE);
            mFpTitle.setVisibility(View.GONE);
            findViewById(R.id.or).setVisibility(View.GONE);
            findViewById(R.id.fp_lay).setVisibility(View.GONE);
        }
        // In forgotten-PIN mode the extras are read and the date picker opens at once, because the
        // new PIN is sent together with a date of birth.
        if (mAction.equalsIgnoreCase(ACTION_FORGET_PIN)) {

            if (getIntent() != null && getIntent().getExtras() != null) {
                mobileNumber = getIntent().getExtras().getString(EXTRA_MOBILE_NUMBER);
                otp = getIntent().getExtras().getString(EXTRA_OTP);
            }
            getDateOfBirth();
            mAccountPreferenceUtils.set("product_tour", true);
        }
        Button button = (Button) findViewById(R.id.passcode_forgot_pin);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogIn) {
                    // Sign-out needs connectivity; its result continues in
                    // onEvent(LogOutResponseEvent), and offline the user only sees a snackbar.
                    if (NetworkChangeReceiver.isConnected(getApplicationContext())) {
                        mSignUpController.signOut();
                        showProgress();
                    } else {
                        showSnackBar(mPassCodeView, getString(R.string.no_internet));

                    }

                } else {
                    getDateOfBirth();
                }

            }
        });

        mPassCodeView.setKeyTextColor(ContextCompat.getColor(this, R.color.white));
        // Setting a PIN for the first time shows the set-PIN title and hides the forgot-PIN
        // button.
        if (ACTION_SINGUP.equals(mAction)) {
            mTitle.setText(getString(R.string.set_your_pin));
            button.setVisibility(View.GONE);
        }
        mPassCodeView.setOnTextChangeListener(new PassCodeView.TextChangeListener() {
            @Override
            public void onTextChanged(String text) {
                // Nothing happens until the fourth digit is entered; shorter input is ignored.
                if (text.length() == 4) {
                    // Stops the fingerprint listener once a PIN is typed, so the two unlock paths
                    // do not both fire.
                    if (DeviceUtils.greaterThanNougat()) {
                        if (helper != null)
                            helper.stopListening();
                    }
                    switch (mAction) {
                        case Intent.ACTION_MAIN: {
                            // Compares with the stored PIN; for example, stored "1234" and typed
                            // "1234" opens the splash screen, while "1243" shows the wrong-PIN
                            // message and clears the pad. The isFinishing check stops a second
                            // launch while the activity is closing.
                            if (AccountPreferenceUtils.newInstance(getApplicationContext()).getStringPrefs("security_pin").equals(text) && !isFinishing()) {

                                SplashActivity.start(PassCodeActivity.this);
                                PassCodeActivity.this.finishAffinity();
                            } else {
                                showSnackBar(getString(R.string.wrong_pin));
                                mPassCodeView.reset();
                            }
                            break;

                        }
                        case ACTION_SINGIN: {
                            mEnteredPin = text;
                            // A caller waiting for a result gets the PIN without a server sign-in,
                            // and no date of birth.
                            if (getCallingActivity() != null) {
                                returnPin(text, null);
                                break;
                            }
                            // Passes false as the last argument; callSignIn repeats the call with
                            // true after the user confirms the server's warning.
                            signInController.signIn(PassCodeActivity.this, mobileNumber, otp, text, false);
                            showProgress();
                            break;
                        }
                        // The forgotten-PIN and sign-up flows share the two-step entry in
                        // handlePin.
                        case ACTION_FORGET_PIN: {
                            handlePin(text);
                            break;
                        }
                        case ACTION_SINGUP:
                            handlePin(text);
                            break;

                    }
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Listening stops while the screen is in the background and the flag records that it
        // should resume.
        if (DeviceUtils.greaterThanNougat()) {
            if (helper != null) {
                helper.stopListening();
                mFingerprintPaused = true;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only if onPause stopped an active helper and a crypto object exists, and clears
        // the flag first so listening starts once.
        if (mFingerprintPaused && helper != null && mCryptoObject != null) {
            mFingerprintPaused = false;
            helper.startListening(mCryptoObject);
        }
    }

    /**
     * Generates an AES key for encryption and decryption in CBC mode with PKCS7 padding that can
     * only be used after user authentication; on API 24 and up the flag decides whether enrolling
     * a new fingerprint invalidates it. mKeyStore.load(null) must run before the Android Keystore
     * is used, and every checked failure is rethrown as a RuntimeException.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void createKey(String keyName, boolean invalidatedByBiometricEnrollment) {
        try {
            mKeyStore.load(null);
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(keyName,
                    KeyProperties.PURPOSE_ENCRYPT |
                            KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);
            // KeyGenParameterSpec.Builder#setInvalidatedByBiometricEnrollment is only
            // available from API level 24.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.setInvalidatedByBiometricEnrollment(invalidatedByBiometricEnrollment);
            }
            mKeyGenerator.init(builder.build());
            mKeyGenerator.generateKey();
        } catch (NoSuchAlgorithmException |
                InvalidAlgorithmParameterException
                | CertificateException | IOException exc) {
            throw new RuntimeException(exc);
        }
    }

    /**
     * Loads the key by alias and initialises the cipher for encryption, returning true on success.
     * It returns false only for KeyPermanentlyInvalidatedException, which the Android Keystore
     * throws when an authentication-bound key was invalidated, for example by a new fingerprint
     * enrollment for a key created with that flag. Any other failure becomes a RuntimeException.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean initCipher(Cipher cipher, String keyName) {
        try {
            mKeyStore.load(null);
            SecretKey key = (SecretKey) mKeyStore.getKey(keyName, null);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return true;
        } catch (KeyPermanentlyInvalidatedException e) {
            return false;
        } catch (KeyStoreException | CertificateException
                | UnrecoverableKeyException | IOException
                | NoSuchAlgorithmException | InvalidKeyException e) {
            throw new RuntimeException("Failed to init Cipher", e);
        }
    }

    /**
     * The picked date comes back through onDateSet, which fills mDob and switches to forgotten-PIN
     * mode.
     */
    private void getDateOfBirth() {
        Bundle bundle = new Bundle();
        bundle.putLong("initial_fixed_date", 1990L);
        bundle.putString("title", "Select Date of Birth");
        DatePickerDialogFragment datePickerFragment = new DatePickerDialogFragment();
        datePickerFragment.setArguments(bundle);
        datePickerFragment.show(getSupportFragmentManager(), getString(R.string.select_date));
    }

    /**
     * Two-step entry: the first "1234" is stored and the title asks for it again. A matching
     * second "1234" goes back to a caller, sends forgetPin with the date of birth, or signs up, in
     * that order of precedence. A different second entry such as "1243" starts over.
     */
    private void handlePin(final String text) {
        if (TextUtils.isEmpty(mEnteredPin)) {
            mEnteredPin = text;
            mTitle.setText(getString(R.string.reenter_pin));
            mPassCodeView.reset();
        } else if (mEnteredPin.equals(text)) {
            if (getCallingActivity() != null) {
                returnPin(text, mDob);
            } else if (mAction.equalsIgnoreCase(ACTION_FORGET_PIN)) {
                showProgress();
                signInController.forgetPin(PassCodeActivity.this, mobileNumber, otp, text, mDob);
            } else {
                signUp();
            }
        } else {
            // Clearing the stored first entry makes the next four digits count as a first entry
            // again.
            mEnteredPin = "";
            mPassCodeView.reset();
            showSnackBar(getString(R.string.pin_not_matched));
            if (mAction.equalsIgnoreCase(ACTION_FORGET_PIN)) {
                mTitle.setText(getString(R.string.enter_new_pin));
            } else {
                mTitle.setText(R.string.set_your_pin);
            }


        }

    }

    /** Hands the PIN (and the date of birth for a forgotten PIN) back to the screen that asked for it. */
    private void returnPin(String pin, String dob) {
        // RESULT_OK carries both extras; the date of birth is null when the PIN came from the
        // sign-in path.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_PIN, pin).putExtra(EXTRA_DOB, dob));
        finish();
    }

    /**
     * After sign-out, both preference stores and all rows behind the content provider's delete-all
     * path are cleared. SignInFromCallActivity then opens in forgotten-PIN mode with the EXTRA_PIN
     * flag set, and finishAffinity closes the task.
     */
    @Subscribe
    public void onEvent(final LogOutResponseEvent event) {
        hideProgress();
        Context context = PassCodeActivity.this;
        CommonPreferenceUtils.newInstance(context).clear();
        AccountPreferenceUtils.newInstance(context).clear();
        // Set after the clear calls, because clearing first would wipe it.
        mAccountPreferenceUtils.set("product_tour", true);
        getContentResolver().delete(ObdeTiaContentProvider.DELETE_ALL_PATH_CONTRACT, null, null);
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_PIN, true);
        SignInFromCallActivity.start(PassCodeActivity.this, bundle, ACTION_FORGET_PIN);
        finishAffinity();
    }

    /**
     * On a forgotten-PIN response the next screen opens with the mobile number; this activity is
     * not finished here.
     */
    @Subscribe
    public void onEvent(final ForgetPinResponseEvent event) {
        hideProgress();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_MOBILE_NUMBER, mobileNumber);
        SignInFromCallActivity.start(PassCodeActivity.this, bundle, ACTION_FORGET_PIN);

    }

    /**
     * Compares the installed version code with the server's bounds. With a minimum of 10 and a
     * latest of 12, version 9 gets a dialog whose close button finishes the activity, version 11
     * gets one whose cancel button only hides it, and version 12 gets no dialog.
     */
    @Subscribe
    public void onEvent(ConfigDetails configDetails) {
        if (configDetails != null && configDetails.ConfigData != null) {
            if (configDetails.ConfigData.upgrade != null) {
                int latestversion = configDetails.ConfigData.upgrade.latestversion;
                int minimumSupportedVersion = configDetails.ConfigData.upgrade.minimumSupportedVersion;
                String upgradeMessage = configDetails.ConfigData.upgrade.upgradeMessage;
                String txtUpgrade = getString(R.string.upgrade);
                String txtClose = "close";
                String txtCancel = "cancel";
                int currentVersion = DeviceUtils.getVersionCode(this);
                if (currentVersion < minimumSupportedVersion) {
                    showCustomDialog(txtUpgrade, upgradeMessage, txtUpgrade, txtClose, false, false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Tries the market URI first and falls back to the web store page
                                // when no app handles it, which raises ActivityNotFoundException.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.obdetia.android")));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.obdetia.android")));
                            }

                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PassCodeActivity.this.finish();
                        }
                    });
                } else if (minimumSupportedVersion <= currentVersion && currentVersion < latestversion) {
                    showCustomDialog(txtUpgrade, upgradeMessage, txtUpgrade, txtCancel, false, false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.obdetia.android")));
                            } catch (ActivityNotFoundException anfe) {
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
    }

    @Override
    protected void onDestroy() {
        // Stops fingerprint listening and unregisters from the bus, pairing the registration made
        // in onCreate so no further events reach this destroyed activity.
        super.onDestroy();
        if (DeviceUtils.greaterThanNougat()) {
            if (helper != null)
                helper.stopListening();
        }
        ObdeTiaApplication.getBus().unregister(this);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The DatePicker month is zero-based, so picking March gives 2, which becomes 3. Switching
        // mAction routes the next four digits through handlePin whatever action started the
        // screen.
        mDob = TimeUtils.parseStringDateToDDMMYYYYDisplay(TimeUtils.composeDateDisplay(year, month + 1, dayOfMonth));
        mAction = ACTION_FORGET_PIN;
        mTitle.setText(getString(R.string.enter_new_pin));
    }

    @Override
    public void onAuthenticated() {
        if (DeviceUtils.greaterThanNougat()) {
            if (helper != null)
                helper.stopListening();
        }
        SplashActivity.start(PassCodeActivity.this);
        PassCodeActivity.this.finishAffinity();
    }

    @Override
    public void onError() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Subscribe
    public void onEvent(final SignInResponseEvent event) {
        hideProgress();
        if (event != null) {
            // to show different messages based on status code

            if (event.statusCode == Params.StatusCode.OK) {
                mAccountPreferenceUtils.set("logged_in", true);
                mAccountPreferenceUtils.set("security_pin", mEnteredPin);
                initHome();
            } else if (event.statusCode == Params.StatusCode.BAD_REQUEST) {
                final String deviceName = event.deviceName;
                final String deviceType = event.deviceType;
                showCustomDialog("Security", event.getMessage() + "\nAre you sure, you want to proceed to login?", "Login", "Cancel", false, false, new View.OnClickListener() {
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
     * Records the login analytics event, opens the post-login setup screen and finishes this
     * activity.
     */
    private void initHome() {

        GAManager.getInstance(this).predefinedEvent("login_success");
        InitAfterLoginActivity.start(this, new Bundle());
        finish();
    }

    /**
     * Repeats the sign-in with the stored mobile number, OTP and PIN, passing true as the last
     * argument.
     */
    private void callSignIn(boolean forceLogin) {
        showProgress();
        signInController.signIn(PassCodeActivity.this, mobileNumber, otp, mEnteredPin, true);
    }

    /**
     * The model comes only from the sign-up extras; without it the user sees an API error instead
     * of a request.
     */
    private void signUp() {
        if (postValuesModel != null) {
            showProgress();
            postValuesModel.pin = mEnteredPin;
            signupController.doSignUpPostValue(this, postValuesModel);
        } else {
            showSnackBar(getString(R.string.api_error));
        }
    }

    @Subscribe
    public void onEvent(SignUpResponseEvent responseEvent) {
        hideProgress();
        hideProgress();
        mAccountPreferenceUtils.set("logged_in", true);
        mAccountPreferenceUtils.set("otp_verified", false);
        mAccountPreferenceUtils.set("product_tour", false);
        Answers.getInstance().logSignUp(new SignUpEvent());
        Bundle bundle = new Bundle();
        bundle.putString("name", postValuesModel.fullName);
        StringBuilder sb = new StringBuilder();
        mAccountPreferenceUtils.set("security_pin", mEnteredPin);
        InitAfterLoginActivity.start(this, bundle);
        PassCodeActivity.this.finishAffinity();
    }

    @Subscribe
    public void onEvent(ErrorResponseEvent event) {
        if (event != null) {
            if ("sign_in".equals(event.getErrorType())) {
                showSnackBar(getString(R.string.invalid_details));
            } else {
                showSnackBar(event.getErrorMessage());
            }
        }
        hideProgress();
    }
}
