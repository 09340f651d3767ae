/*
 * A case detail page that inflates a summary layout and handles delay and cancel actions in one
 * click listener. The delay action opens a dialog with four choices, and picking one stores 15,
 * 30, 45 or 60 minutes in mRequestedDelay and closes the dialog. The cancel action opens a
 * confirmation dialog with dismiss and cancel buttons. The fragment is registered on the
 * application bus from onCreate until onDestroy.
 */
package com.obdetia.android.cases;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.R;
import com.obdetia.android.network.event.cases.CaseDetailResponseEvent;

public class CaseSummaryFragment extends BaseCaseDetailFragment implements View.OnClickListener {

    private int mRequestedDelay;
    /**
     * This holds the delay dialog so that the minute branches in onClick can dismiss it; those
     * branches assume showDelayDialog has run.
     */
    private AlertDialog mAlertDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ObdeTiaApplication.getBus().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_case_summary, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ObdeTiaApplication.getBus().unregister(this);
    }

    private void showDelayDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The view is inflated with a null parent because the dialog supplies its own container.
        View delayDialogView = getActivity().getLayoutInflater().inflate(R.layout.layout_appt_delay_dialog, null);
        builder.setView(delayDialogView);
        // All four minute buttons share this fragment as listener, and onClick tells them apart by
        // view id.
        delayDialogView.findViewById(R.id.mins_15).setOnClickListener(this);
        delayDialogView.findViewById(R.id.mins_30).setOnClickListener(this);
        delayDialogView.findViewById(R.id.mins_45).setOnClickListener(this);
        delayDialogView.findViewById(R.id.mins_60).setOnClickListener(this);

        mAlertDialog = builder.create();
        // Because the dialog is cancelable, back or an outside tap closes it without changing
        // mRequestedDelay, which starts at 0.
        mAlertDialog.setCancelable(Boolean.TRUE);
        mAlertDialog.show();
    }

    @Override
    public void onClick(View v) {
        // One listener serves both the page's buttons and the delay dialog's buttons.
        int id = v.getId();
        if (id == R.id.delay_btn) {
            showDelayDialog();
        } else if (id == R.id.cancel_btn) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppTheme_AlertDialog);
            builder.setTitle(getString(R.string.cancel_appt_label));
            builder.setMessage(getString(R.string.sure_cancel_meeting));
            builder.setNegativeButton(getString(R.string.dismiss_label), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton(getString(R.string.cancel_label), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } else if (id == R.id.mins_15) {
            // Example: tapping mins_15 stores 15 and closes the delay dialog; the other three
            // branches work the same way with 30, 45 and 60.
            mRequestedDelay = 15;
            mAlertDialog.dismiss();
        } else if (id == R.id.mins_30) {
            mRequestedDelay = 30;
            mAlertDialog.dismiss();
        } else if (id == R.id.mins_45) {
            mRequestedDelay = 45;
            mAlertDialog.dismiss();
        } else if (id == R.id.mins_60) {
            mRequestedDelay = 60;
            mAlertDialog.dismiss();
        }
    }

    @Override
    public void onLoadFinished(CaseDetailResponseEvent event) {

    }
}
