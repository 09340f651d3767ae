/*
 * Static helpers that turn date text into Date or Calendar values and back, convert between the
 * app's string formats (the zoned yyyy-MM-dd'T'HH:mm:ssZ form, yyyy-MM-dd, dd-MM-yyyy, compact
 * ddMMyy and 12-hour variants), and build relative labels such as Today. Most converters follow
 * one path: parse with one SimpleDateFormat, then format with another. A parse failure is caught
 * and replaced by a fallback, which may be an empty string, null or the current moment, and that
 * choice differs per method. Each call builds its own formatters and calendars, so nothing is
 * shared between calls. The relative checks use Joda LocalDate in the device's default zone.
 */
package com.obdetia.android.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * Holds only static members; nothing is kept between calls, because every method creates fresh
 * formatters and calendars.
 */
public class TimeUtils {

    /**
     * Shared by composeDateDisplay and composeDateDisplayYYYYMMDD, so both join their numbers with
     * dashes.
     */
    private static final String DATE_POST_SEPARATOR_DELIMITER = "-";
    /**
     * These labels are returned as-is by the list-tag methods and used as prefixes in timeline
     * labels; they are fixed English words.
     */
    public static final String YESTERDAY = "Yesterday";
    public static final String TODAY = "Today";
    public static final String TOMORROW = "Tomorrow";

    /**
     * Creates the display date-format d-M-yyyy (no zero padding)
     */
    public static String composeDateDisplay(int year, int monthOfYear, int dayOfMonth) {
        // The numbers are appended without padding, so day 5 and month 3 give 5-3-<year>.
        // monthOfYear is used as given, so a caller passing a zero-based Calendar month must add
        // one first.
        StringBuilder builder = new StringBuilder();
        builder.append(dayOfMonth).append(DATE_POST_SEPARATOR_DELIMITER).append(monthOfYear).append(DATE_POST_SEPARATOR_DELIMITER).append(year);
        return builder.toString();
    }

    /**
     * Creates the server date-format yyyy-MM-dd, used by the server
     */
    public static String composeDateDisplayYYYYMMDD(int year, int monthOfYear, int dayOfMonth) {
        String day = String.valueOf(dayOfMonth);
        String month = String.valueOf(monthOfYear);

        // Single-digit values are padded to two digits so the result matches yyyy-MM-dd: day 5
        // becomes 05 and 12 stays 12. The year is not padded.
        day = dayOfMonth < 10 ? ("0" + day) : day;
        month = monthOfYear < 10 ? ("0" + month) : month;

        StringBuilder builder = new StringBuilder();
        builder.append(year).append(DATE_POST_SEPARATOR_DELIMITER).append(month).append(DATE_POST_SEPARATOR_DELIMITER).append(day);
        return builder.toString();
    }

    public static String toStandard(String input) {
        // Empty input returns an empty string before any parsing is tried.
        if (Utils.isEmptyString(input)) {
            return "";
        }
        String output = "yyyy-MM-dd'T'HH:mm:ssZ";
        SimpleDateFormat input_format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat output_format = new SimpleDateFormat(output, Locale.ENGLISH);
        try {
            // The parsed value is local midnight, so the output always carries 00:00:00 and the
            // device's current zone offset.
            Date date = input_format.parse(input);
            input = output_format.format(date);
        } catch (ParseException e) {
            // A parse failure is logged and the original input is returned unchanged, not replaced
            // by an empty string as in the sibling converters.
            e.printStackTrace();
        }

        return input;
    }

    public static String parseUtcToStandard(String input) {
        String output = "yyyy-MM-dd'T'HH:mm:ssZ";
        // The input is read with the English AM/PM marker that delayTime writes, whatever the
        // device's locale. On failure it returns an empty string, which parseUtcToDate then
        // rejects inside delayTime and delayTempTime.
        SimpleDateFormat input_format = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.ENGLISH);
        SimpleDateFormat output_format = new SimpleDateFormat(output, Locale.ENGLISH);
        try {
            Date date = input_format.parse(input);
            input = output_format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return input;
    }


