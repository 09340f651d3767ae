// Plain stand-in for Firebase ML Kit vision (com.google.firebase:firebase-ml-vision), which no
// registry serves at any version tried, and for which no served on-device text recogniser was
// found that loads on both Arm and x86. Its recogniser recognises no text: every image gives a
// result with no text blocks.
package com.google.firebase.ml.vision;

import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer;

public class FirebaseVision {

    private static FirebaseVision sInstance;

    public static synchronized FirebaseVision getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseVision();
        }
        return sInstance;
    }

    public FirebaseVisionTextRecognizer getOnDeviceTextRecognizer() {
        return new FirebaseVisionTextRecognizer();
    }
}
