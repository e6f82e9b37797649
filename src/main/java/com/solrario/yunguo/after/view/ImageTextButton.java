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

/**
 * A horizontal, centred button made of an icon, a text and a right-hand image, configured from
 * ImageTextButton XML attributes.
 */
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
        LayoutInflater.from(context).inflate(R.layout.view_tagview, this, true);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageTextButton);
        // Attributes are read by raw index into the styleable array, so these numbers must match
        // the order of the declared attributes.
        int direction = typedArray.getInt(1, 0);
        String text = typedArray.getString(3);
        int textColor = typedArray.getColor(4, 0);
        int textSize = typedArray.getDimensionPixelSize(5, 16);
        int iconId = typedArray.getResourceId(0, 0);
        // Despite its name, this value is used below only as the icon's width and height, not for
        // the right-hand image.
        int iconRight = typedArray.getDimensionPixelSize(2, 0);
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
            iconView.setVisibility(VISIBLE);
            iconView.setImageResource(iconId);
            //icon size
            int iconSize = iconRight;
            LayoutParams layoutParams = (LayoutParams) iconView.getLayoutParams();
            layoutParams.width = iconSize;
            layoutParams.height = iconSize;
            iconView.setLayoutParams(layoutParams);
        }
    }
}
