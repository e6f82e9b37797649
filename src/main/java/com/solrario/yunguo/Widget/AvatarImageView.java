/*
 * Adds nothing to AppCompatImageView beyond the two-argument constructor used when the view is
 * inflated from a layout.
 */
package com.solrario.yunguo.Widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The picture of a chat party.
 */
public class AvatarImageView extends AppCompatImageView {

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
