package com.obdetia.android.util.views

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet

/**
 * The onboarding pager (R.id.pager in activity_on_boarding); it pages as a ViewPager does.
 */
class AutoPager(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs)

/**
 * Null when no adapter is set; an empty adapter gives -1.
 */
val ViewPager.lastItem: Int?
    get() = adapter?.let { it.count - 1 }
