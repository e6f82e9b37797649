/*
 * Turns an integer flag into a row of small bordered text labels laid out in one horizontal chain.
 * setTagFlag asks Utils.computerTag for the label strings and stores them in the tags list, then
 * refresh rebuilds every child view from that list. Each label gets an id computed from its index,
 * and each label's constraints point at its neighbours' ids, so the whole row spreads between the
 * parent's edges. The static binding method skips the rebuild when the flag has not changed.
 */
package com.solrario.yunguo.after.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.solrario.yunguo.R;
import com.solrario.yunguo.after.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class GoodsTagView extends ConstraintLayout {
    /**
     * Labels currently shown; setTagFlag replaces them and refresh reads them.
     */
    private List<String> tags = new ArrayList<>();
    private Context context;
    private int textColor;
    private int tagFlag;

    public GoodsTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.textColor = ContextCompat.getColor(context, R.color.colorB3B3B3);
        // At construction the tag list is still empty, so this refresh only clears children.
        refresh();
    }

    public GoodsTagView(Context context) {
        this(context, null);
    }

    public GoodsTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setTagFlag(int tagFlag) {
        this.tagFlag = tagFlag;
        // The old labels are cleared before the new ones are added, so the list holds only the
        // labels for the current flag.
        tags.clear();
        tags.addAll(Utils.computerTag(tagFlag));
        refresh();
    }

    public int getTagFlag() {
        return tagFlag;
    }

    private void refresh() {
        // Removing the old labels first keeps repeated calls from stacking a second full set of
        // views.
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            // The id is assigned before any constraints are set because neighbouring labels refer
            // to it through getId(i - 1) and getId(i + 1).
            int id = getId(i);
            String str = tags.get(i);
            TextView textView = new TextView(context);
            textView.setId(id);
            textView.setTextColor(textColor);
            textView.setPadding(10, 2, 10, 2);
            textView.setTextSize(12f);
            textView.setBackgroundResource(R.drawable.bg_lcy_stroke_ccc);
            textView.setText(str);
            addView(textView);
            // The cast holds because addView gives the child the layout params of this
            // ConstraintLayout; that is why the params are read after addView.
            LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            // Each label links its start to the previous label and its end to the next. With three
            // tags the ids are 3000, 3060 and 3120, and the middle label sits between the end of
            // 3000 and the start of 3120.
            layoutParams.startToEnd = getLastId(i);
            layoutParams.endToStart = getEndId(i);
            if (i == 0) {
                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.startToEnd = ConstraintLayout.LayoutParams.UNSET;
            }
            if (i == tags.size() - 1) {
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET;
            }
            // With a single tag the end constraint is dropped, so the lone label is held only at
            // the parent's start.
            if (tags.size() <= 1) {
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;
            }
            // Spread-inside puts the first and last labels against the parent's edges and spaces
            // the others evenly between them.
            layoutParams.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE;
            textView.setLayoutParams(layoutParams);
        }
    }

    private int getId(int i) {
        // Ids start at 3000 and step by 60, so index 2 gives (2 + 50) * 60 = 3120.
        return (i + 50) * 60;
    }

    private int getLastId(int i) {
        if (i <= 0) {
            return ConstraintLayout.LayoutParams.PARENT_ID;
        }
        return getId(i - 1);
    }

    private int getEndId(int i) {
        if (i == tags.size() - 1) {
            return ConstraintLayout.LayoutParams.PARENT_ID;
        }
        return getId(i + 1);
    }

    // binding
    public static void setTagsByInFlag(GoodsTagView goodsTagView, int tagFlag) {
        // A flag equal to the current one returns early. The field starts at 0, so binding 0 to a
        // new view never calls setTagFlag.
        if (goodsTagView.getTagFlag() == tagFlag) return;
        goodsTagView.setTagFlag(tagFlag);
    }
}
