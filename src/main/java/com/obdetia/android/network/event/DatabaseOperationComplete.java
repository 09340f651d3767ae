/*
 * Adds no state to BaseResponseEvent; its constructor only calls super.
 */
package com.obdetia.android.network.event;

public class DatabaseOperationComplete extends BaseResponseEvent {

    public DatabaseOperationComplete() {
        super();
    }
}
