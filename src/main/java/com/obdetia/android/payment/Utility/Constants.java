/*
 * Separator and assignment strings for building name=value&name=value parameter text.
 */
package com.obdetia.android.payment.Utility;

public class Constants {
	public static final String PARAMETER_SEP = "&";
	public static final String PARAMETER_EQUALS = "=";
}
