/*
 * Shows a date-range dialog in which one DatePicker fills either the start or the end label, and
 * the confirm button passes both dates as year-month-day strings to the listener given at
 * construction. onCreate binds the views and registers the date-change callback, so it must run
 * before any click is handled. The isStart flag is shared between the click handler and that
 * callback and decides which label each picker change updates.
 */
package com.solrario.yunguo.Widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.solrario.yunguo.R;

public class PickerDialog extends Dialog implements View.OnClickListener{
    private TextView startDay;
    private TextView endDay;
    private DatePicker dPicker;
    private int YEAR;
    private int MONTH;
    private int DAY;
    private TextView tv_cancel;
    private TextView tv_ok;
    /**
     * Starts as true, so picker changes fill the start label until the end label is tapped.
     */
    private boolean isStart=true;
    private Context context;
    private OnDialogButtonClickListener listener;
    /**
     * Set only by the date-change callback, so it stays null until the picker moves while that
     * side is selected.
     */
    private StringBuffer start_time;
    private StringBuffer end_time;

    public PickerDialog(Context context,OnDialogButtonClickListener listener) {
        super(context, R.style.myDialog);
    this.context = context;
    this.listener=listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_picker);
        startDay = (TextView) findViewById(R.id.startDay);
        endDay = (TextView) findViewById(R.id.endDay);
        dPicker = (DatePicker)findViewById(R.id.dPicker);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        startDay.setOnClickListener(this);
        endDay.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        // The picker is initialised one day before its current day, and the start label shows that
        // same date with the zero-based month shifted to one-based.
        startDay.setText(dPicker.getYear()+"-"+(dPicker.getMonth()+1)+"-"+(dPicker.getDayOfMonth()-1));
        dPicker.init(dPicker.getYear(), dPicker.getMonth(),
                dPicker.getDayOfMonth() - 1, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                // Month from the picker is zero-based
                YEAR = year;
                MONTH = monthOfYear+1;
                DAY = dayOfMonth;
                StringBuffer sb = new StringBuffer();
                sb.append(YEAR).append("-").append(MONTH).append("-").append(DAY);
                // The shared flag set in onClick routes each change to one side only.
                if (isStart) {
                  startDay.setText(sb);
                    start_time = sb;
                }else {
                  endDay.setText(sb);
                    end_time = sb;
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == startDay) {
            isStart = true;
            // Tapping a label makes it the target and shows the picker's current date in it right
            // away.
            startDay.setText(dPicker.getYear()+"-"+(dPicker.getMonth()+1)+"-"+dPicker.getDayOfMonth());
        }else if (v == endDay) {
            isStart = false;
            endDay.setText(end_time);
            endDay.setText(dPicker.getYear()+"-"+(dPicker.getMonth()+1)+"-"+dPicker.getDayOfMonth());
        }else if (v == tv_cancel) {
            dismiss();
        }else if (v == tv_ok) {
            // The recorded callback text is preferred, and each label's text is used when that
            // side never received a picker change.
            listener.onDialogButtonClick(
                    start_time != null ? start_time.toString() : startDay.getText().toString(),
                    end_time != null ? end_time.toString() : endDay.getText().toString());
        }
    }
    public interface OnDialogButtonClickListener {
        void onDialogButtonClick(String start_time, String end_time);
    }
}
