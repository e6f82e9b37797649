/*
 * Sets the shadow once, in the constructor: an elevation of 4 dp converted to pixels, so a screen
 * density of 2.0 gives 8 pixels.
 */
package com.solrario.yunguo.Widget.sadow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A panel raised above the page by a shadow.
 */
public class ShadowRelativeLayout extends RelativeLayout {

    public ShadowRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setElevation(getResources().getDisplayMetrics().density * 4);
    }
}
