/*
 * A single, eagerly created register backed by a set view of a WeakHashMap, so an entry disappears
 * once its activity is garbage collected.
 */
package com.solrario.yunguo.Utils;

import android.app.Activity;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The app's register of open screens: the goods pickers and carts add themselves here. It holds
 * them weakly, so a finished screen is not kept alive by it.
 */
public class AppManager {

    private static final AppManager appManager = new AppManager();

    private final Set<Activity> activities = Collections.newSetFromMap(new WeakHashMap<>());

    public static AppManager getAppManager() {
        return appManager;
    }

    public void addActivity(Activity activity) {
        // Adding the same activity twice keeps only one entry.
        activities.add(activity);
    }
}
