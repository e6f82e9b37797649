/*
 * Builds a titled form row around a SwitchButton, with an optional hint, optional on and off
 * labels, and a divider line. The checked state is bound two-way as the integer attribute
 * n_checked, where any nonzero value means on. When the switch changes, its listener fires the
 * stored InverseBindingListener, and binding then reads 1 or 0 back through getChecked.
 */
package com.solrario.yunguo.after.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;

import com.kyleduo.switchbutton.SwitchButton;
import com.dortanor.libcommon.PxUtils;
import com.solrario.yunguo.R;

public class InputToggleView extends ConstraintLayout {
    private SwitchButton switchButton;

    /**
     * Set through the n_checkedListener adapter; null until binding supplies one.
     */
    private InverseBindingListener listener;

    public void setListener(InverseBindingListener listener) {
        this.listener = listener;
    }

    public InputToggleView(Context context) {
        this(context, null);
    }

    public InputToggleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputToggleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_toggle_view, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InputToggleView);
        String title = typedArray.getString(R.styleable.InputToggleView_n_title);
        String hint = typedArray.getString(R.styleable.InputToggleView_android_hint);
        String toggleOnText = typedArray.getString(R.styleable.InputToggleView_n_toggleOnText);
        String toggleOffText = typedArray.getString(R.styleable.InputToggleView_n_toggleOffText);
        boolean noLine = typedArray.getBoolean(R.styleable.InputToggleView_n_noLine, false);
        boolean checked = typedArray.getBoolean(R.styleable.InputToggleView_n_checked, false);
        if (noLine) {
            View line = findViewById(R.id.line);
            line.setVisibility(INVISIBLE);
        }
        typedArray.recycle();
        switchButton = findViewById(R.id.switchButton);
        // During construction no binding listener is set yet, so the setChecked from XML below
        // notifies nobody.
        switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (listener != null) {
                listener.onChange();
            }
        });
        switchButton.setChecked(checked);
        // The labels are applied if either one is non-empty; the off text is passed first and the
        // on text second.
        if (!TextUtils.isEmpty(toggleOnText) || !TextUtils.isEmpty(toggleOffText)) {
            switchButton.setText(toggleOffText, toggleOnText);
            // The label spacing values are given in dp and converted to pixels.
            switchButton.setTextAdjust(PxUtils.dp2px(-2));
            switchButton.setTextExtra(PxUtils.dp2px(8));
            switchButton.setTextColor(Color.parseColor("#999999"));
        }

        TextView hint_tv = findViewById(R.id.hint);
        // A hint that is null or empty is set to GONE so it takes no space.
        if (TextUtils.isEmpty(hint)) {
            hint_tv.setVisibility(GONE);
        } else {
            hint_tv.setVisibility(VISIBLE);
            hint_tv.setText(hint);
        }

        TextView title_tv = findViewById(R.id.title);
        title_tv.setText(title);
    }

    public boolean isChecked() {
        return switchButton.isChecked();
    }

    public void setChecked(boolean isChecked) {
        switchButton.setChecked(isChecked);
    }

    //binding
    @BindingAdapter(value = {"n_checked"})
    public static void setChecked(InputToggleView inputToggleView, int isChecked) {
        // Only 0 means off; any other value, such as 2 or -1, turns the switch on.
        boolean b = isChecked != 0;
        // A state equal to the current one is not set again, so a change the switch itself just
        // reported is not written back and the listener does not fire again.
        if (inputToggleView.isChecked() == b) return;
        inputToggleView.setChecked(b);
    }

    @InverseBindingAdapter(attribute = "n_checked")
    public static int getChecked(InputToggleView inputToggleView) {
        // Maps the switch back to the int the model stores: 1 for on, 0 for off.
        return inputToggleView.isChecked() ? 1 : 0;
    }

    @BindingAdapter(value = {"n_checkedListener"})
    public static void onCheckedChanged(InputToggleView inputToggleView, InverseBindingListener listener) {
        // Stores the listener that the switch's change callback fires.
        inputToggleView.setListener(listener);
    }

}
