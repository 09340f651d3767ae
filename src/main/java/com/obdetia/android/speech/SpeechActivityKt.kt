package com.obdetia.android.speech

/**
 * Log tag for speech activity messages.
 */
private const val TAG = "vvSpeech"
