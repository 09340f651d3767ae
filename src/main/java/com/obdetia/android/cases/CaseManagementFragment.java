/*
 * Hosts the case screen inside HomeActivity and shows one of two panels: a list of registration
 * premises that still need an advocate name linked, or a tabbed pager of opened and closed cases.
 * handleState reads the profile held by the attached HomeActivity to choose the panel and build
 * the list adapter. Tapping a list item starts the name-suggestion screen for a result, and the
 * position it returns is handed back to the adapter; once every premise counts as linked, the
 * fragment switches to the cases panel and reloads profiles and cases. Finished actions reported
 * by the CaseViewModel make the opened-cases page reload from the local database. The fragment
 * relies on onAttach having stored the HomeActivity, and it is registered on the application bus
 * from onCreate until onDestroy.
 */
package com.obdetia.android.cases;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.R;
import com.obdetia.android.account.RegistrationNameSuggestionActivity;
import com.obdetia.android.cases.ViewModel.CaseViewModel;
import com.obdetia.android.home.HomeActivity;
import com.obdetia.android.network.event.ProfileResponseEvent;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.util.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class CaseManagementFragment extends Fragment implements View.OnClickListener, AdvocateNameListAdapter.OnAdvocateNameItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set by a cast in onAttach and cleared in onDetach; handleState, isThereAUnlinkedProfile,
     * onRefresh and the link-result handling all dereference it, so they need the fragment to be
     * attached.
     */
    private HomeActivity mHomeActivity;
    private View mAdvocateNameLay, mContentLay;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private AdvocateNameListAdapter mAdvocateNameListAdapter;
    RecyclerView advocateNameRecyclerView;
    /**
     * Positions, within the per-state list built in handleState, of premises already linked to an
     * advocate; the list is handed to the adapter.
     */
    ArrayList<Integer> linkedProfileList;

    private CaseViewModel caseViewModel;
    /**
     * isVisible keeps the last visibility hint so initViews can replay it once the views exist;
     * isAllViewInitialized stops setUserVisibleHint from posting before then.
     */
    private boolean isClient = false, isVisible = false, isAllViewInitialized = false;
    private ViewPager homeViewPager;
    private Handler handler;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if any activity other than HomeActivity hosts this
        // fragment.
        mHomeActivity = (HomeActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ObdeTiaApplication.getBus().register(this);
        ObdeTiaApplication.getAppComponent().inject(this);
        // The Handler binds to the looper of the thread running onCreate, which is the main
        // thread, and it carries the delayed runnable.
        handler = new Handler();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_casemanagement, container, false);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        caseViewModel = ViewModelProviders.of(this).get(CaseViewModel.class);
        // The fragment is the lifecycle owner, so actionObserver only receives values while the
        // fragment is started.
        caseViewModel.actionFinish.observe(this, actionObserver);

        isClient = AccountPreferenceUtils.newInstance(getContext()).getBooleanPrefs("is_client", false);
        mSwipeRefreshLayout = rootView.findViewById(R.id.case_swipe_refresh_layout);
        mContentLay = rootView.findViewById(R.id.content_lay);
        mAdvocateNameLay = rootView.findViewById(R.id.advocate_name_lay);
        rootView.findViewById(R.id.skip_btn).setOnClickListener(this);
        rootView.findViewById(R.id.skip_btn).setVisibility(View.GONE);
        linkedProfileList = new ArrayList<>();

        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.casemgmnt_tab_layout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        homeViewPager = (ViewPager) rootView.findViewById(R.id.casemgmnt_view_pager);
        // The child fragment manager makes the two case pages belong to this fragment rather than
        // to the activity.
        CaseManagementPagerAdapter managementPagerAdapter = new CaseManagementPagerAdapter(getChildFragmentManager());

        // The order matters: opened cases are page 0 and closed cases page 1, and actionObserver
        // depends on page 0.
        managementPagerAdapter.addFragment(new OpenedCaseFragment(), getString(R.string.opened_label));
        managementPagerAdapter.addFragment(new ClosedCaseFragment(), getString(R.string.closed_label));
        homeViewPager.setAdapter(managementPagerAdapter);
        tabLayout.setupWithViewPager(homeViewPager);

        advocateNameRecyclerView = (RecyclerView) rootView.findViewById(R.id.advocate_location_rv);
        advocateNameRecyclerView.setHasFixedSize(true);
        advocateNameRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // This must run after the layouts and the recycler view are found, because it sets their
        // visibility and the adapter.
        handleState();
        // If HomeActivity.oneTime is false, its state list is empty and handleState built an
        // adapter, position 0 is handled as a returned link result: it goes to the adapter's hide,
        // and the panel switches and data reloads when that leaves no unlinked premise.
        if (!HomeActivity.oneTime && HomeActivity.state.size() == 0 && mAdvocateNameListAdapter != null)
            handleAdvocateNameLinkResult(0);

        // This is set before the recorded hint is replayed, so the isAllViewInitialized check in
        // setUserVisibleHint passes when the page was already visible.
        isAllViewInitialized = true;
        if (isVisible)
            setUserVisibleHint(true);

    }

    public void handleState() {

        // The stored preference must not be null, because the code below calls equals on it.
        String registrationState = AccountPreferenceUtils.newInstance(getContext()).getStringPrefs("register_location");

        boolean status = false;
        // registrationState is dereferenced, so the stored preference must not be null. The
        // linking list is shown when any premise is unlinked, or when the registration state is
        // one of the two named ones and the premises are loaded, even if all are linked.
        status = (isThereAUnlinkedProfile() || ((registrationState.equals("Tamil Nadu") || registrationState.equals("Karnataka"))
                && mHomeActivity.mProfileEvent != null && mHomeActivity.mProfileEvent.professionalDetails != null
                && mHomeActivity.mProfileEvent.professionalDetails.regPremises != null));

        if (status) {
            mAdvocateNameLay.setVisibility(View.VISIBLE);
            mContentLay.setVisibility(View.GONE);

            ArrayList<ProfileResponseEvent.RegPremises> regPremises = new ArrayList<ProfileResponseEvent.RegPremises>();
            //getting regPremise list with unique values of particular state short name.
            Set<String> stateShortName = new HashSet<>();
            // If the list is shown, regPremises was found non-null by either condition above.
            // Example: short names X, Y, X give the list [X, Y], and only the first X premise is
            // kept.
            for (ProfileResponseEvent.RegPremises regPremise : mHomeActivity.mProfileEvent.professionalDetails.regPremises) {
                if (!stateShortName.contains(regPremise.stateShortName)) {
                    stateShortName.add(regPremise.stateShortName);  //adding new unique value of state short name in stateShortName Set.
                    regPremises.add(regPremise); //added new unique premise for new unique state.
                }
            }

            for (int i = 0; i < regPremises.size(); i++) {  //collect positions of states already linked to an advocate.
                if (regPremises.get(i).linkedToAdvocate) {
                    // Indexes refer to the per-state list, so a state counts as linked only if its
                    // first premise is marked linked.
                    linkedProfileList.add(i);
                }
            }

            mAdvocateNameListAdapter = new AdvocateNameListAdapter(regPremises, linkedProfileList, this);
            advocateNameRecyclerView.setAdapter(mAdvocateNameListAdapter);
        } else {
            // When no linking is needed, the refresh spinner is stopped and pull-to-refresh is
            // disabled; nothing in this class enables it again.
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setEnabled(false);
            mAdvocateNameLay.setVisibility(View.GONE);
            mContentLay.setVisibility(View.VISIBLE);
        }

    }

    private Observer<Boolean> actionObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean isFinished) {
            // A null value is ignored, and a reload happens only while the cases panel is shown
            // rather than the linking list.
            if (isFinished != null && isFinished && mContentLay.getVisibility() == View.VISIBLE) {
                if (homeViewPager != null && homeViewPager.getCurrentItem() == 0) {
                    // instantiateItem returns the existing page fragment for position 0, which is
                    // always OpenedCaseFragment since it is the first page added.
                    OpenedCaseFragment openedCaseFragment = (OpenedCaseFragment) homeViewPager.getAdapter().instantiateItem(homeViewPager, homeViewPager.getCurrentItem());

                    openedCaseFragment.loadCaseFromLocalDb();
                }
            }
        }
    };

    /**
     * Needs mAdapter to exist. The position may be -1 when the result carried no position.
     * Example: with 3 premises, the panel switches only once linkedProfileListCount reaches 3.
     */
    private void handleAdvocateNameLinkResult(int position) {
        mAdvocateNameListAdapter.hide(position);
        if (mAdvocateNameListAdapter.getRegPremises().size() == mAdvocateNameListAdapter.linkedProfileListCount()) {
            mAdvocateNameLay.setVisibility(View.GONE);
            mContentLay.setVisibility(View.VISIBLE);

            mHomeActivity.loadProfiles();

            caseViewModel.getAllCaseFromServer();
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.skip_btn) {
            mAdvocateNameLay.setVisibility(View.GONE);
            mContentLay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This can be called before the views exist, in which case it does nothing; it only stops the
     * spinner when the connection is lost.
     */
    public void noInternet(boolean isConnected) {
        if (mSwipeRefreshLayout == null)
            return;
        if (!isConnected)
            mSwipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the current panel and data stay as they are.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == AddCaseFormActivity.REQUEST_CODE) {
                mHomeActivity.loadUpdatedCase();
            } else if (requestCode == RegistrationNameSuggestionActivity.REQUEST_CODE) {    //for Advocate Name Linking
                // The returning activity must supply a data intent; -1 is used when the position
                // extra is missing.
                int position = data.getIntExtra("position", -1);
                handleAdvocateNameLinkResult(position);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ObdeTiaApplication.getBus().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After this the fragment no longer holds the activity, and any method that dereferences
        // mHomeActivity would throw.
        mHomeActivity = null;
    }

    /**
     * Returns true at the first premise whose linkedToAdvocate is false; it returns false when the
     * profile, its details or the premise list is missing or empty.
     */
    private boolean isThereAUnlinkedProfile() {
        if (mHomeActivity.mProfileEvent != null && mHomeActivity.mProfileEvent.professionalDetails != null && !Utils.isEmptyList(mHomeActivity.mProfileEvent.professionalDetails.regPremises)) {
            for (ProfileResponseEvent.RegPremises regPremises : mHomeActivity.mProfileEvent.professionalDetails.regPremises) {
                if (!regPremises.linkedToAdvocate)
                    return true;
            }
        }
        return false;
    }

    @Override
    public void onItemClick(int position) {
        // The position goes out with the state names and comes back in the result, where
        // onActivityResult passes it to handleAdvocateNameLinkResult.
        Bundle extras = new Bundle();
        extras.putString("state_name", mAdvocateNameListAdapter.getItemData(position).stateFullName);
        extras.putString("state_short_name", mAdvocateNameListAdapter.getItemData(position).stateShortName);
        extras.putInt("position", position);
        RegistrationNameSuggestionActivity.startForResult(this, extras);
    }

    @Override
    public void onRefresh() {
        // The static flag is cleared before the activity reloads profiles.
        HomeActivity.oneTime = false;
        mHomeActivity.loadProfiles();
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            // The 1500 ms post happens only when the views are ready and the demo_tour_case
            // preference is false.
            if (isAllViewInitialized && !AccountPreferenceUtils.newInstance(getContext()).getBooleanPrefs("demo_tour_case")) {
                handler.postDelayed(runnable, 1500);
            }
        } else {
            // Hiding the page cancels a pending post. Because the flag stays false, later visible
            // hints post nothing until initViews runs again.
            isAllViewInitialized = false;
            if (handler != null && runnable != null) {
                handler.removeCallbacks(runnable);
            }
        }
    }

    /**
     * Unlike noInternet, this has no null check, so it may only be called after onCreateView.
     */
    public void stopRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
