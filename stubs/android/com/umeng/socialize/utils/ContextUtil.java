package com.umeng.socialize.utils;

import android.content.Context;

/** Stand-in for the Umeng SDK's holder of the application context, set by MyApplication. */
public class ContextUtil {

    private static Context context;

    public static void setContext(Context context) {
        ContextUtil.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
