// Plain stand-in for Google Cloud Speech (com.google.cloud:google-cloud-speech v1), see SpeechClient:
// the configuration the first request of a stream carries.
package com.google.cloud.speech.v1;

public final class StreamingRecognitionConfig {

    private final RecognitionConfig mConfig;
    private final boolean mInterimResults;
    private final boolean mSingleUtterance;

    private StreamingRecognitionConfig(Builder builder) {
        mConfig = builder.mConfig;
        mInterimResults = builder.mInterimResults;
        mSingleUtterance = builder.mSingleUtterance;
    }

    RecognitionConfig getConfig() {
        return mConfig;
    }

    @Override
    public String toString() {
        return "StreamingRecognitionConfig{language=" + (mConfig != null ? mConfig.getLanguageCode() : null)
                + ", encoding=" + (mConfig != null ? mConfig.getEncoding() : null)
                + ", sampleRateHertz=" + (mConfig != null ? mConfig.getSampleRateHertz() : 0)
                + ", interimResults=" + mInterimResults + ", singleUtterance=" + mSingleUtterance + "}";
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private RecognitionConfig mConfig;
        private boolean mInterimResults;
        private boolean mSingleUtterance;

        public Builder setConfig(RecognitionConfig config) {
            mConfig = config;
            return this;
        }

        public Builder setInterimResults(boolean interimResults) {
            mInterimResults = interimResults;
            return this;
        }

        public Builder setSingleUtterance(boolean singleUtterance) {
            mSingleUtterance = singleUtterance;
            return this;
        }

        public StreamingRecognitionConfig build() {
            return new StreamingRecognitionConfig(this);
        }
    }
}
