/*
 * Collects a new user's name, email, gender, date of birth and, unless the stored role says team
 * member or client, a set of registered courts, then submits them in two passes. On the first
 * valid submit, signUp packs the values and opens the passcode screen. Its result, under request
 * code 1008, stores the pin and reruns validation, which now calls callSignupApi. Server replies
 * arrive as bus events, so the activity is registered on the bus from onCreate until onDestroy.
 * Google Sign-In can prefill name and email and obtain an SSO key, and form values are cached as
 * JSON on back press and restored once on the next open.
 */
package com.obdetia.android.account;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obdetia.android.BaseAppCompatActivity;
import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.GAManager;
import com.obdetia.android.R;
import com.obdetia.android.SupportActivity;
import com.obdetia.android.WebviewActivity;
import com.obdetia.android.account.controller.SignupController;
import com.obdetia.android.dialog.DatePickerDialogFragment;
import com.obdetia.android.home.InitAfterLoginActivity;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.network.event.ErrorResponseEvent;
import com.obdetia.android.network.event.accounts.APIGoogleSSOResponseEvent;
import com.obdetia.android.network.event.accounts.SendOtpResponseEvent;
import com.obdetia.android.network.event.accounts.SignUpResponseEvent;
import com.obdetia.android.network.postvalue.SignupPostValuesModel;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.util.TimeUtils;
import com.obdetia.android.util.Utils;
import com.obdetia.android.util.ValidationUtils;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.SignUpEvent;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashSet;

import javax.inject.Inject;

import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;

