/*
 * Declares an empty type with no fields or methods.
 */
package com.obdetia.android.network;

public class HolidayResponseEvent {
}
