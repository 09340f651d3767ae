/*
 * Shows one case's details as read-only text fields. Case data arrives through onLoadFinished,
 * which can run before the fragment's view exists. In that case it keeps the event and returns,
 * and onViewCreated binds the views and then replays the kept event. Each text goes through
 * setText, which shows the not_available string for empty values. The fragment registers on the
 * application bus in onCreate and unregisters in onDestroy, so it stays registered across view
 * teardown and recreation.
 */
package com.obdetia.android.cases;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.R;
import com.obdetia.android.network.event.cases.CaseDetailResponseEvent;
import com.obdetia.android.util.TimeUtils;
import com.obdetia.android.util.Utils;
import com.google.gson.Gson;

public class AboutCaseFragment extends BaseCaseDetailFragment {

    private TextView mCaseNoEt;
    private TextView mRefNoEt;
    private TextView mPetitioners;
    private TextView mRespondents;
    private TextView mPetitionersAdvocate;
    private TextView mRespondentsAdvocate;
    private TextView mCategory;
    private TextView mClientName;
    private TextView mLegalNoticeSent;
    private TextView mLegalNoticeSentDateEt;
    private TextView mFillingDateEt;
    private TextView mCaseType;
    private TextView mDescriptionEt;
    private TextView mNextHearingDateEt;
    private TextView mLastHearingDateEt;
    private TextView mStage;
    private TextView mCaseStatus;

