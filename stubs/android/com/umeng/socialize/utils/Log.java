package com.umeng.socialize.utils;

/** Stand-in for the Umeng SDK's logger: hands on to Android's log. */
public class Log {
    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}
