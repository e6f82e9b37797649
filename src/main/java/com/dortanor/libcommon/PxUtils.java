/*
 * Scales by the system display density and rounds to nearest: 10 dp at density 2.75 is 27.5,
 * giving 28.
 */
package com.dortanor.libcommon;

import android.content.res.Resources;

/**
 * Converts density-independent pixels to pixels of this screen.
 */
public class PxUtils {

    public static int dp2px(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
