/*
 * Classifies a user's payment state from an expiry date string.
 */
package com.obdetia.android.payment;

import com.obdetia.android.util.TimeUtils;
import com.obdetia.android.util.Utils;

public class PaymentUtils {

    public static final int NEW_USER = 1;
    public static final int ACTIVE = 2;
    public static final int INACTIVE = 3;


    /**
     * An empty date gives NEW_USER; otherwise TimeUtils.isWithInValidity decides, giving ACTIVE
     * when true and INACTIVE when false.
     */
    public static int getUserPaymentState(String expiryDate){
        if(Utils.isEmptyString(expiryDate)) {
            //New user
            return NEW_USER;
        } else if(TimeUtils.isWithInValidity(expiryDate)){
            //Active user
            return ACTIVE;
        } else {
            //Inactive user
            return INACTIVE;
        }
    }
}
