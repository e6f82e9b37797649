package com.github.mikephil.charting.utils;

/** Stand-in for MPAndroidChart (not served here), a chart renderer: it keeps what it is given. */
public class ViewPortHandler {
}
