package com.obdetia.android.util.views

import android.support.v4.view.ViewPager

/**
 * Null when no adapter is set; an empty adapter gives -1.
 */
val ViewPager.lastItem: Int?
    get() = adapter?.let { it.count - 1 }
