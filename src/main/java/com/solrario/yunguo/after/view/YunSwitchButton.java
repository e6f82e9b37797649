/*
 * Switch button with fixed styling: white label text, app drawables for track and thumb, and a
 * 16dp square thumb. Each of the three constructors calls init after super, so views made in code
 * or from XML look the same, and init's values replace any set by XML attributes.
 */
package com.solrario.yunguo.after.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.kyleduo.switchbutton.SwitchButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.solrario.yunguo.R;

public class YunSwitchButton extends SwitchButton {

    public YunSwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public YunSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YunSwitchButton(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        setTextColor(Color.WHITE);
        setBackDrawableRes(R.drawable.icon_lcy_switch_back);
        setThumbDrawableRes(R.drawable.icon_lcy_switch_thum_selector);
        // Sizes are converted from dp with the given context so they scale with screen density.
        setTextAdjust(QMUIDisplayHelper.dp2px(context, -2));
        setTextExtra(QMUIDisplayHelper.dp2px(context, 8));
        setThumbSize(QMUIDisplayHelper.dp2px(context, 16), QMUIDisplayHelper.dp2px(context, 16));
    }
}
