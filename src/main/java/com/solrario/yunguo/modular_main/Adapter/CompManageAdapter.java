/*
 * Binds each CompModel to a comp_manage_view row, filling picture, name, phone, order count and
 * last time on every bind. The list is held by reference, so changes the owner makes to it show
 * once the adapter is notified.
 */
package com.solrario.yunguo.modular_main.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.modular_main.Model.CompModel;

import java.util.ArrayList;

/**
 * Rows of the company management list: picture, name, phone, order count and last time.
 */
public class CompManageAdapter extends BaseAdapter {
    private final ArrayList<CompModel> mList;
    private final LayoutInflater mInflate;

    public CompManageAdapter(Context context, ArrayList<CompModel> mList) {
        this.mList = mList;
        this.mInflate = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CompModel getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled one is given. Every field is set below, so a
        // reused row keeps nothing from its previous item.
        if (convertView == null) {
            convertView = mInflate.inflate(R.layout.comp_manage_view, parent, false);
        }
        // getIcon goes in as a drawable resource id. getCount goes through String.valueOf, because
        // setText with a bare int would be read as a string resource id instead.
        CompModel model = getItem(position);
        ((ImageView) convertView.findViewById(R.id.icon)).setImageResource(model.getIcon());
        ((TextView) convertView.findViewById(R.id.name)).setText(model.getName());
        ((TextView) convertView.findViewById(R.id.telNum)).setText(model.getTelNum());
        ((TextView) convertView.findViewById(R.id.orderCount)).setText(String.valueOf(model.getCount()));
        ((TextView) convertView.findViewById(R.id.lastTime)).setText(model.getLastTime());
        return convertView;
    }
}
