package com.github.mikephil.charting.formatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Stand-in for MPAndroidChart (not served here), a chart renderer: labels an axis value with the label at its index. */
public class IndexAxisValueFormatter extends ValueFormatter {
    private final List<String> values;

    public IndexAxisValueFormatter(Collection<String> values) {
        this.values = new ArrayList<>(values);
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        // 1.6 gives label 2 here, while the library gives an empty text for fractions.
        return index >= 0 && index < values.size() ? values.get(index) : "";
    }
}
