/*
 * Lists goods categories through ArrayAdapter, which inflates item_popwindow_line and finds
 * tv_type_name in it. getView then replaces that text with the category name.
 */
package com.solrario.yunguo.modular_main.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.modular_main.Model.GoodsTypeModel;

import java.util.ArrayList;

/**
 * The goods categories as a list of their names.
 */
public class GoodsTypeAdapter extends ArrayAdapter<GoodsTypeModel.goodsTypeList> {

    public GoodsTypeAdapter(Context context, ArrayList<GoodsTypeModel.goodsTypeList> datalist) {
        super(context, R.layout.item_popwindow_line, R.id.tv_type_name, datalist);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView fills the text from the item's toString, so cate_name is set afterwards.
        // The cast needs the returned row itself to be a TextView.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getCate_name());
        return view;
    }
}
