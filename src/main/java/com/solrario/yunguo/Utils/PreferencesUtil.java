/*
 * Both methods ignore the context and go through CacheManager's shared instance, so which values
 * can be stored depends on CacheManager alone.
 */
package com.solrario.yunguo.Utils;

import android.content.Context;

import com.solrario.yunguo.after.cache.CacheManager;

/**
 * Objects kept across starts under a key (serialised by CacheManager).
 */
public class PreferencesUtil {

    public static void setPreferences(Context context, String key, Object value) {
        CacheManager.get().save(key, value);
    }

    public static Object getPreferences(Context context, String key) {
        return CacheManager.get().get(key);
    }
}
