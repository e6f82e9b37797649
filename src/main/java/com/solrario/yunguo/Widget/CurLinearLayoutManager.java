/*
 * A linear layout manager that blocks vertical scrolling until setmCanVerticalScroll(true) is
 * called, because the flag starts false.
 */
package com.solrario.yunguo.Widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CurLinearLayoutManager extends LinearLayoutManager {
    private boolean mCanVerticalScroll = false;

    public CurLinearLayoutManager(Context context) {
        super(context);
    }

    //禁止竖直方向的滑动
    @Override
    public boolean canScrollVertically() {
        if (!mCanVerticalScroll)
            return false;
        // Once enabled, the superclass still returns false for a horizontal orientation.
        return super.canScrollVertically();
    }

    public void setmCanVerticalScroll(boolean mCanVerticalScroll) {
        this.mCanVerticalScroll = mCanVerticalScroll;
    }
}
