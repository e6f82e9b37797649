/*
 * Read at run time from a screen class. menuResource defaults to the shared toolbar menu;
 * showMenuIds has no default, so every use must list the ids.
 */
package com.solrario.yunguo.after.annotation;

import com.solrario.yunguo.R;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The toolbar menu of a BaseToolbarMenuFragment: the menu resource and the items of it to show.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ToolbarMenu {
    int menuResource() default R.menu.toolbar_menu;

    int[] showMenuIds();
}
