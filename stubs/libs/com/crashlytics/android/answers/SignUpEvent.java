// Plain stand-in for Answers (com.crashlytics.sdk.android:answers), which no registry serves: the
// sign-up event the app logs, stamped with the time it was made.
package com.crashlytics.android.answers;

public class SignUpEvent {

    private final long mTimestamp = System.currentTimeMillis();

    @Override
    public String toString() {
        return "SignUpEvent{timestamp=" + mTimestamp + "}";
    }
}
