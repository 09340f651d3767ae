package com.obdetia.android.contact;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.obdetia.android.team.MyTeamFragment;

/**
 * ContactPagerAdapter extends a FragmentStatePagerAdapter and populates the pages of the
 * ViewPager with {@link MyTeamFragment}, {@link RecentCallsFragment} and
 * {@link ContactsFragment}, or with a single {@link ContactsFragment} when used for
 * contact selection.
 */
public class ContactPagerAdapter extends FragmentStatePagerAdapter {
    private SparseArray<Fragment> mRegisteredFragments = new SparseArray<Fragment>();
    private boolean isContactSelect=false;

    public ContactPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public ContactPagerAdapter(FragmentManager fm,boolean isContactSelect) {
        super(fm);
        this.isContactSelect=isContactSelect;
    }

    /**
     * Return the Fragment associated with a specified position.
     *
     * @param position Position of {@link Fragment} to return.
     */
    @Override
    public Fragment getItem(int position) {

        // In selection mode every position yields a ContactsFragment, and getCount keeps that to a
        // single page.
        if(isContactSelect){
            return new ContactsFragment();
        }
        switch (position) {
            case 0:
                return new MyTeamFragment();
            case 1:
                return new RecentCallsFragment();
            case 2:
                return new ContactsFragment();
        }
        // Positions outside 0..2 give null. getCount never asks for them.
        return null;
    }

    /**
     * Return the total number of pages.
     */
    @Override
    public int getCount() {
        if(isContactSelect){
            return 1;
        }
        // This must match the cases in getItem, or the pager asks for a null fragment.
        return 3;
    }

    //when ever new fragment create, register it with index
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The super call may return a fragment restored from saved state rather than a new one
        // from getItem. Caching here records whichever instance is actually shown.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        mRegisteredFragments.put(position, fragment);
        return fragment;
    }

    //when fragment is destroyed, unregister it
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the entry before the super call keeps a destroyed fragment from being handed
        // out by getRegisteredFragment.
        mRegisteredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    //returns null if the fragment at this index is not currently instantiated
    public Fragment getRegisteredFragment(int position) {
        return mRegisteredFragments.get(position);
    }
}
