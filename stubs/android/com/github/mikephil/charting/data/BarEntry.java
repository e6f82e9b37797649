package com.github.mikephil.charting.data;

/** Stand-in for MPAndroidChart (not served here), a chart renderer: it keeps what it is given. */
public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }
}
