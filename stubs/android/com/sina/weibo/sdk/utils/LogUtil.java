package com.sina.weibo.sdk.utils;

/** Stand-in for the Weibo SDK's logger (a sign-in and share SDK, not served here): hands on to Android's log. */
public class LogUtil {
    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
