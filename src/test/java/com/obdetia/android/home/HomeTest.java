package com.obdetia.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.obdetia.android.AppLauncher;
import com.obdetia.android.DictationActivity;
import com.obdetia.android.HomeActionsActivity;
import com.obdetia.android.R;
import com.obdetia.android.ReaderActivity;
import com.obdetia.android.ScanActivity;
import com.obdetia.android.SignedIn;
import com.obdetia.android.SmartAssistActivity;
import com.obdetia.android.SupportActivity;
import com.obdetia.android.TranscriberActivity;
import com.obdetia.android.WebviewActivity;
import com.obdetia.android.appointment.NewAppointmentActivity;
import com.obdetia.android.autoresponder.AutoResponderActivity;
import com.obdetia.android.cases.AddCaseFormActivity;
import com.obdetia.android.notification.NotificationActivity;
import com.obdetia.android.search.SearchActivity;
import com.obdetia.android.settings.SettingsActivity;
import com.obdetia.android.speech.SpeechActivity;
import com.obdetia.android.task.NewTaskActivity;
import com.obdetia.android.task.TaskDetailActivity;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w400dp-h1200dp")
public class HomeTest {

    private Backend backend;
    private JsonObject user;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        System.setProperty("obdetia.rss_url", backend.baseUrl() + "rss/");
        user = SignedIn.account(backend, "9876543210");
        app = RuntimeEnvironment.getApplication();
        com.obdetia.android.Host.newProcess();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void homeTabsSwitchAndTheHeaderOpensSearchAndNotifications() {
        Activity home = home();
        TabLayout tabs = home.findViewById(R.id.home_tab_layout);
        ViewPager pager = home.findViewById(R.id.home_view_pager);
        assertEquals("More", tabs.getTabAt(3).getText().toString());
        tabs.getTabAt(3).select();
        ShadowLooper.idleMainLooper();
        assertEquals(3, pager.getCurrentItem());
        assertTrue(home.findViewById(R.id.news_btn).isShown());
        home.findViewById(R.id.home_search_btn).performClick();
        assertStarted(SearchActivity.class);
        home.findViewById(R.id.home_notification_btn).performClick();
        assertStarted(NotificationActivity.class);
    }

