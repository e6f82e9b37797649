/*
 * Sets image views either at once from a drawable resource or from a URL through Picasso.
 */
package com.solrario.yunguo.Utils;

import android.content.Context;
import android.widget.ImageView;

import com.solrario.yunguo.Widget.CircleBorderTransform;
import com.squareup.picasso.Picasso;

/**
 * Puts pictures into image views.
 */
public class DisplayUtils {

    public static void displayLocalPic(Context context, int resId, ImageView view) {
        view.setImageResource(resId);
    }

    /** A picture from the net, cut to a circle. */
    public static void displayCircleUrlPic(Context context, String url, ImageView view) {
        // Picasso loads in the background and sets the view later, applying the circle transform
        // first.
        Picasso.with(context).load(url).transform(new CircleBorderTransform()).into(view);
    }
}
