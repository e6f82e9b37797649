/*
 * Calls the hidden static ActivityThread.currentApplication by reflection; any lookup or
 * invocation failure comes back as an IllegalStateException wrapping the cause.
 */
package com.dortanor.libcommon;

import android.app.Application;

/**
 * Gives the running Application to code that has no Context.
 */
public class AppGlobals {

    public static Application getApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
