// Plain stand-in for Google Cloud Translate (com.google.cloud:google-cloud-translate), see Translate:
// thrown for every translation, since no translation service is available here.
package com.google.cloud.translate;

public class TranslateUnavailableException extends RuntimeException {

    TranslateUnavailableException(String message) {
        super(message);
    }
}
