package com.obdetia.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obdetia.android.appointment.NewAppointmentActivity;
import com.obdetia.android.cases.AddCaseFormActivity;
import com.obdetia.android.home.HomeActivity;
import com.obdetia.android.task.NewTaskActivity;

/**
 * Fragment form of the action menu; unlike the activity it has dictation and translation tiles and
 * no speech tile.
 */
public class HomeActionsFragment extends BaseFragment implements View.OnClickListener {

    private LinearLayout mTranslationlay;

    private LinearLayout mReaderLay;
    private FloatingActionButton mClosebtn;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_actions, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(View view) {
        LinearLayout mMeetingLay = view.findViewById(R.id.meeting_layout);
        LinearLayout mTaskLay = view.findViewById(R.id.task_layout);
        LinearLayout mCaseLay = view.findViewById(R.id.case_layout);
        LinearLayout mScanLay = view.findViewById(R.id.scan_layout);
        mReaderLay = view.findViewById(R.id.reader_layout);
        mClosebtn = view.findViewById(R.id.close_btn);
        mTranslationlay = view.findViewById(R.id.translation_lay);
        // Only the reader, close and translation views are kept as fields; the others are needed
        // just for wiring their listeners.
        LinearLayout dictationLay = view.findViewById(R.id.dictation_lay);

        mMeetingLay.setOnClickListener(this);
        mTaskLay.setOnClickListener(this);
        mCaseLay.setOnClickListener(this);
        mReaderLay.setOnClickListener(this);
        mScanLay.setOnClickListener(this);
        dictationLay.setOnClickListener(this);
        mClosebtn.setOnClickListener(this);
        mTranslationlay.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Starts for result from the fragment, so the result is delivered to this fragment,
            // not to the host activity.
            case R.id.meeting_layout:
                Bundle meetingBundle = new Bundle();
                meetingBundle.putString("source", "tab_my_board");
                GAManager.getInstance(getContext()).customEvent("add_meeting_init", meetingBundle);
                NewAppointmentActivity.startForResult(this, null);

                break;
            case R.id.task_layout:
                Bundle taskBundle = new Bundle();
                taskBundle.putString("source", "tab_my_board");
                GAManager.getInstance(getContext()).customEvent("add_task_init", taskBundle);
                NewTaskActivity.startForResult(this, null);
                break;
            case R.id.case_layout:
                Bundle obdeTia = new Bundle();
                obdeTia.putString("source", "tab_my_board");
                GAManager.getInstance(getContext()).customEvent("add_case_init", obdeTia);
                AddCaseFormActivity.startForResult(this, null);
                break;
            case R.id.reader_layout:
                startActivity(new Intent(getContext(), ReaderActivity.class));
                break;
            case R.id.scan_layout:
                // Scan starts through the host activity, so any result goes to the activity rather
                // than to this fragment.
                ScanActivity.start(getActivity(), null);
                break;
            case R.id.dictation_lay:
                Intent dictationIntent = new Intent(getContext(), DictationActivity.class);
                dictationIntent.putExtra("extra_data", HomeActivity.state);
                startActivity(dictationIntent);
                break;
            // Close removes this fragment from its manager; the screen behind it shows again with
            // no activity started.
            case R.id.close_btn:
                getFragmentManager().beginTransaction().remove(this).commit();
                break;
            case R.id.translation_lay:
                Intent translationIntent = new Intent(getContext(), TranscriberActivity.class);
                translationIntent.putExtra("extra_data", HomeActivity.state);
                startActivity(translationIntent);
                break;
        }
    }

    /**
     * The switch has no cases, so every menu item goes to the superclass handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        }
        return super.onOptionsItemSelected(item);
    }
}
