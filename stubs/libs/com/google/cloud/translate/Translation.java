// Plain stand-in for Google Cloud Translate (com.google.cloud:google-cloud-translate), see Translate:
// a translated text. The stand-in service makes none.
package com.google.cloud.translate;

public class Translation {

    private final String mTranslatedText;

    Translation(String translatedText) {
        mTranslatedText = translatedText;
    }

    public String getTranslatedText() {
        return mTranslatedText;
    }
}
