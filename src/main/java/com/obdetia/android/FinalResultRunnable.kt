/*
 * Runs on the UI thread for each final Cloud Speech result. When the response has results and the
 * activity's accumulated transcript is not empty, the newest transcript is sent for translation. A
 * response with no results puts the API error text in the description field instead.
 */
package com.obdetia.android

import com.obdetia.android.util.Utils
import com.google.cloud.speech.v1.StreamingRecognizeResponse

internal class FinalResultRunnable(
        private val observer: StreamingResponseObserver,
        private val value: StreamingRecognizeResponse,
        private val transcript: String
) : Runnable {

    override fun run() {
        if (value.resultsCount > 0) {
            if (!Utils.isEmptyString(observer.activity.result)) {
                val firstLetter = observer.activity.result!!.substring(0, 1).toUpperCase()
                var remainSenetence: String? = null
                if (observer.activity.result!!.length > 1) {
                    remainSenetence = observer.activity.result!!.substring(1)
                    val tempUpperCase = "$firstLetter$remainSenetence"
                }

                // transcript holds only the latest final piece, so each call translates just that
                // piece while result keeps the whole history.
                if (!Utils.isEmptyString(transcript)) {
                    observer.activity.translateText(transcript)
                }
            }
        } else
            (observer.activity.description.setText(observer.activity.getString(R.string.api_error)))
    }
}
