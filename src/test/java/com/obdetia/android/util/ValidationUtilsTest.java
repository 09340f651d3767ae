package com.obdetia.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ValidationUtilsTest {

    private final ValidationUtils validationUtils = new ValidationUtils();

    @Test
    public void mobileNumberIsCutToItsLastTenDigitsAndThenChecked() {
        assertEquals("9876543210", validationUtils.getProperMobileNumber("+91 98765-43210"));
        assertEquals("", validationUtils.getProperMobileNumber("12345"));
        assertTrue(validationUtils.isValidMobileNumber("9876543210"));
        assertFalse(validationUtils.isValidMobileNumber("919876543210"));
    }

    @Test
    public void fieldShowsItsErrorUntilCorrected() {
        EditText email = new EditText(RuntimeEnvironment.getApplication());
        email.setText("advocate@");
        assertFalse(validationUtils.isValidField(email, ValidationUtils.ValidationType.EMAIL, "Invalid email"));
        assertEquals("Invalid email", email.getError().toString());

        email.setText("advocate@court.example");
        assertTrue(validationUtils.isValidField(email, ValidationUtils.ValidationType.EMAIL, "Invalid email"));
        assertNull(email.getError());
    }
}