    /**
     * Latest non-null case event. It outlives the view, so a recreated view can be refilled from
     * it in onViewCreated.
     */
    private CaseDetailResponseEvent mCaseDetail;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy; these two callbacks bound the whole time
        // the fragment is on the bus.
        ObdeTiaApplication.getBus().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_about_case, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // Views must be bound before this replay. If no event has arrived yet, mCaseDetail is null
        // and onLoadFinished does nothing.
        onLoadFinished(mCaseDetail);
    }

    private void initViews(View view) {
        mCaseNoEt = view.findViewById(R.id.case_no_edt);
        mRefNoEt = view.findViewById(R.id.ref_no_et);
        mPetitioners = view.findViewById(R.id.petitioners);
        mRespondents = view.findViewById(R.id.respondents);
        mPetitionersAdvocate = view.findViewById(R.id.pet_advocate);
        mRespondentsAdvocate = view.findViewById(R.id.resp_advocate);
        mLastHearingDateEt = view.findViewById(R.id.last_hearing_date);
        mNextHearingDateEt = view.findViewById(R.id.next_hearing_date);
        mCategory = view.findViewById(R.id.category);
        mClientName = view.findViewById(R.id.client_name);
        mLegalNoticeSent = view.findViewById(R.id.legal_notice_sent);
        mLegalNoticeSentDateEt = view.findViewById(R.id.legal_notice_sent_date);
        mFillingDateEt = view.findViewById(R.id.filling_date);
        mCaseType = view.findViewById(R.id.case_type);
        mDescriptionEt = view.findViewById(R.id.description_et);
        mStage = view.findViewById(R.id.stage);
        mCaseStatus = view.findViewById(R.id.case_status);

        // These four fields are hidden as soon as they are bound, but onLoadFinished still writes
        // text into them.
        mRefNoEt.setVisibility(View.GONE);
        mCategory.setVisibility(View.GONE);
        mLegalNoticeSentDateEt.setVisibility(View.GONE);
        mLegalNoticeSent.setVisibility(View.GONE);
    }

    /**
     * Whether text counts as empty is decided by Utils.isEmptyString. Empty text shows the
     * not_available string instead of a blank field.
     */
    private void setText(TextView textView, String text) {
        if (Utils.isEmptyString(text)) {
            textView.setText(getString(R.string.not_available));
        } else {
            textView.setText(text);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ObdeTiaApplication.getBus().unregister(this);
    }

    @Override
    public void onLoadFinished(CaseDetailResponseEvent caseDetailResponseEvent) {
        // Logging runs before the null check, so a null event is logged as well.
        Log.i("vv", "onLoadFinished: "+new Gson().toJson(caseDetailResponseEvent));
        if (caseDetailResponseEvent != null) {
            // Kept before the view check, so an event that arrives while there is no view is not
            // lost.
            mCaseDetail = caseDetailResponseEvent;
            // mCaseNoEt is assigned only in initViews, so a null value here means the views are
            // not bound yet.
            if (mCaseNoEt == null) {
                return;
            }
            String caseType = caseDetailResponseEvent.caseItem.publicData.case_type;
            String caseNo = caseDetailResponseEvent.caseItem.publicData.case_number;
            // Examples: type "WP" with number "12" gives "WP 12"; number "12" with an empty type
            // gives "12"; an empty number gives "" whatever the type, so setText shows
            // not_available.
            if (!TextUtils.isEmpty(caseNo)) {
                caseNo = TextUtils.isEmpty(caseType) ? caseNo : caseType + " " + caseNo;
            } else {
                caseNo = "";
            }
            setText(mCaseNoEt, caseNo);
            setText(mRefNoEt, caseDetailResponseEvent.caseItem.refNo);
            setText(mPetitioners, Utils.toCamelCase(caseDetailResponseEvent.caseItem.publicData.petitioners));
            setText(mRespondents, Utils.toCamelCase(caseDetailResponseEvent.caseItem.publicData.respondents));

            setText(mPetitionersAdvocate, caseDetailResponseEvent.caseItem.publicData.petitioner_advocate);
            setText(mRespondentsAdvocate, caseDetailResponseEvent.caseItem.publicData.respondent_advocate);
            setText(mCategory, caseDetailResponseEvent.caseItem.categoryName);
            setText(mClientName, caseDetailResponseEvent.caseItem.client_name);

            // The yes or no label is never empty, so this field never shows not_available.
            setText(mLegalNoticeSent, getString(caseDetailResponseEvent.caseItem.publicData.legal_notice_sent ? R.string.yes_label : R.string.no_label));

            setText(mLegalNoticeSentDateEt, caseDetailResponseEvent.caseItem.publicData.legal_notice_sent_date);

            // The filing date from publicData is used first, then the one on caseItem. Whichever
            // is used is passed through TimeUtils.parseUtcToDateDDMYYYY, and if both are empty the
            // field shows not_available.
            String date = caseDetailResponseEvent.caseItem.publicData.filing_date;

            if (!Utils.isEmptyString(caseDetailResponseEvent.caseItem.publicData.filing_date)) {
                date = TimeUtils.parseUtcToDateDDMYYYY(date);
                setText(mFillingDateEt, date);
            } else if (!Utils.isEmptyString(caseDetailResponseEvent.caseItem.filing_date)) {
                date = caseDetailResponseEvent.caseItem.filing_date;
                date = TimeUtils.parseUtcToDateDDMYYYY(date);
                setText(mFillingDateEt, date);
            } else {

                setText(mFillingDateEt, "");
            }

            setText(mCaseType, caseType);

            setText(mDescriptionEt, caseDetailResponseEvent.caseItem.description);

            // For both hearing dates, only a non-empty value is converted. An empty value is
            // passed on unchanged, so setText shows not_available.
            date = caseDetailResponseEvent.caseItem.publicData.ldh;
            if (!Utils.isEmptyString(date)) {
                date = TimeUtils.parseUtcToDateDDMYYYY(date);
                setText(mLastHearingDateEt, date);
            } else {
                setText(mLastHearingDateEt, date);
            }

            date = caseDetailResponseEvent.caseItem.publicData.fdh;
            if (!Utils.isEmptyString(date)) {
                date = TimeUtils.parseUtcToDateDDMYYYY(date);
                setText(mNextHearingDateEt, date);
            } else {
                setText(mNextHearingDateEt, date);
            }

            setText(mStage, caseDetailResponseEvent.caseItem.publicData.stage);
            // Status matching ignores case; any other value is shown as deleted in red. A case
            // without court data has a null status and shows none.
            bindStatus(mCaseStatus, caseDetailResponseEvent.caseItem.publicData.status);
        }
    }


    /**
     * Sets both the label and its colour. Colours are looked up through getContext(), so the
     * fragment must be attached when this runs. A null status leaves the view's current text and
     * colour as they were.
     */
    private void bindStatus(TextView status, String statusStr) {
        if ("COMPLETED".equalsIgnoreCase(statusStr)) {
            status.setText(getString(R.string.status_completed));
            status.setTextColor(ContextCompat.getColor(getContext(), R.color.textGreen));
        } else if ("IN PROGRESS".equalsIgnoreCase(statusStr)) {
            status.setText(getString(R.string.status_inprogress));
            status.setTextColor(ContextCompat.getColor(getContext(), R.color.textBlue));
        } else if ("PENDING".equalsIgnoreCase(statusStr)) {
            status.setText(getString(R.string.status_pending));
            status.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextSecondary));
        }  else if ("DISPOSED".equalsIgnoreCase(statusStr)) {
            status.setText(getString(R.string.status_disposed));
            status.setTextColor(ContextCompat.getColor(getContext(), R.color.mediumSeaGreen));
        } else if (statusStr != null) {
            status.setText(getString(R.string.status_deleted));
            status.setTextColor(ContextCompat.getColor(getContext(), R.color.textRed));
        }
    }

}
