package com.github.mikephil.charting.utils;

import android.os.Build;

/** Stand-in for MPAndroidChart (not served here), a chart renderer: it keeps what it is given. */
public class Utils {
    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}
