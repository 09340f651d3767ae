// Plain stand-in for Firebase ML Kit vision (com.google.firebase:firebase-ml-vision), which no
// registry serves: recognised text as blocks and elements (words) with their bounds. The stand-in
// recogniser (FirebaseVisionTextRecognizer) makes results with no blocks.
package com.google.firebase.ml.vision.text;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseVisionText {

    private final List<TextBlock> mTextBlocks;

    FirebaseVisionText(List<TextBlock> textBlocks) {
        mTextBlocks = Collections.unmodifiableList(new ArrayList<>(textBlocks));
    }

    public List<TextBlock> getTextBlocks() {
        return mTextBlocks;
    }

    public static class TextBlock {
        private final String mText;

        TextBlock(String text) {
            mText = text;
        }

        public String getText() {
            return mText;
        }
    }

    public static class Element {
        private final String mText;
        private final Rect mBoundingBox;

        Element(String text, Rect boundingBox) {
            mText = text;
            mBoundingBox = boundingBox;
        }

        public String getText() {
            return mText;
        }

        public Rect getBoundingBox() {
            return mBoundingBox;
        }
    }
}
