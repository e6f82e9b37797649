/*
 * Holds the table data and sizes from the setters, and builds every view in layOut, so the setters
 * must run before layOut. layOut detaches the given ListView, stacks a header row above it in a
 * vertical LinearLayout, wraps that in a HorizontalScrollView and makes it the panel's only child.
 * row() builds both the header and the content rows, with the leading cell taking width 0 and each
 * later cell taking the next width.
 */
package com.solrario.yunguo.Widget.paneList;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dortanor.libcommon.PxUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a PanelListLayout: the title cell and the row headers across the top, then one row a
 * line with its column title on the left and its content cells, each itemWidthList wide and
 * itemHeight high (dp). The content comes from getContentAdapter(), or, when that gives none, from
 * the content data list, a cell showing each item's text.
 */
public abstract class AbstractPanelListAdapter {

    private final Context context;
    private final PanelListLayout panel;
    private final ListView content;
    private List<String> rowDataList = new ArrayList<>();
    private List<String> columnDataList = new ArrayList<>();
    private List<? extends List<?>> contentDataList = new ArrayList<>();
    private List<Integer> itemWidthList = new ArrayList<>();
    private String title = "";
    private int itemHeight = 40;
    private Drawable columnDivider;
    private Drawable rowDivider;
    private OnCellClickListener onCellClickListener;

    /** A tap on a content cell, with the item of that cell. */
    public interface OnCellClickListener {
        void onCellClick(Object item);
    }

    public AbstractPanelListAdapter(Context context, PanelListLayout panel, ListView content) {
        this.context = context;
        this.panel = panel;
        this.content = content;
    }

    protected abstract BaseAdapter getContentAdapter();

    public void setSwipeRefreshEnabled(boolean enabled) {
    }

    public void setRowDataList(List<String> rowDataList) {
        this.rowDataList = rowDataList;
    }

    public void setColumnDataList(List<String> columnDataList) {
        this.columnDataList = columnDataList;
    }

    public void setContentDataList(List<? extends List<?>> contentDataList) {
        this.contentDataList = contentDataList;
    }

    public void setItemWidthList(List<Integer> itemWidthList) {
        this.itemWidthList = itemWidthList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public void setColumnDivider(Drawable columnDivider) {
        this.columnDivider = columnDivider;
    }

    public void setRowDivider(Drawable rowDivider) {
        this.rowDivider = rowDivider;
    }

    public void setOnCellClickListener(OnCellClickListener onCellClickListener) {
        this.onCellClickListener = onCellClickListener;
    }

    private int width(int column) {
        // Missing widths default to 80 dp. For example, [100, 60] gives a 100 dp leading cell, a
        // 60 dp first data cell and 80 dp for the rest.
        return PxUtils.dp2px(column < itemWidthList.size() ? itemWidthList.get(column) : 80);
    }

    private LinearLayout row(String head, List<?> cells) {
        LinearLayout row = new LinearLayout(context);
        // SHOW_DIVIDER_MIDDLE draws the column divider only between cells, not at the row's ends.
        row.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        row.setDividerDrawable(columnDivider);
        row.addView(cell(head, width(0)));
        for (int i = 0; i < cells.size(); i++) {
            // String.valueOf writes "null" for a null item and the item's toString otherwise.
            TextView cell = cell(String.valueOf(cells.get(i)), width(i + 1));
            Object item = cells.get(i);
            // The header row passes rowDataList itself, so this identity check keeps title-row
            // cells from being clickable.
            if (onCellClickListener != null && cells != rowDataList) {
                cell.setOnClickListener(v -> onCellClickListener.onCellClick(item));
            }
            row.addView(cell);
        }
        return row;
    }

    private TextView cell(String text, int width) {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setText(text);
        cell.setLayoutParams(new LinearLayout.LayoutParams(width, PxUtils.dp2px(itemHeight)));
        return cell;
    }

    /** Lays the table out in the panel. */
    void layOut() {
        LinearLayout table = new LinearLayout(context);
        table.setOrientation(LinearLayout.VERTICAL);
        table.addView(row(title, rowDataList));
        ((ViewGroup) content.getParent()).removeView(content);
        content.setDivider(rowDivider);
        content.setDividerHeight(1);
        BaseAdapter adapter = getContentAdapter();
        // The fallback adapter builds a fresh row on every getView and never reuses convertView.
        content.setAdapter(adapter != null ? adapter : new BaseAdapter() {
            @Override
            public int getCount() {
                return contentDataList.size();
            }

            @Override
            public Object getItem(int position) {
                return contentDataList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A row with no column title gets an empty leading cell.
                return row(position < columnDataList.size() ? columnDataList.get(position) : "", contentDataList.get(position));
            }
        });
        // WRAP_CONTENT width lets the list take the full width of its rows inside the horizontal
        // scroll.
        table.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.addView(table);
        // Anything the panel held before is removed, so the scroll view becomes its only child.
        panel.removeAllViews();
        panel.addView(scroll);
    }
}
