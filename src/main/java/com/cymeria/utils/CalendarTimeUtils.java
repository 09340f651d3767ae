package com.cymeria.utils;

import org.joda.time.LocalDateTime;

import java.util.HashMap;

/**
 * Date arithmetic for the swipe calendar. Weeks start on Sunday: the weekday offset of a date is
 * 0 for Sunday through 6 for Saturday.
 */
public class CalendarTimeUtils {

    public static final int DAYS_IN_WEEK = 7;

    private CalendarTimeUtils() {
    }

    public static LocalDateTime minusDateFromToday(int days) {
        return LocalDateTime.now().minusDays(days);
    }

    public static LocalDateTime minusMonthFromToday(int months) {
        return LocalDateTime.now().minusMonths(months);
    }

    public static LocalDateTime getEndDateByDays(int days, LocalDateTime firstDate) {
        return firstDate.plusDays(days);
    }

    public static LocalDateTime getEndDateByMonths(int months, LocalDateTime firstDate) {
        return firstDate.plusMonths(months);
    }

    /**
     * Joda counts Monday as 1 and Sunday as 7, so the remainder by seven gives the Sunday-first
     * offset. For example, a Wednesday gives 3.
     */
    public static int getDayOfWeek(LocalDateTime date) {
        return date.getDayOfWeek() % DAYS_IN_WEEK;
    }

    /**
     * Moves a date back by its weekday offset to the Sunday that starts its week.
     */
    public static LocalDateTime getStartDate(int dayOfWeek, LocalDateTime date) {
        return date.minusDays(dayOfWeek);
    }

    /**
     * Number of whole weeks covering the offset days before the first date, the first date and
     * the totalDays after it. For example, offset 3 and 10 days cover 14 days, that is 2 weeks.
     */
    public static int getTotalWeeks(int dayOfWeek, int totalDays) {
        int coveredDays = dayOfWeek + totalDays + 1;
        return (coveredDays + DAYS_IN_WEEK - 1) / DAYS_IN_WEEK;
    }

    /**
     * Every date of the grid from its start, keyed by its index: "0" is startDate, "1" the next
     * day, up to weeks * 7 - 1.
     */
    public static HashMap<String, LocalDateTime> getAllDates(LocalDateTime startDate, int weeks) {
        HashMap<String, LocalDateTime> dates = new HashMap<>();
        for (int i = 0; i < weeks * DAYS_IN_WEEK; i++) {
            dates.put(String.valueOf(i), startDate.plusDays(i));
        }
        return dates;
    }
}
