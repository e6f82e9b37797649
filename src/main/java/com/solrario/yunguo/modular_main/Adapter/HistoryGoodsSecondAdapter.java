/*
 * Read-only rows for the goods lines of a history order, using the item_history_goods_details
 * layout. Each row shows the name, the box and unit reference quantities, the stored box and unit
 * counts and the line total. The count fields are EditTexts made non-focusable on every bind. No
 * listeners or write-back exist, so binding only reads from the DataBean list.
 */
package com.solrario.yunguo.modular_main.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.FmtMicrometer;
import com.solrario.yunguo.modular_main.Model.HistoryListDetailsModel;

import java.util.ArrayList;

/**
 * 分货订单历史 第二层
 */
public class HistoryGoodsSecondAdapter extends BaseAdapter {
    /**
     * Must be non-null; getCount and getItem index it directly.
     */
    private ArrayList<HistoryListDetailsModel.DataBean> list;
    private Context context;
    private LayoutInflater mInflate;

    public HistoryGoodsSecondAdapter(Context context, ArrayList<HistoryListDetailsModel.DataBean> list) {
        this.context = context;
        this.list = list;
        mInflate = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public HistoryListDetailsModel.DataBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflate.inflate(R.layout.item_history_goods_details, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_goods_name = convertView.findViewById(R.id.tv_goods_name);
            viewHolder.tv_box_type = convertView.findViewById(R.id.tv_box_type);
            viewHolder.tv_box_number = convertView.findViewById(R.id.tv_box_number);
            viewHolder.tv_get_box_number = convertView.findViewById(R.id.tv_get_box_numbers);
            viewHolder.tv_unit_type = convertView.findViewById(R.id.tv_unit_type);
            viewHolder.tv_unit_number = convertView.findViewById(R.id.tv_unit_number);
            viewHolder.tv_get_unit_number = convertView.findViewById(R.id.tv_get_unit_numbers);
            viewHolder.tv_total_amount = convertView.findViewById(R.id.tv_total_amount);
            viewHolder.ll_box = convertView.findViewById(R.id.ll_boxs);
            viewHolder.ll_unit = convertView.findViewById(R.id.ll_units);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A non-focusable EditText takes no keyboard input, so the stored counts are shown but
        // cannot be changed here.
        viewHolder.tv_get_box_number.setFocusable(false);//设置不可编辑
        viewHolder.tv_get_unit_number.setFocusable(false);
        viewHolder.tv_goods_name.setText(getItem(position).getGoods_name());
        // The box block is hidden when box_unit_num equals the string "0.00" or box_unit_id parses
        // to 0 or less. So "0" with id "4" still shows it. A non-integer id makes parseInt throw
        // NumberFormatException.
        if (getItem(position).getBox_unit_num().equals("0.00") || Integer.parseInt(getItem(position).getBox_unit_id()) <= 0) {
            viewHolder.ll_box.setVisibility(View.GONE);
        } else {
            viewHolder.ll_box.setVisibility(View.VISIBLE);
            viewHolder.tv_box_number.setText(FmtMicrometer.fmNum(getItem(position).getBox_unit_num()));
            viewHolder.tv_box_type.setText(getItem(position).getBox_unit_name());
            // The stored box count is formatted with fmNum like the reference quantity, while the
            // unit values below are shown as raw strings.
            viewHolder.tv_get_box_number.setText(FmtMicrometer.fmNum(getItem(position).getBox_num()));
        }
        // The unit block appears only when sku_unit_num parses to a positive float; a non-numeric
        // string throws NumberFormatException.
        if (Float.valueOf(getItem(position).getSku_unit_num()) > 0) {
            viewHolder.ll_unit.setVisibility(View.VISIBLE);
            viewHolder.tv_unit_number.setText(getItem(position).getSku_unit_num());
            viewHolder.tv_unit_type.setText(getItem(position).getSku_unit_name());
            viewHolder.tv_get_unit_number.setText(getItem(position).getSku_num());
        } else {
            viewHolder.ll_unit.setVisibility(View.GONE);
        }
        // Line total with a yuan sign, formatted by fmtMyriad.
        viewHolder.tv_total_amount.setText("￥" + FmtMicrometer.fmtMyriad(getItem(position).getCount_price()));
        return convertView;
    }

    /**
     * Cached child views of one row; the two EditTexts are display-only in this adapter.
     */
    public static class ViewHolder {
        public TextView tv_goods_name;
        public TextView tv_box_type;
        public TextView tv_box_number;
        public EditText tv_get_box_number;
        public TextView tv_unit_type;
        public TextView tv_unit_number;
        public EditText tv_get_unit_number;
        public TextView tv_total_amount;
        public LinearLayout ll_box;
        public LinearLayout ll_unit;
    }
}
