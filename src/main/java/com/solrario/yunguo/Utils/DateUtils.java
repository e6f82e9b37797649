/*
 * Formats and compares day strings. Every method builds its own SimpleDateFormat, so no formatter
 * is shared between threads, and Chinese locale rules apply to month and weekday names.
 */
package com.solrario.yunguo.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String getNowDateFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * True when the range from start to end ("yyyy-M-d") spans at most 90 days.
     */
    public static boolean lessThanThreeMonths(String start, String end) {
        try {
            // Parsing is lenient by default, so out-of-range fields such as month 13 roll over
            // instead of failing; text that cannot be parsed returns false.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d", Locale.CHINA);
            Calendar limit = Calendar.getInstance();
            limit.setTime(format.parse(start));
            limit.add(Calendar.DAY_OF_MONTH, 90);
            // The end may equal the start plus 90 days: an end 90 days later passes, one 91 days
            // later fails.
            return !format.parse(end).after(limit.getTime());
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * A date ("yyyy-M-d", a time may follow) as text in the pattern; text that is no date comes
     * back as it is, null as "".
     */
    public static String getDateFormat(String date, String pattern) {
        try {
            // parse reads only the leading date, so a trailing time is ignored; a null date throws
            // NullPointerException, which is caught.
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new SimpleDateFormat("yyyy-M-d", Locale.CHINA).parse(date));
        } catch (ParseException | NullPointerException e) {
            return date == null ? "" : date;
        }
    }

    /**
     * True when the day picked ("yyyy-M-d") is not before the first day.
     */
    public static boolean compareToDate(String first, String picked) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d", Locale.CHINA);
            // The same day counts as not before, so it returns true.
            return !format.parse(picked).before(format.parse(first));
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * A time in seconds since 1970 as text in the pattern.
     */
    public static String getDateToString(long seconds, String pattern) {
        // seconds is a long, so multiplying by 1000 cannot overflow an int; the text uses the
        // device's time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }
}
