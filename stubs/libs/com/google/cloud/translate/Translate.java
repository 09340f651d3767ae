// Plain stand-in for Google Cloud Translate (com.google.cloud:google-cloud-translate): no served
// package translates, and Google's Translation service cannot be reached from here. The service
// got from TranslateOptions translates nothing: translate throws TranslateUnavailableException,
// which the app's callers route to their error handlers (the text stays as it was).
package com.google.cloud.translate;

public interface Translate {

    Translation translate(String text, TranslateOption... options);

    final class TranslateOption {
        private final String mName;
        private final String mValue;

        private TranslateOption(String name, String value) {
            mName = name;
            mValue = value;
        }

        public static TranslateOption targetLanguage(String targetLanguage) {
            return new TranslateOption("target", targetLanguage);
        }

        @Override
        public String toString() {
            return mName + "=" + mValue;
        }
    }
}
