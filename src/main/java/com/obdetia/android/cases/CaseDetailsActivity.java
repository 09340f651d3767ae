package com.obdetia.android.cases;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.obdetia.android.BaseAppCompatActivity;
import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.R;
import com.obdetia.android.cases.ViewModel.CaseDetailViewModel;
import com.obdetia.android.cases.adddetail.AddCourtOrderActivity;
import com.obdetia.android.cases.adddetail.AddEvidenceActivity;
import com.obdetia.android.cases.adddetail.AddFactActivity;
import com.obdetia.android.cases.adddetail.AddHearingActivity;
import com.obdetia.android.cases.adddetail.AddNotesActivity;
import com.obdetia.android.cases.adddetail.AddSupportActActivity;
import com.obdetia.android.cases.adddetail.AddWitnessActivity;
import com.obdetia.android.home.HomeActivity;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.network.event.cases.Case;
import com.obdetia.android.network.event.cases.CaseDetailResponseEvent;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.util.Utils;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

/**
 * Detail screen of one case with an "about" tab and a history tab. The case is read from the local
 * store by its local id, or by its server id (fetched from the server when there is no local copy);
 * a public case is refreshed from the server when online. The history is fetched into the content
 * provider, which the history tab reads. New hearings, notes, support acts and facts come back from
 * their add screens as local rows and are queued for upload here; evidence, witnesses and court
 * orders are sent by their own screens. A widget start ("is_deep_link") has no screen behind it, so
 * back then opens the home screen.
 */
public class CaseDetailsActivity extends BaseAppCompatActivity {

    public static final int REQUEST_CODE = 79;
    public static final String EXTRA_CASE_ID = "case_id";
    public static final String EXTRA_REF_ID = "ref_id";
    public static final String EXTRA_LOCAL_ID = "local_id";
    public static final String EXTRA_IS_PUBLIC_CASE = "is_public_case";
    public static final String EXTRA_IS_DEEP_LINK = "is_deep_link";

    @Inject
    CaseDetailActivityController mController;
    @Inject
    Gson gson;

    private CaseDetailViewModel mCaseDetailViewModel;
    private long mCaseId;
    private long mLocalId;
    private String mRefId;
    private boolean mIsPublicCase;
    private boolean mIsDeepLink;
    /**
     * The last case shown; handed to tab fragments created after it arrived and used for editing.
     */
    private CaseDetailResponseEvent mCaseDetail;
    /**
     * Set once the server copy has been asked for, so an empty reply does not ask again.
     */
    private boolean mIsServerCopyRequested = false;

    Observer<CaseDetailResponseEvent> caseDetailsObserver = new Observer<CaseDetailResponseEvent>() {
        @Override
        public void onChanged(@Nullable CaseDetailResponseEvent caseDetailResponseEvent) {
            if (caseDetailResponseEvent == null || caseDetailResponseEvent.caseItem == null) {
                // No local copy and no server reply yet: asks the server once when online. Offline,
                // with nothing shown yet, the case cannot be shown at all.
                if (NetworkChangeReceiver.isConnected(CaseDetailsActivity.this)) {
                    if (mCaseId != 0 && !mIsServerCopyRequested) {
                        mIsServerCopyRequested = true;
                        mCaseDetailViewModel.syncCase(mCaseId);
                    }
                } else if (mCaseDetail == null) {
                    showSnackBar(getString(R.string.case_details_not_found));
                }
                return;
            }
            showCase(caseDetailResponseEvent);
        }
    };

