/*
 * Adds nothing to BaseResponseEvent; its type alone distinguishes it.
 */
package com.obdetia.android.network.event;

public class LocationBookMarkResponseEvent extends BaseResponseEvent {
}
