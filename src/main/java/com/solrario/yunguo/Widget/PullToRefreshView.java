/*
 * Wraps the first child from the layout between a header and a footer TextView, added in
 * onFinishInflate. onInterceptTouchEvent watches moves and takes the gesture from the content once
 * startPull finds the content cannot scroll further that way. onTouchEvent then updates the prompt
 * and, on a release past threshold, calls the matching listener. The header or footer stays in its
 * loading state until the owner calls onHeaderRefreshComplete or onFooterRefreshComplete.
 */
package com.solrario.yunguo.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortanor.libcommon.PxUtils;

/**
 * Holds one scrolling view. Pulling it down past its top asks the header listener to refresh;
 * pulling it up past its end asks the footer listener for more. The header and footer show until
 * the owner reports the refresh complete.
 */
public class PullToRefreshView extends LinearLayout {

    private static final int NONE = 0, HEADER = 1, FOOTER = 2;

    private final TextView header;
    private final TextView footer;
    /**
     * This is the smallest move counted as a drag, so taps and small jitters still reach the
     * content.
     */
    private final int touchSlop;
    /**
     * A release must pass this distance to start a refresh. For example, 48 dp is 96 px at density
     * 2.
     */
    private final int threshold = PxUtils.dp2px(48);
    private View content;
    private float downY;
    private int pulling = NONE;
    private OnHeaderRefreshListener headerListener;
    private OnFooterRefreshListener footerListener;

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = edge(context);
        footer = edge(context);
    }

    private static TextView edge(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, PxUtils.dp2px(12), 0, PxUtils.dp2px(12));
        view.setVisibility(GONE);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Read before the header is inserted at index 0, which would otherwise become child 0.
        content = getChildAt(0);
        addView(header, 0);
        addView(footer);
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        footerListener = listener;
    }

    public void onHeaderRefreshComplete() {
        header.setVisibility(GONE);
    }

    public void onFooterRefreshComplete() {
        footer.setVisibility(GONE);
    }

    /** Starts a pull when the move goes past the content's top or end. */
    private boolean startPull(float dy) {
        // canScrollVertically(-1) is false at the top and (1) is false at the end. A direction
        // whose listener is null never starts a pull. For example, with a slop of 8 px, a 10 px
        // drag down at the top starts HEADER.
        if (dy > touchSlop && headerListener != null && !content.canScrollVertically(-1)) {
            pulling = HEADER;
        } else if (dy < -touchSlop && footerListener != null && !content.canScrollVertically(1)) {
            pulling = FOOTER;
        }
        // Once set, pulling stays set until the next down, up or cancel, so later moves keep the
        // same direction.
        return pulling != NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = NONE;
            // The down is never taken, so the content sees the gesture from its start. downY is
            // recorded here because onTouchEvent may never receive this down.
            return false;
        }
        // Returns true only on a move that starts a pull, and after that the rest of the gesture
        // goes to onTouchEvent.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startPull(ev.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = NONE;
                // Taking the down keeps the gesture when no child claims it, for example on empty
                // space.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pulling != NONE || startPull(dy)) {
                    // With a 96 px threshold, a 100 px drag shows the release prompt, and dragging
                    // back to 90 px shows the pull prompt again.
                    boolean far = Math.abs(dy) > threshold;
                    if (pulling == HEADER) {
                        header.setText(far ? "松开刷新" : "下拉刷新");
                        header.setVisibility(VISIBLE);
                    } else {
                        footer.setText(far ? "松开加载更多" : "上拉加载更多");
                        footer.setVisibility(VISIBLE);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                // The direction is checked as well as the distance, so pulling down and then back
                // up past the starting point does not refresh.
                if (pulling == HEADER && dy > threshold) {
                    header.setText("正在刷新...");
                    header.setVisibility(VISIBLE);
                    headerListener.onHeaderRefresh(this);
                } else if (pulling == FOOTER && -dy > threshold) {
                    footer.setText("正在加载...");
                    footer.setVisibility(VISIBLE);
                    footerListener.onFooterRefresh(this);
                } else {
                    header.setVisibility(GONE);
                    footer.setVisibility(GONE);
                }
                pulling = NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                header.setVisibility(GONE);
                footer.setVisibility(GONE);
                pulling = NONE;
                return true;
            default:
                return true;
        }
    }

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }
}
