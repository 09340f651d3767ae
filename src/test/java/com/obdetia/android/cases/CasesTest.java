package com.obdetia.android.cases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obdetia.android.Host;
import com.obdetia.android.AppLauncher;
import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.R;
import com.obdetia.android.SignedIn;
import com.obdetia.android.cases.adddetail.AddCourtOrderActivity;
import com.obdetia.android.cases.adddetail.AddEvidenceActivity;
import com.obdetia.android.cases.adddetail.AddFactActivity;
import com.obdetia.android.cases.adddetail.AddWitnessActivity;
import com.obdetia.android.gallery.viewer.AttachmentViewerActivity;
import com.obdetia.android.cases.adddetail.AddHearingActivity;
import com.obdetia.android.cases.adddetail.AddNotesActivity;
import com.obdetia.android.cases.adddetail.AddSupportActActivity;
import com.obdetia.android.cases.database.Entity.HearingEntity;
import com.obdetia.android.home.HomeActivity;
import com.obdetia.android.room.Entities.PrivateCaseEntity;
import com.obdetia.android.syncprocess.WorkRequestHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.Backend;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class CasesTest {

    private Backend backend;
    private String cookie;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        SignedIn.account(backend, "9876543210");
        cookie = new com.obdetia.android.util.SharedPreference.AccountPreferenceUtils(RuntimeEnvironment.getApplication())
                .getStringPrefs("auth_cookie");
        Host.newProcess();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void linkingTheLastUnlinkedStateShowsTheCaseTabsAndPullsCases() throws Exception {
        RuntimeEnvironment.setQualifiers("h1200dp");
        JsonObject premises = new JsonObject();
        premises.addProperty("state_full_name", "Tamil Nadu");
        premises.addProperty("state_short_name", "TN");
        premises.addProperty("linked_to_advocate", false);
        JsonObject prof = new JsonObject();
        prof.add("reg_premises", new JsonArray());
        prof.getAsJsonArray("reg_premises").add(premises);
        backend.users.get("9876543210").add("prof_details", prof);
        JsonObject personal = new JsonObject();
        personal.addProperty("name", "Meena Raman");
        backend.users.get("9876543210").add("pd", personal);
        JsonObject advocate = new JsonObject();
        advocate.addProperty("id", 501);
        advocate.addProperty("name", "R. Meena");
        advocate.addProperty("reg_state", "TN");
        backend.advocates.add(advocate);
        call("POST", "api/v1/cases/", "{\"data\":{\"ref_no\":\"OS 3/2020\",\"state\":\"TN\"}}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shown = home;
        ((ViewPager) home.findViewById(R.id.home_view_pager)).setCurrentItem(2);
        waitUntil(() -> AppLauncher.textsShown(home).contains("Tamil Nadu"));

        CaseManagementFragment tab = find(home, CaseManagementFragment.class);
        android.support.v7.widget.RecyclerView states = tab.getView().findViewById(R.id.advocate_location_rv);
        states.getChildAt(0).performClick();
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        Activity names = Robolectric.buildActivity(com.obdetia.android.account.RegistrationNameSuggestionActivity.class, pick).setup().get();
        android.support.v7.widget.RecyclerView list = names.findViewById(R.id.selection_recycler_view);
        waitUntil(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        names.findViewById(R.id.save_btn).performClick();
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(names::isFinishing);
        shadowOf(home).receiveResult(pick, shadowOf(names).getResultCode(), shadowOf(names).getResultIntent());

        waitUntil(() -> tab.getView().findViewById(R.id.content_lay).getVisibility() == View.VISIBLE);
        waitUntil(() -> privateCases().size() == 1);
    }

    @Test
    public void openCasesShowThePendingCountAndRefreshPullsCases() throws Exception {
        // A tall screen: the tab's filter bar and buttons leave the list no height on the default one.
        RuntimeEnvironment.setQualifiers("h1200dp");
        call("POST", "api/v1/cases/", "{\"data\":{\"ref_no\":\"OS 12/2024\",\"state\":\"TN\"}}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shown = home;
        ViewPager pager = home.findViewById(R.id.home_view_pager);
        pager.setCurrentItem(2);
        idle();
        OpenedCaseFragment opened = find(home, OpenedCaseFragment.class);

        waitUntil(() -> AppLauncher.textsShown(home).contains("Pending Case Count : 1"));

        call("POST", "api/v1/cases/", "{\"data\":{\"ref_no\":\"AS 9/2025\",\"state\":\"TN\"}}");
        opened.onRefresh();
        waitUntil(() -> AppLauncher.textsShown(home).toString().contains("AS 9/2025"));
    }

    @Test
    public void casesPulledAfterSignInAreStored() throws Exception {
        call("POST", "api/v1/cases/", "{\"data\":{\"ref_no\":\"OS 7/2022\",\"state\":\"TN\"}}");
        Intent check = new Intent(RuntimeEnvironment.getApplication(), com.obdetia.android.home.InitAfterLoginActivity.class);
        shown = Robolectric.buildActivity(com.obdetia.android.home.InitAfterLoginActivity.class, check).setup().get();

        waitUntil(() -> privateCases().size() == 1);
        assertEquals("OS 7/2022", privateCases().get(0).mRefNo);
    }

    @Test
    public void theClosedTabListsTheCourtsDeletedCasesOnly() throws Exception {
        // Court records as a case pull stores them: the court's status is kept for cases with no ref no.
        for (String[] record : new String[][]{{"31", "OS 5/2019", "DELETED"}, {"32", "OS 7/2022", "PENDING"}}) {
            android.content.ContentValues row = new android.content.ContentValues();
            row.put("case_id", Long.parseLong(record[0]));
            row.put("case_number", record[1]);
            row.put("status", record[2]);
            RuntimeEnvironment.getApplication().getContentResolver().insert(com.obdetia.android.database.contract.CaseContract.CONTENT_URI, row);
        }
        android.support.v7.widget.RecyclerView list = closedTab().getView().findViewById(R.id.case_recycler_view);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1200);
        assertTrue(AppLauncher.textsShown(list.getChildAt(0)).toString().contains("OS 5/2019"));
    }

    @Test
    public void aCasePullThatFailsOnTheClosedTabSaysSo() throws Exception {
        ClosedCaseFragment closed = closedTab();
        backend.stop();
        closed.onRefresh();
        waitUntil(() -> AppLauncher.textsShown(closed.getView()).contains(closed.getString(R.string.unable_case)));
    }

    /** The home screen, on a tall screen, opened at the cases tab's closed cases: that tab. */
    private ClosedCaseFragment closedTab() {
        RuntimeEnvironment.setQualifiers("h1200dp");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shown = home;
        ((ViewPager) home.findViewById(R.id.home_view_pager)).setCurrentItem(2);
        idle();
        ViewPager cases = find(home, CaseManagementFragment.class).getView().findViewById(R.id.casemgmnt_view_pager);
        cases.setCurrentItem(1);
        idle();
        return find(home, ClosedCaseFragment.class);
    }

    @Test
    public void filterNarrowsTheListAndRetrieveOpensTheCourtRecordsPage() throws Exception {
        // A screen tall enough for the tab's filter bar and the three cases' rows.
        RuntimeEnvironment.setQualifiers("h2000dp");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shown = home;
        ((ViewPager) home.findViewById(R.id.home_view_pager)).setCurrentItem(2);
        idle();
        // Court records as the courts write them (types and stages not all upper case): a high court names its bench,
        // another court its district and court codes.
        courtCase("TN", "OS", "45/2021", "Evidence", "\"dist_code\":\"10\",\"court_code\":\"1\"");
        courtCase("TN", "Crl.A", "88/2022", "Final Hearing", "\"bench\":\"1\"");
        courtCase("KA", "WP", "12/2023", "Admission", "\"bench\":\"1\"");
        OpenedCaseFragment opened = find(home, OpenedCaseFragment.class);
        opened.onRefresh();
        waitUntil(() -> AppLauncher.textsShown(home).containsAll(java.util.Arrays.asList("OS 45/2021", "Crl.A 88/2022", "WP 12/2023")));

        View tab = opened.getView();
        tab.findViewById(R.id.include).performClick();
        idle();
        assertEquals("[Karnataka, Tamil Nadu][Crl.A, OS, WP][Admission, Evidence, Final Hearing]"
                + "[Attara Kacheri, District Court Complex, High Court Campus]", offered(tab, R.id.case_state_recy)
                + offered(tab, R.id.case_type_recy) + offered(tab, R.id.case_stage_recy) + offered(tab, R.id.court_complex_recy));
        pick(tab.findViewById(R.id.case_state_recy), "Tamil Nadu");
        tab.findViewById(R.id.apply_filter).performClick();
        waitUntil(() -> !AppLauncher.textsShown(home).contains("WP 12/2023"));
        assertTrue(AppLauncher.textsShown(home).containsAll(java.util.Arrays.asList("OS 45/2021", "Crl.A 88/2022")));
        // Opening the panel again starts a new selection over all the cases.
        tab.findViewById(R.id.include).performClick();
        pick(tab.findViewById(R.id.court_complex_recy), "District Court Complex");
        tab.findViewById(R.id.apply_filter).performClick();
        waitUntil(() -> !AppLauncher.textsShown(home).contains("Crl.A 88/2022"));
        assertTrue(AppLauncher.textsShown(home).contains("OS 45/2021"));
        assertFalse(AppLauncher.textsShown(home).contains("WP 12/2023"));

        android.support.v7.widget.RecyclerView list = tab.findViewById(R.id.case_recycler_view);
        list.getChildAt(0).performClick();
        Activity detail = AppLauncher.start(shadowOf(home).getNextStartedActivity());
        shown = detail;
        waitUntil(() -> AppLauncher.textsShown(detail).contains("Ravi kumar"));

        tab.findViewById(R.id.case_retrive).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(com.obdetia.android.WebviewActivity.class.getName(), page.getComponent().getClassName());
        Robolectric.buildActivity(com.obdetia.android.WebviewActivity.class, page).setup();
    }

    @Test
    public void addedCaseIsStoredAndQueuedForUpload() throws Exception {
        backend.users.get("9876543210").add("prof_details", new JsonParser().parse(
                "{\"reg_premises\":[{\"state_full_name\":\"Karnataka\",\"state_short_name\":\"KA\",\"linked_to_advocate\":true}]}"));
        homeWithStoredProfile();
        AddCaseFormActivity form = Robolectric.buildActivity(AddCaseFormActivity.class).setup().get();
        idle();
        ((EditText) form.findViewById(R.id.ref_no_et)).setText("WP 7/2024");
        ((EditText) form.findViewById(R.id.petitioners)).setText("Ravi");
        form.findViewById(R.id.addcase_button).performClick();
        waitUntil(form::isFinishing);

        // PushContacts, then CaseRemoteWorker puts the case on the backend and writes its server id back.
        waitUntil(() -> privateCases().get(0).mCaseId != 0);
        PrivateCaseEntity stored = privateCases().get(0);
        JsonObject sent = call("GET", "api/v1/cases/" + stored.mCaseId, null).getAsJsonObject("case");
        assertEquals("WP 7/2024", sent.get("ref_no").getAsString());
        assertEquals("Ravi", sent.get("petitioners").getAsString());
        assertEquals("KA", sent.get("state").getAsString());
        assertEquals("WP 7/2024", stored.mRefNo);
        assertFalse(stored.mSyncPending);
    }

    @Test
    public void casesAddedInTwoStatesOfferBothStatesToTheFilter() throws Exception {
        RuntimeEnvironment.setQualifiers("h1200dp");
        backend.users.get("9876543210").add("prof_details", new JsonParser().parse("{\"reg_premises\":["
                + "{\"state_full_name\":\"Karnataka\",\"state_short_name\":\"KA\",\"linked_to_advocate\":true},"
                + "{\"state_full_name\":\"Tamil Nadu\",\"state_short_name\":\"TN\",\"linked_to_advocate\":true}]}"));
        HomeActivity home = homeWithStoredProfile();
        for (String[] added : new String[][]{{"WP 7/2024", "KA"}, {"OS 8/2024", "TN"}}) {
            AddCaseFormActivity form = Robolectric.buildActivity(AddCaseFormActivity.class).setup().get();
            idle();
            ((EditText) form.findViewById(R.id.ref_no_et)).setText(added[0]);
            android.widget.AutoCompleteTextView state = form.findViewById(R.id.case_state_et);
            for (int i = 0; i < state.getAdapter().getCount(); i++) {
                if (added[1].equals(((com.obdetia.android.network.event.ProfileResponseEvent.RegPremises) state.getAdapter().getItem(i)).stateShortName)) {
                    state.getOnItemClickListener().onItemClick(null, null, i, i);
                }
            }
            form.findViewById(R.id.addcase_button).performClick();
            waitUntil(form::isFinishing);
        }
        // The sync writes each case back as the backend answers it, with its state's name.
        waitUntil(() -> privateCases().size() == 2 && privateCases().stream().noneMatch(added -> added.mSyncPending));
        ((ViewPager) home.findViewById(R.id.home_view_pager)).setCurrentItem(2);
        waitUntil(() -> AppLauncher.textsShown(home).toString().contains("OS 8/2024"));

        View tab = find(home, OpenedCaseFragment.class).getView();
        tab.findViewById(R.id.include).performClick();
        idle();
        assertEquals(java.util.Arrays.asList("Karnataka", "Tamil Nadu"), AppLauncher.textsShown(tab.findViewById(R.id.case_state_recy)));
    }

    @Test
    public void aCaseIsNotSavedWithoutItsReferenceNumberOrState() throws Exception {
        AddCaseFormActivity form = Robolectric.buildActivity(AddCaseFormActivity.class).setup().get();
        EditText refNo = form.findViewById(R.id.ref_no_et);
        EditText state = form.findViewById(R.id.case_state_et);
        refNo.setText("WP 7/2024");
        state.setText("");
        form.findViewById(R.id.addcase_button).performClick();
        idle();
        assertEquals(form.getString(R.string.error_case_state), String.valueOf(state.getError()));

        refNo.setText("");
        state.setText("Tamilnadu");
        form.findViewById(R.id.addcase_button).performClick();
        idle();
        assertEquals(form.getString(R.string.error_ref_number), String.valueOf(refNo.getError()));
        assertTrue(!form.isFinishing() && privateCases().isEmpty());
    }

    @Test
    public void caseDetailShowsTheBackendsCaseAndItsHistoryFilteredByType() throws Exception {
        RuntimeEnvironment.setQualifiers("h1200dp");
        long caseId = call("POST", "api/v1/cases/", "{\"data\":{\"ref_no\":\"CS 3/2023\",\"state\":\"TN\"}}").get("id").getAsLong();
        call("POST", "api/v1/cases/" + caseId + "/notes", "{\"note\":\"Client brought the deed\"}");
        call("POST", "api/v1/cases/" + caseId + "/hearing", "{\"date\":\"2025-06-05\",\"location\":\"Madurai\"}");

        Activity detail = detail(caseId);
        waitUntil(() -> AppLauncher.textsShown(detail).contains("CS 3/2023"));
        // The user's own case has no court data, so no court status.
        assertEquals("", ((android.widget.TextView) detail.findViewById(R.id.case_status)).getText().toString());
        ((ViewPager) detail.findViewById(R.id.case_view_pager)).setCurrentItem(1);
        waitUntil(() -> AppLauncher.textsShown(detail).containsAll(java.util.Arrays.asList("Client brought the deed", "Madurai")));

        View tab = find(detail, CaseHistoryFragment.class).getView();
        tab.findViewById(R.id.filter_header).performClick();
        tab.findViewById(R.id.filter_notes).performClick();
        tab.findViewById(R.id.filter_header).performClick();
        waitUntil(() -> !AppLauncher.textsShown(detail).contains("Madurai"));
        assertTrue(AppLauncher.textsShown(detail).contains("Client brought the deed"));
        tab.findViewById(R.id.clear_filter).performClick();
        waitUntil(() -> AppLauncher.textsShown(detail).containsAll(java.util.Arrays.asList("Client brought the deed", "Madurai")));
    }

    @Test
    public void anEditedCaseIsSavedAndPutToTheBackend() throws Exception {
        long caseId = call("POST", "api/v1/cases/", "{\"data\":{\"ref_no\":\"CS 5/2023\",\"state\":\"TN\"}}").get("id").getAsLong();
        AddCaseFormActivity form = editForm(caseId, "CS 5/2023");
        saveWithDescription(form, "Suit for partition");

        assertEquals("Suit for partition", privateCases().get(0).mDescription);
        waitUntil(() -> caseOnBackend(caseId).has("description"));
        assertEquals("Suit for partition", caseOnBackend(caseId).get("description").getAsString());
        assertEquals(1, call("GET", "api/v1/cases/", null).getAsJsonArray("cases").size());
    }

    @Test
    public void aCaseWithAClientOpensForEditAndKeepsItsClient() throws Exception {
        backend.users.get("9876543210").add("contacts", new JsonParser().parse("[{\"id\":77,\"name\":\"Kumar\",\"mobile\":\"9123456780\"}]"));
        long caseId = call("POST", "api/v1/cases/", "{\"data\":{\"ref_no\":\"CS 7/2023\",\"state\":\"TN\",\"contact_ids\":{\"add\":[77]}}}").get("id").getAsLong();
        AddCaseFormActivity form = editForm(caseId, "CS 7/2023");
        assertEquals(1, ((android.support.v7.widget.RecyclerView) form.findViewById(R.id.assignee_rv)).getAdapter().getItemCount());
        saveWithDescription(form, "Suit for partition");

        waitUntil(() -> caseOnBackend(caseId).has("description"));
        assertEquals(1, caseOnBackend(caseId).getAsJsonArray("client").size());
    }

    @Test
    public void anEditedCaseKeepsItsLegalNotice() throws Exception {
        long caseId = call("POST", "api/v1/cases/", "{\"data\":{\"ref_no\":\"CS 10/2023\",\"state\":\"TN\","
                + "\"legal_notice_sent\":true,\"legal_notice_sent_date\":\"10-01-2023\"}}").get("id").getAsLong();
        AddCaseFormActivity form = editForm(caseId, "CS 10/2023");
        saveWithDescription(form, "Suit for partition");

        waitUntil(() -> caseOnBackend(caseId).has("description"));
        assertTrue(caseOnBackend(caseId).get("legal_notice_sent").getAsBoolean());
        assertEquals("10-01-2023", caseOnBackend(caseId).get("legal_notice_sent_date").getAsString());
    }

    @Test
    public void anAddedHearingIsSavedAndPosted() throws Exception {
        long caseId = call("POST", "api/v1/cases/", "{\"data\":{\"ref_no\":\"CS 4/2023\",\"state\":\"TN\"}}").get("id").getAsLong();
        Activity detail = detail(caseId);

        AddHearingActivity hearing = addFromDetail(detail, R.id.add_hearing, AddHearingActivity.class, screen -> {
            ((EditText) screen.findViewById(R.id.date_et)).setText("05-06-2025");
            ((EditText) screen.findViewById(R.id.location_et)).setText("Chennai");
        });

        HearingEntity saved = hearing(hearing);
        assertEquals("Chennai", saved.getLocation());
        assertEquals(caseId, (long) saved.getCaseId());
        // SyncHearing posts it: the backend's history of the case holds it.
        waitUntil(() -> history(caseId).toString().contains("Chennai"));
        JsonObject posted = history(caseId).get(0).getAsJsonObject();
        assertEquals("hearing", posted.get("type").getAsString());
        assertEquals("2025-06-05", posted.get("date").getAsString());
    }

    @Test
    public void editedEntriesArePutOverTheirEntries() throws Exception {
        RuntimeEnvironment.setQualifiers("h1200dp");
        long caseId = call("POST", "api/v1/cases/", "{\"data\":{\"ref_no\":\"CS 9/2023\",\"state\":\"TN\"}}").get("id").getAsLong();
        call("POST", "api/v1/cases/" + caseId + "/notes", "{\"note\":\"Client brought the deed\"}");
        call("POST", "api/v1/cases/" + caseId + "/hearing", "{\"date\":\"2025-06-05\",\"location\":\"Madurai\"}");
        call("POST", "api/v1/cases/" + caseId + "/support_act", "{\"title\":\"Transfer of Property Act\",\"description\":\"Section 54\"}");
        call("POST", "api/v1/cases/" + caseId + "/fact", "{\"datetime\":\"2025-06-05\",\"description\":\"Sale deed registered\"}");
        call("POST", "api/v1/cases/" + caseId + "/witness", "{\"name\":\"Kumar\",\"phone\":\"9123456780\",\"description\":\"Saw the handover\",\"date\":\"2025-06-06\"}");
        String ids = ids(history(caseId));
        Activity detail = detail(caseId);
        ((ViewPager) detail.findViewById(R.id.case_view_pager)).setCurrentItem(1);
        waitUntil(() -> historyRows(detail) != null && historyRows(detail).getCount() == 5);

        edit(detail, "note", AddNotesActivity.class, R.id.description_et, "Client brought the original deed");
        edit(detail, "hearing", AddHearingActivity.class, R.id.date_et, null);
        edit(detail, "support_act", AddSupportActActivity.class, R.id.title_et, "Section 53A");
        edit(detail, "fact", AddFactActivity.class, R.id.description_et, "Sale deed registered twice");
        edit(detail, "witness", AddWitnessActivity.class, R.id.name_et, "Saw the handover twice");

        waitUntil(() -> history(caseId).toString().contains("Coimbatore") && history(caseId).toString().contains("Section 53A")
                && history(caseId).toString().contains("the original deed") && history(caseId).toString().contains("registered twice")
                && history(caseId).toString().contains("handover twice"));
        assertEquals(ids, ids(history(caseId)));
    }

    @Test
    public void notesSupportActsAndFactsAreSavedAndPosted() throws Exception {
        long caseId = call("POST", "api/v1/cases/", "{\"data\":{\"ref_no\":\"CS 6/2023\",\"state\":\"TN\"}}").get("id").getAsLong();
        Activity detail = detail(caseId);

        addFromDetail(detail, R.id.add_note, AddNotesActivity.class,
                screen -> ((EditText) screen.findViewById(R.id.description_et)).setText("Client brought the deed"));
        long actId = localId(addFromDetail(detail, R.id.add_support_act, AddSupportActActivity.class, screen -> {
            ((EditText) screen.findViewById(R.id.title_et)).setText("Transfer of Property Act");
            ((EditText) screen.findViewById(R.id.description_et)).setText("Section 54");
        }));
        long factId = localId(addFromDetail(detail, R.id.add_fact, AddFactActivity.class, screen -> {
            screen.onDateSet(null, 2025, 5, 5);
            ((EditText) screen.findViewById(R.id.description_et)).setText("Sale deed registered");
        }));

        waitUntil(() -> history(caseId).size() == 3);
        String posted = history(caseId).toString();
        assertTrue(posted, posted.contains("Client brought the deed") && posted.contains("Transfer of Property Act")
                && posted.contains("Section 54") && posted.contains("Sale deed registered"));
        // The sync writes the backend's ids back to the stored rows.
        waitUntil(() -> onIo(() -> ObdeTiaApplication.getRoomDatabase().factDao().findItemUsingLocalId(factId).getFactId()
                == entryId(caseId, "fact") && ObdeTiaApplication.getRoomDatabase().supportActDao()
                .findItemUsingLocalId(actId).getSupportId() == entryId(caseId, "support_act")));

        // Edited later, the fact is put over the one posted.
        RuntimeEnvironment.setQualifiers("h1200dp");
        Activity again = detail(caseId);
        ((ViewPager) again.findViewById(R.id.case_view_pager)).setCurrentItem(1);
        waitUntil(() -> historyRows(again) != null && historyRows(again).getCount() == 3);
        edit(again, "fact", AddFactActivity.class, R.id.description_et, "Sale deed registered twice");
        waitUntil(() -> history(caseId).toString().contains("registered twice"));
        assertEquals(3, history(caseId).size());
    }

    @Test
    public void aFactTimedLateInTheEveningIsPostedOnItsOwnDay() throws Exception {
        long caseId = call("POST", "api/v1/cases/", "{\"data\":{\"ref_no\":\"CS 7/2023\",\"state\":\"TN\"}}").get("id").getAsLong();
        Activity detail = detail(caseId);

        addFromDetail(detail, R.id.add_fact, AddFactActivity.class, screen -> {
            screen.onDateSet(null, 2025, 5, 5);
            screen.findViewById(R.id.time_et).performClick();
            android.app.TimePickerDialog picker = (android.app.TimePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            picker.updateTime(23, 30);
            picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            ((EditText) screen.findViewById(R.id.description_et)).setText("Notice served after the hearing");
        });

        waitUntil(() -> history(caseId).size() == 1);
        assertEquals("2025-06-05", history(caseId).get(0).getAsJsonObject().get("datetime").getAsString().substring(0, 10));
    }

    @Test
    public void aFactsAfternoonTimeIsShownInTheHistoryOnTheTwelveHourClock() throws Exception {
        long caseId = call("POST", "api/v1/cases/", "{\"data\":{\"ref_no\":\"CS 8/2023\",\"state\":\"TN\"}}").get("id").getAsLong();
        call("POST", "api/v1/cases/" + caseId + "/fact", "{\"description\":\"Notice served\",\"datetime\":\"05-06-2025 02:30 PM\"}");

        Activity detail = detail(caseId);
        ((ViewPager) detail.findViewById(R.id.case_view_pager)).setCurrentItem(1);
        waitUntil(() -> AppLauncher.textsShown(detail).contains("Notice served"));
        assertTrue(AppLauncher.textsShown(detail).toString(), AppLauncher.textsShown(detail).contains("05 Jun 25 02:30 PM"));
    }

    @Test
    public void evidenceWitnessAndCourtOrderAreSentWithTheirImagesAndOpenFromTheHistory() throws Exception {
        RuntimeEnvironment.setQualifiers("h1200dp");
        long caseId = call("POST", "api/v1/cases/", "{\"data\":{\"ref_no\":\"CS 8/2023\",\"state\":\"TN\"}}").get("id").getAsLong();
        Activity detail = detail(caseId);

        addFromDetail(detail, R.id.add_evidence, AddEvidenceActivity.class, screen -> {
            ((EditText) screen.findViewById(R.id.name_et)).setText("Sale deed");
            ((EditText) screen.findViewById(R.id.description_et)).setText("Original copy");
            screen.onDateSet(null, 2025, 5, 5);
            attach(screen, "deed.jpg");
        });
        addFromDetail(detail, R.id.add_witness, AddWitnessActivity.class, screen -> {
            ((EditText) screen.findViewById(R.id.name_et)).setText("Kumar");
            ((EditText) screen.findViewById(R.id.phone_et)).setText("9123456780");
            ((EditText) screen.findViewById(R.id.description_et)).setText("Saw the handover");
            screen.onDateSet(null, 2025, 5, 6);
            attach(screen, "witness.jpg");
        });
        addFromDetail(detail, R.id.add_court_order, AddCourtOrderActivity.class, screen -> {
            ((EditText) screen.findViewById(R.id.name_et)).setText("Interim stay");
            ((EditText) screen.findViewById(R.id.description_et)).setText("Till the next hearing");
            screen.onDateSet(null, 2025, 5, 7);
            attach(screen, "order.jpg");
        });

        JsonArray history = history(caseId);
        assertEquals(3, history.size());
        String[][] sent = {{"court_order", "Interim stay", "order.jpg"}, {"witness", "Kumar", "witness.jpg"},
                {"evidence", "Sale deed", "deed.jpg"}};
        for (int i = 0; i < sent.length; i++) {
            JsonObject entry = history.get(i).getAsJsonObject();
            assertEquals(sent[i][0], entry.get("type").getAsString());
            assertTrue(entry.toString(), entry.toString().contains("\"" + sent[i][1] + "\""));
            assertEquals(sent[i][2], entry.getAsJsonArray("attachments").get(0).getAsJsonObject().get("name").getAsString());
        }

        ((ViewPager) detail.findViewById(R.id.case_view_pager)).setCurrentItem(1);
        waitUntil(() -> AppLauncher.textsShown(detail).containsAll(java.util.Arrays.asList("Interim stay", "Kumar", "Sale deed")));
        CaseHistoryFragment tab = find(detail, CaseHistoryFragment.class);
        android.support.v7.widget.RecyclerView rows = tab.getView().findViewById(R.id.case_recycler_view);
        android.support.v7.widget.RecyclerView images = rows.getChildAt(0).findViewById(R.id.attachment_rv);
        images.getChildAt(0).performClick();
        Intent viewer = shadowOf(detail).getNextStartedActivity();
        assertEquals(AttachmentViewerActivity.class.getName(), viewer.getComponent().getClassName());
        Robolectric.buildActivity(AttachmentViewerActivity.class, viewer).setup();
    }

    @Test
    public void aCallerIsAddedToThePickedCasesClientsAndSynced() throws Exception {
        long caseId = call("POST", "api/v1/cases/", "{\"data\":{\"ref_no\":\"CS 2/2023\",\"state\":\"TN\"}}").get("id").getAsLong();
        new WorkRequestHelper().pullCase();
        waitUntil(() -> !privateCases().isEmpty());
        // The caller is a contact the app holds, not yet on the backend.
        com.obdetia.android.room.Entities.ContactEntity caller = new com.obdetia.android.room.Entities.ContactEntity();
        caller.mName = "Kumar";
        caller.mMobile = "9123456780";
        caller.mSyncPending = true;
        onIo(() -> ObdeTiaApplication.getRoomDatabase().contactDao().insertContact(caller));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddClientActivity.class)
                .putExtra(AddClientActivity.EXTRA_MOBILE_NUMBER, "9123456780");
        AddClientActivity screen = Robolectric.buildActivity(AddClientActivity.class, intent).setup().get();
        shown = screen;
        android.support.v7.widget.RecyclerView cases = screen.findViewById(R.id.case_details_rv);
        waitUntil(() -> cases.getChildCount() == 1);
        cases.getChildAt(0).performClick();
        screen.findViewById(R.id.save_btn).performClick();
        waitUntil(screen::isFinishing);

        waitUntil(() -> caseOnBackend(caseId).getAsJsonArray("client").toString().contains("9123456780"));
    }

    // --- helpers

    private JsonObject call(String method, String path, String json) throws Exception {
        Request.Builder request = new Request.Builder().url(backend.baseUrl() + path).header("Cookie", cookie);
        request.method(method, json == null ? null : RequestBody.create(MediaType.parse("application/json"), json));
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    private Activity detail(long caseId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaseDetailsActivity.class).putExtra("case_id", caseId);
        Activity detail = Robolectric.buildActivity(CaseDetailsActivity.class, intent).setup().get();
        shown = detail;
        idle();
        return detail;
    }

    /** Pulls the posted case and opens its edit form from the detail screen's menu. */
    private AddCaseFormActivity editForm(long caseId, String refNo) throws Exception {
        new WorkRequestHelper().pullCase();
        waitUntil(() -> !privateCases().isEmpty());
        Activity detail = detail(caseId);
        waitUntil(() -> AppLauncher.textsShown(detail).contains(refNo));
        shadowOf(detail).clickMenuItem(R.id.action_edit_case);
        Intent edit = shadowOf(detail).getNextStartedActivityForResult().intent;
        AddCaseFormActivity form = Robolectric.buildActivity(AddCaseFormActivity.class, edit).setup().get();
        idle();
        return form;
    }

    private static void saveWithDescription(AddCaseFormActivity form, String description) throws Exception {
        ((EditText) form.findViewById(R.id.description_et)).setText(description);
        form.findViewById(R.id.addcase_button).performClick();
        waitUntil(form::isFinishing);
    }

    /** Opens the add screen that the detail's menu item starts, fills it, saves it and hands its result back. */
    private static <T extends Activity> T addFromDetail(Activity detail, int menuItem, Class<T> type, Consumer<T> fill)
            throws InterruptedException {
        shadowOf(detail).clickMenuItem(menuItem);
        return saveStarted(detail, type, fill);
    }

    /**
     * Opens the edit screen of the history entry of that type from its row menu and, once the screen shows the entry,
     * changes its description (or, given none, a hearing's location) and saves it.
     */
    private static <T extends Activity> void edit(Activity detail, String type, Class<T> screen, int shown, String description)
            throws InterruptedException {
        android.database.Cursor rows = historyRows(detail);
        int row = 0;
        while (rows.moveToPosition(row) && !type.equals(rows.getString(rows.getColumnIndex("type")))) {
            row++;
        }
        find(detail, CaseHistoryFragment.class).onHistoryItemEditOverflowClick(row);
        Intent edit = shadowOf(detail).getNextStartedActivityForResult().intent;
        T form = Robolectric.buildActivity(screen, edit).setup().get();
        waitUntil(() -> ((EditText) form.findViewById(shown)).length() > 0);
        if (description == null) {
            ((EditText) form.findViewById(R.id.location_et)).setText("Coimbatore");
        } else {
            ((EditText) form.findViewById(R.id.description_et)).setText(description);
        }
        save(detail, edit, form);
    }

    /** The rows the history tab lists, as its adapter holds them (null before the first load). */
    private static android.database.Cursor historyRows(Activity detail) {
        android.support.v7.widget.RecyclerView list = find(detail, CaseHistoryFragment.class).getView().findViewById(R.id.case_recycler_view);
        return list.getAdapter() == null ? null : ((com.obdetia.android.util.CursorRecyclerViewAdapter<?>) list.getAdapter()).getCursor();
    }

    private static String ids(JsonArray entries) {
        java.util.TreeSet<Long> ids = new java.util.TreeSet<>();
        entries.forEach(entry -> ids.add(entry.getAsJsonObject().get("id").getAsLong()));
        return ids.toString();
    }

    /** Fills and saves the add or edit screen that the detail started last, and hands its result back. */
    private static <T extends Activity> T saveStarted(Activity detail, Class<T> type, Consumer<T> fill)
            throws InterruptedException {
        Intent add = shadowOf(detail).getNextStartedActivityForResult().intent;
        T screen = Robolectric.buildActivity(type, add).setup().get();
        fill.accept(screen);
        return save(detail, add, screen);
    }

    private static <T extends Activity> T save(Activity detail, Intent add, T screen) throws InterruptedException {
        screen.findViewById(R.id.save_btn).performClick();
        waitUntil(screen::isFinishing);
        shadowOf(detail).receiveResult(add, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return screen;
    }

    /** Picks an image in the gallery for the add screen, as GalleryActivity returns it. */
    private static void attach(Activity screen, String name) {
        screen.findViewById(R.id.add_attachment).performClick();
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        File image = new File(screen.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3});
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    private JsonObject caseOnBackend(long caseId) {
        try {
            return call("GET", "api/v1/cases/" + caseId, null).getAsJsonObject("case");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonArray history(long caseId) {
        try {
            return call("GET", "api/v1/cases/" + caseId + "/history", null).getAsJsonArray("case_history");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens home, which stores the account's profile, whose premises the add-case form offers as states. */
    private HomeActivity homeWithStoredProfile() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shown = home;
        waitUntil(() -> {
            try (android.database.Cursor profile = RuntimeEnvironment.getApplication().getContentResolver()
                    .query(com.obdetia.android.database.contract.ProfileContract.CONTENT_URI, null, null, null, null)) {
                return profile.getCount() == 1;
            }
        });
        return home;
    }

    /** Ticks the filter option shown with that name. */
    private static void pick(android.support.v7.widget.RecyclerView options, String name) {
        idle();
        for (int i = 0; i < options.getChildCount(); i++) {
            android.widget.TextView option = options.getChildAt(i).findViewById(R.id.name);
            if (name.contentEquals(option.getText())) {
                option.performClick();
                return;
            }
        }
        throw new AssertionError(name + " not offered");
    }

    /** Posts a case to the backend with its court record (its petitioner RAVI KUMAR) and the codes of its court. */
    private void courtCase(String state, String type, String number, String stage, String court) throws Exception {
        call("POST", "api/v1/cases/", "{\"data\":{\"ref_no\":\"" + type + " " + number + "\",\"state\":\"" + state
                + "\",\"public_data\":{\"case_type\":\"" + type + "\",\"case_number\":\"" + number + "\",\"stage\":\""
                + stage + "\",\"petitioners\":\"RAVI KUMAR\"},\"court_data\":{\"state\":\"" + state + "\"," + court + "}}}");
    }

    /** The filter options shown in that list, in name order. */
    private static String offered(View tab, int options) {
        return new java.util.TreeSet<>(AppLauncher.textsShown(tab.findViewById(options))).toString();
    }

    private static List<PrivateCaseEntity> privateCases() {
        return onIo(() -> ObdeTiaApplication.getRoomDatabase().privateCaseDao().getAllPrivateCase());
    }

    /** Room refuses the main thread: reads it the way the app does, off it. */
    private static <T> T onIo(Callable<T> read) {
        try {
            return Executors.newSingleThreadExecutor().submit(read).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static HearingEntity hearing(Activity screen) {
        return onIo(() -> ObdeTiaApplication.getRoomDatabase().hearingDao().fetchHearingUsingLocalId(localId(screen)));
    }

    /** The local id of the row that the add screen saved, as it hands it back. */
    private static long localId(Activity screen) {
        return shadowOf(screen).getResultIntent().getLongExtra("local_id", 0);
    }

    /** The backend's id of the case's history entry of that type. */
    private long entryId(long caseId, String type) {
        for (com.google.gson.JsonElement entry : history(caseId)) {
            if (type.equals(entry.getAsJsonObject().get("type").getAsString())) {
                return entry.getAsJsonObject().get("id").getAsLong();
            }
        }
        throw new AssertionError(type + " not posted");
    }

    private static <T extends Fragment> T find(Activity activity, Class<T> type) {
        for (Fragment fragment : ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) {
                    return type.cast(child);
                }
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** The screen whose texts a failed wait reports. */
    private static Activity shown;

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            idle();
        }
        assertTrue("condition not met in time; shown: " + (shown == null ? "" : AppLauncher.textsShown(shown)), condition.getAsBoolean());
    }

    private static void idle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
