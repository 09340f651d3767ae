/*
 * Selects whether the presenter counts the calendar range in months or in days.
 */
package com.cymeria.model;

public enum CalendarMode {
    MONTHS, DAYS
}
