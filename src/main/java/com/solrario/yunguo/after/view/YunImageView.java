/*
 * Loads an image URL or a drawable resource id into an image view through Glide, applying a
 * circular crop or rounded corners and a shared default icon. The two bindUrl overloads run the
 * same steps and differ only in the model passed to load.
 */
package com.solrario.yunguo.after.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dortanor.libcommon.PxUtils;
import com.solrario.yunguo.R;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class YunImageView extends AppCompatImageView {
    public YunImageView(Context context) {
        super(context);
    }

    public YunImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YunImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static void bindUrl(YunImageView imageView, String data, boolean circle, int cornerRadius) {
        // Glide.with(imageView) ties the request to the view's host lifecycle; into() at the end
        // starts the load and replaces any earlier request on this view.
        RequestBuilder<Drawable> imgBuilder = Glide.with(imageView).load(data);
        // circle wins over cornerRadius: with circle true a radius of 8 is ignored; a radius of 0
        // or less means no transform.
        if (circle) {
            imgBuilder = imgBuilder.apply(RequestOptions.bitmapTransform(new CircleCrop()));
        } else if (cornerRadius > 0) {
            // cornerRadius is given in dp and converted to pixels; the second argument is a zero
            // margin.
            imgBuilder = imgBuilder.apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(PxUtils.dp2px(cornerRadius), 0)));
        }
        // The same icon shows while loading, after a failure, and when the model is null
        // (fallback).
        imgBuilder = imgBuilder.error(R.mipmap.icon_default)
                .placeholder(R.mipmap.icon_default)
                .fallback(R.mipmap.icon_default);
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        // Only fixed pixel sizes are positive; MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 skip the
        // override and let Glide measure the view. A 200x100 layout decodes to exactly 200x100.
        if (lp != null && lp.width > 0 && lp.height > 0) {
            imgBuilder = imgBuilder.override(lp.width, lp.height);
        }
        imgBuilder.into(imageView);
    }

    /**
     * Same pipeline for a drawable resource id.
     */
    public static void bindUrl(YunImageView imageView, int data, boolean circle, int cornerRadius) {
        RequestBuilder<Drawable> imgBuilder = Glide.with(imageView).load(data);
        if (circle) {
            imgBuilder = imgBuilder.apply(RequestOptions.bitmapTransform(new CircleCrop()));
        } else if (cornerRadius > 0) {
            imgBuilder = imgBuilder.apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(PxUtils.dp2px(cornerRadius), 0)));
        }
        imgBuilder = imgBuilder.error(R.mipmap.icon_default)
                .placeholder(R.mipmap.icon_default)
                .fallback(R.mipmap.icon_default);
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        if (lp != null && lp.width > 0 && lp.height > 0) {
            imgBuilder = imgBuilder.override(lp.width, lp.height);
        }
        imgBuilder.into(imageView);
    }
}