    public static void start(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, CaseDetailsActivity.class);
        if (bundle != null) intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * RESULT_OK comes back when the case or its history was changed from this screen.
     */
    public static void startForResult(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, CaseDetailsActivity.class);
        if (bundle != null) intent.putExtras(bundle);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_details);
        ObdeTiaApplication.getBus().register(this);
        ObdeTiaApplication.getAppComponent().inject(this);
        mController.injectDependencies(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mCaseId = extras.getLong(EXTRA_CASE_ID);
            mLocalId = extras.getLong(EXTRA_LOCAL_ID);
            mRefId = extras.getString(EXTRA_REF_ID);
            mIsPublicCase = extras.getBoolean(EXTRA_IS_PUBLIC_CASE);
            mIsDeepLink = extras.getBoolean(EXTRA_IS_DEEP_LINK);
        }
        setToolBar(Utils.isEmptyString(mRefId) ? getString(R.string.case_details_title) : mRefId, Boolean.TRUE);

        ViewPager viewPager = findViewById(R.id.case_view_pager);
        viewPager.setAdapter(new CaseDetailPagerAdapter(getSupportFragmentManager()));
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);

        mCaseDetailViewModel = ViewModelProviders.of(this).get(CaseDetailViewModel.class);
        mCaseDetailViewModel.getCaseDetails().observe(this, caseDetailsObserver);
        loadCase();
    }

    /**
     * Local copy first: by local id when known, else by server id. A public case is refreshed from
     * the server as well, since its court data changes there.
     */
    private void loadCase() {
        if (mLocalId != 0) {
            mCaseDetailViewModel.getCaseDetailResponse(mLocalId);
        } else if (mCaseId != 0) {
            mCaseDetailViewModel.getCaseDetailResponseOfServerId(mCaseId);
        }
        if (mIsPublicCase && mCaseId != 0 && NetworkChangeReceiver.isConnected(this)) {
            mIsServerCopyRequested = true;
            mCaseDetailViewModel.syncCase(mCaseId);
        }
    }

    /**
     * The history is read by the history tab from the provider; fetching it again on every return
     * also picks up entries uploaded by the sync workers meanwhile. A case without a server id has
     * no history on the server yet.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mCaseId != 0 && NetworkChangeReceiver.isConnected(this)) {
            mController.getCaseHistory(mCaseId);
        }
    }

    private void showCase(CaseDetailResponseEvent caseDetailResponseEvent) {
        Case caseItem = caseDetailResponseEvent.caseItem;
        // A case without court data is shown with empty court fields, as for a local private case.
        if (caseItem.publicData == null) {
            caseItem.publicData = new Case.PublicData();
        }
        // A server copy carries no local id; the one already known is kept.
        if (caseItem.localId != 0) {
            mLocalId = caseItem.localId;
        } else {
            caseItem.localId = mLocalId;
        }
        if (mCaseId == 0 && caseItem.id != 0) {
            mCaseId = caseItem.id;
        }
        mCaseDetail = caseDetailResponseEvent;
        if (!Utils.isEmptyString(caseItem.publicData.case_number)) {
            setToolBarText(String.format(getString(R.string.case_title), caseItem.publicData.case_type, caseItem.publicData.case_number));
        } else if (!Utils.isEmptyString(caseItem.refNo)) {
            setToolBarText(caseItem.refNo);
        }
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseCaseDetailFragment) {
                ((BaseCaseDetailFragment) fragment).onLoadFinished(caseDetailResponseEvent);
            }
        }
        invalidateOptionsMenu();
    }

    @Subscribe
    public void onEvent(NetworkChangeReceiver.InternetConnectivityState state) {
        if (state == NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED) {
            showNoInternetSnackBar();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_case_details, menu);
        return true;
    }

    /**
     * Editing needs the local row; adding details needs the case's server id, which the history
     * and the uploads are keyed by. Client accounts only read.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean isClient = AccountPreferenceUtils.newInstance(this).getBooleanPrefs(AccountPreferenceUtils.PreferenceName.IS_CLIENT, false);
        menu.findItem(R.id.action_edit_case).setVisible(!isClient && mLocalId != 0 && mCaseDetail != null);
        menu.findItem(R.id.action_add_detail).setVisible(!isClient && mCaseId != 0);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Bundle bundle = new Bundle();
        bundle.putLong(EXTRA_CASE_ID, mCaseId);
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_edit_case:
                Bundle editBundle = new Bundle();
                editBundle.putString(AddCaseFormActivity.EXTRA_DATA, gson.toJson(mCaseDetail.caseItem));
                editBundle.putLong(AddCaseFormActivity.EXTRA_LOCAL_ID, mLocalId);
                AddCaseFormActivity.startEditForResult(this, editBundle);
                return true;
            case R.id.add_hearing:
                AddHearingActivity.startForResult(this, bundle);
                return true;
            case R.id.add_note:
                AddNotesActivity.startForResult(this, bundle);
                return true;
            case R.id.add_support_act:
                AddSupportActActivity.startForResult(this, bundle);
                return true;
            case R.id.add_fact:
                AddFactActivity.startForResult(this, bundle);
                return true;
            case R.id.add_evidence:
                AddEvidenceActivity.startForResult(this, bundle);
                return true;
            case R.id.add_witness:
                AddWitnessActivity.startForResult(this, bundle);
                return true;
            case R.id.add_court_order:
                AddCourtOrderActivity.startForResult(this, bundle);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hearings, notes, support acts and facts return the local row id of the new entry, which is
     * queued for upload here. Evidence, witnesses and court orders were already sent by their
     * screens, and the history tab reloads on return. An edited case is read again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        long localId = data != null ? data.getLongExtra(AddHearingActivity.EXTRA_LOCAL_ID, 0) : 0;
        switch (requestCode) {
            case AddHearingActivity.REQUEST_CODE:
                if (localId != 0) mCaseDetailViewModel.postHearing(localId);
                break;
            case AddNotesActivity.REQUEST_CODE:
                if (localId != 0) mCaseDetailViewModel.postNotes(localId);
                break;
            case AddSupportActActivity.REQUEST_CODE:
                if (localId != 0) mCaseDetailViewModel.postSupportAct(localId);
                break;
            case AddFactActivity.REQUEST_CODE:
                if (localId != 0) mCaseDetailViewModel.postFact(localId);
                break;
            case AddCaseFormActivity.REQUEST_CODE:
                loadCase();
                break;
        }
        setResult(RESULT_OK);
    }

    @Override
    public void onBackPressed() {
        if (mIsDeepLink && isTaskRoot()) {
            startActivity(new Intent(this, HomeActivity.class));
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ObdeTiaApplication.getBus().unregister(this);
    }

    /**
     * The about tab and the history tab of this case. A fragment made after the case has loaded
     * gets it at once.
     */
    private class CaseDetailPagerAdapter extends FragmentPagerAdapter {

        CaseDetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseCaseDetailFragment fragment;
            if (position == 0) {
                fragment = new AboutCaseFragment();
            } else {
                fragment = new CaseHistoryFragment();
                Bundle args = new Bundle();
                args.putLong(CaseHistoryFragment.EXTRAS_CASE_ID, mCaseId);
                fragment.setArguments(args);
            }
            if (mCaseDetail != null) {
                fragment.onLoadFinished(mCaseDetail);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(position == 0 ? R.string.case_tab_about : R.string.case_tab_history);
        }
    }
}
