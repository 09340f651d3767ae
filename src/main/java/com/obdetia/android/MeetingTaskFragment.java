package com.obdetia.android;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdetia.android.appointment.AppointmentFragment;
import com.obdetia.android.common.CommonPagerAdapter;
import com.obdetia.android.task.NewTaskFragment;

/**
 * Two-tab pager holding the task and appointment lists; the loader callbacks do nothing and create
 * no loader.
 */
public class MeetingTaskFragment extends BaseFragment implements
        LoaderManager.LoaderCallbacks {

    private CommonPagerAdapter mPagerAdapter;
    private ViewPager mMeetingTaskPager;
    private TabLayout mTabLayout;

    public MeetingTaskFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_meeting_task, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(View view) {
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        mPagerAdapter = new CommonPagerAdapter(getChildFragmentManager());
        mPagerAdapter.addFragment(new NewTaskFragment(), "Task");
        mPagerAdapter.addFragment(new AppointmentFragment(), "Appointment");

        mTabLayout = view.findViewById(R.id.tab_layout_meeting_task);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        mMeetingTaskPager = view.findViewById(R.id.meeting_task_view_pager);

        mMeetingTaskPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mMeetingTaskPager);

        // Tab titles are set after setupWithViewPager, which sets them from the adapter; setting
        // them earlier would be overwritten. Tab order follows the addFragment order above.
        mTabLayout.getTabAt(0).setText(R.string.task_label);
        mTabLayout.getTabAt(1).setText(R.string.appointment_label);
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        return null;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {

    }

    @Override
    public void onLoaderReset(Loader loader) {

    }
}
