/*
 * Lists the signed-in user's shops as one text row each, showing shop_name. getItem returns the
 * whole shopList, so the caller can read the chosen row's shop_id.
 */
package com.solrario.yunguo.modular_main.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.modular_data.Model.UserDataModel;

import java.util.ArrayList;

/**
 * The user's shops to pick one from.
 */
public class SelectShopAdapter extends BaseAdapter {

    /**
     * Held by reference; it must not be null, since getCount reads its size.
     */
    private final ArrayList<UserDataModel.userInfo.shopList> list;
    private final LayoutInflater mInflate;

    public SelectShopAdapter(Context context, ArrayList<UserDataModel.userInfo.shopList> list) {
        this.list = list;
        mInflate = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public UserDataModel.userInfo.shopList getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused directly, so item_message_text must have a TextView as its
        // root. A null shop_name shows an empty row.
        TextView view = convertView != null ? (TextView) convertView
                : (TextView) mInflate.inflate(R.layout.item_message_text, parent, false);
        view.setText(getItem(position).getShop_name());
        return view;
    }
}
