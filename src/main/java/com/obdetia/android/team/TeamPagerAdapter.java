/*
 * Pager adapter with a single page that holds MyTeamFragment, and it tracks live fragments by
 * position. instantiateItem records each fragment in mRegisteredFragment and destroyItem removes
 * it, so the array holds only fragments currently attached to the pager.
 */
package com.obdetia.android.team;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * Fragment adapter for  {@link MyTeamFragment}
 */
public class TeamPagerAdapter extends FragmentPagerAdapter {

    /**
     * Maps a position to its attached fragment, kept in step by instantiateItem and destroyItem.
     */
    private SparseArray<Fragment> mRegisteredFragment = new SparseArray<>();

    public TeamPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        // Any position other than 0 returns null; getCount returning 1 keeps the pager from asking
        // for those positions.
        switch (position) {
            case 0:
                return new MyTeamFragment();
            default:
                return null;
        }

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super returns a fragment that FragmentManager already holds for this position, so
        // recording it here also covers fragments restored after recreation.
        Fragment result = (Fragment) super.instantiateItem(container, position);
        mRegisteredFragment.put(position, result);
        return result;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object object) {
        // The entry is removed before super detaches the fragment, so the array never points to a
        // destroyed page.
        mRegisteredFragment.remove(position);
        super.destroyItem(collection, position, object);
    }

    @Override
    public int getCount() {
        return 1;
    }
}
