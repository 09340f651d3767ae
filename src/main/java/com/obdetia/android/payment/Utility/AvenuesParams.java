/*
 * Names the request parameters as string constants so callers use one shared spelling for each
 * key. The values are plain final strings with no behaviour.
 */
package com.obdetia.android.payment.Utility;

public class AvenuesParams {
	
	public static final String ACCESS_CODE = "access_code";
	public static final String MERCHANT_ID = "merchant_id";
	public static final String COMMAND = "command";
	public static final String REDIRECT_URL = "redirect_url";
	public static final String CANCEL_URL = "cancel_url";
	public static final String AMOUNT = "amount";
	public static final String CURRENCY = "currency";
	public static final String ORDER_ID = "order_id";
	public static final String RSA_KEY_URL = "rsa_key_url";
	/**
	 * Unlike the other keys, this value does not echo its constant name.
	 */
	public static final String ENC_VAL = "encRequest";

}
