package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart (not served here), a chart renderer: it keeps what it is given. */
public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }
}
