/*
 * Crops the source to a centred square, paints it as a circle through a bitmap shader, and can
 * stroke a ring on top. key() includes the width and the resolved colour, so Picasso caches each
 * style separately. The colour resource is resolved once, in the constructor, through the
 * application from AppGlobals.
 */
package com.solrario.yunguo.Widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.core.content.ContextCompat;

import com.dortanor.libcommon.AppGlobals;
import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that cuts the image to a circle, with a border of the given colour.
 */
public class CircleBorderTransform implements Transformation {

    private final int borderWidth;
    private final int borderColor;

    public CircleBorderTransform() {
        // A border width of zero skips the ring entirely, so the transparent colour is never
        // drawn.
        this(0, android.R.color.transparent);
    }

    public CircleBorderTransform(int borderWidth, int colorRes) {
        this.borderWidth = borderWidth;
        this.borderColor = ContextCompat.getColor(AppGlobals.getApplication(), colorRes);
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        // createBitmap can hand back the source itself when the crop covers all of it, and
        // recycling it then would destroy the pixels about to be drawn. Picasso expects the input
        // to be recycled when a different bitmap is returned.
        if (square != source) {
            source.recycle();
        }
        Bitmap circle = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circle);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        if (borderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(borderWidth);
            border.setColor(borderColor);
            // A stroke is centred on its path, so shrinking the radius by half the width keeps the
            // ring inside the bitmap. For example, size 100 and width 4 give a radius of 48.
            canvas.drawCircle(radius, radius, radius - borderWidth / 2f, border);
        }
        // The square is no longer needed once its pixels have been drawn into circle.
        square.recycle();
        return circle;
    }

    @Override
    public String key() {
        return "circle-" + borderWidth + "-" + borderColor;
    }
}
