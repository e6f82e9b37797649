/*
 * Shows each StoreDetailModel as a two-line platform row: the date on top, and the labelled order
 * count and trade amount beneath. The list is held by reference, so the owner edits it and then
 * notifies the adapter.
 */
package com.solrario.yunguo.modular_main.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrario.yunguo.modular_main.Model.StoreDetailModel;

import java.util.ArrayList;

/**
 * A store's trade by day: the date, then its order count and trade amount.
 */
public class StoreTradeAdapter extends BaseAdapter {
    private final ArrayList<StoreDetailModel> mList;
    private final LayoutInflater mInflate;

    public StoreTradeAdapter(Context context, ArrayList<StoreDetailModel> mList) {
        this.mList = mList;
        this.mInflate = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public StoreDetailModel getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // simple_list_item_2 and its text1 and text2 ids come from the platform. Both lines are
        // set on every bind, so a recycled row keeps nothing from its last item.
        if (convertView == null) {
            convertView = mInflate.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // Values are joined as given: 8 orders and a trade of 120 give a second line with 8 and
        // 120 after their labels, two spaces apart.
        StoreDetailModel model = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(model.getDate());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText("订单数 " + model.getOrderCount() + "  交易额 " + model.getTradeCount());
        return convertView;
    }
}
