/*
 * Turns a list of unit-mix entries into rows of a single TextView each, showing the entry's unit
 * name and using positions as item ids.
 */
package com.solrario.yunguo.modular_main.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.modular_main.Model.GoodsUnitMixModel;

import java.util.ArrayList;

public class LineAdapter extends BaseAdapter {
    private ArrayList<GoodsUnitMixModel.unitMixList> datalist;
    private Context context;
    private LayoutInflater mInflate;

    /**
     * datalist is kept by reference and must be non-null, since getCount calls size on it
     * directly.
     */
    public LineAdapter(Context context, ArrayList<GoodsUnitMixModel.unitMixList> datalist) {
        this.context = context;
        this.datalist = datalist;
        mInflate = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datalist.size();
    }

    @Override
    public GoodsUnitMixModel.unitMixList getItem(int position) {
        return datalist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Each row is inflated once from item_popwindow_line, and its text view is cached in the
        // tag for recycling.
        if (convertView == null) {
            convertView = mInflate.inflate(R.layout.item_popwindow_line, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_type_name = convertView.findViewById(R.id.tv_type_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_type_name.setText(datalist.get(position).getUnit_name());
        return convertView;
    }

    public static class ViewHolder {
        public TextView tv_type_name;
    }
}
