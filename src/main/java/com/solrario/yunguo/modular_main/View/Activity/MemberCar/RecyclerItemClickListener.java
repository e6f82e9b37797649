/*
 * Watches touches on a RecyclerView without taking them over, and reports single taps with the row
 * view and its adapter position.
 */
package com.solrario.yunguo.modular_main.View.Activity.MemberCar;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells the listener which row of a RecyclerView was tapped.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final OnItemClickListener listener;
    private final GestureDetector tap;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        // Because onSingleTapUp returns true, tap.onTouchEvent returns true on the up event of a
        // single tap, so drags and long presses report nothing.
        tap = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent e) {
        View row = view.findChildViewUnder(e.getX(), e.getY());
        if (row != null && tap.onTouchEvent(e)) {
            // A touch between rows finds no child and reports nothing. A row whose adapter
            // position is unknown, such as one being removed, reports RecyclerView.NO_POSITION.
            listener.onItemClick(row, view.getChildAdapterPosition(row));
        }
        // Always false, so scrolling and the rows' own touches carry on, and onTouchEvent below is
        // never called.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
