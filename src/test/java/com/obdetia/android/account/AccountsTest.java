package com.obdetia.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.gson.JsonObject;
import com.obdetia.android.Host;
import com.obdetia.android.LocationController;
import com.obdetia.android.AppLauncher;
import com.obdetia.android.ErrorDialogActivity;
import com.obdetia.android.OnBoardingActivity;
import com.obdetia.android.R;
import com.obdetia.android.SignedIn;
import com.obdetia.android.home.HomeActivity;
import com.obdetia.android.home.InitAfterLoginActivity;
import com.obdetia.android.payment.PaymentBrowserActivity;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.util.PermissionUtility;
import com.obdetia.android.util.TimeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import backend.GooglePlayServicesStandIn;
import backend.GoogleSignInStandIn;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    private static final String MOBILE = "9000000001";

    private Backend backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        Host.newProcess();
        backend = Backend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void launchAsksThePinAndAnUnpaidAccountMeetsThePaymentPage() {
        SignedIn.account(backend, MOBILE);
        Activity lock = AppLauncher.start(AppLauncher.launcherIntent());
        assertEquals(PassCodeActivity.class, lock.getClass());

        type(lock, "9999");
        assertFalse("a wrong PIN is refused", lock.isFinishing());
        assertNull(shadowOf(app).peekNextStartedActivity());
        type(lock, SignedIn.PIN);
        assertEquals(PaymentBrowserActivity.class, follow(next(), PaymentBrowserActivity.class).getClass());
    }

    @Test
    public void aBuildOlderThanTheBackendsMinimumIsAskedToUpgradeAtThePin() {
        SignedIn.account(backend, MOBILE);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 56;
        AppLauncher.start(AppLauncher.launcherIntent());
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(AppLauncher.textsShown(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("A new version of the app is available."));
    }

    @Test
    public void onboardingPagesHandOverToTheSignIn() {
        Activity onBoarding = AppLauncher.start(AppLauncher.launcherIntent());
        assertEquals(OnBoardingActivity.class, onBoarding.getClass());
        for (int page = 0; page < 3; page++) {
            onBoarding.findViewById(R.id.next).performClick();
        }
        assertEquals(SignInFromCallActivity.class, AppLauncher.start(next()).getClass());
    }

    @Test
    @Config(shadows = GooglePlayServicesStandIn.LocationSettings.class)
    public void onboardingGrantedTheLocationWithGpsOffAsksToTurnItOn() {
        Activity onBoarding = AppLauncher.start(AppLauncher.launcherIntent());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        onBoarding.onRequestPermissionsResult(PermissionUtility.REQUEST_ACCESS_FINE_LOCATION,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        assertEquals(LocationController.REQUEST_CHECK_SETTINGS, shadowOf(onBoarding).getLastIntentSenderRequest().requestCode);
    }

    @Test
    public void signInFromCallReadsTheOtpSmsAndSignsInWithThePin() {
        backend.addUser(MOBILE).addProperty("pin", "4321");
        Activity pin = otpFromSms(new Intent(app, SignInFromCallActivity.class), MOBILE, PassCodeActivity.class);

        type(pin, "4321");
        assertEquals(PaymentBrowserActivity.class, follow(next(), PaymentBrowserActivity.class).getClass());
        AccountPreferenceUtils preferences = AccountPreferenceUtils.newInstance(app);
        assertTrue(preferences.getBooleanPrefs("logged_in"));
        assertEquals("4321", preferences.getStringPrefs("security_pin"));
        assertEquals(backend.users.get(MOBILE), backend.sessions.get(preferences.getStringPrefs("auth_cookie").split(";")[0]));
    }

    @Test
    public void signInRefusesAWrongPinOrAnOtpNotSent() {
        backend.addUser(MOBILE).addProperty("pin", "4321");
        Activity pin = otpFromSms(new Intent(app, SignInFromCallActivity.class), MOBILE, PassCodeActivity.class);
        type(pin, "1111");
        assertFalse(pin.isFinishing());
        assertTrue(backend.sessions.isEmpty());

        Intent wrongOtp = new Intent(app, PassCodeActivity.class).setAction(PassCodeActivity.ACTION_SINGIN)
                .putExtra(PassCodeActivity.EXTRA_MOBILE_NUMBER, MOBILE).putExtra(PassCodeActivity.EXTRA_OTP, "000000");
        Activity other = AppLauncher.start(wrongOtp);
        type(other, "4321");
        assertFalse(other.isFinishing());
        assertTrue(backend.sessions.isEmpty());
    }

    @Test
    public void signInTakesTheOtpSmsThenThePinFromThePinScreen() {
        backend.addUser(MOBILE).addProperty("pin", "4321");
        Activity signIn = Robolectric.buildActivity(SignInActivity.class, new Intent(app, SignInActivity.class)).setup().get();
        // The phone-number hint picker (Google Play services) is dismissed.
        shadowOf(signIn).receiveResult(next(), Activity.RESULT_CANCELED, null);
        ((EditText) signIn.findViewById(R.id.phone_number_et)).setText(MOBILE);
        signIn.findViewById(R.id.submit_button).performClick();
        smsArrives(signIn.findViewById(R.id.otp_et), MOBILE);

        answer(signIn, PassCodeActivity.class, pin -> type(pin, "4321"));
        assertEquals(PaymentBrowserActivity.class, follow(next(), PaymentBrowserActivity.class).getClass());
        String cookie = AccountPreferenceUtils.newInstance(app).getStringPrefs("auth_cookie");
        assertEquals(backend.users.get(MOBILE), backend.sessions.get(cookie.split(";")[0]));
    }

    @Test
    public void signUpRefusesAnEmptyNameThenCreatesTheAccountWithItsCourtsAndPin() {
        Activity signUp = otpFromSms(new Intent(app, SignInFromCallActivity.class), MOBILE, SignUpActivity.class);
        signUp.findViewById(R.id.submit_button).performClick();
        EditText name = signUp.findViewById(R.id.name_et);
        assertEquals(signUp.getString(R.string.error_name), String.valueOf(name.getError()));
        assertNull(shadowOf(app).peekNextStartedActivity());

        name.setText("Meena Raman");
        ((EditText) signUp.findViewById(R.id.email_et)).setText("meena@example.com");
        signUp.findViewById(R.id.profile_radio_female).performClick();
        signUp.findViewById(R.id.dob_et).performClick();
        ShadowLooper.idleMainLooper();
        ((com.wdullaer.materialdatetimepicker.date.DatePickerDialog) signUp.getFragmentManager()
                .findFragmentByTag("Select Date Of Birth")).onDayOfMonthSelected(1985, 4, 20);
        signUp.findViewById(R.id.registered_state_et).performClick();
        answer(signUp, SelectCourtNamesActivity.class, courts -> {
            ((android.widget.ExpandableListView) courts.findViewById(R.id.selection_expandable_lv)).expandGroup(0);
            waitFor(() -> viewWithText(courts.getWindow().getDecorView(), "Attara Kacheri") != null);
            // The location permission it asks for, to put the nearest courts first, is not given.
            assertEquals(android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS, next().getAction());
            viewWithText(courts.getWindow().getDecorView(), "Attara Kacheri").performClick();
            courts.findViewById(R.id.save_btn).performClick();
        });
        signUp.findViewById(R.id.submit_button).performClick();
        answer(signUp, PassCodeActivity.class, pin -> {
            enter(pin, "2468");
            type(pin, "2468");
        });

        assertEquals(InitAfterLoginActivity.class.getName(), next().getComponent().getClassName());
        JsonObject user = backend.users.get(MOBILE);
        assertEquals("2468", user.get("pin").getAsString());
        assertEquals("Meena Raman", user.getAsJsonObject("pd").get("name").getAsString());
        assertEquals("KA", user.getAsJsonObject("prof_details").getAsJsonArray("reg_premises").get(0).getAsJsonObject()
                .get("state_short_name").getAsString());
        assertEquals("2468", AccountPreferenceUtils.newInstance(app).getStringPrefs("security_pin"));
    }

    @Test
    public void signOutFromHomeTellsTheBackendAndClearsTheAccount() {
        SignedIn.paidUntil(SignedIn.account(backend, MOBILE), day(30));
        Activity home = follow(new Intent(app, InitAfterLoginActivity.class), HomeActivity.class);
        assertEquals(HomeActivity.class, home.getClass());
        // The user signs out once the start's pull has run: a sync calling after it is refused and asks to sign in again.
        waitFor(this::startPullDone);
        home.findViewById(R.id.home_sign_out_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.error_retry).performClick();

        assertEquals(SignInFromCallActivity.class, follow(next(), SignInFromCallActivity.class).getClass());
        assertTrue(backend.sessions.isEmpty());
        AccountPreferenceUtils preferences = AccountPreferenceUtils.newInstance(app);
        assertFalse(preferences.getBooleanPrefs("logged_in"));
        assertEquals("", preferences.getStringPrefs("auth_cookie"));
    }

    @Test
    public void aForgottenPinIsResetWithTheOtpAndTheDateOfBirth() {
        JsonObject personal = new JsonObject();
        personal.addProperty("dob", TimeUtils.parseStringDateToDDMMYYYYDisplay(TimeUtils.composeDateDisplay(1985, 5, 20)));
        SignedIn.account(backend, MOBILE).add("pd", personal);
        Activity lock = AppLauncher.start(AppLauncher.launcherIntent());
        lock.findViewById(R.id.passcode_forgot_pin).performClick();
        Activity pin = otpFromSms(next(), MOBILE, PassCodeActivity.class);

        DatePickerDialog dob = (DatePickerDialog) ((DialogFragment) ((PassCodeActivity) pin).getSupportFragmentManager()
                .findFragmentByTag(pin.getString(R.string.select_date))).getDialog();
        dob.updateDate(1985, 4, 20);
        dob.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        enter(pin, "8642");
        enter(pin, "8642");
        JsonObject user = backend.users.get(MOBILE);
        waitFor(() -> user.has("pin"));
        assertEquals("8642", user.get("pin").getAsString());
    }

    @Test
    public void pickedAdvocateNamesAreLinkedToTheAccount() {
        Activity names = nameSuggestions("R. Meena");
        RecyclerView list = names.findViewById(R.id.selection_recycler_view);
        waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        names.findViewById(R.id.save_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(names::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(names).getResultCode());
        assertEquals(501, backend.users.get(MOBILE).getAsJsonArray("linked_advocates").get(0).getAsJsonObject().get("id").getAsInt());
    }

    @Test
    public void clearingTheNameSearchShowsEveryNameAgain() {
        Activity names = nameSuggestions("R. Meena", "Meena Iyer");
        RecyclerView list = names.findViewById(R.id.selection_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        android.support.v7.widget.SearchView search = names.findViewById(R.id.search_box);
        search.setQuery("Iyer", false);
        assertEquals(1, list.getAdapter().getItemCount());
        search.setQuery("", false);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void googleSignInPrefillsTheSignUpAndTheBackendChecksItsAccount() {
        Activity signUp = otpFromSms(new Intent(app, SignInFromCallActivity.class), MOBILE, SignUpActivity.class);
        backend.addUser("9000000002").addProperty("email", "taken@example.com");
        EditText email = signUp.findViewById(R.id.email_et);
        View googleButton = ((ViewGroup) signUp.findViewById(R.id.google_sign_in_btn)).getChildAt(0);
        googleButton.performClick();
        shadowOf(signUp).receiveResult(next(), Activity.RESULT_OK, GoogleSignInStandIn.signedIn("Meena Raman", "meena@example.com"));
        assertEquals("Meena Raman", ((EditText) signUp.findViewById(R.id.name_et)).getText().toString());
        assertEquals("meena@example.com", email.getText().toString());
        assertFalse(email.isEnabled());

        googleButton.performClick();
        shadowOf(signUp).receiveResult(next(), Activity.RESULT_OK, GoogleSignInStandIn.signedIn("Taken", "taken@example.com"));
        String existing = signUp.getString(R.string.existing_sso_email);
        waitFor(() -> AppLauncher.textsShown(signUp).contains(existing));
        assertTrue(AppLauncher.textsShown(signUp).contains(existing));
    }

    @Test
    public void afterLoginOnlyAValidityAfterTodayOpensHome() {
        JsonObject user = SignedIn.account(backend, MOBILE);
        Intent check = new Intent(app, InitAfterLoginActivity.class);
        assertEquals("new user", PaymentBrowserActivity.class, follow(check, PaymentBrowserActivity.class).getClass());
        SignedIn.paidUntil(user, day(0));
        assertEquals("validity ends today", PaymentBrowserActivity.class, follow(check, PaymentBrowserActivity.class).getClass());
        SignedIn.paidUntil(user, day(1));
        assertEquals(HomeActivity.class, follow(check, HomeActivity.class).getClass());
    }

    @Test
    public void aCookieTheBackendDoesNotKnowAsksToSignInAgain() {
        SignedIn.account(backend, MOBILE);
        backend.sessions.clear();
        assertEquals(ErrorDialogActivity.class,
                follow(new Intent(app, InitAfterLoginActivity.class), ErrorDialogActivity.class).getClass());
    }

    /**
     * The sign-in screen the intent names, given the number: the call is not answered, so the OTP comes by SMS and is
     * read in; returns the screen that follows.
     */
    private Activity otpFromSms(Intent intent, String mobile, Class<? extends Activity> next) {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE);
        Activity signIn = Robolectric.buildActivity(SignInFromCallActivity.class, intent).setup().get();
        ((EditText) signIn.findViewById(R.id.phone_number_et)).setText(mobile);
        signIn.findViewById(R.id.submit_button).performClick();
        smsArrives(signIn.findViewById(R.id.otp_lay), mobile);
        return follow(next(), next);
    }

    /** Once the OTP field shows, the OTP SMS the backend sent arrives as the SMS Retriever hands it over. */
    private void smsArrives(View otpField, String mobile) {
        waitFor(() -> backend.messages.containsKey(mobile) && otpField.isShown());
        app.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, backend.messages.get(mobile)));
    }

    /**
     * The screen the caller started for a result, given the user's input; once it finishes, Android destroys it and
     * hands its result to the caller.
     */
    private void answer(Activity caller, Class<? extends Activity> screen, java.util.function.Consumer<Activity> input) {
        Intent request = next();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, new Intent(request)).create();
        shadowOf(controller.get()).setCallingActivity(caller.getComponentName());
        controller.start().postCreate(null).resume().visible();
        input.accept(controller.get());
        waitFor(controller.get()::isFinishing);
        shadowOf(caller).receiveResult(request, shadowOf(controller.get()).getResultCode(),
                shadowOf(controller.get()).getResultIntent());
        controller.pause().stop().destroy();
    }

    /** Starts the intent's screen and each one it starts in turn, waiting for the backend's replies, up to the one wanted. */
    private Activity follow(Intent intent, Class<? extends Activity> wanted) {
        Activity activity = null;
        for (int hops = 0; intent != null && hops < 10; hops++) {
            activity = AppLauncher.start(intent);
            if (wanted.isInstance(activity)) {
                break;
            }
            intent = next();
        }
        return activity;
    }

    /** The next activity started, waiting up to 10 s for it. */
    private Intent next() {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The name-suggestion screen for Tamil Nadu, for an account named Meena Raman, with these advocates (ids from 501) on the roll. */
    private Activity nameSuggestions(String... advocates) {
        JsonObject personal = new JsonObject();
        personal.addProperty("name", "Meena Raman");
        SignedIn.account(backend, MOBILE).add("pd", personal);
        for (int i = 0; i < advocates.length; i++) {
            JsonObject advocate = new JsonObject();
            advocate.addProperty("id", 501 + i);
            advocate.addProperty("name", advocates[i]);
            advocate.addProperty("reg_state", "TN");
            backend.advocates.add(advocate);
        }
        Intent intent = new Intent(app, RegistrationNameSuggestionActivity.class).putExtra("state_name", "Tamil Nadu")
                .putExtra("state_short_name", "TN").putExtra("position", 3);
        return Robolectric.buildActivity(RegistrationNameSuggestionActivity.class, intent).setup().get();
    }

    /** Whether the pull that the start enqueues has run (its last step pulls the tasks) and no other work runs. */
    private boolean startPullDone() {
        androidx.work.WorkManager work = androidx.work.WorkManager.getInstance(app);
        try {
            return work.getWorkInfosByTag(com.obdetia.android.task.Repository.SyncNewTask.class.getName()).get().stream()
                    .allMatch(info -> info.getState().isFinished()) && work.getWorkInfos(androidx.work.WorkQuery.Builder
                    .fromStates(java.util.Collections.singletonList(androidx.work.WorkInfo.State.RUNNING)).build()).get().isEmpty();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static View viewWithText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) {
        waitFor(condition, 200);
    }

    private static void waitFor(java.util.function.BooleanSupplier condition, int steps) {
        for (int i = 0; i < steps && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Types the PIN on the pass code pad and waits for what it sends. */
    private static void type(Activity activity, String pin) {
        enter(activity, pin);
        waitFor(activity::isFinishing, 30);
    }

    private static void enter(Activity activity, String pin) {
        for (char digit : pin.toCharArray()) {
            int code = KeyEvent.KEYCODE_0 + digit - '0';
            activity.findViewById(R.id.pass_code_view).onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
        }
        ShadowLooper.idleMainLooper();
    }

    private static String day(int fromToday) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, fromToday);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(calendar.getTime());
    }
}
