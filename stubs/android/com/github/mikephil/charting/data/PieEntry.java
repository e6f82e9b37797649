package com.github.mikephil.charting.data;

/** Stand-in for MPAndroidChart (not served here), a chart renderer: it keeps what it is given. */
public class PieEntry extends Entry {
    private final String label;

    public PieEntry(float value, String label) {
        super(0, value);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
