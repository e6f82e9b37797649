/*
 * Inherits all drawing from MPAndroidChart's horizontal-bar x-axis renderer. The constructor only
 * narrows the chart parameter to HorizontalBarRoundChart.
 */
package com.solrario.yunguo.Widget.horizontalchart;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRendererHorizontalBarChart;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * The x-axis of the analysis bar charts.
 */
public class CustomXAxisRenderer extends XAxisRendererHorizontalBarChart {

    public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer transformer, HorizontalBarRoundChart chart) {
        super(viewPortHandler, xAxis, transformer, chart);
    }
}
