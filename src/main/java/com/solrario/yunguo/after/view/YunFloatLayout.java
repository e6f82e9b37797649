/*
 * Shows a wrap-around row of text tags bound two-way through data binding, with an optional edit
 * mode for removing and adding tags. The tag list drives what is shown: setTags, setEdit, a delete
 * click and the add dialog each change it or the mode and then call refresh, which discards all
 * child views and inflates one tag view per entry plus a trailing add tile. Edits made in the view
 * reach the binding through the registered InverseBindingListener, after which getData hands back
 * the same list. Removals and additions mutate the list object passed to setTags, so the caller's
 * list changes too.
 */
package com.solrario.yunguo.after.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;

import com.dortanor.libcommon.PxUtils;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.solrario.yunguo.R;
import com.solrario.yunguo.after.utils.ToastUtils;

import java.util.ArrayList;

public class YunFloatLayout extends QMUIFloatLayout {

    /**
     * Held by reference; starts empty so refresh can iterate before any binding sets data.
     */
    private ArrayList<String> tags = new ArrayList<>();
    /**
     * Bound for showing the add tile: once the list holds 9 entries the tile is left out, e.g.
     * adding the ninth tag makes the next refresh skip it.
     */
    private int MAX_COUNT = 9;
    private boolean isEdit;

    private Context context;
    /**
     * Set by the dataChange binding adapter; null when no two-way binding is attached, which each
     * notifying site checks.
     */
    private InverseBindingListener listener;

    public void setListener(InverseBindingListener listener) {
        this.listener = listener;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    /**
     * Keeps the given list itself and rebuilds all children at once.
     */
    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
        refresh();
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        refresh();
    }

    public boolean isEdit() {
        return isEdit;
    }

    public YunFloatLayout(Context context) {
        this(context, null);
    }

    public YunFloatLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // refresh inflates with this field, so it has to be set before tags or edit mode are
        // applied.
        this.context = context;
    }

    public YunFloatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Tags flow from the start edge with 4dp gaps between neighbours and between lines.
        setGravity(Gravity.START);
        setChildVerticalSpacing(PxUtils.dp2px(4));
        setChildHorizontalSpacing(PxUtils.dp2px(4));
    }

    private void refresh() {
        // Clearing first keeps children in step with the list; without it each refresh would
        // append duplicates.
        removeAllViews();
        for (String tag : tags) {
            // attachToRoot is false so the view takes this layout's params and is added below, in
            // list order.
            View view = LayoutInflater.from(context).inflate(R.layout.item_goods_attr_tag, this, false);
            ((TextView) view.findViewById(R.id.tag_title)).setText(tag);
            View delete = view.findViewById(R.id.delete);
            if (isEdit) {
                delete.setVisibility(VISIBLE);
                delete.setOnClickListener(v -> {
                    // Removes the first entry equal to this text, so with duplicates such as
                    // ["a","a"] one click leaves ["a"].
                    tags.remove(tag);
                    // The listener is told before the rebuild; the binding then reads the already
                    // shortened list through getData.
                    if (listener != null) {
                        listener.onChange();
                    }
                    refresh();
                });
            } else {
                delete.setVisibility(GONE);
            }
            addView(view);
        }
        if (tags.size() < MAX_COUNT && isEdit) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_goods_attr_tag_add, this, false);
            view.setOnClickListener(v -> {
                QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(context);
                builder.setTitle("属性添加")
                        .setPlaceholder("请输入属性值")
                        .addAction("确定", (dialog, index) -> {
                            // The dialog closes even on empty input, so the user must tap the add
                            // tile again to retry.
                            dialog.dismiss();
                            String tag = builder.getEditText().getText().toString();
                            // TextUtils.isEmpty treats only zero length as empty, so input made
                            // only of spaces becomes a tag.
                            if (TextUtils.isEmpty(tag)) {
                                ToastUtils.toast("属性值不能为空");
                            } else {
                                tags.add(tag);
                                refresh();
                                if (listener != null) {
                                    listener.onChange();
                                }
                            }
                        }).create().show();
            });
            addView(view);
        }
    }

    // With equal sizes, the tags are replaced as soon as any pair of old and new entries differs
    @BindingAdapter("data")
    public static void setData(YunFloatLayout view, ArrayList<String> data) {
        // data is read at once, so the binding must pass a non-null list. A size change always
        // replaces; for equal sizes, ["red"] against ["red"] finds no differing pair and keeps the
        // current list without a rebuild.
        if (data.size() == view.getTags().size()) {
            for (String oldData : view.getTags()) {
                for (String newData : data) {
                    if (!newData.equals(oldData)) {
                        view.setTags(data);
                        return;
                    }
                }
            }
        } else {
            view.setTags(data);
        }
    }

    @InverseBindingAdapter(attribute = "data", event = "android:dataChange")
    public static ArrayList<String> getData(YunFloatLayout view) {
        // Returns the live list, so the binding sees deletions and additions made in the view.
        return view.getTags();
    }

    @BindingAdapter("android:dataChange")
    public static void bindListener(YunFloatLayout view, InverseBindingListener listener) {
        // Stores the listener that delete clicks and the add dialog call to push changes back.
        view.setListener(listener);
    }

    @BindingAdapter("edit")
    public static void setEdit(YunFloatLayout view, boolean edit) {
        // Skipping an unchanged value avoids discarding and re-inflating every tag view.
        if (edit != view.isEdit()) {
            view.setEdit(edit);
        }
    }
}
