/*
 * Shows three period views (week, month, season) in one data_page container, switched by a radio
 * group that hides the current fragment and then shows or adds the chosen one. Each fragment is
 * added under its class name as tag, which initView uses to recover and hide instances the
 * fragment manager restored. content tracks the visible fragment for both setCurrentFragment and
 * switchFragment. The calendar row opens a date picker whose range is stored in start_date and
 * end_date only when both ends are non-empty; back closes the screen.
 */
package com.solrario.yunguo.modular_data.View.Activity;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.luck.picture.lib.R;
import com.solrario.yunguo.Utils.StartDateToEndDateUtils;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.Widget.MyDatePicker;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.modular_data.View.Fragment.LessMonthFragment;
import com.solrario.yunguo.modular_data.View.Fragment.LessSeasonFragment;
import com.solrario.yunguo.modular_data.View.Fragment.LessWeekFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LessWarningActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private LinearLayout back;
    private TextView mainTitle;
    private RadioGroup dataGroup;
    /**
     * Visible fragment; switchFragment compares against it and replaces it.
     */
    private Fragment content;
    /**
     * Last tab picked: 0 week, 1 month, 2 season.
     */
    private int index = 0;
    private LessWeekFragment lwFragment;
    private LessMonthFragment lmFragment;
    private LessSeasonFragment lsFragment;
    private LinearLayout ll_hotCalendar;
    private String start_date = "";
    private String end_date = "";
    private MyDatePicker myDatePicker;
    private Calendar calendar;


    /**
     * Left empty; this screen loads no data here.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        back = findViewById(com.solrario.yunguo.R.id.view_title).findViewById(R.id.back);
        mainTitle = findViewById(com.solrario.yunguo.R.id.view_title).findViewById(com.solrario.yunguo.R.id.mainTitle);
        dataGroup = findViewById(com.solrario.yunguo.R.id.dataGroup);
        ll_hotCalendar = findViewById(com.solrario.yunguo.R.id.ll_hotCalendar);
        // Fragments restored by the manager are reused and hidden until their tab is selected.
        FragmentManager manager = getSupportFragmentManager();
        // Lookups by class-name tag return instances restored after recreation, and otherwise
        // null.
        lwFragment = (LessWeekFragment) manager.findFragmentByTag(LessWeekFragment.class.getName());
        lmFragment = (LessMonthFragment) manager.findFragmentByTag(LessMonthFragment.class.getName());
        lsFragment = (LessSeasonFragment) manager.findFragmentByTag(LessSeasonFragment.class.getName());
        FragmentTransaction restored = manager.beginTransaction();
        for (Fragment f : new Fragment[]{lwFragment, lmFragment, lsFragment}) {
            if (f != null) {
                restored.hide(f);
            }
        }
        restored.commit();
        // A never-added instance, so content differs from lwFragment and the first switch below
        // always runs.
        content = new LessWeekFragment();
        setCurrentFragment(0);
        mainTitle.setVisibility(View.VISIBLE);
        mainTitle.setText(getResources().getString(com.solrario.yunguo.R.string.data_lesswarning_top));
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        // onCheckedChanged only runs for tab changes made after this registration; the first
        // switch in initView calls setCurrentFragment directly.
        dataGroup.setOnCheckedChangeListener(this);
        ll_hotCalendar.setOnClickListener(this);
    }

    /**
     * Creates each fragment on first use and reuses it afterwards; indexes other than 0 to 2 do
     * nothing.
     */
    private void setCurrentFragment(int i) {
        switch (i) {
            case 0:
                if (lwFragment == null) {
                    lwFragment = new LessWeekFragment();
                }
                switchFragment(content, lwFragment);
                break;
            case 1:
                if (lmFragment == null) {
                    lmFragment = new LessMonthFragment();
                }
                switchFragment(content, lmFragment);
                break;
            case 2:
                if (lsFragment == null) {
                    lsFragment = new LessSeasonFragment();
                }
                switchFragment(content, lsFragment);
        }
    }

    /**
     * No-op when to is already content; otherwise hides from and adds to under its class-name tag
     * into data_page, or shows it if already added, updating content first.
     */
    private void switchFragment(Fragment from, Fragment to) {
        if (content != to) {
            content = to;
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            if (!to.isAdded()) {
                ft.hide(from).add(com.solrario.yunguo.R.id.data_page, to, to.getClass().getName()).commit();
            } else {
                ft.hide(from).show(to).commit();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // check fires the listener only when the checked button changes, so coming back to the
        // screen resets the tabs to week.
        dataGroup.check(com.solrario.yunguo.R.id.lessWeek);
    }

    @Override
    public void onClick(View view) {
        if (view == back) {
            finish();
        } else if (view == ll_hotCalendar) {
            // The picker is seeded with the current date and time as text in this year-month-day
            // pattern.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日    HH:mm");
            Date date = new Date(System.currentTimeMillis());
            String nowText = formatter.format(date);
            myDatePicker = new MyDatePicker(this, new MyDatePicker.ResultHandler() {
                @Override
                public void handle(String time, String end) {
                    // An empty start or end keeps the previous range unchanged.
                    if (!time.isEmpty() && !end.isEmpty()) {
                        start_date = time;
                        end_date = end;
                        Log.e("com.solrario.yunguo", "开始时间：---" + start_date + "-------------结束时间：" + end_date);
                    }
                }
            }, nowText);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Each tab shows and logs its period's start and end from StartDateToEndDateUtils, records
        // its index and switches fragment; unknown ids are ignored.
        switch (i) {
            case com.solrario.yunguo.R.id.lessWeek:
                ToastUtils.shortToast(this, "开始时间" + StartDateToEndDateUtils.getCurrentWeekDayStartTime() + "------ 结束时间" + StartDateToEndDateUtils.getCurrentWeekDayEndTime());
                Log.e("com.solrario.yunguo", "开始时间" + StartDateToEndDateUtils.getCurrentWeekDayStartTime() + "------ 结束时间" + StartDateToEndDateUtils.getCurrentWeekDayEndTime());
                index = 0;
                setCurrentFragment(0);
                break;
            case com.solrario.yunguo.R.id.lessMonth:
                ToastUtils.shortToast(this, "开始时间" + StartDateToEndDateUtils.getCurrentMonthStartTime() + "------ 结束时间" + StartDateToEndDateUtils.getCurrentMonthEndTime());
                Log.e("com.solrario.yunguo", "开始时间" + StartDateToEndDateUtils.getCurrentMonthStartTime() + "------ 结束时间" + StartDateToEndDateUtils.getCurrentMonthEndTime());
                index = 1;
                setCurrentFragment(1);
                break;
            case com.solrario.yunguo.R.id.lessSeason:
                ToastUtils.shortToast(this, "开始时间" + StartDateToEndDateUtils.getCurrentQuarterStartTime() + "------ 结束时间" + StartDateToEndDateUtils.getCurrentQuarterEndTime());
                Log.e("com.solrario.yunguo", "开始时间" + StartDateToEndDateUtils.getCurrentQuarterStartTime() + "------ 结束时间" + StartDateToEndDateUtils.getCurrentQuarterEndTime());
                index = 2;
                setCurrentFragment(2);
                break;
            default:
                break;
        }
    }

    @Override
    public int inflateView() {
        // Layout for this screen; it must contain view_title, dataGroup, ll_hotCalendar and the
        // data_page container.
        return com.solrario.yunguo.R.layout.lesswarning_activity;
    }
}
