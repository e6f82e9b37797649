/*
 * A vertical layout whose child 0 is a header row (title and a hidden action); every later child
 * is content that shows and hides together. Tapping the header flips the open state, then tells
 * two-way data binding so a bound "expand" value follows the view. The binding adapters let
 * "title" and "expand" be set from layouts.
 */
package com.solrario.yunguo.after.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;

/**
 * A titled panel whose content (the views put in it) folds away and opens again on a tap of the
 * title; an optional action on the title row (delete) is shown with setActionShow.
 */
public class FoldingPanelLayout extends LinearLayout {

    private final TextView title;
    private final TextView action;
    /**
     * Starts open, so content added from XML is visible until setOpen(false) runs.
     */
    private boolean open = true;
    private InverseBindingListener listener;

    public FoldingPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout head = new LinearLayout(context);
        title = new TextView(context);
        action = new TextView(context);
        action.setText("删除");
        action.setVisibility(GONE);
        head.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        head.addView(action);
        head.setGravity(Gravity.CENTER_VERTICAL);
        // The header is added in the constructor, before any XML children, so it is always child
        // 0.
        addView(head);
        head.setOnClickListener(v -> {
            setOpen(!open);
            // The listener exists only when "expand" is two-way bound; otherwise it is null and
            // only the view changes.
            if (listener != null) {
                listener.onChange();
            }
        });
    }

    public void setOpen(boolean open) {
        this.open = open;
        // Starts at 1 to skip the header, so only the content folds.
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(open ? VISIBLE : GONE);
        }
    }

    public void setActionShow(boolean show) {
        action.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Despite its name, this sets the click of the action text, not of the fold.
     */
    public void setFoldActionListener(View.OnClickListener listener) {
        action.setOnClickListener(listener);
    }

    @BindingAdapter("title")
    public static void setTitle(FoldingPanelLayout view, String title) {
        view.title.setText(title);
    }

    @BindingAdapter("expand")
    public static void setExpand(FoldingPanelLayout view, boolean expand) {
        // Skips a write that matches the current state, so binding writing back the value a tap
        // just set does not re-run setOpen.
        if (view.open != expand) {
            view.setOpen(expand);
        }
    }

    @InverseBindingAdapter(attribute = "expand", event = "expandAttrChanged")
    public static boolean getExpand(FoldingPanelLayout view) {
        return view.open;
    }

    @BindingAdapter("expandAttrChanged")
    public static void bindListener(FoldingPanelLayout view, InverseBindingListener listener) {
        view.listener = listener;
    }
}
