/*
 * Answers connectivity questions from the active network that ConnectivityManager reports.
 */
package com.solrario.yunguo.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Static helpers only; each call asks the service afresh, so the result reflects the network at
 * that moment.
 */
public class ConnectUtils {

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service yields null, which both checks treat as not connected.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * True when any network is connected.
     */
    public static boolean checkNetworkState(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * True when the connected network is the mobile one.
     */
    public static boolean isMobileConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Wi-Fi or any other type returns false, even when connected.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
