/*
 * Draws visibleItems rows of adapter text centred on currentItem and turns the wheel from touch
 * drags. setCurrentItem is the only path for changes: it wraps or clamps the index, tells the
 * listeners only on a real change, and then calls getItem on the new index so that an adapter that
 * keeps its last item ends on the current one. onDraw repeats that call after it has fetched the
 * neighbouring rows, for the same reason.
 */
package com.solrario.yunguo.Widget.wheelView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker: the current item in the middle row between its neighbours. Dragging up or down
 * turns the wheel one item for each row's height dragged; a cyclic wheel wraps around its ends.
 */
public class WheelView extends View {

    private WheelAdapter adapter;
    private int currentItem = 0;
    private int visibleItems = 5;
    private boolean cyclic = false;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * lastY and dragged carry one drag across move events; dragged holds the distance that has not
     * yet made a whole row.
     */
    private float lastY;
    private float dragged;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(currentItem);
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Turns to the item (wrapped on a cyclic wheel, else kept in range) and tells the listeners. */
    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count > 0) {
            // The double modulo handles negative input: with 10 items, -1 gives ((-1 % 10) + 10) %
            // 10 = 9. Without cyclic, 12 clamps to 9 and -3 to 0. With no adapter or no items, the
            // index is stored as given.
            index = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(index, count - 1));
        }
        int old = currentItem;
        currentItem = index;
        if (old != index) {
            // Iterates over a copy, so a listener may add listeners while it is being told.
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
        if (adapter != null) {
            adapter.getItem(currentItem);
        }
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private float rowHeight() {
        // Before layout the height is 0, so a row then counts as twice the text size.
        return getHeight() > 0 ? (float) getHeight() / visibleItems : paint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for two text heights per visible row, and resolveSize fits that to the parent's
        // limits.
        int height = resolveSize((int) (paint.getTextSize() * 2 * visibleItems), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        float row = rowHeight();
        int count = adapter.getItemsCount();
        // Uses integer halves: 5 visible rows give offsets -2..2, and an even count such as 4 also
        // gives -2..2, which draws five rows.
        for (int offset = -visibleItems / 2; offset <= visibleItems / 2; offset++) {
            int index = currentItem + offset;
            if (cyclic && count > 0) {
                index = ((index % count) + count) % count;
            }
            String text = adapter.getItem(index);
            // On a non-cyclic wheel, indexes past either end are passed on as they are; an adapter
            // that returns null for them, as NumericWheelAdapter does, leaves those rows blank.
            if (text != null) {
                paint.setColor(offset == 0 ? Color.parseColor("#333333") : Color.parseColor("#B3B3B3"));
                // Subtracting half of descent plus ascent (ascent is negative) centres the glyphs
                // on the row's middle; offset 0 sits at the view's vertical centre.
                float y = getHeight() / 2f + offset * row - (paint.descent() + paint.ascent()) / 2;
                canvas.drawText(text, getWidth() / 2f, y, paint);
            }
        }
        // The adapter keeps the text it gave last: the current item's.
        adapter.getItem(currentItem);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up makes y smaller and adds positive distance, which turns the
                // wheel to later items.
                dragged += lastY - event.getY();
                lastY = event.getY();
                // The cast truncates toward zero, so only whole rows turn: with 40 px rows, a drag
                // of 95 turns 2 rows and keeps 15 for the next move.
                int rows = (int) (dragged / rowHeight());
                if (rows != 0) {
                    dragged -= rows * rowHeight();
                    setCurrentItem(currentItem + rows);
                }
                break;
            default:
                break;
        }
        // Claims every touch so that move events keep arriving after the down event.
        return true;
    }
}
