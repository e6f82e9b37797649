/*
 * Computes day boundaries from the device's current time and formats each one through getDateStr.
 * Week ranges come from getLastTimeInterval, and two getters cut them at fixed character offsets.
 * Month edges come from monthEdge, which quarterEdge reuses after turning a quarter offset into a
 * month offset. Every call reads Calendar.getInstance() again, so calls share no state and need no
 * order.
 */
package com.solrario.yunguo.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date ranges of the report filters, as "yyyy-MM-dd" text. A week starts on Monday; the week
 * ranges are "start,end".
 */
public class StartDateToEndDateUtils {

    private static final String DAY = "yyyy-MM-dd";

    public static String getDateStr(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static String day(Calendar calendar) {
        return getDateStr(calendar.getTime(), DAY);
    }

    public static String getYesterDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return day(calendar);
    }

    /** This week, Monday to Sunday. */
    public static String getTimeInterval() {
        return getLastTimeInterval(0);
    }

    /** The week `weeks` weeks from this one (-1 is last week), Monday to Sunday. */
    public static String getLastTimeInterval(int weeks) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.WEEK_OF_YEAR, weeks);
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so adding 5 and taking mod 7 gives the
        // days since Monday. Monday (2) gives 0, Saturday (7) gives 5 and Sunday (1) gives 6,
        // which puts Sunday at the end of the week.
        int fromMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -fromMonday);
        String start = day(calendar);
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        return start + "," + day(calendar);
    }

    public static String getCurrentWeekDayStartTime() {
        // Each day is 10 characters long, so the first 10 characters are the start day.
        return getTimeInterval().substring(0, 10);
    }

    public static String getCurrentWeekDayEndTime() {
        // Offset 11 skips the 10-character start day and the comma after it.
        return getTimeInterval().substring(11);
    }

    private static String monthEdge(int months, boolean end) {
        Calendar calendar = Calendar.getInstance();
        // Moving to day 1 first makes the start edge the first of the month and makes the month
        // arithmetic independent of today's day.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, months);
        if (end) {
            // getActualMaximum gives the length of that month (28 to 31), so February in a leap
            // year ends on the 29th.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        return day(calendar);
    }

    public static String getCurrentMonthStartTime() {
        return monthEdge(0, false);
    }

    public static String getCurrentMonthEndTime() {
        return monthEdge(0, true);
    }

    public static String getLastMonthStartTime() {
        return monthEdge(-1, false);
    }

    public static String getLastMonthEndTime() {
        return monthEdge(-1, true);
    }

    /** First or last day of the quarter `quarters` quarters from this one. */
    static String quarterEdge(int quarters, boolean end) {
        int month = Calendar.getInstance().get(Calendar.MONTH);
        // MONTH is zero-based. In May (4), 4 % 3 = 1, so the start offset is -1 (April 1) and the
        // end offset is -1 + 2 = 1 (June 30). With quarters = -1 the start offset is -4, which is
        // January.
        return monthEdge(-(month % 3) + 3 * quarters + (end ? 2 : 0), end);
    }

    public static String getCurrentQuarterStartTime() {
        return quarterEdge(0, false);
    }

    public static String getCurrentQuarterEndTime() {
        return quarterEdge(0, true);
    }
}
