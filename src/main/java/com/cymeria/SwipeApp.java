/*
 * Holds one static Otto event bus that every caller of getBus shares.
 */
package com.cymeria;

import com.squareup.otto.Bus;

public class SwipeApp {
    private static Bus sBusInstance = new Bus();

    public static Bus getBus() {
        return sBusInstance;
    }
}
