/*
 * An empty marker event that signals the action bar should be hidden.
 */
package com.obdetia.android.event;

public class ActionBarHideEvent {
    public ActionBarHideEvent() {

    }
}
