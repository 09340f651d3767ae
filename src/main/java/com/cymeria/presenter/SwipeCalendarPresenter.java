/*
 * Builds the data a swipe calendar view needs and passes it to that view. A range is counted back
 * from today and forward by a number of items, in days or months. CalendarTimeUtils then turns
 * that range into a weekday, an adjusted start date, a week count and a map of dates. All of
 * these, together with the original first and end dates, go into one CalendarCoreData.
 */
package com.cymeria.presenter;

import com.cymeria.model.CalendarCoreData;
import com.cymeria.model.CalendarMode;
import com.cymeria.utils.CalendarTimeUtils;
import com.cymeria.view.SwipeCalendarView;

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

import java.util.HashMap;

public class SwipeCalendarPresenter {
    public void init(SwipeCalendarView view) {
        view.initViews();
    }

    public void initCalendar(SwipeCalendarView view, int dateCountFromNow, int totalItems, CalendarMode mode) {
        view.initCalendar(getCoreCalendarData(dateCountFromNow, totalItems, mode), mode);
    }

    public CalendarCoreData getCoreCalendarData(int dateCountFromNow, int totalItems, CalendarMode mode) {
        CalendarCoreData calendarCoreData = new CalendarCoreData();
        LocalDateTime firstDate, endDate;
        // The end is measured from firstDate, which already lies dateCountFromNow units back, so
        // both counts are added. For example, 3 back and 10 items passes 13 to the end-date
        // helper.
        int totalCount = dateCountFromNow + totalItems;

        switch (mode) {
            case DAYS:
                firstDate = CalendarTimeUtils.minusDateFromToday(dateCountFromNow);
                endDate = CalendarTimeUtils.getEndDateByDays(totalCount, firstDate);
                break;
            // Any mode other than DAYS, MONTHS included, falls through to the month helpers.
            case MONTHS:
            default:
                firstDate = CalendarTimeUtils.minusMonthFromToday(dateCountFromNow);
                endDate = CalendarTimeUtils.getEndDateByMonths(totalCount, firstDate);
                break;
        }

        // Converting to LocalDate drops the time of day, so daysBetween counts calendar days
        // between the two dates.
        LocalDate endDateTime = endDate.toLocalDate();
        LocalDateTime startDate;
        int totalWeeks;
        int day;

        startDate = firstDate;
        // totalDays is measured from firstDate before getStartDate replaces startDate.
        // getTotalWeeks therefore receives the span from the first date together with that date's
        // weekday.
        LocalDate startDateTime = startDate.toLocalDate();

        Days days = Days.daysBetween(startDateTime, endDateTime);
        int totalDays = days.getDays();

        day = CalendarTimeUtils.getDayOfWeek(startDate);
        startDate = CalendarTimeUtils.getStartDate(day, startDate);
        totalWeeks = CalendarTimeUtils.getTotalWeeks(day, totalDays);
        HashMap<String, LocalDateTime> dateList = CalendarTimeUtils.getAllDates(startDate, totalWeeks);

        calendarCoreData.setDateMap(dateList);
        calendarCoreData.setFirstDate(firstDate);
        calendarCoreData.setDayOfWeek(day);
        calendarCoreData.setStartDate(startDate);
        calendarCoreData.setEndDate(endDate);
        calendarCoreData.setTotalWeeks(totalWeeks);
        return calendarCoreData;
    }
}
