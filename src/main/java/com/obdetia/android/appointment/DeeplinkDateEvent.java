/*
 * Event object that carries a single Date in a public, mutable field.
 */
package com.obdetia.android.appointment;

import java.util.Date;

public class DeeplinkDateEvent {
    public Date date;

    public DeeplinkDateEvent(Date date) {
        this.date = date;
    }
}
