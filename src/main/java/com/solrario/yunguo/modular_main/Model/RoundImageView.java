/*
 * Clips the image to a rectangle the size of the view with corners of radius PxUtils.dp2px(6), by
 * giving the view a rounded outline and turning on outline clipping.
 */
package com.solrario.yunguo.modular_main.Model;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

import com.dortanor.libcommon.PxUtils;

/**
 * An image view with rounded corners.
 */
public class RoundImageView extends AppCompatImageView {

    /**
     * Only this two-argument constructor exists, so the view cannot be built from a Context alone.
     */
    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Reads width and height each time the outline is requested, so the corners follow
                // size changes.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), PxUtils.dp2px(6));
            }
        });
        // Without this the outline only shapes the shadow and the content still draws square.
        setClipToOutline(true);
    }
}
