// Plain stand-in for Google Cloud Speech (com.google.cloud:google-cloud-speech v1). No served
// package recognises Tamil or Kannada on the device, and Google's Cloud Speech service cannot be
// reached from here, so this client recognises nothing: a stream accepts the caller's requests
// (checking that the first one carries the configuration and counting the audio bytes) and answers
// no transcript. Closing the request side completes the response side; an error on the request
// side ends the stream. After close or shutdown no new stream opens. create reads the credentials once, as the real client does when it starts.
package com.google.cloud.speech.v1;

import android.util.Log;

import com.google.api.gax.rpc.ApiStreamObserver;
import com.google.api.gax.rpc.BidiStreamingCallable;
import com.google.auth.Credentials;

import java.io.IOException;

public class SpeechClient {

    private static final String TAG = "SpeechClient";

    private final BidiStreamingCallable<StreamingRecognizeRequest, StreamingRecognizeResponse> mStreamingRecognize =
            new BidiStreamingCallable<StreamingRecognizeRequest, StreamingRecognizeResponse>() {
                @Override
                public ApiStreamObserver<StreamingRecognizeRequest> bidiStreamingCall(
                        ApiStreamObserver<StreamingRecognizeResponse> responseObserver) {
                    if (mShutdown) {
                        throw new IllegalStateException("The speech client is shut down");
                    }
                    return new UnrecognisedStream(responseObserver);
                }
            };

    private boolean mShutdown;

    private SpeechClient() {
    }

    public static SpeechClient create(SpeechSettings settings) throws IOException {
        if (settings.getCredentialsProvider() != null) {
            Credentials credentials = settings.getCredentialsProvider().getCredentials();
            Log.i(TAG, "Credentials read: " + credentials);
        }
        return new SpeechClient();
    }

    public BidiStreamingCallable<StreamingRecognizeRequest, StreamingRecognizeResponse> streamingRecognizeCallable() {
        return mStreamingRecognize;
    }

    public void shutdown() {
        mShutdown = true;
    }

    public void close() {
        shutdown();
    }

    /**
     * The request side of one stream.
     */
    private static class UnrecognisedStream implements ApiStreamObserver<StreamingRecognizeRequest> {
        private final ApiStreamObserver<StreamingRecognizeResponse> mResponseObserver;
        private boolean mConfigured;
        private boolean mClosed;
        private long mAudioBytes;

        UnrecognisedStream(ApiStreamObserver<StreamingRecognizeResponse> responseObserver) {
            mResponseObserver = responseObserver;
        }

        @Override
        public synchronized void onNext(StreamingRecognizeRequest request) {
            if (mClosed) {
                throw new IllegalStateException("The recognition stream is closed");
            }
            if (!mConfigured) {
                if (request.getStreamingConfig() == null) {
                    throw new IllegalArgumentException("The first request of a stream must carry its configuration");
                }
                mConfigured = true;
                Log.w(TAG, "No speech recogniser is available; no transcript will be returned for "
                        + request.getStreamingConfig());
            }
            mAudioBytes += request.getAudioContent().size();
        }

        @Override
        public synchronized void onError(Throwable t) {
            mClosed = true;
            Log.i(TAG, "Stream ended by the caller after " + mAudioBytes + " audio bytes", t);
        }

        @Override
        public void onCompleted() {
            synchronized (this) {
                mClosed = true;
            }
            Log.i(TAG, "Stream closed after " + mAudioBytes + " audio bytes, nothing recognised");
            mResponseObserver.onCompleted();
        }
    }
}
