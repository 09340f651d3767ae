/*
 * Receives Cloud Speech streaming responses for TranscriberActivity and routes them to the UI
 * thread. Interim hypotheses go to AlternativeRunnable. Final ones are appended to activity.result
 * and passed to FinalResultRunnable, which sends them for translation. A stream error stops the
 * audio and, while recording goes on and the stream had answered, opens a fresh stream through
 * start().
 */
package com.obdetia.android

import com.obdetia.android.util.LogUtils
import com.google.api.gax.rpc.ApiStreamObserver
import com.google.cloud.speech.v1.StreamingRecognizeResponse
import com.google.gson.Gson

class StreamingResponseObserver(val activity: TranscriberActivity) :
    ApiStreamObserver<StreamingRecognizeResponse> {

    private var gotResponse = false

    override fun onNext(value: StreamingRecognizeResponse) {
        gotResponse = true
        // Only the first result of each response, and only its top alternative, is ever used.
        val result = if (value.resultsCount > 0) value.getResults(0) else null

        LogUtils.log("Result: ${Gson().toJson(result)}")

        if (result != null) {
            if (result.isFinal) {
                if (result.alternativesCount > 0) {
                    val alternativeResponse = value.getResults(0)
                    val alternative = alternativeResponse.getAlternatives(0)
                    val transcript = alternative.transcript
                    // result starts as an empty string, so transcripts are joined with no
                    // separator: "hello" then "world" gives "helloworld".
                    activity.result += transcript
                    activity.runOnUiThread(
                        FinalResultRunnable(
                            this,
                            value,
                            transcript
                        )
                    )
                } else
                    activity.runOnUiThread { activity.description.setText(activity.getString(R.string.api_error)) }
            } else {
                if (result.getAlternatives(0) != null)
                    activity.runOnUiThread(AlternativeRunnable(this, value))
            }
        }
    }

    override fun onError(t: Throwable) {
        LogUtils.log("Error: $t")
        activity.mAudioEmitter?.stop()
        // Restarting keeps transcription running after a stream error, with a new stream and a new
        // config request; a stream that never answered, or one that failed after recording
        // stopped, is not reopened.
        if (activity.isNeedToStop && gotResponse) {
            activity.start()
        }
    }

    override fun onCompleted() {
    }
}
