/*
 * Builds a Navigation graph at runtime from the destination map that AppConfig loads, then
 * installs it on the given NavController. It registers a FixFragmentNavigator for the given
 * container. Each config entry becomes either a fragment destination or an activity destination in
 * this app's package, with its id and deep link. The entry flagged as starter becomes the start
 * destination.
 */
package com.solrario.yunguo.after.utils;

import android.content.ComponentName;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.ActivityNavigator;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.FragmentNavigator;

import com.dortanor.libcommon.AppGlobals;
import com.solrario.yunguo.after.model.Destination;
import com.solrario.yunguo.after.navigator.FixFragmentNavigator;

import java.util.HashMap;

public class NavGraphBuilder {
    public static void build(String config, FragmentActivity activity, NavController navController, int containerId){
        NavigatorProvider provider = navController.getNavigatorProvider();
        NavGraph graph = new NavGraph(new NavGraphNavigator(provider));
        FixFragmentNavigator fragmentNavigator = new FixFragmentNavigator(activity,activity.getSupportFragmentManager(),containerId);
        // The navigator is registered with the controller's provider so the controller can find it
        // when navigating to the fragment destinations it creates below.
        provider.addNavigator(fragmentNavigator);
        ActivityNavigator activityNavigator = provider.getNavigator(ActivityNavigator.class);
        HashMap<String, Destination> destinationHashMap = AppConfig.getDestConfig(config);
        for (Destination destination: destinationHashMap.values()){
            if(destination.isFragment){
                FragmentNavigator.Destination fragmentDestination = fragmentNavigator.createDestination();
                fragmentDestination.setId(destination.id);
                fragmentDestination.setClassName(destination.className);
                fragmentDestination.addDeepLink(destination.pageUrl);
                graph.addDestination(fragmentDestination);
            }else{
                ActivityNavigator.Destination activityDestination = activityNavigator.createDestination();
                activityDestination.setId(destination.id);
                activityDestination.setComponentName(new ComponentName(AppGlobals.getApplication().getPackageName(),destination.className));
                activityDestination.addDeepLink(destination.pageUrl);
                graph.addDestination(activityDestination);
            }
            // If more than one entry is flagged, the last one visited wins. HashMap iteration
            // order is unspecified, so which entry that is is not fixed.
            if(destination.asStarter){
                graph.setStartDestination(destination.id);
            }

        }
        // The graph is set only after every destination and the start destination are in place.
        navController.setGraph(graph);
    }
}
