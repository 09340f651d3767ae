// Plain stand-in for Google Cloud Speech (com.google.cloud:google-cloud-speech v1), see SpeechClient:
// how the streamed audio is encoded and which language it is in.
package com.google.cloud.speech.v1;

public final class RecognitionConfig {

    public enum AudioEncoding {
        /** Uncompressed 16-bit signed little-endian samples. */
        LINEAR16
    }

    private final String mLanguageCode;
    private final AudioEncoding mEncoding;
    private final int mSampleRateHertz;

    private RecognitionConfig(Builder builder) {
        mLanguageCode = builder.mLanguageCode;
        mEncoding = builder.mEncoding;
        mSampleRateHertz = builder.mSampleRateHertz;
    }

    String getLanguageCode() {
        return mLanguageCode;
    }

    AudioEncoding getEncoding() {
        return mEncoding;
    }

    int getSampleRateHertz() {
        return mSampleRateHertz;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String mLanguageCode = "";
        private AudioEncoding mEncoding;
        private int mSampleRateHertz;

        public Builder setLanguageCode(String languageCode) {
            mLanguageCode = languageCode;
            return this;
        }

        public Builder setEncoding(AudioEncoding encoding) {
            mEncoding = encoding;
            return this;
        }

        public Builder setSampleRateHertz(int sampleRateHertz) {
            mSampleRateHertz = sampleRateHertz;
            return this;
        }

        public RecognitionConfig build() {
            return new RecognitionConfig(this);
        }
    }
}
