package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/** Stand-in for MPAndroidChart (not served here), a chart renderer: it keeps what it is given; shortens large values with a unit suffix, 1500 as 1.5k. */
public class LargeValueFormatter extends ValueFormatter {
    private static final String[] SUFFIXES = {"", "k", "m", "b", "t"};

    @Override
    public String getFormattedValue(float value) {
        double shown = value;
        int unit = 0;
        while (Math.abs(shown) >= 1000 && unit < SUFFIXES.length - 1) {
            shown /= 1000;
            unit++;
        }
        // There is no cut to five characters as in the library, so 123456 gives 123.5k.
        return new DecimalFormat("###.#").format(shown) + SUFFIXES[unit];
    }
}
