/*
 * Adapts PullToRefreshView to one SimpleXRefreshListener. listen() re-registers the parent's
 * header and footer listeners whenever the listener or an enable flag changes, and sets null for a
 * disabled direction so the parent never starts that pull. dispatchTouchEvent sees every event
 * before the parent's intercept logic. The owner must call stopRefresh or stopLoadMore once
 * loading ends, or the header or footer stays shown.
 */
package com.solrario.yunguo.Widget.XRefreshView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.solrario.yunguo.Widget.PullToRefreshView;

/**
 * Pull-to-refresh around one scrolling view, told to its listener: a pull down past the top
 * refreshes, a pull up past the end loads more, each while enabled. It keeps the time of the last
 * refresh, which a new view can be given back.
 */
public class XRefreshView extends PullToRefreshView {

    private boolean pullRefresh = true, pullLoad = true, autoRefresh;
    private long lastRefreshTime;
    /**
     * The parent's downY is private, so this one is recorded separately in dispatchTouchEvent.
     */
    private float downY;
    private SimpleXRefreshListener listener;

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefresh = enable;
        listen();
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoad = enable;
        listen();
    }

    /** Whether a listener set afterwards refreshes at once. */
    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public void setXRefreshViewListener(SimpleXRefreshListener listener) {
        this.listener = listener;
        listen();
        // autoRefresh is read only here, so it must be set before the listener.
        if (autoRefresh) {
            listener.onRefresh();
        }
    }

    private void listen() {
        setOnHeaderRefreshListener(pullRefresh && listener != null ? view -> listener.onRefresh() : null);
        setOnFooterRefreshListener(pullLoad && listener != null ? view -> listener.onLoadMore() : null);
    }

    /** Tells the listener how far the user pulled (down positive) when they let go. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
            // For example, a down at y=100 and an up at y=300 report 200, a downward pull. Every
            // up is reported, taps and short drags included, not only refreshes.
            listener.onRelease(ev.getY() - downY);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void restoreLastRefreshTime(long time) {
        lastRefreshTime = time;
    }

    public long getLastRefreshTime() {
        return lastRefreshTime;
    }

    public void stopRefresh() {
        // The time is taken when the refresh ends, in epoch milliseconds, and a load-more does not
        // change it.
        lastRefreshTime = System.currentTimeMillis();
        onHeaderRefreshComplete();
    }

    public void stopLoadMore() {
        onFooterRefreshComplete();
    }

    /** The listener, whose calls do nothing unless overridden. */
    public static class SimpleXRefreshListener {
        public void onRefresh() {
        }

        public void onLoadMore() {
        }

        /** The user let go after pulling this far. */
        public void onRelease(float direction) {
        }
    }
}
