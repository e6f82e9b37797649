/*
 * Adds nothing to MPAndroidChart's HorizontalBarChart but shares its simple name, so imports must
 * pick the intended class.
 */
package com.solrario.yunguo.Widget.horizontalchart;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The horizontal bar chart of the store analysis.
 */
public class HorizontalBarChart extends com.github.mikephil.charting.charts.HorizontalBarChart {

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
