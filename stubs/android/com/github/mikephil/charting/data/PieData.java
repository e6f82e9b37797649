package com.github.mikephil.charting.data;

import java.util.Collections;

/** Stand-in for MPAndroidChart (not served here), a chart renderer: it keeps what it is given. */
public class PieData extends ChartData<PieDataSet> {
    public PieData(PieDataSet dataSet) {
        super(Collections.singletonList(dataSet));
    }
}
