package co.lujun.androidtagview;

import android.content.Context;

/** Stand-in for the androidtagview library (not served): its size helper. */
public class Utils {
    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
