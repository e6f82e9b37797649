package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

import java.text.DecimalFormat;

/** Stand-in for MPAndroidChart (not served here), a chart renderer: shows a value as a percentage. */
public class PercentFormatter extends ValueFormatter {
    /**
     * Ignores the chart, which the library checks for pie labels.
     */
    public PercentFormatter(PieChart chart) {
    }

    @Override
    public String getFormattedValue(float value) {
        return new DecimalFormat("###,###,##0.0").format(value) + " %";
    }
}
