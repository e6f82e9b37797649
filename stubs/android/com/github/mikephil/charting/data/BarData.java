package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.Arrays;
import java.util.List;

/** Stand-in for MPAndroidChart (not served here), a chart renderer: it keeps what it is given. */
public class BarData extends ChartData<IBarDataSet> {
    private float barWidth = 0.85f;

    public BarData(IBarDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    public float getBarWidth() {
        return barWidth;
    }

    /** The width of a group of bars: one bar and its space for each data set, then the group's space. */
    public float getGroupWidth(float groupSpace, float barSpace) {
        return getDataSetCount() * (barWidth + barSpace) + groupSpace;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    /** Places the bars of each x value side by side; the stand-in draws nothing, so it keeps no layout. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
    }
}
