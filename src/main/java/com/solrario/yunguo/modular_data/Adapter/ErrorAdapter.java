/*
 * Adapts a list of anomaly log entries for a list widget. Each row shows the shop and type, the
 * content, and then who logged the entry and when. The list is kept by reference, so the caller's
 * changes show up after notifyDataSetChanged.
 */
package com.solrario.yunguo.modular_data.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.modular_data.Model.ErrorCheckDetailsModel;

import java.util.ArrayList;

/**
 * The log entries of an anomaly check: shop, type, what happened, who and when.
 */
public class ErrorAdapter extends BaseAdapter {

    private final ArrayList<ErrorCheckDetailsModel.DataBean> list;
    private final LayoutInflater mInflate;

    public ErrorAdapter(Context context, ArrayList<ErrorCheckDetailsModel.DataBean> list) {
        this.list = list;
        mInflate = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list must not be null; an empty list gives no rows.
        return list.size();
    }

    @Override
    public ErrorCheckDetailsModel.DataBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, and every field is set again below so no old text remains.
        View view = convertView != null ? convertView : mInflate.inflate(R.layout.item_error_log, parent, false);
        ErrorCheckDetailsModel.DataBean item = getItem(position);
        ((TextView) view.findViewById(R.id.tv_type)).setText(item.getShop_name() + "  " + item.getType_name());
        ((TextView) view.findViewById(R.id.tv_content)).setText(item.getContent());
        ((TextView) view.findViewById(R.id.tv_time)).setText(item.getNick_name() + "  " + item.getCreate_time());
        return view;
    }
}