    @Test
    public void timelineShowsTheDaysItemsAndHolidaysAnotherDayAndOpensAnItem() throws Exception {
        String today = day(0);
        long caseId = send("POST", "api/v1/cases", "{\"data\":{\"ref_no\":\"OS 12/2024\"}}").get("id").getAsLong();
        send("POST", "api/v1/cases/" + caseId + "/hearing", "{\"date\":\"" + today + "\"}");
        send("POST", "api/v1/appointments", "{\"appointments\":[{\"name\":\"Meet Ravi\",\"start_datetime\":\"" + today
                + " 10:00 AM\",\"end_datetime\":\"" + today + " 11:00 AM\"}]}");
        send("POST", "api/v1/tasks", "{\"name\":\"File the vakalat\",\"start_datetime\":\"" + today + "\"}");
        send("POST", "api/v1/tasks", "{\"name\":\"Draft the appeal\",\"start_datetime\":\"" + day(1) + "\"}");
        java.util.List<JsonObject> holidays = new java.util.ArrayList<>();
        for (String name : new String[]{"Pongal", "Thiruvalluvar Day"}) {
            JsonObject holiday = new JsonObject();
            holiday.addProperty("date", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH)
                    .format(new Date(System.currentTimeMillis() + holidays.size() * 86400000L)));
            holiday.addProperty("name", name);
            holidays.add(holiday);
        }
        backend.common.holidays.put("TN", holidays);
        user.add("prof_details", new com.google.gson.JsonParser().parse("{\"reg_premises\":[{\"state_short_name\":\"TN\"}]}"));
        SignedIn.paidUntil(user, day(30));
        org.robolectric.Robolectric.buildActivity(InitAfterLoginActivity.class).setup();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity home = startedScreen(HomeActivity.class);
        await(() -> AppLauncher.textsShown(home).toString().contains("OS 12/2024"));
        assertTrue(AppLauncher.textsShown(home).toString().contains("1 hearing , 1 meeting , 1 task"));
        assertTrue(AppLauncher.textsShown(home).contains("Pongal"));
        home.findViewById(R.id.next_date).performClick();
        await(() -> AppLauncher.textsShown(home).contains("Draft the appeal"));
        assertTrue(AppLauncher.textsShown(home).contains("Thiruvalluvar Day"));
        assertFalse(AppLauncher.textsShown(home).toString().contains("OS 12/2024"));
        clickText(home.getWindow().getDecorView(), "Draft the appeal");
        assertStarted(TaskDetailActivity.class);
    }

    @Test
    public void rssFeedListsTheStandInsItems() {
        Map<String, String> item = new HashMap<>();
        item.put("title", "Bar council elections announced");
        item.put("link", "https://news.example/bar-council");
        backend.common.news.add(item);
        Activity home = home();
        await(() -> AppLauncher.textsShown(home).contains("Bar council elections announced"));
        clickText(home.findViewById(R.id.rsslist_rv), "Bar council elections announced");
        assertEquals("https://news.example/bar-council", assertStarted(WebviewActivity.class).getStringExtra(WebviewActivity.EXTRA_URL));
    }

    @Test
    public void homeActionTilesOpenTheirScreens() {
        Activity actions = AppLauncher.start(new Intent(app, HomeActionsActivity.class));
        int[] tiles = {R.id.meeting_layout, R.id.task_layout, R.id.case_layout, R.id.scan_layout, R.id.speech_layout, R.id.reader_layout};
        Class<?>[] screens = {NewAppointmentActivity.class, NewTaskActivity.class, AddCaseFormActivity.class, ScanActivity.class,
                SpeechActivity.class, ReaderActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            actions.findViewById(tiles[i]).performClick();
            assertStarted(screens[i]);
        }
        Activity home = home();
        home.findViewById(R.id.actions_fab).performClick();
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.dictation_lay).performClick();
        assertStarted(DictationActivity.class);
        home.findViewById(R.id.translation_lay).performClick();
        assertStarted(TranscriberActivity.class);
    }

    @Test
    public void moreActionsOpenTheSitesPagesWithTheAccountsCookie() {
        Activity home = tab(3);
        home.findViewById(R.id.news_btn).performClick();
        WebView page = startedScreen(WebviewActivity.class).findViewById(R.id.web_view);
        assertEquals(cookie(), shadowOf(page).getLastAdditionalHttpHeaders().get("Cookie"));
        home.findViewById(R.id.share_btn).performClick();
        assertEquals(Intent.ACTION_SEND, shadowOf(app).getNextStartedActivity().getAction());
        home.findViewById(R.id.smart_assist_btn).performClick();
        startedScreen(SmartAssistActivity.class).findViewById(R.id.auto_responder_lay).performClick();
        assertStarted(AutoResponderActivity.class);
    }

    @Test
    public void judgementsPageIsLoadedWithTheCookie() {
        WebView page = tab(4).findViewById(R.id.web_view);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("judgements"));
        assertEquals(cookie(), shadowOf(page).getLastAdditionalHttpHeaders().get("Cookie"));
    }

    @Test
    public void addOnsListsTheBackendsAddOnsAndOpensOne() throws Exception {
        JsonObject addOn = new JsonObject();
        addOn.addProperty("id", 1);
        addOn.addProperty("name", "Stamp duty calculator");
        addOn.addProperty("url", "https://addons.example/stamp-duty");
        backend.common.addOns.add(addOn);
        Activity home = tab(5);
        await(() -> AppLauncher.textsShown(home).contains("Stamp duty calculator"));
        clickText(home.findViewById(R.id.add_ons_rv), "Stamp duty calculator");
        Intent opened = assertStarted(WebviewActivity.class);
        assertEquals("https://addons.example/stamp-duty", opened.getStringExtra(WebviewActivity.EXTRA_URL));
        WebView page = AppLauncher.start(opened).findViewById(R.id.web_view);
        assertEquals("https://addons.example/stamp-duty", shadowOf(page).getLastLoadedUrl());
        assertFalse(String.valueOf(shadowOf(page).getLastAdditionalHttpHeaders()).contains(cookie()));
    }

    @Test
    public void supportOpensItsChatAndWhatsApp() {
        Activity support = AppLauncher.start(new Intent(app, SupportActivity.class));
        support.findViewById(R.id.support_chat_lay).performClick();
        assertTrue(assertStarted(WebviewActivity.class).getStringExtra(WebviewActivity.EXTRA_URL).contains("chat"));
        support.findViewById(R.id.support_whatsapp_lay).performClick();
        Intent whatsApp = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, whatsApp.getAction());
        assertEquals("wa.me", whatsApp.getData().getHost());
    }

    @Test
    public void readerShowsItsFeatureDialogOnlyOnce() {
        Activity reader = AppLauncher.start(new Intent(app, ReaderActivity.class));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.smarter_ok).performClick();
        assertTrue(prefs().getBooleanPrefs(AccountPreferenceUtils.PreferenceName.FEATURE_ONE_TIME_READER));
        reader.finish();
        AppLauncher.start(new Intent(app, ReaderActivity.class));
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() == dialog);
    }

    @Test
    public void settingsSwitchAsksItsPermissionAgainAfterADenialAndStoresThePreferenceOnceHeld() {
        Activity settings = AppLauncher.start(new Intent(app, SettingsActivity.class));
        String[] contacts = {Manifest.permission.READ_CONTACTS};
        settings.findViewById(R.id.calendar_sync_switch).performClick();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(settings).getLastRequestedPermission();
        assertEquals(contacts[0], asked.requestedPermissions[0]);
        settings.onRequestPermissionsResult(15, contacts, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(prefs().getBooleanPrefs("calendar_sync"));
        ShadowLooper.idleMainLooper();
        assertTrue(clickText(settings.getWindow().getDecorView(), "enable"));
        assertTrue(asked != shadowOf(settings).getLastRequestedPermission());
        shadowOf(app).grantPermissions(contacts);
        settings.onRequestPermissionsResult(15, contacts, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(prefs().getBooleanPrefs("calendar_sync"));
        settings.findViewById(R.id.calendar_sync_switch).performClick();
        assertFalse(prefs().getBooleanPrefs("calendar_sync"));
        settings.findViewById(R.id.calendar_sync_switch).performClick();
        assertTrue(prefs().getBooleanPrefs("calendar_sync"));
    }

    @Test
    public void settingsSwitchStaysOffWhenItsPermissionRequestIsCancelled() {
        Activity settings = AppLauncher.start(new Intent(app, SettingsActivity.class));
        settings.findViewById(R.id.calendar_sync_switch).performClick();
        settings.onRequestPermissionsResult(15, new String[0], new int[0]);
        assertFalse(prefs().getBooleanPrefs("calendar_sync"));
    }

    @Test
    public void profileShowsTheStoredProfileAndSavesAnEdit() throws Exception {
        JsonObject court = send("GET", "api/v1/court_master/list", null).getAsJsonArray("countries").get(0).getAsJsonObject()
                .getAsJsonArray("states").get(0).getAsJsonObject().getAsJsonArray("locations").get(0).getAsJsonObject()
                .getAsJsonArray("court_types").get(0).getAsJsonObject().getAsJsonArray("courts").get(0).getAsJsonObject();
        JsonObject picked = send("GET", "api/v1/cities", null).getAsJsonArray("cities").get(1).getAsJsonObject();
        send("POST", "api/v1/users", "{\"personal_info\":{\"name\":\"Asha Rao\",\"gender\":\"F\"},\"emails\":{\"primary_email\":\"asha@law.example\"}}");
        Activity home = home();
        await(() -> "Asha Rao".contentEquals(((android.widget.TextView) home.findViewById(R.id.home_user_name_tv)).getText()));
        home.findViewById(R.id.home_user_name_tv).performClick();
        Activity profile = startedScreen(com.obdetia.android.profile.ProfileDetailsActivity.class);
        android.widget.EditText name = profile.findViewById(R.id.name_et);
        assertEquals("Asha Rao", name.getText().toString());
        profile.findViewById(R.id.practice_location_et).performClick();
        Intent city = shadowOf(profile).getNextStartedActivityForResult().intent;
        shadowOf(profile).receiveResult(city, Activity.RESULT_OK, new Intent().putExtra("extra_city_id", picked.get("id").getAsLong())
                .putExtra("extra_city_name", picked.get("pn").getAsString()));
        profile.findViewById(R.id.registered_state_et).performClick();
        Intent courts = shadowOf(profile).getNextStartedActivityForResult().intent;
        java.util.LinkedHashSet<Long> ids = new java.util.LinkedHashSet<>();
        ids.add(court.get("id").getAsLong());
        java.util.LinkedHashSet<String> names = new java.util.LinkedHashSet<>();
        names.add(court.get("court_complex").getAsString());
        shadowOf(profile).receiveResult(courts, Activity.RESULT_OK, new Intent().putExtra("extra_court_ids", ids).putExtra("extra_court_names", names));
        name.setText("");
        profile.findViewById(R.id.submit_button).performClick();
        assertTrue(name.getError() != null);
        name.setText("Asha R");
        profile.findViewById(R.id.submit_button).performClick();
        await(profile::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
        assertEquals("Asha R", user.getAsJsonObject("pd").get("name").getAsString());
        assertEquals(picked.get("id").getAsString(), send("GET", "api/v1/users", null).getAsJsonObject("pd").get("city_id").getAsString());
        assertEquals(court.get("id"), user.getAsJsonObject("prof_details").getAsJsonArray("reg_premises").get(0).getAsJsonObject()
                .getAsJsonObject("linkable_details").get("id"));
    }

    @Test
    public void paymentPageCarriesTheCookieAndItsReturnChecksValidityAgain() throws Exception {
        com.obdetia.android.ErrorDialogActivity.Companion.checkError(httpError(403), app);
        Activity payment = startedScreen(com.obdetia.android.payment.PaymentBrowserActivity.class);
        WebView page = payment.findViewById(R.id.web_view);
        assertEquals(cookie(), shadowOf(page).getLastAdditionalHttpHeaders().get("Cookie"));
        assertFalse(payment.findViewById(R.id.save_btn).isShown());
        shadowOf(page).getWebViewClient().onPageFinished(page, "https://www.payments-host.example/cb/ccavenue_redirect_in");
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        org.robolectric.Robolectric.buildActivity(InitAfterLoginActivity.class, assertStarted(InitAfterLoginActivity.class)).setup();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertStarted(com.obdetia.android.payment.PaymentBrowserActivity.class);
    }

    @Test
    public void paymentPageOffersSkipToHomeOnlyOnTheValiditysLastDay() {
        SignedIn.paidUntil(user, day(0));
        home();
        await(() -> day(0).equals(prefs().getStringPrefs("validity_date")));
        com.obdetia.android.ErrorDialogActivity.Companion.checkError(httpError(403), app);
        Activity payment = startedScreen(com.obdetia.android.payment.PaymentBrowserActivity.class);
        assertTrue(payment.findViewById(R.id.save_btn).isShown());
        payment.findViewById(R.id.save_btn).performClick();
        assertStarted(HomeActivity.class);
    }

    @Test
    public void errorDialogOn401ClearsTheSessionAndAsksToSignInAgain() {
        com.obdetia.android.ErrorDialogActivity.Companion.checkError(httpError(401), app);
        Activity dialog = startedScreen(com.obdetia.android.ErrorDialogActivity.class);
        assertTrue(AppLauncher.textsShown(dialog).contains("Login"));
        dialog.findViewById(R.id.dialog_alert_btn_1).performClick();
        assertFalse(prefs().getBooleanPrefs("logged_in"));
        assertEquals("", prefs().getStringPrefs("security_pin"));
        assertStarted(com.obdetia.android.account.SignInFromCallActivity.class);
        com.obdetia.android.ErrorDialogActivity.Companion.checkError(new java.io.IOException("offline"), app);
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void overlayNotificationReschedulesTheMeetingAndStartsTheTask() throws Exception {
        long taskId = send("POST", "api/v1/tasks", "{\"name\":\"File the vakalat\",\"start_datetime\":\"" + day(0) + "\"}")
                .get("id").getAsLong();
        Bundle extras = new Bundle();
        extras.putString(com.obdetia.android.OverlayNotificationActivity.EXTRA_ACTION, "task");
        extras.putLong(com.obdetia.android.OverlayNotificationActivity.EXTRA_ID, taskId);
        extras.putString("date", "18-12-26");
        Activity overlay = AppLauncher.start(new Intent(app, com.obdetia.android.OverlayNotificationActivity.class).putExtras(extras));
        overlay.findViewById(R.id.in_progress_task).performClick();
        await(() -> workEnqueued(com.obdetia.android.task.Worker.TaskStatusUpdateWorker.class));
        overlay.findViewById(R.id.reschedule_meeting).performClick();
        Intent reschedule = assertStarted(NewAppointmentActivity.class);
        assertTrue(reschedule.getBooleanExtra("is_reschedule", false));
        assertEquals(taskId, reschedule.getLongExtra("extra_appt_id", 0));
        overlay.findViewById(R.id.notification_lay).performClick();
        assertEquals("18-12-26", assertStarted(HomeActivity.class).getStringExtra("date"));
    }

    @Test
    public void overlayNotificationWithoutExtrasOpensAndLeadsHome() {
        Activity overlay = AppLauncher.start(new Intent(app, com.obdetia.android.OverlayNotificationActivity.class));
        overlay.findViewById(R.id.notification_lay).performClick();
        assertEquals(null, assertStarted(HomeActivity.class).getStringExtra("date"));
    }

    private boolean workEnqueued(Class<?> worker) {
        try {
            java.util.List<androidx.work.WorkInfo> infos = androidx.work.WorkManager.getInstance(app).getWorkInfosByTag(worker.getName()).get();
            return !infos.isEmpty();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static retrofit2.HttpException httpError(int code) {
        return new retrofit2.HttpException(retrofit2.Response.error(code, okhttp3.ResponseBody.create(MediaType.parse("application/json"), "{}")));
    }

    private Activity home() {
        return AppLauncher.start(new Intent(app, HomeActivity.class));
    }

    private Activity tab(int index) {
        Activity home = home();
        ((ViewPager) home.findViewById(R.id.home_view_pager)).setCurrentItem(index, false);
        ShadowLooper.idleMainLooper();
        return home;
    }

    private AccountPreferenceUtils prefs() {
        return AccountPreferenceUtils.newInstance(app);
    }

    private String cookie() {
        return prefs().getStringPrefs("auth_cookie");
    }

    private Intent assertStarted(Class<?> screen) {
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private Activity startedScreen(Class<?> screen) {
        return AppLauncher.start(assertStarted(screen));
    }

    private static String day(int fromToday) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date(System.currentTimeMillis() + fromToday * 86400000L));
    }

    /** Sends a request to the stand-in as the signed-in app would, for the data a test starts from. */
    private JsonObject send(String method, String path, String json) throws Exception {
        Request request = new Request.Builder().url(backend.baseUrl() + path).header("Cookie", cookie())
                .method(method, json == null ? null : RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.isSuccessful());
            return new com.google.gson.JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    private static boolean clickText(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    return v.performClick();
                }
            }
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (clickText(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void await(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
