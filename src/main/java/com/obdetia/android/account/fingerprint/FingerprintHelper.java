/*
 * Runs fingerprint authentication and keeps its icon and status text up to date. startListening
 * checks for hardware and enrolled prints, creates a fresh CancellationSignal and registers this
 * object with FingerprintManagerCompat, which then calls the overridden callbacks. Help and
 * failure messages switch the views to an error state, and a shared Runnable resets them to the
 * hint after ERROR_TIMEOUT_MILLIS. A real error also calls Callback.onError after that delay,
 * while success calls onAuthenticated at once. stopListening marks the cancel as self-made before
 * cancelling, so the error that the cancellation produces is ignored.
 */
package com.obdetia.android.account.fingerprint;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdetia.android.R;

/**
 * Small helper class to manage the icon and status text shown during fingerprint
 * authentication and to report the result through a {@link Callback}.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class FingerprintHelper extends FingerprintManagerCompat.AuthenticationCallback {

    /**
     * Used twice: it is how long an error message stays before the reset Runnable restores the
     * hint, and how long onAuthenticationError waits before calling Callback.onError.
     */
    private static final long ERROR_TIMEOUT_MILLIS = 1600;
    private static final long SUCCESS_DELAY_MILLIS = 1300;

    private final FingerprintManagerCompat mFingerprintManagerCompat;
    /**
     * A new signal is made on each startListening. Null means not listening, so stopListening does
     * nothing when called twice or before any start.
     */
    private CancellationSignal mCancellationSignal;
    private final Callback mCallback;
    private final ImageView mIcon;
    private final TextView mErrorTextView;
    /**
     * Reset to false on each start and set true just before this class cancels, so
     * onAuthenticationError can tell its own cancellation from a real error.
     */
    private boolean mSelfCancelled;
    private FingerprintManagerCompat.CryptoObject mCryptoObject;

    /**
     * Resets the status text and icon to the hint state.
     */
    private Runnable mResetErrorTextRunnable = new Runnable() {
        @Override
        public void run() {
            mErrorTextView.setTextColor(
                    mErrorTextView.getResources().getColor(R.color.cool_grey, null));
            mErrorTextView.setText(
                    mErrorTextView.getResources().getString(R.string.fingerprint_hint));
            mIcon.setImageResource(R.drawable.ic_fp_40px);
        }
    };

    /**
     * Stores the fingerprint manager, views, crypto object and callback.
     */
    public FingerprintHelper(FingerprintManagerCompat fingerprintManagerCompat,
                             ImageView icon, TextView errorTextView,
                             FingerprintManagerCompat.CryptoObject cryptoObject, Callback callback) {
        mFingerprintManagerCompat = fingerprintManagerCompat;
        mIcon = icon;
        mErrorTextView = errorTextView;
        mCallback = callback;
        mCryptoObject = cryptoObject;
    }

    /**
     * Check if fingerprint hardware is present and at least one fingerprint is enrolled.
     */
    public boolean isFingerprintAuthAvailable() {
        // Both checks must pass. With no hardware, short-circuit evaluation skips the enrollment
        // check and the result is false.
        return mFingerprintManagerCompat.isHardwareDetected()
                && mFingerprintManagerCompat.hasEnrolledFingerprints();
    }

    /**
     * Start listening for fingerprint authentication.
     */
    public void startListening(FingerprintManagerCompat.CryptoObject cryptoObject) {
        // When unavailable it returns silently: no signal is created, no callback will fire and
        // the icon is left unchanged, so callers learn of this only through
        // isFingerprintAuthAvailable.
        if (!isFingerprintAuthAvailable()) {
            return;
        }
        mCancellationSignal = new CancellationSignal();
        mSelfCancelled = false;
        // The crypto object passed as the argument is the one bound to this request, and this
        // object receives every result.
        mFingerprintManagerCompat
                .authenticate(cryptoObject, 0 /* flags */, mCancellationSignal, this, null);
        mIcon.setImageResource(R.drawable.ic_fp_40px);
    }

    /**
     * Stop listening and discard the cancellation signal.
     */
    public void stopListening() {
        if (mCancellationSignal != null) {
            // Set before cancel so that onAuthenticationError skips the error the cancellation
            // delivers.
            mSelfCancelled = true;
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId, final CharSequence errString) {
        if (!mSelfCancelled) {
            showError(errString);
            // Posted on the icon view so the error text stays visible for ERROR_TIMEOUT_MILLIS
            // before the caller is told.
            mIcon.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCallback.onError();
                }
            }, ERROR_TIMEOUT_MILLIS);
        }
    }

    /**
     * Help and failure only change the display, and authentication keeps running so the user can
     * try again.
     */
    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        showError(helpString);
    }

    @Override
    public void onAuthenticationFailed() {
        showError(mIcon.getResources().getString(
                R.string.fingerprint_not_recognized));
    }

    private void showError(CharSequence error) {
        mIcon.setImageResource(R.drawable.ic_fingerprint_error);
        mErrorTextView.setText(error);
        mErrorTextView.setTextColor(
                mErrorTextView.getResources().getColor(R.color.colorActivated, null));
        // Removing the pending reset before posting a new one restarts the timer. Errors at 0 ms
        // and 1000 ms reset the text at 2600 ms, not at 1600 ms.
        mErrorTextView.removeCallbacks(mResetErrorTextRunnable);
        mErrorTextView.postDelayed(mResetErrorTextRunnable, ERROR_TIMEOUT_MILLIS);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        // Unlike errors, success reaches the callback without any delay.
        super.onAuthenticationSucceeded(result);
        mCallback.onAuthenticated();
    }

    /**
     * Callback interface for the authentication.
     */
    public interface Callback {

        void onAuthenticated();

        void onError();
    }
}
