/*
 * Backs a list with plain strings and shows each one as a text row, reusing rows through a holder
 * kept in the view tag. The list is held by reference, so changes to it show only after the caller
 * refreshes the view.
 */
package com.solrario.yunguo.modular_main.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrario.yunguo.R;

import java.util.ArrayList;

/**
 * Adapter over a string list whose rows are inflated and bound to the item text.
 */
public class StoreStisticsDataOrderAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> list;
    private LayoutInflater mInflate;
    public StoreStisticsDataOrderAdapter(Context context,ArrayList<String>lists){
        this.context = context;
        this.list = lists;
        this.mInflate = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // An empty list yields no rows.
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
        ViewHolder holder;
        if(convertView == null){
            convertView = mInflate.inflate(R.layout.item_store_statistics_order,null);
            holder = new ViewHolder();
            holder.tv_goods_type_name = convertView.findViewById(R.id.tv_goods_type_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The holder is created and reused, and tv_goods_type_name is set from the item.
        holder.tv_goods_type_name.setText(getItem(position));
        return convertView;
    }
    public static class ViewHolder {
        public TextView tv_goods_type_name ;
    }
}
