/*
 * Each pick call opens one DatePickerDialog set to the given day and passes the chosen day, as
 * text, to a Picked callback. The two-step constructor nests the end pick inside the start
 * callback, so the end dialog opens only after a start is chosen and begins on that start. Both
 * constructors show dialogs at once, so the context must be able to show a dialog.
 */
package com.solrario.yunguo.Widget;

import android.app.DatePickerDialog;
import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Shows a date picker as soon as it is made. With a "yyyy-M-d" day it picks that one day (the
 * start or the end of a range, isStart tells which) and hands it back as both ends; otherwise it
 * picks a start day and then an end day. Days come back as "yyyy-MM-dd".
 */
public class MyDatePicker {

    private final Context context;

    public MyDatePicker(Context context, ResultHandler handler, String time, boolean isStart) {
        this.context = context;
        pick(isStart ? "开始时间" : "结束时间", time, day -> handler.handle(day, day));
    }

    public MyDatePicker(Context context, ResultHandler handler, String time) {
        this.context = context;
        pick("开始时间", time, start -> pick("结束时间", start, end -> handler.handle(start, end)));
    }

    private void pick(String title, String time, Picked picked) {
        Calendar calendar = Calendar.getInstance();
        try {
            // The pattern accepts both padded and unpadded parts, so the "yyyy-MM-dd" text this
            // class returns can be passed back in. A null time and an unparsable one both leave
            // the calendar on today.
            calendar.setTime(new SimpleDateFormat("yyyy-M-d", Locale.CHINA).parse(time));
        } catch (ParseException | NullPointerException e) {
            // not a day: start from today
        }
        // DatePicker months are zero-based, hence month + 1. The %02d format pads single digits,
        // so March (month 2) is written as 03.
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, day) ->
                picked.day(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day)),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle(title);
        dialog.show();
    }

    private interface Picked {
        void day(String day);
    }

    public interface ResultHandler {
        void handle(String start, String end);
    }
}
