/*
 * Carries one selected date-time, set at construction, for whoever receives this event object.
 */
package com.cymeria.events;

import org.joda.time.LocalDateTime;

public class OnDateSelectedEvent {
    private LocalDateTime mDate;

    public OnDateSelectedEvent(LocalDateTime date) {
        mDate = date;
    }

    public LocalDateTime getDate() {
        return mDate;
    }
}
