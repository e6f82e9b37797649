/*
 * A grid layout manager that reports no vertical scrolling while the flag is false, which it is
 * from construction, so the grid never scrolls vertically.
 */
package com.solrario.yunguo.Widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class CurGridLayoutManager extends GridLayoutManager {
    private boolean mCanVerticalScroll = false;

    public CurGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        if (!mCanVerticalScroll)
            return false;
        return super.canScrollVertically();
    }
}