    public static String parseStandardToYYYYMMDDHHMMA(String input) {
        String output = "yyyy-MM-dd hh:mm a";
        SimpleDateFormat input_format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
        // The output formatter has no locale, so the AM/PM text follows the default locale.
        SimpleDateFormat output_format = new SimpleDateFormat(output);
        try {
            Date date = input_format.parse(input);
            input = output_format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return input;
    }


    /**
     * yyyy-MM-dd
     */
    public static String composePostDate(String input) {
        String output = "yyyy-MM-dd";
        // Reorders day-first text into year-first order. For example 05-03-<year> becomes
        // <year>-03-05. A failure gives an empty string.
        SimpleDateFormat input_format = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        SimpleDateFormat output_format = new SimpleDateFormat(output, Locale.ENGLISH);
        try {
            Date date = input_format.parse(input);
            input = output_format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return input;
    }


    /**
     * yyyy-MM-dd
     */
    public static String yyyyMMddToddMMyyyy(String input) {
        String output = "dd-MM-yyyy";
        // The inverse of composePostDate: year-first text becomes dd-MM-yyyy. A failure gives an
        // empty string.
        SimpleDateFormat input_format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat output_format = new SimpleDateFormat(output, Locale.ENGLISH);
        try {
            Date date = input_format.parse(input);
            input = output_format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return input;
    }

    /**
     * Returns null instead of throwing when the text doesn't match the zoned pattern. This
     * includes text with fractional seconds, because the parser meets the dot where it expects the
     * offset. delayTime and delayTempTime check for this null before trying a second format.
     */
    public static Date parseUtcToDate(String s) {
        String input = "yyyy-MM-dd'T'HH:mm:ssZ";
        SimpleDateFormat input_format = new SimpleDateFormat(input, Locale.ENGLISH);
        Date date = null;
        try {


            date = input_format.parse(s);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;


    }

    /**
     * Uses the same pattern as parseUtcToDate, but a failure returns the current moment instead of
     * null, so callers always get a Date.
     */
    public static Date parseUtcToDateWithoutMilliSecond(String s) {
        String input = "yyyy-MM-dd'T'HH:mm:ssZ";
        SimpleDateFormat input_format = new SimpleDateFormat(input, Locale.ENGLISH);
        Date date = null;
        try {
            date = input_format.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
            return new Date();
        }
        return date;


    }

    /**
     * Date-only variant. A successful parse gives local midnight of that day, while a failure
     * gives the current moment, which isn't midnight.
     */
    public static Date parseUtcToDateYYYYMMDDWithoutMilliSecond(String s) {
        String input = "yyyy-MM-dd";
        SimpleDateFormat input_format = new SimpleDateFormat(input, Locale.ENGLISH);
        Date date = null;
        try {
            date = input_format.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
            return new Date();
        }
        return date;
    }

    /**
     * The parsed instant is shown in the device zone, so near midnight the day printed can differ
     * from the day written in the input. Any Exception, not only ParseException, produces an empty
     * string.
     */
    public static String parseUtcToDateDDMM(String input) {
        String output = "dd MMM";
        SimpleDateFormat input_format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
        SimpleDateFormat output_format = new SimpleDateFormat(output, Locale.ENGLISH);
        try {
            Date date = input_format.parse(input);
            input = output_format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return input;
    }

    /**
     * Keeps only the calendar day of the zoned timestamp after converting it to the device zone,
     * so an input late in its own day can print as the next day for a device further east.
     */
    public static String parseUtcToDateYYYYMMDD(String input) {
        String output = "yyyy-MM-dd";
        SimpleDateFormat input_format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
        SimpleDateFormat output_format = new SimpleDateFormat(output, Locale.ENGLISH);
        try {
            Date date = input_format.parse(input);
            input = output_format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return input;
    }

    /**
     * Prints the English month name, the day and 12-hour time; an instant that is 14:05 locally
     * prints as 02:05 PM.
     */
    public static String parseUtcToDisplay(String input) {
        String output = "MMMM dd, hh:mm a";
        SimpleDateFormat input_format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
        SimpleDateFormat output_format = new SimpleDateFormat(output, Locale.ENGLISH);
        try {
            Date date = input_format.parse(input);
            input = output_format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return input;
    }

    /**
     * Same parse as parseUtcToDisplay, but the output drops the time and adds the year.
     */
    public static String parseUtcToDisplayOnlyDate(String input) {
        String output = "MMMM dd yyyy";
        SimpleDateFormat input_format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
        SimpleDateFormat output_format = new SimpleDateFormat(output, Locale.ENGLISH);
        try {
            Date date = input_format.parse(input);
            input = output_format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return input;
    }

    /**
     * Prints a short month name, a two-digit year and 12-hour time in English. A failure gives an
     * empty string.
     */
    public static String parseUtcToDisplayMMMMDDYY(String input) {
        String output = "dd MMM yy, hh:mm a";
        SimpleDateFormat input_format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
        SimpleDateFormat output_format = new SimpleDateFormat(output, Locale.ENGLISH);
        try {
            Date date = input_format.parse(input);
            input = output_format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return input;
    }


    /**
     * Keeps only the local 12-hour clock time of the zoned instant, with an English AM/PM marker.
     */
    public static String parseUtcToTime(String input) {
        String output = "hh:mm a";
        SimpleDateFormat input_format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
        SimpleDateFormat output_format = new SimpleDateFormat(output, Locale.ENGLISH);
        try {
            Date date = input_format.parse(input);
            input = output_format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return input;
    }

    /**
     * Prints dd-MMM-yyyy, the same form that dateToListTag and dateStrToDate read back. Any
     * Exception gives an empty string.
     */
    public static String parseUtcToDateDDMMYYYY(String input) {
        String output = "dd-MMM-yyyy";
        SimpleDateFormat input_format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
        SimpleDateFormat output_format = new SimpleDateFormat(output, Locale.ENGLISH);
        try {
            Date date = input_format.parse(input);
            input = output_format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return input;
    }

    /**
     * Produces numeric day-first text in the device zone. Any Exception gives an empty string.
     */
    public static String parseUtcToDateDDMYYYY(String input) {
        String output = "dd-MM-yyyy";
        SimpleDateFormat input_format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
        SimpleDateFormat output_format = new SimpleDateFormat(output, Locale.ENGLISH);
        try {
            Date date = input_format.parse(input);
            input = output_format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return input;
    }

    public static String parseUtcToDateDDMMYYYYTime(String input) {
        String output = "dd MMM yy hh:mm a";
        SimpleDateFormat input_format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
        SimpleDateFormat output_format = new SimpleDateFormat(output, Locale.ENGLISH);
        try {
            Date date = input_format.parse(input);
            input = output_format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return input;
    }


    /**
     * Shows a short month, the day and 12-hour time, with no year.
     */
    public static String parseUtcToDateMMMYYYYTime(String input) {
        String output = "MMM dd, hh:mm a";
        SimpleDateFormat input_format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
        SimpleDateFormat output_format = new SimpleDateFormat(output, Locale.ENGLISH);
        try {
            Date date = input_format.parse(input);
            input = output_format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return input;
    }

    public static String parseUtcToDateSlashDDMMYYYY(String input) {
        String output = "dd-MM-yyyy";
        SimpleDateFormat input_format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
        SimpleDateFormat output_format = new SimpleDateFormat(output, Locale.ENGLISH);
        try {
            Date date = input_format.parse(input);
            input = output_format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return input;
    }

    /**
     * Formats directly without parsing, so there is no fallback path.
     */
    public static String parseDateToDateDDMMYYYYDisplay(Date input) {
        String output = "dd MMM yyyy";
        SimpleDateFormat output_format = new SimpleDateFormat(output, Locale.ENGLISH);

        return output_format.format(input);
    }


    public static String parseDateToDateTimelineDisplay(Date input) {
        String output = "EEE, MMM dd yyyy";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(output, Locale.ENGLISH);

        String outputWithoutYear = "EEE, MMM dd";
        SimpleDateFormat withoutYearFormat = new SimpleDateFormat(outputWithoutYear, Locale.ENGLISH);

        DateTime dateTime = new DateTime(input);
        // The checks run in the order Today, Yesterday, Tomorrow, and the first match wins. A
        // matched day is shown with its relative word and no year; any other day gets the full
        // label with the year.
        if (isToday(dateTime)) {
            return TODAY + ", " + withoutYearFormat.format(input);
        }
        if (isYesterday(dateTime)) {
            return YESTERDAY + ", " + withoutYearFormat.format(input);
        }
        if (isTomorrow(dateTime)) {
            return TOMORROW + ", " + withoutYearFormat.format(input);
        }

        return simpleDateFormat.format(input);
    }


    public static String parseDateToDisplay(String input) {
        String output = "MMMM dd, hh:mm a";
        // Expects the 12-hour yyyy-MM-dd hh:mm a text with an English AM/PM marker. A failure
        // gives an empty string.
        SimpleDateFormat input_format = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.ENGLISH);
        SimpleDateFormat output_format = new SimpleDateFormat(output, Locale.ENGLISH);
        try {
            Date date = input_format.parse(input);
            input = output_format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return input;
    }


    public static String parseDateStringToDisplay(String input) {
        String output = "hh:mm a";
        // Reads the same 12-hour form as parseDateToDisplay but keeps only the clock time.
        SimpleDateFormat input_format = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.ENGLISH);
        SimpleDateFormat output_format = new SimpleDateFormat(output, Locale.ENGLISH);
        try {
            Date date = input_format.parse(input);
            input = output_format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return input;
    }

    public static String parseDateWithSlashToDisplay(String input) {
        String output = "MMMM dd, hh:mm a";
        // Reads day-first text with a 12-hour time and reprints it as an English month name with
        // the day and time.
        SimpleDateFormat input_format = new SimpleDateFormat("dd-MM-yyy hh:mm a", Locale.ENGLISH);
        SimpleDateFormat output_format = new SimpleDateFormat(output, Locale.ENGLISH);
        try {
            Date date = input_format.parse(input);
            input = output_format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return input;
    }

    public static long getCallLogTillDate() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -7);
        return c.getTimeInMillis();
    }

    public static String dateToListTag(String input) {
        String output = "dd-MMM-yyyy";
        SimpleDateFormat input_format = new SimpleDateFormat(output, Locale.ENGLISH);
        // Starts as the current moment. If parsing fails it stays that way, so unreadable input is
        // labelled Today.
        Date date = new Date();
        try {
            date = input_format.parse(input);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (isToday(new DateTime(date))) {
            return TODAY;
        }
        if (isYesterday(new DateTime(date))) {
            return YESTERDAY;
        }
        if (isTomorrow(new DateTime(date))) {
            return TOMORROW;
        }
        // Any other day returns the input exactly as given, without reformatting.
        return input;
    }

    public static Date dateStrToDate(String input) {
        String output = "dd-MMM-yyyy";
        SimpleDateFormat input_format = new SimpleDateFormat(output, Locale.ENGLISH);
        // A failure returns a fresh current moment; no failure gives null.
        Date date = new Date();
        try {
            date = input_format.parse(input);
            return date;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return new Date();
    }

    /**
     * Writes the dd-MMM-yyyy form that dateToListTag and dateStrToDate parse.
     */
    public static String dateToddMMMYYYYFormet(Date date) {
        String output = "dd-MMM-yyyy";
        SimpleDateFormat output_format = new SimpleDateFormat(output, Locale.ENGLISH);

        return output_format.format(date);
    }

    public static String dateToddMMyyyyFormet(Date date) {
        String output = "dd-MM-yyyy";
        SimpleDateFormat output_format = new SimpleDateFormat(output, Locale.ENGLISH);

        return output_format.format(date);
    }

    /**
     * Follows the same rules as dateToListTag, but reads dd-MM-yyyy and reprints other days as dd
     * MMM yyyy instead of echoing the input.
     */
    public static String dateToListTagDDMMYYYY(String input) {
        String output = "dd-MM-yyyy";
        SimpleDateFormat input_format = new SimpleDateFormat(output, Locale.ENGLISH);
        Date date = new Date();
        try {
            date = input_format.parse(input);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (isToday(new DateTime(date))) {
            return TODAY;
        }
        if (isYesterday(new DateTime(date))) {
            return YESTERDAY;
        }
        if (isTomorrow(new DateTime(date))) {
            return TOMORROW;
        }
        SimpleDateFormat output_format = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        return output_format.format(date);
    }


    /**
     * Year-first input. Unreadable text keeps the current moment and is labelled Today. Other days
     * print as dd MMM yyyy.
     */
    public static String dateYYYYMMDDToListTagDDMMYYYY(String input) {
        String output = "yyyy-MM-dd";
        SimpleDateFormat input_format = new SimpleDateFormat(output, Locale.ENGLISH);
        Date date = new Date();
        try {
            date = input_format.parse(input);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (isToday(new DateTime(date))) {
            return TODAY;
        }
        if (isYesterday(new DateTime(date))) {
            return YESTERDAY;
        }
        if (isTomorrow(new DateTime(date))) {
            return TOMORROW;
        }
        SimpleDateFormat output_format = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        return output_format.format(date);
    }

    /**
     * Same as dateYYYYMMDDToListTagDDMMYYYY, except that days which aren't relative print with a
     * two-digit year.
     */
    public static String dateToListTagInverse(String input) {
        String output = "yyyy-MM-dd";
        SimpleDateFormat input_format = new SimpleDateFormat(output, Locale.ENGLISH);
        Date date = new Date();
        try {
            date = input_format.parse(input);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (isToday(new DateTime(date))) {
            return TODAY;
        }
        if (isYesterday(new DateTime(date))) {
            return YESTERDAY;
        }
        if (isTomorrow(new DateTime(date))) {
            return TOMORROW;
        }
        SimpleDateFormat output_format = new SimpleDateFormat("dd MMM yy", Locale.ENGLISH);
        return output_format.format(date);
    }

    /**
     * Both sides are reduced to a Joda LocalDate and then to start of day in the default zone, so
     * only the calendar day counts. For example 00:01 and 23:59 of the same day both match.
     */
    public static boolean isToday(DateTime dateTime) {
        LocalDate today = new LocalDate();
        DateTime startOfToday = today.toDateTimeAtStartOfDay();

        LocalDate givenDate = dateTime.toLocalDate();
        DateTime startOfGivenDate = givenDate.toDateTimeAtStartOfDay();

        return startOfToday.equals(startOfGivenDate);
    }

    private static boolean isYesterday(DateTime dateTime) {
        // minusDays works on the calendar, so on the 1st of a month yesterday is the last day of
        // the previous month.
        LocalDate today = new LocalDate();
        LocalDate yesterday = today.minusDays(1);
        DateTime startOfYesterday = yesterday.toDateTimeAtStartOfDay();

        LocalDate givenDate = dateTime.toLocalDate();
        DateTime startOfGivenDate = givenDate.toDateTimeAtStartOfDay();

        return startOfYesterday.equals(startOfGivenDate);
    }

    private static boolean isTomorrow(DateTime dateTime) {
        // plusDays likewise crosses month and year ends, so on the last day of a month tomorrow is
        // the 1st of the next month.
        LocalDate today = new LocalDate();
        LocalDate tomorrow = today.plusDays(1);
        DateTime startOfTomorrow = tomorrow.toDateTimeAtStartOfDay();

        LocalDate givenDate = dateTime.toLocalDate();
        DateTime startOfGivenDate = givenDate.toDateTimeAtStartOfDay();

        return startOfTomorrow.equals(startOfGivenDate);
    }

    /**
     * Formats directly in year-first order; there is no parse, so there is no fallback.
     */
    public static String parseDateToPostValueYYYYMMDD(Date date) {
        String output = "yyyy-MM-dd";
        SimpleDateFormat input_format = new SimpleDateFormat(output, Locale.ENGLISH);
        return input_format.format(date);
    }

    /**
     * Formats directly as dd-MM-yyyy with no parse step.
     */
    public static String parseDateToPostValueDDMMYYYY(Date date) {
        String output = "dd-MM-yyyy";
        SimpleDateFormat input_format = new SimpleDateFormat(output, Locale.ENGLISH);
        return input_format.format(date);
    }

    /**
     * Produces dd-MM-yyyy hh:mm a: day-first date, 12-hour time and an English AM/PM marker.
     */
    public static String parseDateToPostValueDDMMYYYYTime(Date date) {
        String output = "dd-MM-yyyy hh:mm a";
        SimpleDateFormat input_format = new SimpleDateFormat(output, Locale.ENGLISH);
        return input_format.format(date);
    }

    public static String parseDateToPostValueHHMM(Date date) {
        String output = "hh:mm a";
        // Uses the default locale, so the AM/PM marker is localized, unlike most formatters here,
        // which are pinned to English.
        SimpleDateFormat input_format = new SimpleDateFormat(output, Locale.getDefault());
        return input_format.format(date);
    }

    public static Date parseUtctoDateFormat(String input) {
        // This pattern has no zone and no locale. DateFormat.parse(String) may stop before the end
        // of the text, so an offset after the milliseconds is left unread and the time is taken as
        // device-local. A failure returns null.
        String output = "yyyy-MM-dd'T'HH:mm:ss.SSS";
        SimpleDateFormat input_format = new SimpleDateFormat(output);
        try {
            return input_format.parse(input);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Date parseDateStringToDateFormat(String input) {
        String output = "dd-MM-yyyy";
        // Uses the default locale. Returns null on failure, while getDateFromddMMYYYY returns the
        // current moment for the same input.
        SimpleDateFormat input_format = new SimpleDateFormat(output);
        try {
            return input_format.parse(input);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses a zoned timestamp and counts whole calendar days from today to that day. Any failure
     * returns 0, which looks the same as a timestamp from today.
     */
    public static int dateDifference(String input) {
        String output = "yyyy-MM-dd'T'HH:mm:ssZ";
        SimpleDateFormat input_format = new SimpleDateFormat(output, Locale.ENGLISH);
        try {
            Date date = input_format.parse(input);
            return dateDifference(date);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }


    // this returns next immediate date from a certain date
    public static Date getNextDate(Date d) {
        // Calendar.add carries over month and year ends, so the last day of a month moves to the
        // 1st of the next. The time of day is kept.
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        cal.add(Calendar.DATE, 1);
        return cal.getTime();
    }

    // this returns previous immediate date from a certain date
    public static Date getPreviousDate(Date d) {
        // Subtracting one DATE likewise crosses back over month and year starts, and the time of
        // day is kept.
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        cal.add(Calendar.DATE, -1);
        return cal.getTime();
    }


    public static String getCallTimeStamp(long time) {

        Date now = new Date();
        // time is epoch milliseconds, and each unit is truncated from the one before. For
        // 7,500,000 ms elapsed: 125 minutes, then 2 hours, then 0 days, so the output is 2 hr.
        // ago. For 50 hours elapsed: 2 days ago. Under one minute it prints 0 min. ago.
        long timeDiff = now.getTime() - time;
        int minutes = (int) (timeDiff / 60000);
        int hours = minutes / 60;
        long days = hours / 24;
        if (days == 0) {
            if (hours == 0) {
                return minutes + " min. ago";
            } else
                return hours + " hr. ago";


        } else {
            return days + " days ago";
        }
    }


    private static int dateDifference(Date date) {
        // Both ends are first moved to local midnight, so the result counts calendar days, not
        // 24-hour spans. Tomorrow at 08:00, seen at 23:00 tonight, gives 1. A day in the past
        // gives a negative count.
        long todayMillis = getZeroDateCalendar(null).getTimeInMillis();
        long dateMillis = getZeroDateCalendar(date).getTimeInMillis();
        // 1000*60*60*24 is worked out in int as 86,400,000, which is below the int limit, and is
        // then widened to long.
        long oneDay = 1000 * 60 * 60 * 24;
        long delta = dateMillis - todayMillis;
        return (int) Math.round((double) delta / oneDay);
    }

    /**
     * A null date stands for now, so getZeroDateCalendar(null) gives today's local midnight. Each
     * call returns a new Calendar that the caller can change.
     */
    public static Calendar getZeroDateCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Returns true if the current time is later than the input time.
     *
     * @param date the input time
     * @return true if the input time has passed
     */
    public static boolean isTimeGreaterThanCurrent(Date date) {
        Date now = new Date();
        // The comparison is strict: a date equal to the current millisecond returns false.
        return now.getTime() > date.getTime();
    }

    /**
     * @param date the input time
     * @return true if the start of the current day is at or after the input time
     */
    private static boolean isTimeGreaterThanCurrentDay(Date date) {
        Calendar cal = Calendar.getInstance();
        // HOUR_OF_DAY is set last, so it decides the hour. Setting HOUR alone on a PM time would
        // leave it at 12:00 noon, and the final set moves it to 00:00.
        cal.set(Calendar.HOUR, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        // Because the test is >=, a time exactly at local midnight counts as already reached.
        return cal.getTimeInMillis() >= date.getTime();
    }

    /**
     * @param input the input time
     * @return true if within validity
     */
    public static boolean isWithInValidity(String input) {
        // A successful parse is already local midnight, and the zeroing below keeps it there. The
        // negated check is true only for days after today: today gives false, tomorrow gives true.
        // An unreadable string gives false.
        SimpleDateFormat input_format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Calendar cal = Calendar.getInstance();

        try {
            cal.setTime(input_format.parse(input));
            cal.set(Calendar.HOUR, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        return !isTimeGreaterThanCurrentDay(cal.getTime());
    }

    /**
     * @param input the input date
     * @return true if it is today
     */
    public static boolean isToday(String input) {
        SimpleDateFormat input_format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        // Compares the strings directly with today formatted as yyyy-MM-dd. The input must match
        // exactly, with zero padding and no time part; an unpadded month such as 3 instead of 03
        // never matches.
        return input.equals(input_format.format(new Date()));
    }

    public static String parseStringDateToDDMMYYYYDisplay(String string) {
        String output = "dd-MM-yyyy";
        SimpleDateFormat input_format = new SimpleDateFormat(output, Locale.ENGLISH);
        Date date = null;
        try {
            // Parsing is lenient by default, so out-of-range fields roll over. A day of 32 in
            // January is reprinted as the 1st of February.
            date = input_format.parse(string);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return input_format.format(date);
    }

    public static String plusOrMinusDate(int plus) {
        SimpleDateFormat input_format = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        Calendar cal = Calendar.getInstance();
        // Negative values step backwards: -1 gives yesterday and 1 gives tomorrow, both as
        // dd-MM-yyyy.
        cal.add(Calendar.DATE, plus);
        return input_format.format(cal.getTime());
    }

    /**
     * yyyy-MM-dd
     */
    public static String parseyyyyMMddFormetToddMMyyyy(String input) {
        // Reorders year-first text into day-first text through a Date, using lenient parsing as in
        // the other converters.
        String output = "yyyy-MM-dd";
        String output_format = "dd-MM-yyyy";
        SimpleDateFormat input_format = new SimpleDateFormat(output, Locale.ENGLISH);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(output_format, Locale.ENGLISH);
        Date date = null;
        try {
            date = input_format.parse(input);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        return simpleDateFormat.format(date);
    }

    /**
     * yyyy-MM-dd
     */
    public static String parseyyyyMMddFormetToddMMyy(String input) {
        // Writes six digits with no separators, two each for day, month and year, which is the
        // form parseddMMyyToDate reads.
        String output = "yyyy-MM-dd";
        String output_format = "ddMMyy";
        SimpleDateFormat input_format = new SimpleDateFormat(output, Locale.ENGLISH);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(output_format, Locale.ENGLISH);
        Date date = null;
        try {
            date = input_format.parse(input);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        return simpleDateFormat.format(date);
    }

    /**
     * ddMMyy
     */
    public static Date parseddMMyyToDate(String input) {
        // A failure is swallowed without logging and gives the current moment.
        String output_format = "ddMMyy";
        SimpleDateFormat input_format = new SimpleDateFormat(output_format, Locale.ENGLISH);
        try {
            return input_format.parse(input);
        } catch (ParseException e) {
        }
        return new Date();
    }

    /**
     * yyyy-MM-dd
     */
    public static String parseyyyyMMddToddMMyy(String input) {
        String output = "yyyy-MM-dd";
        String output_format = "ddMMyy";
        // Neither formatter sets a locale, so the digits follow the default locale, unlike
        // parseyyyyMMddFormetToddMMyy, which pins English.
        SimpleDateFormat input_format = new SimpleDateFormat(output);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(output_format);
        Date date = null;
        try {
            date = input_format.parse(input);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        return simpleDateFormat.format(date);
    }

    public static String parseUtcToTimeHHmmFormat(String input) {
        // Gives 24-hour local time with zero padding; an instant at 2:05 PM local time becomes
        // 14:05.
        String output = "HH:mm";
        SimpleDateFormat input_format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
        SimpleDateFormat output_format = new SimpleDateFormat(output, Locale.ENGLISH);
        try {
            Date date = input_format.parse(input);
            input = output_format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return input;
    }

    /**
     * Only the time is read, so the other fields take SimpleDateFormat's epoch defaults and the
     * Date falls on the epoch base day at that local time. A failure returns null.
     */
    public static Date parseHHmmFormatToDate(String input) {
        String output = "HH:mm";
        SimpleDateFormat input_format = new SimpleDateFormat(output, Locale.ENGLISH);
        try {
            return input_format.parse(input);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns a Calendar set to local midnight of the parsed day, or null on failure.
     */
    public static Calendar parseStringToCalender(String input) {
        String output = "dd-MM-yyyy";
        SimpleDateFormat input_format = new SimpleDateFormat(output, Locale.ENGLISH);
        Calendar c = Calendar.getInstance();
        try {
            Date date = input_format.parse(input);
            c.setTime(date);
            return c;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Calendar parseStringTohhMMCalender(String input) {
        // Reads a 12-hour time with an English AM/PM marker. As with parseHHmmFormatToDate, the
        // date part is the epoch base day, not today.
        String output = "hh:mm aa";
        SimpleDateFormat input_format = new SimpleDateFormat(output, Locale.ENGLISH);
        Calendar c = Calendar.getInstance();
        try {
            Date date = input_format.parse(input);
            c.setTime(date);
            return c;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH
     */
    public static Calendar stringToCalendar(String input) {
        // The failure is reported through LogUtils instead of printStackTrace, and the method
        // returns null.
        String pattern = "yyyy-MM-dd'T'HH:mm:ssZ";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();

        try {
            calendar.setTime(simpleDateFormat.parse(input));
        } catch (ParseException e) {
            LogUtils.logException(e);
            return null;
        }
        return calendar;
    }

    /**
     * yyyy-MM-dd
     */
    public static String CalendarToString(Calendar input) {
        String pattern = "yyyy-MM-dd";
        // No locale is set, so the digits follow the default locale, while most methods here pin
        // English.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(input.getTime());
    }

    /**
     * The DateTime's string form is read by parseUtctoDateFormat. That needs seconds with
     * milliseconds, takes the time as device-local and returns null when the text doesn't match.
     * The result is then formatted as yyyy-MM-dd.
     */
    public static String dateTimeToDateString(@NotNull com.google.api.client.util.DateTime dateTime) {
        return parseDateToPostValueYYYYMMDD(parseUtctoDateFormat(dateTime.toString()));
    }

    /**
     * Same path as dateTimeToDateString, but only the clock time is kept, with a default-locale
     * AM/PM marker.
     */
    public static String dateTimeToTimeString(@NotNull com.google.api.client.util.DateTime dateTime) {
        return parseDateToPostValueHHMM(parseUtctoDateFormat(dateTime.toString()));
    }

    /**
     * dd-MM-yyyy to yyyy-MM-dd
     */
    public static String parseDDMYYYYToYYYYMMDD(String dateString) {
        // Day-first text is parsed, then reprinted year-first.
        String output_format = "yyyy-MM-dd";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(output_format, Locale.ENGLISH);
        String output = "dd-MM-yyyy";
        SimpleDateFormat input_format = new SimpleDateFormat(output, Locale.ENGLISH);
        Date date = null;
        try {
            date = input_format.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return simpleDateFormat.format(date);
    }

    /**
     * yyyy-MM-dd to dd-MM-yyyy
     */
    public static String parseYYYYMMDDToDDMYYYY(String dateString) {
        // Year-first text is parsed, then reprinted day-first.
        String output_format = "dd-MM-yyyy";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(output_format, Locale.ENGLISH);
        String output = "yyyy-MM-dd";
        SimpleDateFormat input_format = new SimpleDateFormat(output, Locale.ENGLISH);
        Date date = null;
        try {
            date = input_format.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return simpleDateFormat.format(date);
    }

    public static long getDateDifferenceBWTwoDates(long startDate, long endDate) {

        // 24*60*60*1000 is 86,400,000, which fits in int. Long division truncates toward zero, so
        // 36 hours gives 1 and -36 hours gives -1.
        long milliSecondsInOneDay = 24 * 60 * 60 * 1000;
        return (endDate - startDate) / milliSecondsInOneDay;
    }


    public static String delayTime(String input, int interval) {

        // First tries the zoned pattern. On null, the input is treated as yyyy-MM-dd hh:mm a,
        // rewritten into the zoned form by parseUtcToStandard and parsed again.
        Date date = parseUtcToDate(input); // No milliseconds
        if (date == null)
            date = parseUtcToDate(parseUtcToStandard(input));

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // interval is in minutes and may be negative. Calendar.add carries into hours, days and
        // months, so 23:50 plus 20 minutes becomes 00:10 on the next day.
        cal.add(Calendar.MINUTE, interval);

        // Calendar.MONTH is zero-based, so one is added before the date is composed as padded
        // yyyy-MM-dd.
        String dateResult = TimeUtils.composeDateDisplayYYYYMMDD(
                cal.get(Calendar.YEAR),
                (cal.get(Calendar.MONTH) + 1),
                cal.get(Calendar.DAY_OF_MONTH)
        );

        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        boolean isPM = hour >= 12;

        // Converts 24-hour time to 12-hour time by hand with an English marker: hour 0 gives 12
        // AM, 12 gives 12 PM and 13 gives 01 PM. The result has the yyyy-MM-dd hh:mm a shape that
        // parseUtcToStandard reads.
        String timeInfo = String.format(Locale.ENGLISH, "%02d:%02d %s",
                (hour == 12 || hour == 0) ? 12 : hour % 12,
                minute,
                isPM ? "PM" : "AM");

        return dateResult + " " + timeInfo;
    }

    /**
     * A successful parse is already local midnight, and getZeroDateCalendar keeps it there. A
     * failure returns the current moment, not midnight.
     */
    public static Date getDateFromYYYYMMDD(String input) {
        Calendar calendar = null;
        String output = "yyyy-MM-dd";
        SimpleDateFormat input_format = new SimpleDateFormat(output, Locale.ENGLISH);
        try {
            Date date = input_format.parse(input);
            if (date != null)
                calendar = getZeroDateCalendar(date);
            if (calendar != null)
                return calendar.getTime();
            return new Date();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new Date();
    }

    /**
     * Same as getDateFromYYYYMMDD but reads day-first text. A failure gives the current moment.
     */
    public static Date getDateFromddMMYYYY(String input) {
        Calendar calendar = null;
        String output = "dd-MM-yyyy";
        SimpleDateFormat input_format = new SimpleDateFormat(output, Locale.ENGLISH);
        try {
            Date date = input_format.parse(input);
            if (date != null)
                calendar = getZeroDateCalendar(date);
            if (calendar != null)
                return calendar.getTime();
            return new Date();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new Date();
    }


    public static String parseDateToUTC(Date date) {
        // Formats in the device zone with its numeric offset, the same pattern the parseUtc
        // methods read back.
        SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
        return utcFormat.format(date);
    }

    /**
     * Takes the same two-step parse and minute shift as delayTime, but returns the shifted Date
     * instead of text.
     */
    public static Date delayTempTime(String input, int interval) {

        Date date = parseUtcToDate(input); // No milliseconds
        if (date == null)
            date = parseUtcToDate(parseUtcToStandard(input));

        Calendar cal = Calendar.getInstance(); // locale-specific
        cal.setTime(date);
        cal.add(Calendar.MINUTE, interval);
        return cal.getTime();
    }


    public static String dateConverter(String input) {
        // Reads millisecond-precision text without a zone, as device-local time, and reprints it
        // as dd-MM-yyyy hh:mm a in English.
        String output = "yyyy-MM-dd'T'HH:mm:ss.SSS";
        String output_format = "dd-MM-yyyy hh:mm a";
        SimpleDateFormat input_format = new SimpleDateFormat(output, Locale.ENGLISH);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(output_format, Locale.ENGLISH);
        Date date = null;
        try {
            date = input_format.parse(input);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        return simpleDateFormat.format(date);
    }

    public static String getDateFromMillis(Long millis) {
        // DateFormat.format accepts a Number as epoch milliseconds. GMT is set so no zone offset
        // moves the minutes. Only minute-of-hour and seconds are printed, so 125,000 ms gives
        // 02:05 and 3,725,000 ms also gives 02:05.
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdf.format(millis);
    }

    public static long getMinutes(int hours, int minute) {
        // Worked in int, then widened to long: 2 hours and 30 minutes give 150.
        return hours * 60 + minute;
    }
}
