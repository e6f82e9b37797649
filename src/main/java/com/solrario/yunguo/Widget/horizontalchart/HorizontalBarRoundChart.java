/*
 * Extends the library's HorizontalBarChart, not the class of the same name in this package. It
 * adds constructors for code and for layout inflation, and no behaviour.
 */
package com.solrario.yunguo.Widget.horizontalchart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.HorizontalBarChart;

/**
 * The horizontal bar chart of the analysis screens.
 */
public class HorizontalBarRoundChart extends HorizontalBarChart {

    public HorizontalBarRoundChart(Context context) {
        super(context);
    }

    public HorizontalBarRoundChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
