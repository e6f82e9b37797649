/*
 * Shows short toasts on the application context. Each call cancels the previous toast first, so
 * rapid calls replace one another instead of queuing.
 */
package com.solrario.yunguo.after.utils;

import android.widget.Toast;

import com.dortanor.libcommon.AppGlobals;

public class ToastUtils {

    private static Toast toast;

    public static void toast(CharSequence message) {
        if (toast != null) {
            toast.cancel();
            toast = null;
            toast = Toast.makeText(AppGlobals.getApplication(), message, Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(AppGlobals.getApplication(), message, Toast.LENGTH_SHORT);
        }
        toast.show();
    }
}
