/*
 * An event that pairs a summary type code with button text for its item.
 */
package com.obdetia.android.event;

public class SummaryItemEvent {

    /**
     * Numeric codes for the summary kinds, from 1 for task to 5 for pending task.
     */
    public static class SummaryTypes {
        public static int TYPE_TASK = 1;
        public static int TYPE_MEETING = 2;
        public static int TYPE_HEARING = 3;
        public static int TYPE_HOLIDAY = 4;
        public static int TYPE_PENDING_TASK = 5;
    }

    /**
     * Holds one of the SummaryTypes codes.
     */
    public int mSummaryType;
    public String mButtonText;

    public SummaryItemEvent(int summaryType, String buttonText) {
        this.mSummaryType = summaryType;
        mButtonText = buttonText;
    }
}
