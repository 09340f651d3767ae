/*
 * Callback contract: one call reports a chosen package, the other a response type.
 */
package com.obdetia.android.payment;

public interface Communicator {
    void actionSelected(String pack);
    void respond(String type);
}
