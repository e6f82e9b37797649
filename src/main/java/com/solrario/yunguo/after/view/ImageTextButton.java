/*
 * Builds a centred horizontal button from an inflated layout holding a text view and two image
 * views, configured once from XML attributes. The constructor reads the text, colour, pixel text
 * size and an optional left icon with a square size, then applies them to the inflated children.
 * No setters exist, so these values cannot change after construction.
 */
package com.solrario.yunguo.after.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortanor.libcommon.PxUtils;
import com.solrario.yunguo.R;

public class ImageTextButton extends LinearLayout {

    private TextView textView;
    private ImageView iconView;
    private ImageView iconRightView;

    public ImageTextButton(Context context) {
        this(context, null);
    }

    public ImageTextButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true makes the layout's children part of this view, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_tagview, this, true);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageTextButton);
        int direction = typedArray.getInt(R.styleable.ImageTextButton_n_direction, 0);
        String text = typedArray.getString(R.styleable.ImageTextButton_n_text);
        // The fallback colour 0 is fully transparent, so text with no n_textColor set does not
        // show.
        int textColor = typedArray.getColor(R.styleable.ImageTextButton_n_textColor, 0);
        // The fallback of 16 is 16 pixels, not sp, because getDimensionPixelSize works in pixels.
        int textSize = typedArray.getDimensionPixelSize(R.styleable.ImageTextButton_n_textSize, 16);
        int iconId = typedArray.getResourceId(R.styleable.ImageTextButton_n_icon, 0);
        int iconSize = typedArray.getDimensionPixelSize(R.styleable.ImageTextButton_n_iconSize, 0);
        // Every value is read before recycle, because the typed array must not be used after it is
        // recycled.
        typedArray.recycle();

        textView = findViewById(R.id.text);
        iconView = findViewById(R.id.icon);
        iconRightView = findViewById(R.id.iconRight);
        textView.setText(text);
        // The attribute is already resolved to pixels, so it is applied as a raw pixel size.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextColor(textColor);

        //icon
        if (iconId != 0) {
            // The left icon is changed only when a resource id was given; otherwise it keeps
            // whatever visibility the inflated layout gives it.
            iconView.setVisibility(VISIBLE);
            iconView.setImageResource(iconId);
            //icon size
            LayoutParams layoutParams = (LayoutParams) iconView.getLayoutParams();
            // iconSize falls back to 0, so an icon set without n_iconSize gets zero width and
            // height.
            layoutParams.width = iconSize;
            layoutParams.height = iconSize;
            iconView.setLayoutParams(layoutParams);
        }
    }
}
