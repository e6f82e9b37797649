/*
 * Floating action button whose two-argument constructor takes its defaults from the theme's
 * floatingActionButtonStyle attribute; the other constructors pass straight through.
 */
package com.solrario.yunguo.after.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solrario.yunguo.R;

public class YunFloatingActionButton extends FloatingActionButton {

    public YunFloatingActionButton(Context context) {
        this(context, null);
    }

    public YunFloatingActionButton(Context context, AttributeSet attrs) {
        // XML inflation uses this constructor, so the themed style applies to buttons declared in
        // layouts.
        super(context, attrs, R.attr.floatingActionButtonStyle);
    }

    public YunFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
