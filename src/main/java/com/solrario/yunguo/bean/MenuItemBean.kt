/*
 * Describes one menu entry: its name, whether it is a section title, a target class, an icon
 * resource, an optional Bundle and its permission keys. The secondary constructors fill defaults
 * (no class, icon 0, no Bundle), so callers can leave out trailing fields.
 */
package com.solrario.yunguo.bean

import android.os.Bundle

class MenuItemBean(
        var name: String = "", var isTitle: Boolean = false,
        var aClass: Class<*>? = null, var icon: Int = 0, var bundle: Bundle? = null,
        vararg auth: String
) {

    /**
     * Holds the permission keys in the order they were passed; it is empty when none are given.
     */
    var auth: List<String> = auth.asList()

    /**
     * Only a Bundle argument picks the primary constructor; extra Strings always go into the
     * vararg.
     */
    constructor(name: String, isTitle: Boolean, aClass: Class<*>?, icon: Int, vararg auth: String)
            : this(name, isTitle, aClass, icon, null, *auth)

    constructor(name: String, isTitle: Boolean, aClass: Class<*>?, vararg auth: String)
            : this(name, isTitle, aClass, 0, null, *auth)

    constructor(name: String, isTitle: Boolean, vararg auth: String)
            : this(name, isTitle, null, 0, null, *auth)

    constructor(name: String, vararg auth: String)
            : this(name, false, null, 0, null, *auth)

    constructor(vararg auth: String)
            : this("", false, null, 0, null, *auth)

}
