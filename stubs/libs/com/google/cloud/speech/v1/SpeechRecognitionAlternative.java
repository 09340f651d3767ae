// Plain stand-in for Google Cloud Speech (com.google.cloud:google-cloud-speech v1), see SpeechClient:
// one hypothesis of what was said.
package com.google.cloud.speech.v1;

public final class SpeechRecognitionAlternative {

    private final String mTranscript;

    SpeechRecognitionAlternative(String transcript) {
        mTranscript = transcript;
    }

    public String getTranscript() {
        return mTranscript;
    }
}
