package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for MPAndroidChart (not served here), a chart renderer: it keeps what it is given. */
public class ChartData<T> {
    private final List<T> dataSets;
    private ValueFormatter valueFormatter;
    private int valueTextColor;
    private float valueTextSize;

    public ChartData(List<T> dataSets) {
        // Copies the list, unlike the library, which keeps the given list and works out the data's
        // minimum and maximum.
        this.dataSets = new ArrayList<>(dataSets);
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        // Keeps the formatter here only, unlike the library, which sets it on every data set, so
        // the sets' getValueFormatter does not see it.
        this.valueFormatter = valueFormatter;
    }

    public void setValueTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }

    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    public void notifyDataChanged() {
    }

    public void addDataSet(T dataSet) {
        dataSets.add(dataSet);
    }
}
