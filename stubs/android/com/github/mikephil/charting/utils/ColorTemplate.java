package com.github.mikephil.charting.utils;

import android.graphics.Color;

/** Stand-in for MPAndroidChart (not served here), a chart renderer: its colour helper. */
public class ColorTemplate {
    /** The colour of a "#RRGGBB" text. */
    public static int rgb(String hex) {
        // The library drops any alpha and also reads hex without #.
        return Color.parseColor(hex);
    }
}
