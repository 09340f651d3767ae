/*
 * Full-screen viewer for the attachments of a task or a case history entry. The caller passes the
 * whole attachment list under "mAttachments" and the tapped index under "default_position"; the
 * screen pages through the list with one AttachmentViewerFragment per attachment, starting at that
 * index, and shows the current attachment's name and its place in the list in the toolbar.
 */
package com.obdetia.android.gallery.viewer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import com.obdetia.android.BaseAppCompatActivity;
import com.obdetia.android.R;
import com.obdetia.android.event.BaseAttachmentResponseEvent;

import java.util.ArrayList;

public class AttachmentViewerActivity extends BaseAppCompatActivity {

    public static final String EXTRA_ATTACHMENTS = "mAttachments";
    public static final String EXTRA_DEFAULT_POSITION = "default_position";

    private ArrayList<BaseAttachmentResponseEvent> mAttachments;

    /**
     * Copies the bundle into the intent; it must hold the attachment list, and may hold the index
     * to open first.
     */
    public static void start(Activity activity, @Nullable Bundle extraBundle) {
        Intent intent = new Intent(activity, AttachmentViewerActivity.class);
        if (extraBundle != null) {
            intent.putExtras(extraBundle);
        }
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attachment_viewer);
        setToolBar("", true);

        mAttachments = getIntent().getParcelableArrayListExtra(EXTRA_ATTACHMENTS);
        if (mAttachments == null || mAttachments.isEmpty()) {
            showToast(getString(R.string.attachment_load_failed));
            finish();
            return;
        }
        // A position outside the list (for example NO_POSITION, -1) opens the first attachment.
        int position = getIntent().getIntExtra(EXTRA_DEFAULT_POSITION, 0);
        if (position < 0 || position >= mAttachments.size()) {
            position = 0;
        }

        ViewPager viewPager = findViewById(R.id.attachment_view_pager);
        viewPager.setAdapter(new AttachmentPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
        viewPager.setCurrentItem(position, false);
        showTitle(position);
    }

    private void showTitle(int position) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(mAttachments.get(position).name);
            getSupportActionBar().setSubtitle(getString(R.string.attachment_viewer_position, position + 1, mAttachments.size()));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The state adapter keeps only the pages near the current one, so a long list of large files
     * does not hold every rendered page in memory.
     */
    private class AttachmentPagerAdapter extends FragmentStatePagerAdapter {

        AttachmentPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return AttachmentViewerFragment.newInstance(mAttachments.get(position));
        }

        @Override
        public int getCount() {
            return mAttachments.size();
        }
    }
}
