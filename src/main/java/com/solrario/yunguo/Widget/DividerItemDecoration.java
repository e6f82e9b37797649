/*
 * Extends the androidx divider. The three-argument constructor replaces the theme drawable with a
 * solid GradientDrawable whose colour comes from a colour resource id.
 */
package com.solrario.yunguo.Widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

/**
 * A line between the rows of a RecyclerView: the theme's list divider, or a line of the given
 * colour.
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }

    public DividerItemDecoration(Context context, int orientation, int color) {
        super(context, orientation);
        GradientDrawable line = new GradientDrawable();
        line.setColor(ContextCompat.getColor(context, color));
        // The androidx divider takes its line thickness from the drawable's intrinsic size, so a
        // 1×1 size gives a one-pixel line.
        line.setSize(1, 1);
        setDrawable(line);
    }
}
