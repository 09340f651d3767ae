/*
 * Lets the user pick their advocate registration name for one state from server suggestions, then
 * links the chosen ids to the account. onCreate reads the state and position extras, registers on
 * the event bus and asks SignupController for suggestions. The reply arrives as a bus event and is
 * filtered to the state's short name. The names then go into the main list and into a parallel
 * list of letter-sorted names. Tapping a name fills mSelectedIds and opens a bottom sheet of other
 * entries with the same letters, whose checkboxes add or remove ids. Save asks for confirmation,
 * sends the ids, and on success returns the original position to the caller.
 */
package com.obdetia.android.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import com.obdetia.android.BaseAppCompatActivity;
import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.R;
import com.obdetia.android.SupportActivity;
import com.obdetia.android.account.adapter.AdvocateNameSuggessionAdapter;
import com.obdetia.android.account.adapter.RegistrationNameSelectionAdapter;
import com.obdetia.android.account.controller.SignupController;
import com.obdetia.android.network.NetworkChangeReceiver;
import com.obdetia.android.network.event.ErrorResponseEvent;
import com.obdetia.android.network.event.accounts.LinkAdvocateResponseEvent;
import com.obdetia.android.network.event.accounts.RegistrationNameSuggestionResponseEvent;
import com.obdetia.android.network.postvalue.LinkAdvocatePostValuesModel;
import com.obdetia.android.util.Utils;
import com.obdetia.android.util.views.DividerDecorator;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import javax.inject.Inject;

import me.toptas.fancyshowcase.DismissListener;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;

