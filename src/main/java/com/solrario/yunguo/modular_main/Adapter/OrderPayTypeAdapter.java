/*
 * A ListView adapter that lists an order's payment entries, one row per PayInfo, with a payment
 * type label and an amount passed through FmtMicrometer.fmtMicrometer. Count and items are read
 * directly from the list given to the constructor, so changes to that list appear after
 * notifyDataSetChanged. Rows are recycled, and each row's two text views are cached in a
 * ViewHolder stored as the view tag.
 */
package com.solrario.yunguo.modular_main.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.FmtMicrometer;
import com.solrario.yunguo.modular_order.Model.OrderInfoModel;

import java.util.ArrayList;

public class OrderPayTypeAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflate;
    private ArrayList<OrderInfoModel.OrderInfo.PayInfo> datalist;
    public static class ViewHolder{
        public TextView tv_pay_type,tv_pay_money;
    }
    public OrderPayTypeAdapter(Context context, ArrayList<OrderInfoModel.OrderInfo.PayInfo> datalist){
        this.context=context;
        this.datalist=datalist;
        this.mInflate= LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        // There is no null check, so the constructor's list must not be null.
        return datalist.size();
    }

    @Override
    public OrderInfoModel.OrderInfo.PayInfo getItem(int position) {
        return datalist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        // A row is inflated only when the ListView has no recycled view to offer; otherwise the
        // cached holder comes back from the tag.
        if (convertView == null) {
            convertView = mInflate.inflate(R.layout.item_order_other_pay_type, null);
            holder=new ViewHolder();
            holder.tv_pay_type=convertView.findViewById(R.id.tv_pay_type);
            holder.tv_pay_money=convertView.findViewById(R.id.tv_pay_money);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        holder.tv_pay_type.setText(getItem(position).getPay_type_str());
        // Only the exact pay type string "256" shows the exchange price; any other value shows the
        // pay price, and a null pay type throws NullPointerException here.
        if (getItem(position).getPay_type().equals("256")){
            holder.tv_pay_money.setText(FmtMicrometer.fmtMicrometer(getItem(position).getExchange_price()));
        }else {
            holder.tv_pay_money.setText(FmtMicrometer.fmtMicrometer(getItem(position).getPay_price()));
        }
        return convertView;
    }
}
