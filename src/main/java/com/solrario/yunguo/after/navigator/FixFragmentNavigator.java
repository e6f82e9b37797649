/*
 * navigate hides the fragment in the container and adds the new one on top in a single
 * transaction. It then records the destination id in FragmentNavigator's private mBackStack,
 * reached by reflection, so the superclass's back handling sees the same stack. Only the first
 * destination is added without a back stack entry; later ones are named from the stack depth and
 * the destination id.
 */
package com.solrario.yunguo.after.navigator;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.FragmentNavigator;

import java.lang.reflect.Field;
import java.util.ArrayDeque;

/**
 * A FragmentNavigator that hides the screen it leaves instead of replacing it, so the screens
 * below keep their views and state and hear the events of the screens above them. The back stack
 * entries are named as FragmentNavigator names them, so its popBackStack undoes them.
 */
@Navigator.Name("fixfragment")
public class FixFragmentNavigator extends FragmentNavigator {

    private final Context context;
    private final FragmentManager manager;
    private final int containerId;

    public FixFragmentNavigator(@NonNull Context context, @NonNull FragmentManager manager, int containerId) {
        super(context, manager, containerId);
        this.context = context;
        this.manager = manager;
        this.containerId = containerId;
    }

    @Nullable
    @Override
    public NavDestination navigate(@NonNull Destination destination, @Nullable Bundle args,
                                   @Nullable NavOptions navOptions, @Nullable Navigator.Extras navigatorExtras) {
        // Once state is saved a commit would throw, so the navigation is dropped, and null tells
        // the controller that nothing changed.
        if (manager.isStateSaved()) {
            return null;
        }
        String className = destination.getClassName();
        // A class name such as ".ui.HomeFragment" is relative to the app package, which gets
        // prefixed.
        if (className.charAt(0) == '.') {
            className = context.getPackageName() + className;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment current = manager.findFragmentById(containerId);
        if (current != null) {
            transaction.hide(current);
        }
        Fragment fragment = instantiateFragment(context, manager, className, args);
        fragment.setArguments(args);
        transaction.add(containerId, fragment, className);
        ArrayDeque<Integer> backStack = backStack();
        if (!backStack.isEmpty()) {
            // With two ids already on the stack, the entry is named "3-" plus the destination id,
            // which matches the size that the stack will have after the add below.
            transaction.addToBackStack((backStack.size() + 1) + "-" + destination.getId());
        }
        transaction.setReorderingAllowed(true);
        transaction.commit();
        // commit only schedules the transaction, so the stack is updated before the fragments
        // actually change.
        backStack.add(destination.getId());
        return destination;
    }

    /** FragmentNavigator's own stack of destination ids, which its popBackStack reads. */
    @SuppressWarnings("unchecked")
    private ArrayDeque<Integer> backStack() {
        try {
            // Relies on the private field's name; if the field is absent, navigation throws
            // IllegalStateException.
            Field field = FragmentNavigator.class.getDeclaredField("mBackStack");
            field.setAccessible(true);
            return (ArrayDeque<Integer>) field.get(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
