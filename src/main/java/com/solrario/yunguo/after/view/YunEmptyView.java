/*
 * Adds nothing to QMUIEmptyView; the one-argument constructor serves code, and the attribute-set
 * constructor serves inflation from layout XML.
 */
package com.solrario.yunguo.after.view;

import android.content.Context;
import android.util.AttributeSet;

import com.qmuiteam.qmui.widget.QMUIEmptyView;

/**
 * The loading, empty and error state of the online store's lists: QMUI's empty view.
 */
public class YunEmptyView extends QMUIEmptyView {
    public YunEmptyView(Context context) {
        super(context);
    }

    public YunEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
