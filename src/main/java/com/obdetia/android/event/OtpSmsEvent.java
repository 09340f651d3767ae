/*
 * An event that carries an OTP string so it can be read or replaced.
 */
package com.obdetia.android.event;

public class OtpSmsEvent {
    private String mOtp;

    public OtpSmsEvent(String otpSms) {
        mOtp = otpSms;
    }

    public String getOtp() {
        return mOtp;
    }

    public void setOtp(String otp) {
        mOtp = otp;
    }
}
