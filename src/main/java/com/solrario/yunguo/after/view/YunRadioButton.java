/*
 * Radio button that exposes its checked state to two-way data binding as an int attribute named
 * text, where non-zero means checked. The constructor installs one check-change listener that
 * forwards every state change, including those made by setText, to the InverseBindingListener
 * registered through onAttrChanged; the binding then reads back 0 or 1 from getText.
 */
package com.solrario.yunguo.after.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;

public class YunRadioButton extends AppCompatRadioButton {

    private InverseBindingListener listener;

    public void setListener(InverseBindingListener listener) {
        this.listener = listener;
    }

    public YunRadioButton(Context context) {
        this(context, null);
    }

    public YunRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YunRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fires on user taps and on programmatic setChecked alike; while no listener is set,
        // changes go unreported.
        setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (listener != null) {
                listener.onChange();
            }
        });
    }

    @BindingAdapter(value = "text")
    public static void setText(YunRadioButton view, int data) {
        // Any non-zero value checks the button, so binding 2 checks it and getText later reports
        // 1.
        boolean isCheck = (data != 0);
        if (view.isChecked() != isCheck) {
            view.setChecked(isCheck);
        }
    }

    @InverseBindingAdapter(attribute = "text", event = "android:textChange")
    public static int getText(YunRadioButton view) {
        return view.isChecked() ? 1 : 0;
    }

    @BindingAdapter(value = "android:textChange")
    public static void onAttrChanged(YunRadioButton view, InverseBindingListener inverseBindingListener) {
        view.setListener(inverseBindingListener);
    }

}
