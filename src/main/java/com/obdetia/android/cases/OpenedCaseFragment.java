/*
 * Shows the user's cases in a list, keeps the list in step with the local database, and offers a
 * panel for filtering the cases. Most updates come through `CaseViewModel` LiveData. Private cases
 * arrive first and trigger a request for public cases, whose observer merges both kinds into
 * `caseList`. The `allCases` stream can replace that list outright. The filter panel takes its
 * options from the last unfiltered list (`mCaseTypeData`), collects ticks through `onItemSelect`,
 * and `processFilter` sends them to the view model. Pull-to-refresh enqueues a WorkManager sync
 * and reloads from the local store, while bus events report errors and connectivity changes.
 */
package com.obdetia.android.cases;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.lifecycle.LiveData;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.obdetia.android.BaseFragment;
import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.GAManager;
import com.obdetia.android.R;
import com.obdetia.android.WebviewActivity;
import com.obdetia.android.cases.ViewModel.CaseViewModel;
import com.obdetia.android.database.contract.CaseContract;
import com.obdetia.android.home.HomeActivity;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.network.event.ErrorResponseEvent;
import com.obdetia.android.network.event.cases.Case;
import com.obdetia.android.network.event.cases.CaseListResponseEvent;
import com.obdetia.android.network.event.tasks.CompletedEvent;
import com.obdetia.android.room.Entities.PrivateCaseEntity;
import com.obdetia.android.room.Entities.PublicCaseDataEntity;
import com.obdetia.android.syncprocess.WorkRequestHelper;
import com.obdetia.android.util.Constants;
import com.obdetia.android.util.CursorUtils;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.util.Utils;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import io.github.yavski.fabspeeddial.FabSpeedDial;
import io.github.yavski.fabspeeddial.SimpleMenuListenerAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as its own listener for swipe refresh, case item clicks, cursor loader callbacks, filter
 * item selection and button clicks, so each callback below is wired by passing `this`.
 */
public class OpenedCaseFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerViewAdapter.OnCaseItemClickListener, LoaderManager.LoaderCallbacks<Cursor>, CaseFilterAdapter.OnItemSelectedListener, View.OnClickListener {


    /**
     * Loader id that `onLoadFinished` and `onLoaderReset` match on; results from any other id are
     * not read.
     */
    public static final int APP_OPEN_CASE_LOADER_ID = 743;
    /**
     * Set by `processFilter` and cleared by `toggleFilterVisibility` and `clearFilter`. While it
     * is true, list updates leave `mCaseTypeData` untouched, so the panel still offers options
     * from the unfiltered list, and `onCreateLoader` uses `mSelection`.
     */
    private boolean filter = false;
    private FloatingActionButton caseRetriveFab;
    private static final String TAG = "vvOpenedCaseFragment";
    private OpenedCasesListAdapter mOpenedCasesListAdapter;
    private OpenCaseListAdapterData mOpenCaseListAdapterData;
    /**
     * Working list that each data path clears or replaces and then hands to the adapter.
     */
    private ArrayList<Case> caseList = new ArrayList<>();
    private RecyclerView mOpenedCasesRecyclerView;
    /**
     * First visible row recorded at the last scroll-state change; the scroll listener compares
     * against it to decide whether the home tabs hide or show.
     */
    private int tabposition;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private Button mRetryButton;
    private View mNoDataLay;
    private TextView mNoDataTextView;
    private FabSpeedDial mCreatebtn;
    private TextView mSelectedText;
    /**
     * Values ticked in the filter lists, keyed by section; `onItemSelect` fills them and
     * `getFilterDetails` replaces them with new empty sets.
     */
    private HashSet<String> mCaseType, mCaseStage, mCaseState;

    private RecyclerView mCaseTypeRecyclerView, mStageNameRecyclerView, mStateRecyclerView, mCourtComplexRecyclerView;
    private View mFilterView;
    private View mCaseStageLayout, mCaseStateLayout;

    /**
     * Section codes given to each `CaseFilterAdapter` and passed back as `from` in `onItemSelect`;
     * the court complex code `CASE_COURT_COMPLEX` is declared further down with value 4.
     */
    public final static int CASE_TYPE = 1;
    public final static int CASE_STAGE = 2;
    public final static int CASE_STATE = 3;

    /**
     * Source of the filter options: the most recent case list seen while no filter was applied.
     */
    private ArrayList<Case> mCaseTypeData;

