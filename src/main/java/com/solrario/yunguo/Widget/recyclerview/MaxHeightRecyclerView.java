/*
 * Caps a RecyclerView's height with a maxHeight layout attribute read at construction. When the
 * cap is positive, onMeasure replaces the parent's height spec with an AT_MOST spec of that size,
 * so the list grows with its content up to the cap and scrolls beyond it.
 */
package com.solrario.yunguo.Widget.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.solrario.yunguo.R;

public class MaxHeightRecyclerView extends RecyclerView {

    private int mMaxHeight;

    /**
     * Construction from code reads no attributes, so the cap stays 0 and the list measures as
     * usual.
     */
    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }


    /**
     * The maxHeight attribute is the height cap; if it is missing, the default is the current
     * field value, which is 0.
     */
    private void initialize(Context context, AttributeSet attrs) {
        TypedArray styles = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        mMaxHeight = styles.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, mMaxHeight);
        styles.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // A cap of 0, or a negative match_parent or wrap_content code from getLayoutDimension,
        // keeps the parent's spec; a positive cap replaces even an exact parent height.
        heightSpec = mMaxHeight > 0? MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST) : heightSpec;
        super.onMeasure(widthSpec, heightSpec);
    }
}
