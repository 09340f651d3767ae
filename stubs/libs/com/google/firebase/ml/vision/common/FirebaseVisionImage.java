// Plain stand-in for Firebase ML Kit vision (com.google.firebase:firebase-ml-vision), which no
// registry serves: the image handed to a recogniser.
package com.google.firebase.ml.vision.common;

import android.graphics.Bitmap;

public class FirebaseVisionImage {

    private final Bitmap mBitmap;

    private FirebaseVisionImage(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public static FirebaseVisionImage fromBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            throw new IllegalArgumentException("bitmap must not be null");
        }
        return new FirebaseVisionImage(bitmap);
    }
}
