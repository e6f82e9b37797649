/*
 * Lists the sale units of a goods item, one row each with the unit name and its cost, sale and
 * member prices. setList swaps the data and refreshes the list. A null list is treated as empty,
 * both in the count and in getList. Prices pass through FmtMicrometer.fmtPriceTwoDecimal before
 * display, and rows are recycled through a ViewHolder held in the view tag.
 */
package com.solrario.yunguo.modular_main.Adapter.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.FmtMicrometer;
import com.solrario.yunguo.modular_main.Model.GoodsListModels;

import java.util.ArrayList;
import java.util.List;

public class GoodsUnitAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflate;


    public GoodsUnitAdapter(Context context) {
        this.context = context;
        mInflate = LayoutInflater.from(context);
    }


    /**
     * Stays null until setList is called; getCount and getList guard against that.
     */
    private List<GoodsListModels.GoodsList.GoodsUnitData> list;

    public List<GoodsListModels.GoodsList.GoodsUnitData> getList() {
        // On null, this returns a fresh empty list that is not stored, so anything added to it
        // never reaches the adapter.
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(List<GoodsListModels.GoodsList.GoodsUnitData> list) {
        this.list = list;
        // Refreshes right away, so callers need no separate notify after replacing the list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A count of zero while the list is null means getItem and getView are never reached with
        // a null list.
        return list == null ? 0 : list.size();
    }

    @Override
    public GoodsListModels.GoodsList.GoodsUnitData getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflate.inflate(com.solrario.yunguo.R.layout.goods_item_layout, null);
            holder = new ViewHolder();
            holder.et_norms = convertView.findViewById(com.solrario.yunguo.R.id.et_norms);
            holder.tv_cost_price = convertView.findViewById(com.solrario.yunguo.R.id.tv_cost_price);
            holder.tv_sell_price = convertView.findViewById(com.solrario.yunguo.R.id.tv_sell_price);
            holder.tv_vip_price = convertView.findViewById(com.solrario.yunguo.R.id.tv_vip_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reads the list directly; getCount has already bounded the position by the list size.
        GoodsListModels.GoodsList.GoodsUnitData data = list.get(position);
        holder.et_norms.setText(data.getSale_unit_name());
        // The three prices go through the same formatter, so cost, sale and member prices display
        // in one style.
        holder.tv_cost_price.setText(FmtMicrometer.fmtPriceTwoDecimal(data.getCost_price()));
        holder.tv_sell_price.setText(FmtMicrometer.fmtPriceTwoDecimal(data.getSale_price()));
        holder.tv_vip_price.setText(FmtMicrometer.fmtPriceTwoDecimal(data.getVip_price()));
        return convertView;
    }

    public static class ViewHolder {
        public TextView et_norms, tv_cost_price, tv_sell_price, tv_vip_price;
    }

}
