// Plain stand-in for Google Cloud Speech (com.google.cloud:google-cloud-speech v1), see SpeechClient:
// one response of a recognition stream.
package com.google.cloud.speech.v1;

import java.util.ArrayList;
import java.util.List;

public final class StreamingRecognizeResponse {

    private final List<StreamingRecognitionResult> mResults;

    StreamingRecognizeResponse(List<StreamingRecognitionResult> results) {
        mResults = new ArrayList<>(results);
    }

    public StreamingRecognitionResult getResults(int index) {
        return mResults.get(index);
    }

    public int getResultsCount() {
        return mResults.size();
    }
}
