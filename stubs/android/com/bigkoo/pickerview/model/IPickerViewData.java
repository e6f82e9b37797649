package com.bigkoo.pickerview.model;

/** Stand-in for Android-PickerView (not served here): an option with its own text. */
public interface IPickerViewData {
    String getPickerViewText();
}
