/*
 * Shows the top interim hypothesis in its own text view on the UI thread, replacing the previous
 * one each time; a response with no results leaves the view unchanged.
 */
package com.obdetia.android

import android.widget.TextView
import com.google.cloud.speech.v1.StreamingRecognizeResponse

internal class AlternativeRunnable(
        private val observer: StreamingResponseObserver,
        private val value: StreamingRecognizeResponse
) : Runnable {

    override fun run() {
        if (value.resultsCount > 0) {
            val transcriptView = observer.activity.findViewById<TextView>(R.id.alternative_transcriber_tv)
            val result = value.getResults(0)
            val alternative = result.getAlternatives(0)
            transcriptView.text = alternative.transcript
        }
    }
}
