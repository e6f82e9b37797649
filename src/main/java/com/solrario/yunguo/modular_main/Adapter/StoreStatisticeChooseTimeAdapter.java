/*
 * Shows a fixed grid of six period labels for a statistics time choice and marks one of them as
 * selected. The labels come from the row position, not from the ChooseTimeModel items, which only
 * set the row count. selectItem records the chosen position, and the caller must refresh the grid
 * for the mark to appear.
 */
package com.solrario.yunguo.modular_main.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.modular_main.Model.ChooseTimeModel;

import java.util.ArrayList;

public class StoreStatisticeChooseTimeAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ChooseTimeModel> datalist;
    private LayoutInflater mInflate;
    /**
     * -1 means that no row is selected.
     */
    private int select_idex = -1;

    public StoreStatisticeChooseTimeAdapter(Context context,ArrayList<ChooseTimeModel> datas){
        this.context = context;
        this.datalist = datas;
        mInflate = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datalist.size();
    }

    @Override
    public ChooseTimeModel getItem(int i) {
        return datalist.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = mInflate.inflate(R.layout.item_gv_store_dialog, null);
            holder = new ViewHolder();
            holder.tv_store_name = (TextView) view.findViewById(R.id.tv_store_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Positions 0 to 5 map to today, yesterday, this week, last week, this month and last
        // month.
        if(i == 0){
            holder.tv_store_name.setText("今日");
        }else if (i == 1){
            holder.tv_store_name.setText("昨日");
        }else if (i == 2){
            holder.tv_store_name.setText("本周");
        }else if (i == 3){
            holder.tv_store_name.setText("上周");
        }else if (i == 4){
            holder.tv_store_name.setText("本月");
        }else if (i == 5){
            holder.tv_store_name.setText("上月");
        }
        // Selected state is written on every branch because a recycled view may still carry the
        // mark of another row. With select_idex 2, only the "this week" row is selected.
        if(select_idex != -1){
            if(select_idex == i){
                holder.tv_store_name.setSelected(true);
            }else{
                holder.tv_store_name.setSelected(false);
            }
        }else{
            holder.tv_store_name.setSelected(false);
        }

        return view;
    }
    public  static class ViewHolder {
        public TextView tv_store_name;
    }

    /**
     * Stores the index only; no notifyDataSetChanged call is made here.
     */
    public void selectItem(int position){
        this.select_idex = position;
    }
}
