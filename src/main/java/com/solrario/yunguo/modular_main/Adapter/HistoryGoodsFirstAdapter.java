/*
 * Binds the first level of the goods-allocation history, one row per history order. Each row shows
 * the order's allot id, its creation time and a review state. That state comes from the order's
 * is_allot_confirm and is_confirm flags.
 */
package com.solrario.yunguo.modular_main.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.Widget.MyListView;
import com.solrario.yunguo.modular_main.Model.HistoryOrderListModel;

import java.util.ArrayList;

/**
 * 分货订单历史 第一层
 */
public class HistoryGoodsFirstAdapter extends BaseAdapter {
    private ArrayList<HistoryOrderListModel.historyList> list;
    private Context context;
    private LayoutInflater mInflate;
    private HistoryGoodsSecondAdapter secondAdapter;//第二层
    private ArrayList<String> second_list;// 第二层数据

    public HistoryGoodsFirstAdapter(Context context, ArrayList<HistoryOrderListModel.historyList> list) {
        this.context = context;
        this.list = list;
        mInflate = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // list must be non-null; each row indexes it by position.
        return list.size();
    }

    @Override
    public HistoryOrderListModel.historyList getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Views are looked up once per inflated row and cached in the tag for recycling.
        if (convertView == null) {
            convertView = mInflate.inflate(R.layout.item_history_goods_first, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_documen_tnumber = convertView.findViewById(R.id.tv_documen_tnumber);
            viewHolder.tv_time = convertView.findViewById(R.id.tv_time);
            viewHolder.tv_order_state = convertView.findViewById(R.id.tv_order_state);
            viewHolder.lv_goods_second = convertView.findViewById(R.id.lv_goods_second);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_documen_tnumber.setText(list.get(position).getAllot_id());
        // State text is set only for "under review" (is_allot_confirm 0) and "done" (both flags
        // 1). Other combinations show no state text.
        if (list.get(position).getIs_allot_confirm() == 0) {
            viewHolder.tv_order_state.setText("审核中");
        } else if (list.get(position).getIs_allot_confirm() == 1 && list.get(position).getIs_confirm() == 1) {
            viewHolder.tv_order_state.setText("已完成");
        } else {
            // Clearing the text matters because a recycled row would otherwise keep the state of
            // the order it last showed.
            viewHolder.tv_order_state.setText("");
        }
        viewHolder.tv_time.setText(getItem(position).getCreate_time());
        return convertView;
    }

    /**
     * Holds the row's child views, including the nested list view from the layout.
     */
    public static class ViewHolder {
        public TextView tv_documen_tnumber;
        public TextView tv_time;
        public TextView tv_order_state;
        public MyListView lv_goods_second;
    }
}
