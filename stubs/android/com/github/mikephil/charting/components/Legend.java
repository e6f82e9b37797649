package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart (not served here), a chart renderer: it keeps what it is given. */
public class Legend extends ComponentBase {
}
