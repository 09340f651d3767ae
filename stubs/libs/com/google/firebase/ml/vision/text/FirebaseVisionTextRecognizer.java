// Plain stand-in for Firebase ML Kit vision (com.google.firebase:firebase-ml-vision), which no
// registry serves, and no served on-device text recogniser loads on both Arm and x86: this
// recogniser recognises no text. Each image completes its Task with a result holding no text
// blocks, so callers take their "nothing recognised" path.
package com.google.firebase.ml.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import java.util.Collections;

public class FirebaseVisionTextRecognizer {

    public Task<FirebaseVisionText> processImage(FirebaseVisionImage image) {
        if (image == null) {
            return Tasks.forException(new IllegalArgumentException("image must not be null"));
        }
        return Tasks.forResult(new FirebaseVisionText(Collections.<FirebaseVisionText.TextBlock>emptyList()));
    }
}
