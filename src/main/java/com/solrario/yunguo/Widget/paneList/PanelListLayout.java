/*
 * Holds the table's views as a plain FrameLayout; setAdapter only asks the given adapter to lay
 * the table out and keeps no reference to it afterwards.
 */
package com.solrario.yunguo.Widget.paneList;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A table: a header row across the top, a column of row titles down the left and the content
 * list between them, as its adapter lays them out.
 */
public class PanelListLayout extends FrameLayout {

    public PanelListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(AbstractPanelListAdapter adapter) {
        adapter.layOut();
    }
}
