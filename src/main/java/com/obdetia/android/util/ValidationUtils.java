/*
 * Checks user-entered text against one of five validation types and shows or clears the view's
 * error to match. isValidField reads the view's text, picks a check by type, then sets or clears
 * the error so the field always reflects the latest result. getProperMobileNumber reduces raw
 * input to its last ten digits.
 */
package com.obdetia.android.util;

import android.util.Patterns;
import android.widget.EditText;
import android.widget.TextView;

public class ValidationUtils {

    /**
     * Values for the validationType argument of isValidField; NUMBER and TEXT both only check that
     * the field is not blank.
     */
    public interface ValidationType {

        int NUMBER = 1;
        int TEXT = 2;
        int MOBILE_NUMBER = 3;
        int EMAIL = 4;
        int OTP = 5;
    }

    public boolean isValidMobileNumber(String mobileNumber) {
        // Exactly ten characters are required first, so input with a country prefix or separators
        // that makes it longer fails before the phone pattern is tried.
        if (mobileNumber.length() != 10) {
            return false;
        } else {
            return Patterns.PHONE.matcher(mobileNumber).matches();
        }
    }

    public boolean isValidOtp(String otp) {
        // Only the length is checked: any text of six characters or fewer passes, including empty
        // text.
        return otp.length() <= 6;
    }

    private boolean isValidEmail(String email) {
        return !Utils.isEmptyString(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public boolean isValidField(EditText editText, int validationType, String errorMessage) {
        boolean isValid = Boolean.FALSE;
        // A type with no case leaves isValid false, so the field is marked invalid and shows the
        // error.
        switch (validationType) {
            case ValidationType.NUMBER:
                isValid = !Utils.isEmptyString(editText.getText().toString());
                break;
            case ValidationType.TEXT:
                isValid = !Utils.isEmptyString(editText.getText().toString());
                break;
            case ValidationType.MOBILE_NUMBER:
                isValid = isValidMobileNumber(editText.getText().toString());
                break;
            case ValidationType.EMAIL:
                isValid = isValidEmail(editText.getText().toString());
                break;
            case ValidationType.OTP:
                isValid = isValidOtp(editText.getText().toString());
                break;
        }
        // setError(null) clears an error left on the field by an earlier failed check.
        if (!isValid) {
            editText.setError(errorMessage);
        } else {
            editText.setError(null);
        }
        return isValid;
    }

    public boolean isValidField(TextView textView, int validationType, String errorMessage) {
        boolean isValid = Boolean.FALSE;
        // Unlike the EditText overload, there is no OTP case here, so OTP and any unknown type
        // always fail and show the error.
        switch (validationType) {
            case ValidationType.NUMBER:
                isValid = !Utils.isEmptyString(textView.getText().toString());
                break;
            case ValidationType.TEXT:
                isValid = !Utils.isEmptyString(textView.getText().toString());
                break;
            case ValidationType.MOBILE_NUMBER:
                isValid = isValidMobileNumber(textView.getText().toString());
                break;
            case ValidationType.EMAIL:
                isValid = isValidEmail(textView.getText().toString());
                break;
        }
        if (!isValid) {
            textView.setError(errorMessage);
        } else {
            textView.setError(null);
        }
        return isValid;
    }

    public String getProperMobileNumber(String mobilenumber) {
        try {
            // Strips everything but digits and keeps the last ten: "+44 12-3456-7890" becomes
            // "441234567890" and then "1234567890". Fewer than ten digits gives an empty string.
            mobilenumber = mobilenumber.replaceAll("[^0-9]", "");
            mobilenumber = mobilenumber.replaceAll("\\s", "");
            mobilenumber = mobilenumber.replaceAll("\\W", "");
            final int length = mobilenumber.length();
            if (length >= 10) {
                mobilenumber = mobilenumber.substring(length - 10, length);
            } else {
                mobilenumber = "";
            }
        } catch (NullPointerException e) {
            mobilenumber = "";
        } catch (Exception e) {
            mobilenumber = null;
        }
        return mobilenumber;
    }
}
