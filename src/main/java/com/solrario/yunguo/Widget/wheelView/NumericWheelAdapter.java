/*
 * Maps a wheel index to minValue + index and formats that number; getItem also stores the text it
 * returned in values, and getValues hands that text back.
 */
package com.solrario.yunguo.Widget.wheelView;

/**
 * The numbers min..max as wheel items, each written with the format when one is given ("%02d"
 * gives 05).
 */
public class NumericWheelAdapter implements WheelAdapter {

    private final int minValue;
    private final int maxValue;
    private final String format;
    /**
     * As in ArrayWheelAdapter: the text of the item fetched last, which WheelView makes its
     * current item.
     */
    private String values = null;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
            values = format != null ? String.format(format, value) : Integer.toString(value);
            return values;
        }
        return null;
    }

    public String getValues() {
        return values;
    }

    @Override
    public int getItemsCount() {
        // Counts both ends, so 3..7 gives 5 items; if min is greater than max the count is zero or
        // less, and getItem then returns null for every index.
        return maxValue - minValue + 1;
    }

    @Override
    public int getMaximumLength() {
        // Compares the first item's text with the plain digits of max, so for 1..12 with "%02d" it
        // gives max(2, 2) = 2; the getItem(0) call also overwrites values.
        return Math.max(getItem(0).length(), String.valueOf(maxValue).length());
    }
}
