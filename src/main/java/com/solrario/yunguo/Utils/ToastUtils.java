/*
 * Shows a toast on the given context, short or long. showShort and showLong only forward to
 * shortToast and longToast, so each pair of names behaves the same.
 */
package com.solrario.yunguo.Utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void shortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void longToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void showShort(Context context, String msg) {
        shortToast(context, msg);
    }

    public static void showLong(Context context, String msg) {
        longToast(context, msg);
    }
}
