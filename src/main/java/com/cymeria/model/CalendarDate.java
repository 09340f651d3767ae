/*
 * Serializable wrapper around a date-time whose equality and hash ignore both the time of day and
 * the century. It compares only a month, day and two-digit-year string.
 */
package com.cymeria.model;

import java.io.Serializable;
import java.text.SimpleDateFormat;

import org.joda.time.LocalDateTime;

public class CalendarDate implements Serializable {
    private LocalDateTime mDate;

    public LocalDateTime getDate() {
        return mDate;
    }

    public void setDate(LocalDateTime date) {
        mDate = date;
    }

    @Override
    public boolean equals(Object o) {
        boolean isEqual = false;
        if (o instanceof CalendarDate) {
            CalendarDate calendarDateTime = (CalendarDate) o;
            LocalDateTime otherDate = calendarDateTime.getDate();
            SimpleDateFormat formatter = new SimpleDateFormat("MM-dd-yy");
            // Both dates go through the same pattern, so two dates 100 years apart compare equal:
            // a year ending in 19 prints as 19 either way.
            isEqual = formatter.format(otherDate.toDate()).equals(formatter.format(mDate.toDate()));
        }
        return isEqual;
    }

    /**
     * This hashes the same month, day and two-digit year that equals compares, so the time of day
     * is ignored.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 17 * hash + (this.mDate != null ? new SimpleDateFormat("MM-dd-yy").format(this.mDate.toDate()).hashCode() : 0);
        return hash;
    }

}
