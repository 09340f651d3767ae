// Plain stand-in for Google Cloud Speech (com.google.cloud:google-cloud-speech v1), see SpeechClient:
// the hypotheses for one stretch of the audio, interim or final.
package com.google.cloud.speech.v1;

import java.util.ArrayList;
import java.util.List;

public final class StreamingRecognitionResult {

    private final List<SpeechRecognitionAlternative> mAlternatives;
    private final boolean mIsFinal;

    StreamingRecognitionResult(List<SpeechRecognitionAlternative> alternatives, boolean isFinal) {
        mAlternatives = new ArrayList<>(alternatives);
        mIsFinal = isFinal;
    }

    public SpeechRecognitionAlternative getAlternatives(int index) {
        return mAlternatives.get(index);
    }

    public int getAlternativesCount() {
        return mAlternatives.size();
    }

    public boolean getIsFinal() {
        return mIsFinal;
    }
}
