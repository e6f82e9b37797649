package com.hankkin.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * Stand-in for the RefreshSwipeMenuListView library (not served): a ListView whose first row is
 * the refresh header, and whose row menu (one action, index 0) opens on a long press.
 */
public class RefreshSwipeMenuListView extends ListView {

    private OnMenuItemClickListener menuListener;

    public RefreshSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addHeaderView(new View(context), null, false);
        setOnItemLongClickListener((parent, view, position, id) -> {
            if (menuListener == null || position < getHeaderViewsCount()) {
                return false;
            }
            menuListener.onMenuItemClick(position - getHeaderViewsCount(), new SwipeMenu(), 0);
            return true;
        });
    }

    /**
     * Empty here, as is setPullLoadEnable, while the library turns the pull-to-refresh header and
     * the pull-to-load footer on or off.
     */
    public void setPullRefreshEnable(boolean enable) {
    }

    public void setPullLoadEnable(boolean enable) {
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuListener = listener;
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }
}
