/*
 * Declares a file-private string constant, TAG, visible only within this file.
 */
package com.obdetia.android

private val TAG = "vvSpeech"
