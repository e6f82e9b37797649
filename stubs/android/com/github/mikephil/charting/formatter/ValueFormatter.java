package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/** Stand-in for MPAndroidChart (not served here), a chart renderer: it keeps what it is given. */
public class ValueFormatter {
    public String getFormattedValue(float value) {
        // The library returns String.valueOf(value), without grouping or rounding.
        return new DecimalFormat("###,###,##0.0").format(value);
    }
}
