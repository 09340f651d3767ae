// Plain stand-in for Google Cloud Translate (com.google.cloud:google-cloud-translate), see Translate:
// the options a translate service is made with, and the service itself, which refuses every text.
package com.google.cloud.translate;

import java.util.Arrays;

public class TranslateOptions {

    private final String mApiKey;

    private TranslateOptions(Builder builder) {
        mApiKey = builder.mApiKey;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public Translate getService() {
        return new Translate() {
            @Override
            public Translation translate(String text, TranslateOption... options) {
                if (mApiKey == null || mApiKey.isEmpty()) {
                    throw new TranslateUnavailableException("No API key was given");
                }
                throw new TranslateUnavailableException("No translation service is available on this device; "
                        + "nothing was translated (options " + Arrays.toString(options) + ")");
            }
        };
    }

    public static class Builder {
        private String mApiKey;

        public Builder setApiKey(String apiKey) {
            mApiKey = apiKey;
            return this;
        }

        public TranslateOptions build() {
            return new TranslateOptions(this);
        }
    }
}
