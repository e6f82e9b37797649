/*
 * Turns a tab type into a start and end day string once, in the constructor; the getters only
 * return them. Types not listed, including 8 and 9, default to today. The tab constructor then
 * replaces both with the tab's own range when the type is 9.
 */
package com.solrario.yunguo.Utils;

import com.solrario.yunguo.modular_main.Model.GoodsTypeModel;

import java.util.Calendar;

/**
 * The start and end day of a time tab: 0 today, 1 yesterday, 2 this week, 3 last week, 4 this
 * month, 5 last month, 6 this quarter, 7 last quarter, 9 the custom range of the tab.
 */
public class SearchDate {

    private String startTime;
    private String endTime;

    public SearchDate(int type) {
        // Computed for every type, but used only by the default branch.
        String today = StartDateToEndDateUtils.getDateStr(Calendar.getInstance().getTime(), "yyyy-MM-dd");
        switch (type) {
            case 1:
                startTime = endTime = StartDateToEndDateUtils.getYesterDay();
                break;
            case 2:
            case 3:
                // Expects the start as 10 characters, then one separator, then the end, so the end
                // is taken from index 11; type 2 passes offset 0 and type 3 passes -1.
                String week = StartDateToEndDateUtils.getLastTimeInterval(type == 2 ? 0 : -1);
                startTime = week.substring(0, 10);
                endTime = week.substring(11);
                break;
            case 4:
                startTime = StartDateToEndDateUtils.getCurrentMonthStartTime();
                endTime = StartDateToEndDateUtils.getCurrentMonthEndTime();
                break;
            case 5:
                startTime = StartDateToEndDateUtils.getLastMonthStartTime();
                endTime = StartDateToEndDateUtils.getLastMonthEndTime();
                break;
            case 6:
            case 7:
                // The same offset picks the quarter, and the flag picks its first or last day.
                startTime = StartDateToEndDateUtils.quarterEdge(type == 6 ? 0 : -1, false);
                endTime = StartDateToEndDateUtils.quarterEdge(type == 6 ? 0 : -1, true);
                break;
            default:
                startTime = endTime = today;
        }
    }

    public SearchDate(GoodsTypeModel.goodsTypeList tab) {
        this(tab.getType());
        if (tab.getType() == 9) {
            startTime = tab.getStart_date();
            endTime = tab.getEndTime();
        }
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
