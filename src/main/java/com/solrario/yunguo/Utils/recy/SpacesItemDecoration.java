/*
 * Sets only the bottom offset, and never checks the item's position. RecyclerView therefore adds
 * the space after every item, the last one included, and never above the first.
 */
package com.solrario.yunguo.Utils.recy;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the given space, in pixels, below each row of a list.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
