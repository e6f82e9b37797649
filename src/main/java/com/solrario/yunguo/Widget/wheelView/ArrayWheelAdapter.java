/*
 * Serves a wheel's entries from an array, turning each element into text with toString.
 */
package com.solrario.yunguo.Widget.wheelView;

public class ArrayWheelAdapter<T> implements WheelAdapter {

    /**
     * Maximum length reported when the caller gives none.
     */
    public static final int DEFAULT_LENGTH = -1;
    /**
     * Text of the item most recently returned by getItem, or null before any valid call.
     */
    private String values = null;

    private T[] items;
    private int length;

    public void setValues(String values) {
        this.values = values;
    }


    public ArrayWheelAdapter(T[] items, int length) {
        this.items = items;
        this.length = length;
    }


    public ArrayWheelAdapter(T[] items) {
        this(items, DEFAULT_LENGTH);
    }


    @Override
    public String getItem(int index) {
        // Indexes outside the array return null and leave values unchanged.
        if (index >= 0 && index < items.length) {
            setValues(items[index].toString());
            return items[index].toString();
        }
        return null;
    }

    public String getValues() {
        return values;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public int getMaximumLength() {
        return length;
    }
}
