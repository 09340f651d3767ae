package com.obdetia.android.cases;

import android.support.v4.app.FragmentManager;

import com.obdetia.android.common.CommonPagerAdapter;

/**
 * Pages of the case management tab, in the order they are added, each with its tab title.
 * CaseManagementFragment reads page 0 back through instantiateItem, which returns the page already
 * attached to the fragment manager.
 */
class CaseManagementPagerAdapter extends CommonPagerAdapter {

    CaseManagementPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
