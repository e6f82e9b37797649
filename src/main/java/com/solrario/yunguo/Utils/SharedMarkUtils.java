/*
 * Reads and writes strings and booleans in one private preferences file. Callers pass the key and
 * a default, and clearMess drops only the keys that belong to the user.
 */
package com.solrario.yunguo.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small marks kept across starts: consent ("uAGREE"), first run ("uFIRST") and the signed-in
 * user's id, name, icon and sex ("uID", "uName", "uIcon", "uSEX").
 */
public class SharedMarkUtils {

    private static final String FILE = "mark";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * The value comes before the key here; apply updates memory at once and writes to disk in the
     * background.
     */
    public static void saveString(Context context, String value, String key) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void saveBoolean(Context context, boolean value, String key) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    /**
     * Forgets the signed-in user's marks; consent and the first-run mark stay.
     */
    public static void clearMess(Context context) {
        // All four removals go in one edit, so they are applied together.
        sp(context).edit().remove("uID").remove("uName").remove("uIcon").remove("uSEX").apply();
    }
}
