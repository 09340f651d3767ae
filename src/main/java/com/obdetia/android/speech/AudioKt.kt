package com.obdetia.android.speech

/**
 * Log tag for the speech audio code.
 */
private const val TAG = "Audio"
