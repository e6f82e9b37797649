/*
 * Shows a member's cards in a ListView, one row per MemberCardModel.DataBean, with a card-type
 * label, shop name, balance and points. The inflater is created once from the constructor's
 * context and reused in getView. getView follows the convertView-plus-ViewHolder pattern, so child
 * views are found only when a row is first inflated.
 */
package com.solrario.yunguo.modular_main.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.modular_main.Model.MemberCardModel;

import java.util.ArrayList;

public class MemberCardListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflate;
    /**
     * This is the same list object the caller passes in. getCount and getItem read it on every
     * call, so it must not be null.
     */
    private ArrayList<MemberCardModel.DataBean> datalist;

    public MemberCardListAdapter(Context ctx, ArrayList<MemberCardModel.DataBean> datalist){
        this.context = ctx;
        this.datalist = datalist;
        mInflate = LayoutInflater.from(ctx);
    }

    @Override
    public int getCount() {
        return datalist.size();
    }

    @Override
    public MemberCardModel.DataBean getItem(int position) {
        return datalist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflate and cache the child views only when the ListView has no row to recycle.
        if(convertView == null){
            convertView = mInflate.inflate(R.layout.item_member_card,null);
            holder = new ViewHolder();
            holder.tv_member_rank = (TextView) convertView.findViewById(R.id.tv_member_rank);
            holder.tv_store_name = (TextView) convertView.findViewById(R.id.tv_store_name);
            holder.tv_balance = (TextView) convertView.findViewById(R.id.tv_balance);
            holder.tv_integral = (TextView) convertView.findViewById(R.id.tv_integral);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // Card type 1 and card type 2 each get a fixed label. Any other type sets no text on this
        // row.
        if(getItem(position).getCard_type() == 1){
            holder.tv_member_rank.setText("储值卡");
        }else if(getItem(position).getCard_type() == 2){
            holder.tv_member_rank.setText("折扣卡");
        }
        holder.tv_store_name.setText(getItem(position).getShop_name());
        holder.tv_balance.setText(getItem(position).getCard_money());
        holder.tv_integral.setText(getItem(position).getCard_integral());

        return convertView;
    }

    public static class ViewHolder{
        public TextView tv_member_rank;
        public TextView tv_store_name,tv_balance;
        public TextView tv_integral;
    }


}
