// Plain stand-in for Google Cloud Speech (com.google.cloud:google-cloud-speech v1), see SpeechClient:
// one request of a recognition stream, carrying the stream's configuration (first request) or a
// chunk of audio.
package com.google.cloud.speech.v1;

import com.google.protobuf.ByteString;

public final class StreamingRecognizeRequest {

    private final StreamingRecognitionConfig mStreamingConfig;
    private final ByteString mAudioContent;

    private StreamingRecognizeRequest(Builder builder) {
        mStreamingConfig = builder.mStreamingConfig;
        mAudioContent = builder.mAudioContent;
    }

    StreamingRecognitionConfig getStreamingConfig() {
        return mStreamingConfig;
    }

    ByteString getAudioContent() {
        return mAudioContent;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private StreamingRecognitionConfig mStreamingConfig;
        private ByteString mAudioContent = ByteString.EMPTY;

        public Builder setAudioContent(ByteString audioContent) {
            mAudioContent = audioContent;
            return this;
        }

        public Builder setStreamingConfig(StreamingRecognitionConfig streamingConfig) {
            mStreamingConfig = streamingConfig;
            return this;
        }

        public StreamingRecognizeRequest build() {
            return new StreamingRecognizeRequest(this);
        }
    }
}
