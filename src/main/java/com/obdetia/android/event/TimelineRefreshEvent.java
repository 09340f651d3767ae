/*
 * An empty marker event that asks the timeline to refresh.
 */
package com.obdetia.android.event;

public class TimelineRefreshEvent {

    public TimelineRefreshEvent(){

    }
}