    /**
     * SQL selection `onCreateLoader` uses when `filter` is true; `processFilter` replaces it with
     * a new builder.
     */
    private StringBuilder mSelection;
    private HomeActivity mHomeActivity;
    private Context context;
    private TextView mPendingCaseCount;

    /**
     * Filled by the `inject` call in `onCreate`; `onRefresh` uses it to build the sync request.
     */
    @Inject
    WorkRequestHelper workRequestHelper;
    private CaseViewModel caseViewModel;
    /**
     * Used to copy a `PublicCaseDataEntity` into `Case.PublicData` by writing it to JSON and
     * reading it back, so fields carry over where their JSON names match.
     */
    private Gson gson = new Gson();

    public OpenedCaseFragment() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a `HomeActivity` or this cast throws; the scroll listener uses it to
        // show and hide the tabs.
        mHomeActivity = (HomeActivity) context;
        this.context = context;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with `unregister` in `onDestroy`, so the `@Subscribe` handlers
        // get events for as long as the fragment exists, not only while it is resumed.
        ObdeTiaApplication.getBus().register(this);
        // Injection has to happen before any refresh, since `onRefresh` calls `workRequestHelper`.
        ObdeTiaApplication.getAppComponent().inject(this);

        Log.i(TAG, "onCreate: ");


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_opened_cases, container, false);
        // Each new view starts with no filter options until the first list arrives.
        mCaseTypeData = new ArrayList<>();
        // Views and the adapter are set up before the observers are attached, because the
        // observers write to `mPendingCaseCount` and `mOpenedCasesListAdapter`.
        initViews(view);
        initNoData(view);
        // Scoped to the fragment, so the same view model instance is returned for later views of
        // this fragment.
        caseViewModel = ViewModelProviders.of(this).get(CaseViewModel.class);
        // Private and public cases arrive as a chain: the private observer stores its list and
        // asks for public cases, and the public observer then builds the merged list.
        caseViewModel.getmPrivateCases().observe(this, privateCaseObserver);
        caseViewModel.getmPublicCases().observe(this, publicCaseObserver);
        caseViewModel.getPendingCaseCount().observe(this, pendingCaseCountObserver);
        caseViewModel.allCases.observe(this, allCaseObserver);
        // Starts the first read of cases and of the pending count.
        loadCaseFromLocalDb();
        // Shows the count stored in preferences at once; `pendingCaseCountObserver` replaces the
        // text when the view model reports a value.
        int count = AccountPreferenceUtils.newInstance(context).getIntegerPrefs("pending_case");
        mPendingCaseCount.setText("Pending Case Count : "+String.valueOf(count));
        Log.i(TAG,""+mPendingCaseCount);

        return view;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {

        // A filtered load applies `mSelection` with no selection arguments. Both queries order by
        // `updated_at`, newest first.
        if (filter)
            return new CursorLoader(getContext(), CaseContract.CONTENT_URI,
                    CaseContract.ColumnNames.FULL_COLUMN_NAMES, mSelection.toString(), null, "updated_at DESC ");

        filter = false;

        return new CursorLoader(getContext(), CaseContract.CONTENT_URI,
                CaseContract.ColumnNames.FULL_COLUMN_NAMES, null, null, "updated_at DESC ");

    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

        // Only this loader's reset empties the adapter's data list; other ids are ignored.
        switch (loader.getId()) {


            case APP_OPEN_CASE_LOADER_ID:

                mOpenedCasesListAdapter.getData().clear();
                break;

        }

    }

    /**
     * Holds the latest private cases so the public observer, which fires after them, can put them
     * at the front of the merged list.
     */
    private List<PrivateCaseEntity> privateCaseEntityList = new ArrayList<>();
    Observer<List<PrivateCaseEntity>> privateCaseObserver = new Observer<List<PrivateCaseEntity>>() {
        @Override
        public void onChanged(@Nullable List<PrivateCaseEntity> privateCaseEntities) {
            // The list may be null, as the parameter allows; it is later read only through
            // `Utils.isEmptyList`.
            privateCaseEntityList = privateCaseEntities;
            // Public cases are requested only after private ones arrive, which keeps the merged
            // order: private first, public appended.
            caseViewModel.getAllPublicCase();
        }
    };

    Observer<Integer> pendingCaseCountObserver= new Observer<Integer>() {
        @Override
        public void onChanged(@Nullable Integer count) {
            // A null count leaves the label at its previous value.
            if (count != null) {
                mPendingCaseCount.setText("Pending Case Count : "+count);
            }
        }
    };

    Observer<List<PublicCaseDataEntity>> publicCaseObserver = new Observer<List<PublicCaseDataEntity>>() {
        @Override
        public void onChanged(@Nullable List<PublicCaseDataEntity> publicCaseDataEntities) {
            // Clearing before refilling makes each public emission produce a full list rather than
            // add onto the last one. For example, 2 stored private cases and 3 public entities
            // give 5 rows, with the private ones first.
            caseList.clear();
            if (!Utils.isEmptyList(privateCaseEntityList)) {

                for (PrivateCaseEntity entity : privateCaseEntityList) {
                    Case aCase = new Case();
                    // `CaseHelper` does the conversion from the private entity to a `Case`.
                    aCase = CaseHelper.getCaseFromPrivateCaseEntity(entity);
                    caseList.add(aCase);
                }
            }
            updatePublicUi(publicCaseDataEntities);
        }
    };

    /**
     * Appends one `Case` per public entity to `caseList`, refreshes the filter source when no
     * filter is applied, and passes the list to the adapter.
     */
    private void updatePublicUi(List<PublicCaseDataEntity> publicCaseDataEntities) {
        if (!Utils.isEmptyList(publicCaseDataEntities)) {

            for (PublicCaseDataEntity entity : publicCaseDataEntities) {
                Case aCase = new Case();
                // `id` comes from the entity's `caseId` and `localId` from its `mId`;
                // `onItemClick` sends both to the details screen.
                aCase.id = entity.caseId;
                aCase.stateFullName = entity.state;
                aCase.localId = entity.mId;
                aCase.publicData = new Case.PublicData();
                // After this copy `publicData` is non-null, which is what `onItemClick` reads as
                // marking a public case.
                aCase.publicData = gson.fromJson(gson.toJson(entity), Case.PublicData.class);
                caseList.add(aCase);
            }
        }
        // While a filter is applied, `mCaseTypeData` keeps the pre-filter list, so reopening the
        // panel still lists every option.
        if (!filter) {
            mCaseTypeData = new ArrayList<>();
            mCaseTypeData.addAll(caseList);
        }
        mOpenedCasesListAdapter.addData(caseList);
    }

    Observer<List<Case>> allCaseObserver = new Observer<List<Case>>() {
        @Override
        public void onChanged(@Nullable List<Case> caseList) {
            // A null or empty emission changes nothing: the previous rows stay and `hideProgress`
            // is not called.
            if (!Utils.isEmptyList(caseList)) {

                // The class name is needed because the `caseList` parameter shadows the field.
                OpenedCaseFragment.this.caseList.clear();
                OpenedCaseFragment.this.caseList.addAll(caseList);
                hideProgress();
                mOpenedCasesListAdapter.addData(OpenedCaseFragment.this.caseList);
                if (!filter) {
                    mCaseTypeData = new ArrayList<>();
                    mCaseTypeData.addAll(OpenedCaseFragment.this.caseList);
                }
            }
        }
    };

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

        switch (loader.getId()) {


            case APP_OPEN_CASE_LOADER_ID:

                // Stops the spinner and clears the error and empty views before deciding what to
                // show.
                mSwipeRefreshLayout.setRefreshing(false);
                hideErrorMessage();
                hideNoData();

                // `moveToFirst` also positions the cursor for the do-while loop, which then runs
                // once per row. An empty cursor shows the no-cases view with a retry button.
                if (!CursorUtils.isCursorEmpty(data) && data.moveToFirst()) {
                    // A new list is created here rather than clearing the old one, so a list that
                    // `mCaseTypeData` still points to is left intact.
                    caseList = new ArrayList<>();

                    // Column positions are looked up once, outside the row loop.
                    int caseidIndex = data.getColumnIndex("case_id");

                    int createdAtIndex = data.getColumnIndex("created_at");
                    int updatedAtIndex = data.getColumnIndex("updated_at");
                    int userIdIndex = data.getColumnIndex("user_id");
                    int nameIndex = data.getColumnIndex("name");
                    int caseNumberIndex = data.getColumnIndex("case_number");
                    int refnoIndex = data.getColumnIndex("ref_no");
                    int statusIndex = data.getColumnIndex("status");
                    int ldhIndex = data.getColumnIndex("ldh");
                    int fdhIndex = data.getColumnIndex("fdh");
                    int catidIndex = data.getColumnIndex("category_id");
                    int categoryNameIndex = data.getColumnIndex("category_name");
                    int descriptionIndex = data.getColumnIndex("description");
                    int petitionersIndex = data.getColumnIndex("petitioners");
                    int respondentsIndex = data.getColumnIndex("respondents");
                    int clientNameIndex = data.getColumnIndex("client_name");
                    int legalNoticeIndex = data.getColumnIndex("legal_notice_sent");
                    int filingDateIndex = data.getColumnIndex("filing_date");
                    int timespendIndex = data.getColumnIndex("time_spend");
                    int casetypeIndex = data.getColumnIndex("case_type");
                    int stateIndex = data.getColumnIndex("state");
                    int state_fullnameIndex = data.getColumnIndex("state_full_name");
                    int stageIndex = data.getColumnIndex("stage");


                    do {
                        Case aCase = new Case();
                        // Every row read from the cursor gets a non-null `publicData`, so
                        // `onItemClick` flags these cases as public.
                        aCase.publicData = new Case.PublicData();

                        aCase.id = data.getLong(caseidIndex);

                        aCase.createdAt = data.getString(createdAtIndex);
                        aCase.updatedAt = data.getString(updatedAtIndex);
                        aCase.userId = data.getString(userIdIndex);
                        aCase.name = data.getString(nameIndex);
                        aCase.publicData.case_number = data.getString(caseNumberIndex);
                        aCase.refNo = data.getString(refnoIndex);
                        aCase.publicData.status = data.getString(statusIndex);
                        aCase.publicData.ldh = data.getString(ldhIndex);
                        aCase.publicData.fdh = data.getString(fdhIndex);
                        aCase.categoryId = data.getLong(catidIndex);
                        aCase.categoryName = data.getString(categoryNameIndex);
                        aCase.description = data.getString(descriptionIndex);
                        aCase.publicData.petitioners = data.getString(petitionersIndex);
                        aCase.publicData.respondents = data.getString(respondentsIndex);
                        aCase.client_name = data.getString(clientNameIndex);
                        // Stored as an integer: 1 means a notice was sent, and any other value
                        // reads as false.
                        aCase.publicData.legal_notice_sent = data.getInt(legalNoticeIndex) == 1;
                        aCase.publicData.filing_date = data.getString(filingDateIndex);
                        aCase.timeSpent = data.getString(timespendIndex);
                        aCase.publicData.case_type = data.getString(casetypeIndex);
                        aCase.state = data.getString(stateIndex);
                        aCase.stateFullName = data.getString(state_fullnameIndex);
                        aCase.publicData.stage = data.getString(stageIndex);
                        caseList.add(aCase);
                    } while (data.moveToNext());

                    mOpenedCasesListAdapter.addData(caseList);
                } else {
                    noData(getString(R.string.no_case), Boolean.TRUE, Constants.ErrorConstant.CASE);
                }
                // When no filter is applied, `mCaseTypeData` ends up as the same list object as
                // `caseList`. When the cursor was empty, `caseList` was not replaced, so the
                // earlier list is kept.
                if (!filter) {
                    mCaseTypeData = new ArrayList<>();
                    mCaseTypeData = caseList;

                }

                break;

        }
        // Runs for every loader id, including ones the switch ignores.
        hideProgress();
    }

    /**
     * Looks up the views, routes most button clicks to this fragment's `onClick`, and attaches the
     * case adapter and scroll listener.
     */
    private void initViews(View view) {

        mNoDataLay = view.findViewById(R.id.nodata_lay);
        mRetryButton = (Button) view.findViewById(R.id.nodata_retry);
        mNoDataTextView = (TextView) view.findViewById(R.id.no_data_tv);
        mPendingCaseCount = (TextView) view.findViewById(R.id.pendingcasecount);

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.case_swipe_refresh_layout);

        View filterHeaderView = view.findViewById(R.id.include);
        mFilterView = view.findViewById(R.id.filter_view);
        mCaseTypeRecyclerView = (RecyclerView) view.findViewById(R.id.case_type_recy);
        mStageNameRecyclerView = (RecyclerView) view.findViewById(R.id.case_stage_recy);
        mStateRecyclerView = (RecyclerView) view.findViewById(R.id.case_state_recy);
        mCourtComplexRecyclerView = (RecyclerView) view.findViewById(R.id.court_complex_recy);
        mCaseStateLayout = view.findViewById(R.id.case_state_lay);

        Button applyFilterButton = (Button) view.findViewById(R.id.apply_filter);
        Button clearFilterButton = (Button) view.findViewById(R.id.clear_filter);
        ImageView caseTypeDownImg = (ImageView) view.findViewById(R.id.casetype_down_img);
        View stageDownImg = view.findViewById(R.id.stage_down_img);
        mSelectedText = (TextView) view.findViewById(R.id.selected_filter_text);
        mCaseStageLayout = view.findViewById(R.id.case_stage_lay);
        View addCaseBtn = (FloatingActionButton) view.findViewById(R.id.add_case_btn);
        // `findViewById` on a view returns that view when its own id matches, so the listener is
        // set on the add button itself.
        addCaseBtn.findViewById(R.id.add_case_btn).setOnClickListener(this);

        caseRetriveFab = (FloatingActionButton) view.findViewById(R.id.case_retrive);
        caseRetriveFab.setOnClickListener(this);

        mCreatebtn = (FabSpeedDial) view.findViewById(R.id.create_btn_1);
        // Client accounts (`is_client` true) never see the create menu; `toggleFilterVisibility`
        // keeps that rule when it shows the menu again.
        if (AccountPreferenceUtils.newInstance(getContext()).getBooleanPrefs("is_client",false)) {
            mCreatebtn.setVisibility(View.GONE);
        }
        mSelectedText.setText(getResources().getText(R.string.all_case));
        applyFilterButton.setOnClickListener(this);
        clearFilterButton.setOnClickListener(this);
        caseTypeDownImg.setOnClickListener(this);
        stageDownImg.setOnClickListener(this);

        view.findViewById(R.id.error_retry).setOnClickListener(this);


        mSwipeRefreshLayout.setOnRefreshListener(this);
        mOpenedCasesRecyclerView = (RecyclerView) view.findViewById(R.id.case_recycler_view);
        mOpenedCasesRecyclerView.setHasFixedSize(true);
        mOpenedCasesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets this fragment as its click listener, so row taps reach `onItemClick`.
        mOpenedCasesListAdapter = new OpenedCasesListAdapter(getActivity(), this);
        mOpenedCasesRecyclerView.setAdapter(mOpenedCasesListAdapter);

        filterHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFilterVisibility();
            }
        });



        tabposition = 0;
        // Runs only on scroll-state changes, not for every scrolled pixel. Moving forward by any
        // amount hides the tabs, and moving back by two or more rows shows them. For example, with
        // `tabposition` 5: a new position of 7 hides, 4 does nothing (4 < 4 is false), and 3
        // shows.
        mOpenedCasesRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager pagerLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                int newtabPosition = pagerLayoutManager.findFirstVisibleItemPosition();

                if (newtabPosition > tabposition)
                    mHomeActivity.hideTab(true);
                else if (newtabPosition < tabposition - 1)
                    mHomeActivity.hideTab(false);
                // Stored on every state change, even when the tabs were left alone.
                tabposition = newtabPosition;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        // The speed-dial items reuse the ids `add_case_btn` and `case_retrive`. This path opens
        // the add form without a result, whereas `onClick` opens it for a result so that
        // `onActivityResult` reloads the list.
        mCreatebtn.setMenuListener(new SimpleMenuListenerAdapter() {
            @Override
            public boolean onMenuItemSelected(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.add_case_btn:
                        AddCaseFormActivity.start(getActivity(),null);
                        break;
                    case R.id.case_retrive:
                        GAManager.getInstance(getActivity()).predefinedEvent("case_retrieve");
                        WebviewActivity.start(getContext(), "https://www.lawdesk.example/cb/cases/retrieve_cases?mobile_render=true", getString(R.string.Case_retrieve));
                        break;

                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // One handler serves every button wired in `initViews`; it dispatches on the view id, and
        // ids not listed fall through with no effect.
        switch (v.getId()) {

            case R.id.add_case_btn:

                // Started for a result, so `onActivityResult` reloads the cases when the form
                // returns.
                AddCaseFormActivity.startForResult(OpenedCaseFragment.this,null);
                break;
            case R.id.case_retrive:
                // Logs an analytics event, then opens the case retrieval page in `WebviewActivity`
                // with mobile rendering requested.
                GAManager.getInstance(getActivity()).predefinedEvent("case_retrieve");
                WebviewActivity.start(getContext(), "https://www.lawdesk.example/cb/cases/retrieve_cases?mobile_render=true", getString(R.string.Case_retrieve));
                break;
            case R.id.apply_filter:
                processFilter();
                break;
            case R.id.clear_filter:
                clearFilter();
                break;
            case R.id.casetype_down_img:
                // Each section's list is toggled on its own, independent of the others.
                if (mCaseTypeRecyclerView.getVisibility() == View.GONE) {
                    mCaseTypeRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    mCaseTypeRecyclerView.setVisibility(View.GONE);
                }
                break;
            case R.id.stage_down_img:
                if (mStageNameRecyclerView.getVisibility() == View.GONE) {
                    mStageNameRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    mStageNameRecyclerView.setVisibility(View.GONE);
                }
                break;

            case R.id.error_retry:
                // The retry button on the error view reuses the pull-to-refresh path.
                onRefresh();
                break;
        }
    }

    /**
     * Every open or close resets `filter`. Opening rebuilds the options and turns off swipe
     * refresh while the panel is shown. Closing through the header reloads all cases, so a filter
     * that was applied is dropped.
     */
    private void toggleFilterVisibility() {
        filter = false;
        if (mFilterView.getVisibility() == View.GONE) {
            getFilterDetails();
            mSwipeRefreshLayout.setEnabled(false);
            mFilterView.setVisibility(View.VISIBLE);
            mCreatebtn.setVisibility(View.GONE);

        } else {
            mFilterView.setVisibility(View.GONE);
            // The create menu comes back only for non-client accounts.
            if (!AccountPreferenceUtils.newInstance(getContext()).getBooleanPrefs("is_client",false)) {
                mCreatebtn.setVisibility(View.VISIBLE);
            }
            mSwipeRefreshLayout.setEnabled(true);
            caseViewModel.getAllCases();

        }
    }
    /**
     * Court complex values ticked in the panel; `getFilterDetails` recreates this set along with
     * the other three.
     */
    private HashSet<String> mSelectedCourtComplex;

    /**
     * Scans `mCaseTypeData` once and collects the distinct non-empty case types, stages, state
     * names and court complexes, in order of first appearance, then builds one adapter per
     * section. New selection sets are made each time, so ticks from an earlier opening are
     * dropped.
     */
    private void getFilterDetails() {
        mCaseType = new HashSet<>();
        mCaseStage = new HashSet<>();
        mCaseState = new HashSet<>();
        mSelectedCourtComplex = new HashSet<>();
        mStateRecyclerView.setHasFixedSize(true);
        mStateRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCaseTypeRecyclerView.setHasFixedSize(true);
        mCaseTypeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mStageNameRecyclerView.setHasFixedSize(true);
        mStageNameRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCourtComplexRecyclerView.setHasFixedSize(true);
        mCourtComplexRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ArrayList<String> caseTypes = new ArrayList<>();
        ArrayList<String> caseStages = new ArrayList<>();
        ArrayList<String> stateNames = new ArrayList<>();
        ArrayList<String> courtComplex = new ArrayList<>();


        if (!Utils.isEmptyList(mCaseTypeData)) {
            String caseType = "";
            String stage = "";
            for (int i = 0; i < mCaseTypeData.size(); i++) {
                if (mCaseTypeData.get(i).publicData != null) {
                    caseType = mCaseTypeData.get(i).publicData.case_type;
                    stage = mCaseTypeData.get(i).publicData.stage;
                }
                if (mCaseTypeData.get(i) != null) {
                    String complex = mCaseTypeData.get(i).courtComplex;
                    if (!Utils.isEmptyString(complex)) {
                        if (!courtComplex.contains(complex)) {
                            courtComplex.add(complex);
                        }
                    }
                }
                // The codes KA and TN are shown as full names, and `processFilter` turns them back
                // into codes. For example, "KA" is listed as "Karnataka" and sent back as "KA".
                String stateName = mCaseTypeData.get(i).stateFullName;
                if(!Utils.isEmptyString(stateName)){
                    if(stateName.equals("KA")){
                        stateName="Karnataka";
                    }
                    if(stateName.equals("TN")){
                        stateName="Tamil Nadu";
                    }
                    // `contains` on the list keeps each name once while preserving the order in
                    // which names first appear.
                    if (!stateNames.contains(stateName)) {
                        if (!Utils.isEmptyString(stateName)) {
                            stateNames.add(stateName);
                        }
                    }
                }
                if (!Utils.isEmptyString(caseType)) {
                    if (!caseTypes.contains(caseType)) {
                        if (!Utils.isEmptyString(caseType)) {
                            caseTypes.add(caseType);
                        }
                    }
                }
                if (!Utils.isEmptyString(stage)) {
                    if (!caseStages.contains(stage)) {
                        if (!Utils.isEmptyString(stage)) {
                            caseStages.add(stage);
                        }
                    }
                }
            }
        }

        // With one state or none, the state section stays hidden and no state can be selected.
        if (!Utils.isEmptyList(stateNames) && stateNames.size() > 1) {
            // For displaying only for multi State user.
            CaseFilterAdapter State = new CaseFilterAdapter(getActivity(), stateNames, CASE_STATE, this);
            mStateRecyclerView.setAdapter(State);
            mCaseStateLayout.setVisibility(View.VISIBLE);

        } else {
            mCaseStateLayout.setVisibility(View.GONE);
        }

        // When no case types are found, `setAdapter` is not called, so the list keeps whatever
        // adapter it had before.
        if (!Utils.isEmptyList(caseTypes)) {
            CaseFilterAdapter type = new CaseFilterAdapter(getActivity(), caseTypes, CASE_TYPE, this);
            mCaseTypeRecyclerView.setAdapter(type);


        }
        if (!Utils.isEmptyList(caseStages)) {
            CaseFilterAdapter stage = new CaseFilterAdapter(getActivity(), caseStages, CASE_STAGE, this);
            mStageNameRecyclerView.setAdapter(stage);
            mCaseStageLayout.setVisibility(View.VISIBLE);

        } else {
            mCaseStageLayout.setVisibility(View.GONE);

        }

        // Unlike stage and state, the court complex list has no layout toggled here.
        if (!Utils.isEmptyList(courtComplex)) {
            Log.i(TAG, "getFilterDetails: "+courtComplex.size());
            CaseFilterAdapter courtcomplex = new CaseFilterAdapter(getActivity(), courtComplex, CASE_COURT_COMPLEX, this);
            mCourtComplexRecyclerView.setAdapter(courtcomplex);
        }
    }

    /**
     * Copies the ticked sets into lists, turns state names back into codes, closes the panel, and
     * asks the view model for matching cases.
     */
    private void processFilter() {

        filter = true;
        mSelection = new StringBuilder();

        // The four sets exist only once `getFilterDetails` has run, so the panel must have been
        // opened before this is called.
        int caseTypeSize = mCaseType.size();
        int stageSize = mCaseStage.size();
        int stateSize = mCaseState.size();
        int courtSize = mSelectedCourtComplex.size();


        ArrayList<String> caseTypes = new ArrayList<>();
        ArrayList<String> caseStages = new ArrayList<>();
        ArrayList<String> caseState = new ArrayList<>();
        ArrayList<String> courtComplex = new ArrayList<>();

        if (caseTypeSize != 0) {
            filter = true;
            caseTypes.addAll(mCaseType);
        }
        if (stageSize != 0) {
            filter = true;
            caseStages.addAll(mCaseStage);
        }

        // For example, with "Karnataka" and one other state ticked, the list sent holds "KA" and
        // the other name unchanged.
        if(stateSize>0){
            filter = true;
            // "Karnataka" maps to KA and "Tamil Nadu" to TN. Other names are sent as shown.
            for(String state : mCaseState){
                if(state.equals("Karnataka")){
                    state="KA";
                }else if(state.equals("Tamil Nadu")) {
                    state="TN";
                }
                caseState.add(state);
            }
        }

        if(courtSize>0){
            filter = true;
            courtComplex.addAll(mSelectedCourtComplex);
        }

        // Closes the panel and turns swipe refresh back on; the create menu is not shown again
        // here.
        mFilterView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setEnabled(true);
        if(filter){
            // Arguments go in this order: states, stages, types, court complexes.
            caseViewModel.fetchFilteredCase(caseState,caseStages,caseTypes,courtComplex);
        }else {
            caseViewModel.getAllCases();
        }

    }

    /**
     * Reloads all cases and rebuilds the panel. `getFilterDetails` replaces the four selection
     * sets and creates new adapters, so ticks in the lists are cleared as well, and the label
     * returns to the all-cases text.
     */
    private void clearFilter() {
        filter = false;
        caseViewModel.getAllCases();
        getFilterDetails();
        mCaseType.clear();
        mCaseStage.clear();
        mCaseState.clear();
        mSelectedText.setText(getString(R.string.all_case));
    }

    /**
     * Only makes the list visible; the case data itself arrives through the LiveData observers.
     */
    @Subscribe
    public void onEvent(CaseListResponseEvent event) {


        mOpenedCasesRecyclerView.setVisibility(View.VISIBLE);

    }

    @Subscribe
    public void onEvent(CompletedEvent event) {

    }

    @Subscribe
    public void onEvent(ErrorResponseEvent event) {

        // Reacts only to errors of type "get_Cases"; other error types are ignored by this
        // fragment.
        if (event != null && event.getErrorType().equals("get_Cases")) {
            showErrorMessage(getString(R.string.unable_case), Boolean.TRUE);
            mSwipeRefreshLayout.setRefreshing(false);

        }

    }

    @Subscribe
    public void onEvent(NetworkChangeReceiver.InternetConnectivityState state) {
        hideProgress();
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (state == NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED) {
            if (mOpenedCasesListAdapter != null && Utils.isEmptyList(mOpenedCasesListAdapter.getData())) {
                if (mOpenedCasesListAdapter != null && mOpenedCasesListAdapter.getItemCount() == 0) {
                    noData(getString(R.string.no_internet), Boolean.TRUE, Constants.ErrorConstant.INTERNET);
                }
            }
        } else {
            hideNoData();
        }
    }

    @Override
    public void onRefresh() {
        // Schedules a server pull. The spinner stops at once and the local list is reloaded, and
        // again once the sync has written what the server holds.
        OneTimeWorkRequest syncCase = workRequestHelper.syncCase();
        WorkManager.getInstance().enqueue(syncCase);
        // `observeForever` is not tied to the fragment's lifecycle, so the observer removes itself
        // once the work reaches a finished state (succeeded, failed or cancelled). The `isAdded`
        // check skips the reload if the fragment has been detached by then.
        final LiveData<WorkInfo> syncState = WorkManager.getInstance().getWorkInfoByIdLiveData(syncCase.getId());
        syncState.observeForever(new androidx.lifecycle.Observer<WorkInfo>() {
            @Override
            public void onChanged(WorkInfo info) {
                if (info != null && info.getState().isFinished()) {
                    syncState.removeObserver(this);
                    if (isAdded()) loadCaseFromLocalDb();
                }
            }
        });
        // The spinner stops right away rather than waiting for the sync, and the local cases are
        // reloaded at once.
        mSwipeRefreshLayout.setRefreshing(false);
        caseViewModel.getAllCases();
    }
    /**
     * Reloads both the case list and the pending-case count from the view model.
     */
    public void loadCaseFromLocalDb(){
        caseViewModel.getAllCases();
        caseViewModel.pendingCasesCount();
    }

    @Override
    public void onItemClick(int position) {

        Bundle bundle = new Bundle();
        // `position` indexes the adapter's current data, so it must match the list on screen at
        // the time of the tap.
        bundle.putLong("case_id", mOpenedCasesListAdapter.getData().get(position).id);
        bundle.putString("ref_id", mOpenedCasesListAdapter.getData().get(position).refNo);
        bundle.putLong("local_id", mOpenedCasesListAdapter.getData().get(position).localId);
        // True when the row has `publicData`, which covers rows built from public entities and
        // every row read from the cursor.
        bundle.putBoolean("is_public_case",mOpenedCasesListAdapter.getData().get(position).publicData!=null);
        CaseDetailsActivity.start(getActivity(), bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ObdeTiaApplication.getBus().unregister(this);
    }

    private void showErrorMessage(String message, boolean isRetry) {

        // The no-internet message is not shown through this view; connectivity events show it
        // through `noData` instead.
        if (!message.equalsIgnoreCase(getString(R.string.no_internet))) {
            mNoDataTextView.setText(message);
            mOpenedCasesRecyclerView.setVisibility(View.GONE);
            mNoDataLay.setVisibility(View.VISIBLE);
            mRetryButton.setVisibility(isRetry ? View.VISIBLE : View.GONE);
        }
    }

    private void hideErrorMessage() {
        mNoDataLay.setVisibility(View.GONE);
        mOpenedCasesRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads the cases for any request code and result code.
        super.onActivityResult(requestCode, resultCode, data);
        caseViewModel.getAllCases();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cases are reloaded each time the fragment resumes, so changes made on other screens show
        // up.
        caseViewModel.getAllCases();
    }

    /**
     * Section code for court complexes, used together with the three codes declared above.
     */
    public static final int CASE_COURT_COMPLEX = 4;

    @Override
    public void onItemSelect(String item, boolean add, int from) {
        switch (from) {
            case CASE_TYPE:
                if (add) {
                    mCaseType.add(item);
                } else {
                    mCaseType.remove(item);

                }
                break;

            case CASE_STAGE:
                if (add) {
                    mCaseStage.add(item);
                } else {
                    mCaseStage.remove(item);

                }
                break;
            case CASE_STATE:
                if (add) {
                    mCaseState.add(item);
                } else {
                    mCaseState.remove(item);

                }
                break;
            case CASE_COURT_COMPLEX:
                if (add) {
                    mSelectedCourtComplex.add(item);
                } else {
                    mSelectedCourtComplex.remove(item);

                }
                break;

        }

    }
}
