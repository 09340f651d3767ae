/*
 * Holds the Gson body for a payment request: a package type, then billing and delivery name,
 * address, city, state, zip, country and phone. Billing also has an email. Every field is preset
 * in its initializer, so a new instance sends those preset values for any field the caller leaves
 * alone.
 */
package com.obdetia.android.network.postvalue;

import com.obdetia.android.network.event.BaseResponseEvent;
import com.google.gson.annotations.SerializedName;

public class PaymentPostValues extends BaseResponseEvent {
    /**
     * The package type is a string, so it goes out as a JSON string rather than a number.
     */
    @SerializedName("package_type")
    public String packageType = "1";

    @SerializedName("billing_name")
    public String billingName = "Alex Sample";

    @SerializedName("billing_address")
    public String billingAddress = "Some address";

    @SerializedName("billing_city")
    public String billingCity = "Bangalore";

    @SerializedName("billing_state")
    public String billingState = "Ka";

    @SerializedName("billing_zip")
    public String billingZip = "400053";

    @SerializedName("billing_country")
    public String billingCountry = "India";

    @SerializedName("billing_tel")
    public String billingTel = "9000000000";

    @SerializedName("billing_email")
    public String billingEmail = "user@mail.example";

    /**
     * The delivery fields have their own presets and are never copied from the billing fields;
     * each group must be set separately.
     */
    @SerializedName("delivery_name")
    public String deliveryName = "Alex S";

    @SerializedName("delivery_address")
    public String deliveryAddress = "some random address";

    @SerializedName("delivery_city")
    public String deliveryCity = "Bangalore";

    @SerializedName("delivery_state")
    public String deliveryState = "Ka";

    @SerializedName("delivery_zip")
    public String deliveryZip = "400053";

    @SerializedName("delivery_country")
    public String deliveryCountry = "India";

    @SerializedName("delivery_tel")
    public String deliveryTel = "9000000000";
}
