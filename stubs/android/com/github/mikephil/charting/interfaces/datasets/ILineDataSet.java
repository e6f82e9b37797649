package com.github.mikephil.charting.interfaces.datasets;

/** Stand-in for MPAndroidChart (not served here), a chart renderer: it keeps what it is given. */
public interface ILineDataSet {
}
