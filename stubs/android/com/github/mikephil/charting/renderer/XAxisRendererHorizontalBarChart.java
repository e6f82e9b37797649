package com.github.mikephil.charting.renderer;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Stand-in for MPAndroidChart (not served here), a chart renderer: it keeps what it is given. */
public class XAxisRendererHorizontalBarChart extends XAxisRenderer {
    /**
     * The chart is dropped, while the library keeps it.
     */
    public XAxisRendererHorizontalBarChart(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer transformer, BarChart chart) {
        super(viewPortHandler, xAxis, transformer);
    }
}
