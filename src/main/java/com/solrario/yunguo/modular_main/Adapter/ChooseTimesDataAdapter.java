/*
 * Shows a list of time labels as one TextView per row. It marks at most one row as selected by
 * comparing each row's position with selectPosition.
 */
package com.solrario.yunguo.modular_main.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrario.yunguo.R;

import java.util.List;

/**
 * The time choices of a report filter; the chosen one is marked.
 */
public class ChooseTimesDataAdapter extends BaseAdapter {

    private final List<String> list;
    private final LayoutInflater mInflate;
    /**
     * -1 matches no position, so no row is marked until setSelectPosition is called.
     */
    private int selectPosition = -1;

    public ChooseTimesDataAdapter(Context context, List<String> list) {
        this.list = list;
        mInflate = LayoutInflater.from(context);
    }

    /**
     * Only stores the index. Rows already on screen keep their old mark until the adapter is
     * notified and redraws them.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is cast and reused as is, so item_order_type must have a TextView as its
        // root. setSelected runs on every bind, so a reused row never keeps an earlier mark.
        TextView view = convertView != null ? (TextView) convertView
                : (TextView) mInflate.inflate(R.layout.item_order_type, parent, false);
        view.setText(getItem(position));
        view.setSelected(position == selectPosition);
        return view;
    }
}
