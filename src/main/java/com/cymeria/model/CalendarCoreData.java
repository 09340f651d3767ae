package com.cymeria.model;

import org.joda.time.LocalDateTime;

import java.util.HashMap;

/**
 * Everything the swipe calendar needs to draw its week pages: the window's first and last dates,
 * the week-aligned start of the grid, the weekday offset of the first date, the number of weeks,
 * and every grid date keyed by its index from the grid start ("0" is the grid start).
 */
public class CalendarCoreData {
    private HashMap<String, LocalDateTime> mDateMap;
    private LocalDateTime mFirstDate;
    private LocalDateTime mStartDate;
    private LocalDateTime mEndDate;
    private int mDayOfWeek;
    private int mTotalWeeks;

    public HashMap<String, LocalDateTime> getDateMap() {
        return mDateMap;
    }

    public void setDateMap(HashMap<String, LocalDateTime> dateMap) {
        mDateMap = dateMap;
    }

    public LocalDateTime getFirstDate() {
        return mFirstDate;
    }

    public void setFirstDate(LocalDateTime firstDate) {
        mFirstDate = firstDate;
    }

    public LocalDateTime getStartDate() {
        return mStartDate;
    }

    public void setStartDate(LocalDateTime startDate) {
        mStartDate = startDate;
    }

    public LocalDateTime getEndDate() {
        return mEndDate;
    }

    public void setEndDate(LocalDateTime endDate) {
        mEndDate = endDate;
    }

    public void setDayOfWeek(int dayOfWeek) {
        mDayOfWeek = dayOfWeek;
    }

    public int getTotalWeeks() {
        return mTotalWeeks;
    }

    public void setTotalWeeks(int totalWeeks) {
        mTotalWeeks = totalWeeks;
    }
}
