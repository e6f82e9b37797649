package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/** Stand-in for MPAndroidChart (not served here), a chart renderer: it keeps what it is given. */
public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private int gradientStart;
    private int gradientEnd;

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    public void setGradientColor(int start, int end) {
        gradientStart = start;
        gradientEnd = end;
    }
}
