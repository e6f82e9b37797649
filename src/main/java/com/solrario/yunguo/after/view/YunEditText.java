/*
 * Adds nothing to AppCompatEditText; with only the attribute-set constructor it is meant for
 * layout XML, not for building in code.
 */
package com.solrario.yunguo.after.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The edit field of the online store's form rows.
 */
public class YunEditText extends AppCompatEditText {
    public YunEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
