package com.obdetia.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.LinearLayout;

import com.obdetia.android.appointment.NewAppointmentActivity;
import com.obdetia.android.cases.AddCaseFormActivity;
import com.obdetia.android.home.HomeActivity;
import com.obdetia.android.speech.SpeechActivity;
import com.obdetia.android.task.NewTaskActivity;

/**
 * Full-screen launcher for the create and scan actions; each tile starts one screen and this
 * activity stays on the back stack.
 */
public class HomeActionsActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private LinearLayout mMeetingLay, mTaskLay, mCaseLay, mScanLay, mReaderLay, mTranscodedLay;
    private FloatingActionButton mClosebtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_actions);
        initViews();
    }

    private void initViews() {
        mMeetingLay = findViewById(R.id.meeting_layout);
        mTaskLay = findViewById(R.id.task_layout);
        mCaseLay = findViewById(R.id.case_layout);
        mTranscodedLay = findViewById(R.id.speech_layout);
        mScanLay = findViewById(R.id.scan_layout);
        mReaderLay = findViewById(R.id.reader_layout);
        mClosebtn = findViewById(R.id.close_btn);

        // Every view wired here must have a matching case in onClick, or taps on it do nothing.
        mMeetingLay.setOnClickListener(this);
        mTaskLay.setOnClickListener(this);
        mCaseLay.setOnClickListener(this);
        mReaderLay.setOnClickListener(this);
        mScanLay.setOnClickListener(this);
        mTranscodedLay.setOnClickListener(this);
        mClosebtn.setOnClickListener(this);
    }

    /**
     * The meeting, task and case tiles log an analytics event with source "tab_my_board" before
     * starting, so the event is sent even if the launch fails.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.meeting_layout:
                Bundle meetingBundle = new Bundle();
                meetingBundle.putString("source", "tab_my_board");
                GAManager.getInstance(this).customEvent("add_meeting_init",meetingBundle);
                NewAppointmentActivity.startForResult(this,null);
                break;
            case R.id.task_layout:
                Bundle taskBundle = new Bundle();
                taskBundle.putString("source", "tab_my_board");
                GAManager.getInstance(this).customEvent("add_task_init", taskBundle);
                NewTaskActivity.startForResult(this,null);
                break;
            case R.id.case_layout:
                Bundle obdeTia = new Bundle();
                obdeTia.putString("source", "tab_my_board");
                GAManager.getInstance(this).customEvent("add_case_init", obdeTia);
                AddCaseFormActivity.startForResult(this,null);
                break;
            case R.id.reader_layout:
                startActivity(new Intent(this, ReaderActivity.class));
                break;
            case R.id.scan_layout:
                ScanActivity.start(this,null);
                break;
            // Passes HomeActivity.state as read at tap time; changes made later are not seen by
            // the started screen.
            case R.id.speech_layout:
                Intent speechIntent = new Intent(this, SpeechActivity.class);
                speechIntent.putExtra("extra_data", HomeActivity.state);
                startActivity(speechIntent);
                break;
            // Close opens HomeActivity as a new start instead of finishing, so this activity can
            // remain underneath it.
            case R.id.close_btn:
                startActivity(new Intent(this, HomeActivity.class));
                break;
        }
    }
}
