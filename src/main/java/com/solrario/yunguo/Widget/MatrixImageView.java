/*
 * Only passes the layout constructor through to AppCompatImageView; all drawing and scaling is the
 * parent's.
 */
package com.solrario.yunguo.Widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A picture shown full size.
 */
public class MatrixImageView extends AppCompatImageView {

    public MatrixImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
