/*
 * A vertical, centred layout holding a text line and a button, built in code rather than inflated.
 * The button stays hidden until setButton gives it a label and a listener; nothing in this class
 * hides it again, and setTitle only changes the text.
 */
package com.dortanor.libcommon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with an optional button under it, shown where a list has nothing to show.
 */
public class EmptyView extends LinearLayout {

    private final TextView title;
    private final Button button;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        title = new TextView(context);
        button = new Button(context);
        // Gone rather than invisible, so the title alone is centred.
        button.setVisibility(GONE);
        addView(title);
        addView(button);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setButton(String text, View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(listener);
        button.setVisibility(VISIBLE);
    }
}