public class SignUpActivity extends BaseAppCompatActivity
		implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, DatePickerDialog.OnDateSetListener,
				GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks {
	/**
	 * Taken from the launch extras; when empty at submit time, callSignupApi and signUp fall back
	 * to the "otp" and "mobile" preferences.
	 */
	private String mOtp;
	private String mLoginMobileNumber;
	/**
	 * Holds VALUE_MALE or VALUE_FEMALE, set by the radio listener or by restoreData; it stays null
	 * until chosen, and validation then reports a missing gender.
	 */
	private String mSelectedGender;
	private EditText mName;
	private EditText mEmail;
	private TextView mDob;
	private TextView mRegisteredState;
	private TextView mRegisteredStateCount;
	private RadioButton mRadioMale, mRadioFemale;
	private View mParentView;
	/**
	 * LinkedHashSet keeps selection order, so the first two names shown in the label follow the
	 * order the picker returned; both sets are replaced whole by the court picker result.
	 */
	private LinkedHashSet<Long> mSelectedCourtIds = new LinkedHashSet<>();
	private LinkedHashSet<String> mSelectedCourtNames = new LinkedHashSet<>();
	/**
	 * mEnteredPin stays null until the passcode screen returns, and its emptiness chooses between
	 * signUp and callSignupApi; mGoogleSSOKey stays empty unless the server accepts a new Google
	 * account.
	 */
	private String mEnteredPin, mGoogleSSOKey = "";
	/**
	 * Request code for the Google sign-in intent, kept apart from 11 and 1008, which
	 * onActivityResult also checks.
	 */
	public final static int GOOGLE_SIGN_IN = 5;
	private GoogleSignInClient mGoogleSignInClient;
	public static final String VALUE_MALE = "M";
	public static final String VALUE_FEMALE = "F";
	public static final String EXTRA_OTP = "otp";
	public static final String EXTRA_MOBILE = "mobile";
	/**
	 * Started in callSignupApi just before the request and stopped only by the success event.
	 */
	private Trace signUpTrace;
	@Inject
	ValidationUtils mValidationUtils;
	@Inject
	SignupController mSignupController;
	@Inject
	AccountPreferenceUtils mAccountPreferenceUtils;
	/**
	 * Role flags parsed from the "sing_in_reference" preference; defineRole may change mIsClient
	 * and write the object back.
	 */
	private SendOtpResponseEvent event;

	public static void start(Activity context, Bundle extras) {
		Intent starter = new Intent(context, SignUpActivity.class);
		if (extras != null)
			starter.putExtras(extras);
		context.startActivity(starter);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signup);
		// Injection must come first, because the controller setup and the preference reads below
		// use the injected fields.
		ObdeTiaApplication.getAppComponent().inject(this);
		mSignupController.injectDependencies(this);
		signUpTrace = FirebasePerformance.getInstance().newTrace("sign_up");
		// Registered before any request can be sent, so no response event posted on the bus is
		// missed.
		ObdeTiaApplication.getBus().register(this);
		// The mobile number is read only when the OTP key is present; otherwise both stay null
		// until the preference fallback at submit.
		if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(EXTRA_OTP)) {
			mOtp = getIntent().getExtras().getString(EXTRA_OTP);
			mLoginMobileNumber = getIntent().getExtras().getString(EXTRA_MOBILE);
		} // Configure sign-in to request the user's ID, email address, and basic
		// profile. ID and basic profile are included in DEFAULT_SIGN_IN.
		GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
				.requestIdToken(getString(R.string.server_client_id))
				.build();
		// Build a GoogleSignInClient with the options specified by gso.
		mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
		String s = mAccountPreferenceUtils.getStringPrefs("sing_in_reference");
		// Must be set before initViews, since defineRole and later validation read its flags.
		event = new Gson().fromJson(s, SendOtpResponseEvent.class);
		initViews();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		// Returns true for every item, so menu events never reach other handlers.
		return true;
	}

	public void initViews() {
		setToolBar(getString(R.string.registration_label), Boolean.TRUE.booleanValue());
		mName = findViewById(R.id.name_et);
		mParentView = findViewById(R.id.main_parent);
		mEmail = findViewById(R.id.email_et);
		mDob = findViewById(R.id.dob_et);
		mRegisteredState = findViewById(R.id.registered_state_et);
		mRegisteredStateCount = findViewById(R.id.registered_state_count);
		mRadioMale = findViewById(R.id.profile_radio_male);
		mRadioFemale = findViewById(R.id.profile_radio_female);
		SignInButton btnGoogleSSO = findViewById(R.id.google_sign_in_btn);
		findViewById(R.id.submit_button).setOnClickListener(this);
		findViewById(R.id.terms_condition).setOnClickListener(this);
		findViewById(R.id.contact_us).setOnClickListener(this);
		mRegisteredState.setOnClickListener(this);
		mRadioMale.setOnCheckedChangeListener(this);
		mRadioFemale.setOnCheckedChangeListener(this);
		mDob.setOnClickListener(this);
		btnGoogleSSO.setOnClickListener(this);
		// Runs before restoreData, so a client sees the role dialog before any cached values are
		// filled in.
		defineRole();
		mEmail.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Checks only once more than three characters are typed; for example, "ab" shows
				// nothing, while "abcd" shows the error and keeps focus until the text matches the
				// email pattern.
				if (!TextUtils.isEmpty(s) && s.length() > 3) {
					if (isValidEmail(s.toString())) {
						mEmail.setError(null);
					} else {
						mEmail.setError(getString(R.string.error_email));
						mEmail.requestFocus();
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}

		});
		// Shows a one-time spotlight over the Google button after 500 ms.
		FancyShowCaseView fancyShowCaseView = new FancyShowCaseView.Builder(this).focusOn(btnGoogleSSO)
				.title("Quick sign up for GMAIL users").titleStyle(R.style.AppTheme_AppTour, Gravity.CENTER).delay(500) // half
				// second
				.disableFocusAnimation().focusShape(FocusShape.ROUNDED_RECTANGLE)
				.focusBorderColor(ContextCompat.getColor(this, R.color.white)).focusBorderSize(5).build();
		fancyShowCaseView.show();
		setGooglePlusButtonText(btnGoogleSSO, "Sign in with GMAIL");
		// Runs last, so restored text also passes through the email watcher added above.
		restoreData();
	}

	/**
	 * Refills the form from the JSON cache saved in saveDataLocally, then empties the cache so it
	 * is applied only once.
	 */
	private void restoreData() {
		String value = mAccountPreferenceUtils.getStringPrefs("cached_sign_up");
		if (!Utils.isEmptyString(value)) {
			Gson gson = new Gson();
			RegistrationModel.SignUp signup = gson.fromJson(value, RegistrationModel.SignUp.class);
			if (!Utils.isEmptyString(signup.name))
				mName.setText(signup.name);
			if (!Utils.isEmptyString(signup.email))
				mEmail.setText(signup.email);
			if (!Utils.isEmptyString(signup.dob))
				mDob.setText(signup.dob);
			if (!Utils.isEmptyString(signup.gender)) {
				mSelectedGender = signup.gender;
				if (mSelectedGender.equalsIgnoreCase("M"))
					mRadioMale.setChecked(true);
				else if (mSelectedGender.equalsIgnoreCase("F"))
					mRadioFemale.setChecked(true);
			}
			// The label shows at most the first two names; for names A, B, C it reads "A, B", and
			// the ids block below sets the count label using plus_count with 3 - 2 = 1.
			if (!Utils.isEmptySet(signup.mSelectedCourtNames)) {
				mSelectedCourtNames.addAll(signup.mSelectedCourtNames);
				StringBuilder builder = new StringBuilder("");
				// the court ids are only restored further below, so check the cached ones
				if (Utils.isEmptySet(signup.mSelectedCourtIds))
					return;
				int count = 1;
				for (String name : mSelectedCourtNames) {
					builder.append(name);
					builder.append(", ");
					if (count == 2)
						break;
					count++;
				}
				// Drops the final ", " that the loop always appends.
				mRegisteredState.setText(builder.toString().substring(0, builder.length() - 2));
				mRegisteredStateCount.setText("");
			}
			if (!Utils.isEmptySet(signup.mSelectedCourtIds)) {
				mSelectedCourtIds.addAll(signup.mSelectedCourtIds);
				if (mSelectedCourtIds.size() > 2)
					mRegisteredStateCount.setText(getString(R.string.plus_count, mSelectedCourtIds.size() - 2));
			}
			mRegisteredState.setError(null);
			mAccountPreferenceUtils.set("cached_sign_up", "");
		}
	}

	/**
	 * Team members never see the court section; clients get a dialog that cannot be cancelled.
	 * Picking the client option keeps the court section hidden, and any other option clears
	 * mIsClient, so validation will then require courts.
	 */
	private void defineRole() {
		if (event.mIsTeamMember) {
			findViewById(R.id.practice_court_lay).setVisibility(View.GONE);
		} else if (event.mIsClient) {
			final Dialog dialog = new Dialog(SignUpActivity.this);
			dialog.setContentView(R.layout.dialog_radio_option);
			RadioGroup radioGroup = dialog.findViewById(R.id.role);
			radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					if (group.getCheckedRadioButtonId() == R.id.client) {
						findViewById(R.id.practice_court_lay).setVisibility(View.GONE);
						event.mIsClient = true;
					} else {
						event.mIsClient = false;
					}
					// Writes the updated role back, so the next read of this preference sees the
					// choice.
					mAccountPreferenceUtils.set("sing_in_reference", new Gson().toJson(event));
					dialog.cancel();
				}
			});
			dialog.setCancelable(false);
			dialog.show();
		}
	}

	private boolean isValidEmail(String email) {
		return !Utils.isEmptyString(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	/**
	 * Sets the text on the first TextView child of the button and stops; if there is no TextView
	 * child, nothing changes.
	 */
	protected void setGooglePlusButtonText(SignInButton signInButton, String buttonText) {
		// Find the TextView that is inside of the SignInButton and set its text
		for (int i = 0; i < signInButton.getChildCount(); i++) {
			View v = signInButton.getChildAt(i);
			if (v instanceof TextView) {
				TextView tv = (TextView) v;
				tv.setText(buttonText);
				return;
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.submit_button:
			validateRegistrationForm();
			break;
		case R.id.contact_us:
			SupportActivity.start(this, new Bundle());
			break;
		case R.id.dob_et:
			hideKeyboard();
			handleDate();
			break;
		case R.id.registered_state_et:
			Bundle bundle = new Bundle();
			// Passes the current selection to the picker, whose result is read in onActivityResult
			// under request code 11.
			bundle.putSerializable("extra_court_ids", mSelectedCourtIds);
			bundle.putSerializable("extra_court_names", mSelectedCourtNames);
			SelectCourtNamesActivity.startForResult(this, bundle);
			break;
		case R.id.google_sign_in_btn:
			handleGoogleSigninClick();
			break;
		case R.id.terms_condition:
			WebviewActivity.start(this, "https://www.obdetia.com/cb//terms?mobile_render=true",
					getString(R.string.menu_terms));
			break;
		default:
			break;
		}
	}

	private void handleGoogleSigninClick() {
		Intent signInIntent = mGoogleSignInClient.getSignInIntent();
		startActivityForResult(signInIntent, GOOGLE_SIGN_IN);
	}

	private void handleDateClick() {
		DatePickerDialogFragment dateFragment = new DatePickerDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putLong("initial_fixed_date", 1990L);
		dateFragment.setArguments(bundle);
		dateFragment.show(getSupportFragmentManager(), getString(R.string.select_date));
	}

	/**
	 * One Calendar serves two purposes: it is read for the initial year of 1970 with today's month
	 * and day, then moved to 2000 and used as the maximum. The latest date that can be picked is
	 * therefore today's month and day in 2000.
	 */
	private void handleDate() {
		// Open the picker at 1970 and allow dates up to the year 2000
		final Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, 1970);
		com.wdullaer.materialdatetimepicker.date.DatePickerDialog datePickerDialog = com.wdullaer.materialdatetimepicker.date.DatePickerDialog
				.newInstance(new com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog dialog, int year,
							int monthOfYear, int dayOfMonth) {
						// The picker reports months from 0, so 1 is added; January arrives as 0
						// and is composed as 1.
						String date = TimeUtils.composeDateDisplay(year, monthOfYear + 1, dayOfMonth);
						mDob.setText(TimeUtils.parseStringDateToDDMMYYYYDisplay(date));
						mDob.setError(null);
					}
				}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.autoDismiss(true);
		// Must come after newInstance, which has already read 1970, or the picker would open at
		// the maximum year.
		calendar.set(Calendar.YEAR, 2000);
		datePickerDialog.setAccentColor(getResources().getColor(R.color.black));
		datePickerDialog.setThemeDark(false);
		datePickerDialog.setMaxDate(calendar);
		datePickerDialog.setOkColor(getResources().getColor(R.color.buttonRed));
		datePickerDialog.setCancelColor(getResources().getColor(R.color.buttonRed));
		datePickerDialog.showYearPickerFirst(true);
		datePickerDialog.show(getFragmentManager(), "Select Date Of Birth");
	}

	/**
	 * Every check runs, so all errors show at once, while focusView keeps the first failing field
	 * in the order name, email, gender, courts, date of birth.
	 */
	private void validateRegistrationForm() {
		View focusView = null;

		if (!mValidationUtils.isValidField(mName, 2, getString(R.string.error_name)))
			focusView = mName;

		boolean isEmailValid = mValidationUtils.isValidField(mEmail, 4,
				getString(R.string.error_email));
		if (!isEmailValid && focusView == null)
			focusView = mEmail;

		if (TextUtils.isEmpty(mSelectedGender)) {
			// The gender error is shown on the female button, and onCheckedChanged clears it.
			mRadioFemale.setError(getString(R.string.error_gender));
			if (focusView == null)
				focusView = mRadioFemale;
		}

		// The court check applies only to users who are neither team members nor clients;
		// isEmailValid is reused to hold its result.
		if (event.mIsTeamMember || event.mIsClient) {
			isEmailValid = true;
		} else {
			isEmailValid = mValidationUtils.isValidField(mRegisteredState, 2,
					getString(R.string.error_registered_court));
			if (!isEmailValid && focusView == null) {
				focusView = mRegisteredState;
				// The court TextView is made focusable so that requestFocus below can move to it.
				mRegisteredState.setFocusable(true);
				mRegisteredState.setFocusableInTouchMode(true);
			}
		}

		boolean isDobValid = mValidationUtils.isValidField(mDob, 2,
				getString(R.string.error_dateofbirth));
		if (!isDobValid && focusView == null)
			focusView = mDob;

		if (focusView != null)
			focusView.requestFocus();
		else {
			// First pass: no pin yet, so open the passcode screen. Second pass, from
			// onActivityResult: the pin is set, so submit.
			if (Utils.isEmptyString(mEnteredPin)) {
				signUp();
			} else {
				callSignupApi();
			}
		}
	}

	@Subscribe
	public void onEvent(SignUpResponseEvent event) {
		signUpTrace.stop();
		hideProgress();
		mAccountPreferenceUtils.set("logged_in", true);
		mAccountPreferenceUtils.set("otp_verified", false);
		mAccountPreferenceUtils.set("product_tour", false);
		Answers.getInstance().logSignUp(new SignUpEvent());
		Bundle bundle = new Bundle();
		bundle.putString("name", mName.getText().toString());
		// Joins every selected name with a trailing ", " that is never trimmed; for example A and
		// B give "A, B, ".
		StringBuilder builder = new StringBuilder();
		for (String name : mSelectedCourtNames) {
			builder.append(name);
			builder.append(", ");
		}
		bundle.putString("court_halls", builder.toString());
		bundle.putString("name", mName.getText().toString());
		bundle.putString("total_court_halls", "" + mSelectedCourtNames.size());
		GAManager.getInstance(this).customEvent("sign_up_success", bundle);
		mAccountPreferenceUtils.set("security_pin", mEnteredPin);
		InitAfterLoginActivity.start(SignUpActivity.this, new Bundle());
		finishAffinity();
	}

	/**
	 * Reads mSelectedGender.trim(), so it expects a gender to have been chosen.
	 */
	private void updateCofigoDashBoard() {
		// Cofigo Dashboard
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("name", mName.getText().toString());
		hashMap.put("phone_number", mLoginMobileNumber);
		hashMap.put("email", mEmail.getText().toString().trim());
		hashMap.put("gender", mSelectedGender.trim());
		hashMap.put("googleSSO", mGoogleSSOKey);
	}

	@Subscribe
	public void onEvent(ErrorResponseEvent event) {
		// Only errors tagged "sign_up" hide the progress and show a message; others are ignored
		// here.
		if ("sign_up".equals(event.getErrorType())) {
			hideProgress();
			showSnackBar(mParentView, event.getErrorMessage());
		}
	}

	@Subscribe
	public void onEvent(APIGoogleSSOResponseEvent ssoResponseEvent) {
		if (ssoResponseEvent.existingUser) {
			showSnackBar(getString(R.string.existing_sso_email));
			mEmail.setText("");
			mEmail.setEnabled(true);
			googleSignOut();
			mGoogleSSOKey = "";
		} else {
			mGoogleSSOKey = ssoResponseEvent.google_sso_er;
		}
	}

	@Subscribe
	public void onEvent(NetworkChangeReceiver.InternetConnectivityState state) {
		// Hides the progress on disconnect so it is not left spinning while no response can come.
		if (NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED == state) {
			hideProgress();
			showNoInternetSnackBar(mParentView);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The unbraced if covers only the court and pin branches; the Google check below runs
		// whatever the result code, so a cancelled sign-in still reaches handleSignInResult and
		// ends in its catch.
		if (resultCode == Activity.RESULT_OK)
			// court selection result
			if (requestCode == SelectCourtNamesActivity.REQUEST_CODE) {
				// Replaces both sets with the picker's result; if no ids come back, it returns and
				// the previous label text stays.
				mSelectedCourtIds = (LinkedHashSet<Long>) data.getSerializableExtra("extra_court_ids");
				mSelectedCourtNames = (LinkedHashSet<String>) data.getSerializableExtra("extra_court_names");
				StringBuilder builder = new StringBuilder("");
				if (mSelectedCourtIds.size() == 0)
					return;
				int count = 1;
				for (String name : mSelectedCourtNames) {
					builder.append(name);
					builder.append(", ");
					if (count == 2)
						break;
					count++;
				}
				mRegisteredState.setText(builder.toString().substring(0, builder.length() - 2));
				mRegisteredStateCount.setText("");
				if (mSelectedCourtIds.size() > 2)
					mRegisteredStateCount.setText(getString(R.string.plus_count, mSelectedCourtIds.size() - 2));
				mRegisteredState.setError(null);
			// pass code result
			} else if (requestCode == PassCodeActivity.REQUEST_CODE) {
				// Validation reruns with the pin now set, which leads to callSignupApi.
				mEnteredPin = data.getStringExtra("pin");
				validateRegistrationForm();
			}

		if (requestCode == GOOGLE_SIGN_IN) {
			// The Task returned from this call is always completed, no need to attach
			// a listener.
			Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
			handleSignInResult(task);
		}
	}

	/**
	 * Prefers the given name over the display name, and locks the email field once the account
	 * email is filled in. The id token goes to the controller, whose reply comes back as
	 * APIGoogleSSOResponseEvent; a failed or cancelled sign-in only prints the exception.
	 */
	private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
		try {
			GoogleSignInAccount account = completedTask.getResult(ApiException.class);
			String name;
			if (!Utils.isEmptyString(account.getGivenName()))
				name = account.getGivenName();
			else
				name = account.getDisplayName();
			if (!Utils.isEmptyString(name))
				mName.setText(name);
			String account_name = account.getEmail();
			if (!Utils.isEmptyString(account_name)) {
				mEmail.setText(account_name);
				AccountPreferenceUtils.newInstance(this).set("google_acc_name", account_name);
				mEmail.setEnabled(false);
			}
			String idToken = account.getIdToken();
			mSignupController.googleSSO(idToken);
		} catch (ApiException e) {
			e.printStackTrace();
		}
	}

	private void callSignupApi() {
		// The progress shown here is hidden by the success, error or disconnect event handlers.
		showProgress();
		String otp;
		if (Utils.isEmptyString(mOtp)) {
			otp = mAccountPreferenceUtils.getStringPrefs("otp");
		} else {
			otp = mOtp;
		}
		// Falls back to the stored mobile number when the extra was missing or blank; all text
		// values are trimmed before sending.
		if (mLoginMobileNumber == null || Utils.isEmptyString(mLoginMobileNumber.trim()))
			mLoginMobileNumber = mAccountPreferenceUtils.getStringPrefs("mobile");
		signUpTrace.start();
		mSignupController.doSignUp(this, mName.getText().toString().trim(), mSelectedGender.trim(),
				mLoginMobileNumber.trim(), mEmail.getText().toString().trim(), otp, mSelectedCourtIds, mEnteredPin,
				mDob.getText().toString(), mGoogleSSOKey);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ObdeTiaApplication.getBus().unregister(this);
		// Signs the Google client out when the screen goes, so the account is not kept for the
		// next visit.
		googleSignOut();
	}

	private void googleSignOut() {
		mGoogleSignInClient.signOut().addOnCompleteListener(new OnCompleteListener<Void>() {
			@Override
			public void onComplete(@NonNull Task<Void> task) {

			}
		});
	}

	@Override
	public void onBackPressed() {
		// Saves after the default back handling; the views are still readable because the activity
		// is not yet destroyed.
		super.onBackPressed();
		saveDataLocally();
		finish();
	}

	/**
	 * Stores only non-empty values, but the two sets are always written, even when empty, so
	 * restoreData's empty-set checks skip them.
	 */
	private void saveDataLocally() {
		RegistrationModel.SignUp signUp = new RegistrationModel.SignUp();
		signUp.mSelectedCourtIds = new LinkedHashSet<>();
		signUp.mSelectedCourtNames = new LinkedHashSet<>();
		if (!TextUtils.isEmpty(mName.getText()))
			signUp.name = mName.getText().toString();
		if (!TextUtils.isEmpty(mEmail.getText()))
			signUp.email = mEmail.getText().toString();
		if (!TextUtils.isEmpty(mDob.getText()))
			signUp.dob = mDob.getText().toString();
		if (!TextUtils.isEmpty(mSelectedGender))
			signUp.gender = mSelectedGender;
		if (!Utils.isEmptySet(mSelectedCourtIds))
			signUp.mSelectedCourtIds.addAll(mSelectedCourtIds);
		if (!Utils.isEmptySet(mSelectedCourtNames))
			signUp.mSelectedCourtNames.addAll(mSelectedCourtNames);
		mAccountPreferenceUtils.set("cached_sign_up", new Gson().toJson(signUp));
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (mRadioMale.isChecked()) {
			mSelectedGender = VALUE_MALE;
		} else if (mRadioFemale.isChecked()) {
			mSelectedGender = VALUE_FEMALE;
		}
		mRadioFemale.setError(null);
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
		// The framework picker also reports months from 0, so 1 is added before composing the
		// date.
		String date = TimeUtils.composeDateDisplay(year, month + 1, dayOfMonth);
		mDob.setText(TimeUtils.parseStringDateToDDMMYYYYDisplay(date));
		mDob.setError(null);
	}

	/**
	 * Packs the form into a parcelable for the passcode screen, with the same OTP and mobile
	 * fallbacks as callSignupApi. Court ids go into profileDetails.regPremises.courtMaster.ids,
	 * and the pin is left out because it does not exist yet.
	 */
	public void signUp() {
		String otp;
		if (Utils.isEmptyString(mOtp)) {
			otp = mAccountPreferenceUtils.getStringPrefs("otp");
		} else {
			otp = mOtp;
		}
		if (mLoginMobileNumber == null || Utils.isEmptyString(mLoginMobileNumber.trim()))
			mLoginMobileNumber = mAccountPreferenceUtils.getStringPrefs("mobile");
		SignupPostValuesModel signupPostValues = new SignupPostValuesModel();
		signupPostValues.fullName = mName.getText().toString();
		signupPostValues.gender = mSelectedGender.trim();
		signupPostValues.mobile = mLoginMobileNumber.trim();
		signupPostValues.email = mEmail.getText().toString().trim();
		signupPostValues.dob = mDob.getText().toString();
		SignupPostValuesModel.ProfileDetails profileDetails = new SignupPostValuesModel.ProfileDetails();
		profileDetails.regPremises.courtMaster.ids.addAll(mSelectedCourtIds);
		signupPostValues.profileDetails = profileDetails;
		signupPostValues.otp = otp;
		signupPostValues.googleSSOEr = mGoogleSSOKey;
		Bundle bundle = new Bundle();
		bundle.putParcelable("extra_signup_details", signupPostValues);
		startActivityForResult(new Intent(this, PassCodeActivity.class).setAction("signup").putExtras(bundle),
				PassCodeActivity.REQUEST_CODE);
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
}