public class RegistrationNameSuggestionActivity extends BaseAppCompatActivity implements View.OnClickListener,
        RegistrationNameSelectionAdapter.RegistrationNameSelectionItemClick,
        AdvocateNameSuggessionAdapter.OnItemClickListener {
    public static final String EXTRA_STATE_NAME = "state_name";
    public static final String EXTRA_STATE_SHORT_NAME = "state_short_name";
    /**
     * Request code used by both startForResult overloads; the caller matches it in
     * onActivityResult.
     */
    public static final int REQUEST_CODE = 22;
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_COUNT = "extra_count";
    /**
     * Holds the entry ids sent when linking: the tapped name plus any ids checked in the bottom
     * sheet. It stays null until the first name is checked.
     */
    private static final String TAG = "vv";
    @Inject
    SignupController mController;
    private RegistrationNameSelectionAdapter mNameSelectionAdapter;
    /**
     * Both lists are filled together in onEvent, so index i of the sorted list always describes
     * entry i of this list; getMatchingNameFromNameList depends on that pairing.
     */
    private ArrayList<RegistrationNameSuggestionResponseEvent.RegistrationNames> mRegistrationNamesArrayList = new ArrayList<>();
    private ArrayList<RegistrationNameSuggestionResponseEvent.RegistrationNames> mSortedNamesArrayList = new ArrayList<>();
    private HashSet<Long> mSelectedIds;
    private String mStateName;
    private String mStateShortName;
    private BottomSheetBehavior mBottomSheetBehavior;
    /**
     * Echoed back unchanged in the OK result, so the caller knows which of its rows this selection
     * belongs to.
     */
    private int mPosition;
    private FancyShowCaseView toolTip;
    /**
     * When the caller passes 1, pressing back closes every activity in the task instead of
     * returning to the caller.
     */
    private int mCount=0;
    public static void start(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, RegistrationNameSuggestionActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    public static void startForResult(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, RegistrationNameSuggestionActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
        // Passing 0 for both animations turns off the window transition.
        activity.overridePendingTransition(0, 0);
    }

    public static void startForResult(Fragment fragment, Bundle bundle) {
        Intent intent = new Intent(fragment.getActivity(), RegistrationNameSuggestionActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_name_search);
        // onCreate reads all four values with getExtras(), so it needs extras on the intent; the
        // start methods attach them only when a non-null bundle is given.
        mStateName = getIntent().getExtras().getString(EXTRA_STATE_NAME);
        mStateShortName = getIntent().getExtras().getString(EXTRA_STATE_SHORT_NAME);
        mPosition = getIntent().getExtras().getInt(EXTRA_POSITION);
        mCount  = getIntent().getExtras().getInt(EXTRA_COUNT);
        // The bus is registered before the request is made, so the suggestions response event has
        // a subscriber when it is posted.
        ObdeTiaApplication.getBus().register(this);
        ObdeTiaApplication.getAppComponent().inject(this);
        // The controller gets this activity through injectDependencies before it is used.
        mController.injectDependencies(this);
        initViews();
        showProgress();
        mController.getRegistrationNameSuggestions();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every menu item, so none is passed on to other handlers.
        return true;
    }

    @Override
    public void onBackPressed() {
        if(mCount==1){
            finishAffinity();
        }
        super.onBackPressed();
    }

    private void initViews() {
        setToolBarWithSearchSave(getString(R.string.search_dot), Boolean.TRUE);
        RecyclerView selectionRecyclerView = (RecyclerView) findViewById(R.id.selection_recycler_view);
        mBottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
        selectionRecyclerView.setHasFixedSize(true);
        selectionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        selectionRecyclerView.addItemDecoration(new DividerDecorator(this));
        ((RecyclerView) findViewById(R.id.name_list_rv)).addItemDecoration(new DividerDecorator(this));
        mNameSelectionAdapter = new RegistrationNameSelectionAdapter(this);
        selectionRecyclerView.setAdapter(mNameSelectionAdapter);
        findViewById(R.id.save_btn).setOnClickListener(this);
        SearchView searchView = (SearchView) findViewById(R.id.search_box);
        searchView.setIconified(false);
        SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        searchAutoComplete.setHintTextColor(ContextCompat.getColor(this, R.color.white));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Clearing the search box restores the full list when there is one.
                if (!Utils.isEmptyString(s)) {
                    handleQuery(s.trim());
                } else if (!Utils.isEmptyList(mRegistrationNamesArrayList)) {
                    mNameSelectionAdapter.setData(mRegistrationNamesArrayList);
                    hideNoDataWithRetry();
                }
                return false;
            }
        });
        hideKeyboard();
        selectionRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change resets the selection to just the adapter's selected
                // item. This drops extra ids checked in the bottom sheet, and the open sheet is
                // then collapsed.
                if (mSelectedIds != null) {
                    mSelectedIds.clear();
                }
                if (mNameSelectionAdapter.getSelectedItems() != null) {
                    mSelectedIds.add(mNameSelectionAdapter.getSelectedItems().mId);
                }
                if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });
        toolTip = new FancyShowCaseView.Builder(this)
                .focusOn(searchView)
                .title("Search Name here")
                .titleStyle(R.style.AppTheme_AppTour, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                .disableFocusAnimation()
                .showOnce("advocatename")
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .focusBorderColor(ContextCompat.getColor(this, R.color.white))
                .focusBorderSize(5)
                .dismissListener(new DismissListener() {
                    @Override
                    public void onDismiss(String id) {
                    }

                    @Override
                    public void onSkipped(String id) {
                    }
                })
                .build();
        toolTip.show();
    }

    @Subscribe
    public void onEvent(RegistrationNameSuggestionResponseEvent event) {
        hideProgress();
        // Only suggestions whose state matches mStateShortName, ignoring case, are kept. Kept
        // entries are appended to both lists at the same index without clearing them first.
        for (RegistrationNameSuggestionResponseEvent.RegistrationNames names : event.mRegistrationNames) {
            if (names.mRegStates.equalsIgnoreCase(mStateShortName)) {
                mRegistrationNamesArrayList.add(names);
                String sortedName = sortString(names.mName);
                RegistrationNameSuggestionResponseEvent.RegistrationNames registrationNames = new RegistrationNameSuggestionResponseEvent.RegistrationNames();
                registrationNames.mName = sortedName;
                registrationNames.mId = names.mId;
                mSortedNamesArrayList.add(registrationNames);
            }
        }
        // When no name matches the state, a no-data view offers a contact-us action or cancels
        // back to the caller.
        if (!Utils.isEmptyList(mRegistrationNamesArrayList)) {
            mNameSelectionAdapter.setData(mRegistrationNamesArrayList);
        } else {
            showNoDataWithCustomButton(getString(R.string.no_reg_names), getString(R.string.menu_contact_us), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callSupport();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }
            });
        }
    }

    public static String sortString(String input) {
        char[] tempArray = input.toCharArray();
        Arrays.sort(tempArray);
        char[] value = new char[tempArray.length];
        int i = 0;
        for (char c : tempArray) {
            if (c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z') {
                value[i] = c;
                i++;
            }
        }
        return new String(value).trim();
    }

    public void callSupport() {
        SupportActivity.start(this, new Bundle());
    }

    /**
     * Filters the full state list, not the current view, by case-insensitive substring. "das"
     * matches "Ram Das"; entries with an empty name are skipped.
     */
    private void handleQuery(String query) {
        ArrayList<RegistrationNameSuggestionResponseEvent.RegistrationNames> mNames = new ArrayList<>();
        for (RegistrationNameSuggestionResponseEvent.RegistrationNames name : mRegistrationNamesArrayList) {
            if (!Utils.isEmptyString(name.mName) && name.mName.toLowerCase().contains(query.toLowerCase())) {
                mNames.add(name);
            }
        }
        if (!Utils.isEmptyList(mNames)) {
            mNameSelectionAdapter.setData(mNames);
            hideNoDataWithRetry();
        } else {
            mNameSelectionAdapter.clear();
            showNoDataWithCustomButton(String.format(getString(R.string.no_search_results), query), getString(R.string.menu_contact_us), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callSupport();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }
            });
        }
    }

    /**
     * A successful link returns RESULT_OK with the caller's position and closes this screen.
     */
    @Subscribe
    public void onEvent(LinkAdvocateResponseEvent event) {
        hideProgress();
        Intent intent = new Intent();
        intent.putExtra(EXTRA_POSITION, mPosition);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Progress is hidden for every error, but a message is shown only for the link and suggestion
     * request types.
     */
    @Subscribe
    public void onEvent(ErrorResponseEvent event) {
        hideProgress();
        if ("link_advocate".equals(event.getErrorType())) {
            hideProgress();
            showSnackBar(event.getErrorMessage());
        } else if ("registration_name_suggestion".equals(event.getErrorType())) {
            hideProgress();
            showSnackBar(event.getErrorMessage());

        }
    }

    @Subscribe
    public void onEvent(final NetworkChangeReceiver.InternetConnectivityState connectivityState) {
        if (NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED == connectivityState) {
            hideProgress();
            showNoInternetSnackBar();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy keeps the bus from delivering events to a destroyed activity.
        ObdeTiaApplication.getBus().unregister(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.save_btn) {
            // Save needs a name selected in the main list; otherwise only a message is shown.
            if (mNameSelectionAdapter.getSelectedItems() == null) {
                showSnackBar(getString(R.string.error_registration_names));
            } else {
                handleSaveClick();
            }
        }
    }

    private void handleSaveClick() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.AppTheme_AlertDialog);
        String message = String.format(getString(R.string.link_message), mStateName);
        alertDialog.setTitle(getString(R.string.confirmation_label));
        alertDialog.setMessage(message);
        alertDialog.setNegativeButton(getString(R.string.dismiss_label), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.setPositiveButton(getString(R.string.link_label), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showProgress();
                LinkAdvocatePostValuesModel linkAdvocatePostValuesModel = new LinkAdvocatePostValuesModel();
                linkAdvocatePostValuesModel.advocateIds = new HashSet<>();
                // The ids are copied into a new set, so later checkbox changes do not alter the
                // request already sent. The reply comes back as a LinkAdvocateResponseEvent or an
                // ErrorResponseEvent of type "link_advocate".
                linkAdvocatePostValuesModel.advocateIds.addAll(mSelectedIds);
                mController.linkAdvocate(linkAdvocatePostValuesModel.advocateIds);
            }
        });
        alertDialog.create().show();

    }

    @Override
    public void onItemClick(int position, boolean isChecked) {
        if (isChecked) {
            hideKeyboard();
            String mName = "";
            long mId = -1;
            // Each new check replaces the whole selection with a fresh set, throwing away ids
            // picked in an earlier bottom sheet.
            mSelectedIds = new HashSet<>();
            // The position is read against the adapter's current data, which may be a search
            // result, not the full list.
            ArrayList<RegistrationNameSuggestionResponseEvent.RegistrationNames> mNameList = mNameSelectionAdapter.getData();
            if (!Utils.isEmptyList(mNameList)) {
                mName = mNameList.get(position).mName;
                mId = mNameList.get(position).mId;
            }
            // -1 marks that nothing was found, for example when the adapter data is empty; in that
            // case no id is added and no bottom sheet is built.
            if (mId != -1) {
                mSelectedIds.add(mId);
            }
            ArrayList<RegistrationNameSuggestionResponseEvent.RegistrationNames> bottomSheetNames = new ArrayList<>();
            if (mName != null && mId >= 0) {
                ArrayList<RegistrationNameSuggestionResponseEvent.RegistrationNames> matchingNames = getMatchingNameFromNameList(mName, mId);
                bottomSheetNames.addAll(matchingNames);
            }
            // The sheet opens only if at least one other entry shares the same sorted letters.
            if (bottomSheetNames.size() > 0) {
                showResultInBottomSheet(bottomSheetNames);
                if (mBottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        } else {
            // Unchecking only collapses the sheet; mSelectedIds keeps its ids until the next check
            // or scroll.
            if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }
    }

    private void showResultInBottomSheet(ArrayList<RegistrationNameSuggestionResponseEvent.RegistrationNames> result) {
        // Each call builds a new adapter and attaches it, replacing any names from an earlier tap.
        AdvocateNameSuggessionAdapter advocateNameSuggessionAdapter = new AdvocateNameSuggessionAdapter(this);
        RecyclerView nameRecycleView = (RecyclerView) findViewById(R.id.name_list_rv);
        nameRecycleView.setLayoutManager(new LinearLayoutManager(this));
        nameRecycleView.setAdapter(advocateNameSuggessionAdapter);
        advocateNameSuggessionAdapter.addData(result);
    }

    /**
     * Walks the sorted list with a position counter and returns the entry at the same index of the
     * original list. The tapped id is excluded. For example, tapping "Ram Das" with id 5 returns
     * "Das Ram" with id 9, because both sort to "DRaams".
     */
    private ArrayList getMatchingNameFromNameList(String name, Long id) {
        ArrayList<RegistrationNameSuggestionResponseEvent.RegistrationNames> mNameList = new ArrayList<>();
        int position = 0;
        String mSortedName = sortString(name);
        for (RegistrationNameSuggestionResponseEvent.RegistrationNames names : mSortedNamesArrayList) {
            if (id != names.mId && names.mName.equals(mSortedName)) {
                mNameList.add(mRegistrationNamesArrayList.get(position));
            }
            position++;
        }
        return mNameList;
    }

    /**
     * Bottom-sheet checkbox callback; it changes the set created by the earlier main-list check.
     */
    @Override
    public void onItemClick(boolean isChecked, long id) {
        if (isChecked) {
            mSelectedIds.add(id);
        } else {
            mSelectedIds.remove(id);
        }
    }
}
