/*
 * A vertical LinearLayoutManager that can stop flings: while auto-scroll is off and the given
 * RecyclerView is settling, each vertical scroll step consumes nothing. The flag starts false, so
 * flings are blocked until setCanAutoScroll(true).
 */
package com.solrario.yunguo.Widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 *控制竖直方向上是否自动滚动
 */
public class ControlScrollLayoutManager extends LinearLayoutManager{
    private RecyclerView recyclerView;
    private boolean mCanAutoScroll;

    public ControlScrollLayoutManager(Context context, RecyclerView recyclerView) {
        //设置方向为竖直方向
        this(context, LinearLayoutManager.VERTICAL, false,recyclerView);
    }

    public ControlScrollLayoutManager(Context context, int orientation, boolean reverseLayout,RecyclerView recyclerView) {
        super(context, orientation, reverseLayout);
        this.recyclerView = recyclerView;
    }

    /**
     * 是否允许滑动
     */
    public void setCanAutoScroll(boolean mCanAutoScroll) {
        this.mCanAutoScroll = mCanAutoScroll;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // 不允许自动滚动时，惯性滑动过程中不再滚动
        if (!mCanAutoScroll) {
            // Only the SETTLING phase, used by flings and smooth scrolls, is cut off; finger drags
            // still scroll, and a null view never blocks.
            if (recyclerView != null && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
                return 0;
            }
        }
        return super.scrollVerticallyBy(dy, recycler, state);
    }
}
