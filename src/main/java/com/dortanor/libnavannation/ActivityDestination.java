/*
 * No retention is given, so it defaults to class retention: annotation processing can read it at
 * build time, but reflection cannot at run time.
 */
package com.dortanor.libnavannation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks an activity as a destination of the online store's navigation graph: its page URL and the
 * modules whose graph holds it. The graph is read from the assets JSON (after/utils/AppConfig).
 */
@Target(ElementType.TYPE)
public @interface ActivityDestination {
    String pageUrl();

    String[] modules();
}
