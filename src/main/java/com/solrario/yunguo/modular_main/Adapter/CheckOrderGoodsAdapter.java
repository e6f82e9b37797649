/*
 * Feeds a ListView with order lines from a list of OrderListInfo, binding each row's goods name,
 * sale unit name and quantity into a recycled row view whose child views are cached in a
 * ViewHolder tag.
 */
package com.solrario.yunguo.modular_main.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.modular_main.Model.OrderListInfo;

import java.util.ArrayList;

public class CheckOrderGoodsAdapter extends BaseAdapter {
    private ArrayList<OrderListInfo> datalist;
    private Context context;
    private LayoutInflater mInflate;

    public CheckOrderGoodsAdapter(Context context, ArrayList<OrderListInfo> datalist) {
        this.context = context;
        this.datalist = datalist;
        mInflate = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // datalist must be non-null; the adapter keeps the list passed to the constructor and has
        // no method to replace it.
        return datalist.size();
    }

    @Override
    public OrderListInfo getItem(int position) {
        return datalist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflate.inflate(R.layout.lv_item_check_order_details, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_goods_name = convertView.findViewById(R.id.tv_goods_name);
            viewHolder.tv_weight = convertView.findViewById(R.id.tv_weight);
            viewHolder.tv_goods_number = convertView.findViewById(R.id.tv_goods_number);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }
        // All three texts are set on every bind so a recycled view never keeps the previous row's
        // values.
        OrderListInfo orderListInfo = datalist.get(position);
        viewHolder.tv_goods_name.setText(orderListInfo.getGoods_name());
        viewHolder.tv_weight.setText(orderListInfo.getSale_unit_name());
        // The quantity is prefixed with X, e.g. goods_qty "3" shows X3; a null quantity shows
        // Xnull through string concatenation.
        viewHolder.tv_goods_number.setText("X"+orderListInfo.getGoods_qty());

        return convertView;
    }

    public static class ViewHolder {
        //声明组件

        public TextView tv_goods_name;
        public TextView tv_weight;
        public TextView tv_goods_number;


    }
}
