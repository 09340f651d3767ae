/*
 * Adds nothing to BaseResponseEvent; only its distinct type sets it apart.
 */
package com.obdetia.android.network.event;

public class AddOrDeleteTeamResponseEvent extends BaseResponseEvent {

}
