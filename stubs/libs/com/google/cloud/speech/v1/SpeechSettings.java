// Plain stand-in for Google Cloud Speech (com.google.cloud:google-cloud-speech v1): no served
// package recognises Tamil or Kannada on the device, and Google's service cannot be reached here
// (see SpeechClient). The settings a SpeechClient is made with.
package com.google.cloud.speech.v1;

import com.google.api.gax.core.CredentialsProvider;

public class SpeechSettings {

    private final CredentialsProvider mCredentialsProvider;

    private SpeechSettings(Builder builder) {
        mCredentialsProvider = builder.mCredentialsProvider;
    }

    CredentialsProvider getCredentialsProvider() {
        return mCredentialsProvider;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private CredentialsProvider mCredentialsProvider;

        public Builder setCredentialsProvider(CredentialsProvider credentialsProvider) {
            mCredentialsProvider = credentialsProvider;
            return this;
        }

        public SpeechSettings build() {
            return new SpeechSettings(this);
        }
    }
}
